/*
 * Immutable region entry with a display name, a code string and an integer phone code.
 */
package com.jalreza.trdog.entity

data class CountryRegion(val displayName: String, val code: String, val phoneCode: Int)
