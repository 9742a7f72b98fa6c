/*
 * Carries three boolean flags that report whether a sort is applied, absent or empty.
 */
package com.jalreza.trdog.entity

data class Sort(
    val sorted: Boolean,
    val unsorted: Boolean,
    val empty: Boolean
)
