/*
 * Wraps a polygon from one of two map libraries, or a ground overlay layer from a third, set
 * through the matching constructor.
 */
package com.jalreza.trdog.map.model

import com.amap.api.maps.model.Polygon
import com.microsoft.maps.GroundOverlayMapLayer

class MyPolygon {

    var gPolygon: com.google.android.gms.maps.model.Polygon? = null
    var aPolygon: Polygon? = null
    var bPolygon: GroundOverlayMapLayer? = null

    constructor(gPolygon: com.google.android.gms.maps.model.Polygon?) {
        this.gPolygon = gPolygon
    }

    constructor(aPolygon: Polygon?) {
        this.aPolygon = aPolygon
    }

    constructor(bPolygon: GroundOverlayMapLayer) {
        this.bPolygon = bPolygon
    }



    /**
     * Calls remove on whichever of aPolygon and gPolygon is non-null; with both null it does
     * nothing.
     */
    fun remove() {
        aPolygon?.run {
            aPolygon?.remove()
        }

        gPolygon?.run {
            gPolygon?.remove()
        }
    }

}
