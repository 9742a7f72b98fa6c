/*
 * Wraps one tile overlay from one of two map libraries. remove forwards to whichever field is set,
 * and does nothing when neither is.
 */
package com.jalreza.trdog.map.model

import com.amap.api.maps.model.TileOverlay

class MyTileOverlay {

    var gTileOverlay: com.google.android.gms.maps.model.TileOverlay? = null
    var aTileOverlay: TileOverlay? = null

    constructor(gTileOverlay: com.google.android.gms.maps.model.TileOverlay?) {
        this.gTileOverlay = gTileOverlay
    }

    constructor(aTileOverlay: TileOverlay?) {
        this.aTileOverlay = aTileOverlay
    }


    fun remove() {
        gTileOverlay?.run {
            gTileOverlay?.remove()
        }

        aTileOverlay?.run {
            aTileOverlay?.remove()
        }
    }

}
