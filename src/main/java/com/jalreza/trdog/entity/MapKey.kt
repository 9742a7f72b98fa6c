/*
 * Holds a separate Key set for the android and ios platforms.
 */
package com.jalreza.trdog.entity

data class MapKey(
    val android: Key,
    val ios: Key
)
