/*
 * Tests whether a point lies inside a polygon given as ordered vertices, by counting edges crossed
 * west of the point: odd means inside.
 */
package com.jalreza.trdog.utils

import com.jalreza.trdog.entity.Position

object FenceUtils {
    fun isPtInPoly(lat: Double, lng: Double, ps: List<Position>): Boolean {
        var iSum = 0
        val iCount = ps.size
        var dLat1: Double
        var dLng1: Double
        var dLat2: Double
        var dLng2: Double
        for (i in 0 until iCount) {
            // The last vertex pairs with the first, closing the ring.
            if (i == iCount - 1) {
                dLat1 = ps[i].lat
                dLng1 = ps[i].lng
                dLat2 = ps[0].lat
                dLng2 = ps[0].lng
            } else {
                dLat1 = ps[i].lat
                dLng1 = ps[i].lng
                dLat2 = ps[i + 1].lat
                dLng2 = ps[i + 1].lng
            }

            // The half-open latitude range keeps a shared vertex from counting twice, and
            // horizontal edges never pass.
            if (lat >= dLat1 && lat < dLat2
                || lat >= dLat2 && lat < dLat1
            ) {
                val dLat = dLat1 - dLat2
                if (Math.abs(dLat) > 0.0) {
                    // This is the longitude where the edge meets the point's latitude. For
                    // example, edge (0,0)-(2,4) at lat 1 gives 2.
                    val dLon =
                        dLng1 - (dLng1 - dLng2) * (dLat1 - lat) / dLat
                    if (dLon < lng) {
                        iSum++
                    }
                }
            }
        }
        // An empty list makes no crossings, so it returns false.
        return iSum % 2 != 0
    }
}
