// Stand-in for the AMap SDK's TileOverlayOptions (the real SDK needs Android's native GL renderer): what a tile layer is made with.
package com.amap.api.maps.model;

public final class TileOverlayOptions {
    private TileProvider tileProvider;
    float zIndex;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
