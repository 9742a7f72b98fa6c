/*
 * Holds a bounding area from one of three map libraries, set through the matching constructor.
 */
package com.jalreza.trdog.map.model

import com.amap.api.maps.model.LatLngBounds
import com.microsoft.maps.GeoboundingBox

class MyLatLngBounds {

    var gLatLngBounds: com.google.android.gms.maps.model.LatLngBounds? = null
    var aLatLngBounds: LatLngBounds? = null
    var boundingBox: GeoboundingBox? = null

    constructor(gLatLngBounds: com.google.android.gms.maps.model.LatLngBounds?) {
        this.gLatLngBounds = gLatLngBounds
    }


    constructor(aLatLngBounds: LatLngBounds?) {
        this.aLatLngBounds = aLatLngBounds
    }

    /**
     * Unlike the other two constructors, this one takes a non-null box, so boundingBox is never
     * null when built this way.
     */
    constructor(boundingBox: GeoboundingBox) {
        this.boundingBox = boundingBox
    }

}
