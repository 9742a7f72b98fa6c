package com.jalreza.trdog.utils

import app.map.MapImageUtils

/**
 * GCJ-02 (the AMap coordinates) to WGS-84 (GPS and the handheld), by MapImageUtils.gcj02ToWgs84.
 */
object GCJ2WGSUtils {

    @JvmStatic
    fun WGSLat(lat: Double, lon: Double): Double {
        return MapImageUtils.gcj02ToWgs84(lat, lon).first
    }

    @JvmStatic
    fun WGSLon(lat: Double, lon: Double): Double {
        return MapImageUtils.gcj02ToWgs84(lat, lon).second
    }
}
