// Stand-in for the Bing Maps SDK's GroundOverlayMapLayer (the real SDK is native): an image laid on a box of the map, kept, not drawn.
package com.microsoft.maps;

import android.graphics.Bitmap;

public class GroundOverlayMapLayer extends MapLayer {
    private final Bitmap bitmap;
    private final GeoboundingBox box;

    public GroundOverlayMapLayer(Bitmap bitmap, GeoboundingBox box) {
        this.bitmap = bitmap;
        this.box = box;
    }
}
