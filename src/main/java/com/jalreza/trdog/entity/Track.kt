/*
 * Holds one position as a pair of latitude and longitude doubles.
 */
package com.jalreza.trdog.entity

data class Track(val lat: Double, val lon: Double)
