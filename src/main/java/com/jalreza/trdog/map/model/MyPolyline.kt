/*
 * Wraps one polyline from one of three map libraries, chosen by the constructor used.
 */
package com.jalreza.trdog.map.model

import com.amap.api.maps.model.Polyline
import com.microsoft.maps.MapPolyline

class MyPolyline {

    var gPolyline: com.google.android.gms.maps.model.Polyline? = null
    var aPolyline: Polyline? = null
    var bPolyline: MapPolyline? = null

    constructor(gPolyline: com.google.android.gms.maps.model.Polyline?) {
        this.gPolyline = gPolyline
    }

    constructor(aPolyline: Polyline?) {
        this.aPolyline = aPolyline
    }

    /**
     * This constructor takes a non-null line, unlike the other two.
     */
    constructor(bPolyline: MapPolyline) {
        this.bPolyline = bPolyline
    }

    /**
     * Removes gPolyline and aPolyline when set; with both null it does nothing.
     */
    fun remove() {
        gPolyline?.let {
            it.remove()
        }

        aPolyline?.let {
            it.remove()
        }
    }

}
