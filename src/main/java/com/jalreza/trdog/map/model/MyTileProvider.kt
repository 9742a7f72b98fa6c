/*
 * Carries tile overlay options for one of two map libraries. Each constructor sets one field and
 * leaves the other null.
 */
package com.jalreza.trdog.map.model

import com.amap.api.maps.model.TileOverlayOptions

class MyTileProvider {

    var gTileOverlayOptions: com.google.android.gms.maps.model.TileOverlayOptions? = null
    var aTileOverlayOptions: TileOverlayOptions? = null


    constructor(gTileOverlayOptions: com.google.android.gms.maps.model.TileOverlayOptions?) {
        this.gTileOverlayOptions = gTileOverlayOptions;
    }

    constructor(aTileOverlayOptions: TileOverlayOptions) {
        this.aTileOverlayOptions = aTileOverlayOptions;
    }


}
