/*
 * Holds one com.amap marker options object, given at construction and kept in a mutable field.
 */
package com.jalreza.trdog.map.model

import com.amap.api.maps.model.MarkerOptions

class MyMarkerOptions {

    var aMarkerOptions: MarkerOptions? = null;

    constructor(markerOptions: MarkerOptions) {
        this.aMarkerOptions = markerOptions;
    }
}
