// Stand-in for the AMap SDK's TileOverlayOptions (the real SDK needs Android's native GL renderer): what a tile layer is made with.
package com.amap.api.maps.model;

public final class TileOverlayOptions {
    private TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
