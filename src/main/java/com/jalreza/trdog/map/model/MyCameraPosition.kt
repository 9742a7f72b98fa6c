/*
 * Wraps one camera position from one of three map libraries. Each constructor fills only its own
 * field, so callers read whichever field is non-null and the other two stay null.
 */
package com.jalreza.trdog.map.model

import com.amap.api.maps.model.CameraPosition
import com.microsoft.maps.MapCamera

class MyCameraPosition {

    var gCameraPosition: com.google.android.gms.maps.model.CameraPosition? = null
    var aCameraPosition: CameraPosition? = null

    var bCameraPosition: MapCamera? = null


    constructor(gCameraPosition: com.google.android.gms.maps.model.CameraPosition?) {
        this.gCameraPosition = gCameraPosition
    }

    constructor(aCameraPosition: CameraPosition?) {
        this.aCameraPosition = aCameraPosition
    }

    constructor(bCameraPosition: MapCamera?) {
        this.bCameraPosition = bCameraPosition
    }

}
