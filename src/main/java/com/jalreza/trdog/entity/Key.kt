/*
 * Holds one platform's pair of key strings, labeled geo and google.
 */
package com.jalreza.trdog.entity

data class Key(
    val geo: String,
    val google: String
)
