/*
 * Type keys for AMapTileProvider; any type except TR_TILE uses the second server.
 */
package com.jalreza.trdog.map.amap

const val GOOGLE_CN_TILE = "GOOGLE_CN_TILE"

const val TR_TILE = "TR_TILE"
