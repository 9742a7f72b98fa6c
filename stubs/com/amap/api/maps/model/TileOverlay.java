// Stand-in for the AMap SDK's TileOverlay (the real SDK needs Android's native GL renderer): a tile layer on the map; its tiles are not fetched or drawn.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class TileOverlay {
    private final AMap map;
    private final TileOverlayOptions options;

    /** Made by {@link AMap#addTileOverlay}. */
    public TileOverlay(AMap map, TileOverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    public TileProvider getTileProvider() {
        return options.getTileProvider();
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
