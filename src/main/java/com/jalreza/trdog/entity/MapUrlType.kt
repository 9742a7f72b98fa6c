/*
 * Gives optional vector and satellite MapUrl entries; either may be null.
 */
package com.jalreza.trdog.entity

data class MapUrlType(
    val vectorMap: MapUrl?,
    val satelliteMap: MapUrl?
)
