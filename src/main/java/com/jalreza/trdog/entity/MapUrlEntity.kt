/*
 * Groups the online and offline MapUrlType settings for the map.
 */
package com.jalreza.trdog.entity

data class MapUrlEntity(
    val onlineMapUrl: MapUrlType,
    val offlineMapUrl: MapUrlType
)
