/*
 * Last reported position of a device by imei, with status readings and timestamp.
 */
package com.jalreza.trdog.entity

data class LastLocation(
    val imei: String,
    val lng: Double,
    val lat: Double,
    val gsensorStatus: Int,
    val gpsStatus: Int,
    val power: Int,
    val track: Int,
    val timestamp: Long
)
