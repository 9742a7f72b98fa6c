/*
 * Supplies 256 by 256 tiles fetched through j2_2 for the map's language. It returns NO_TILE when a
 * tile is filtered out or the request yields nothing. mapDao must be set before getTile is called.
 */
package com.amap.api.col.util;

import com.amap.api.col.util.j2_2;
import com.amap.api.col.util.t2_2;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;
import com.autonavi.base.amap.mapcore.MapConfig;

public final class MapTileProvider implements TileProvider {
    public MapConfig mapDao;

    @Override // com.amap.api.maps.model.TileProvider
    public final Tile getTile(int x, int y, int zoom) {
        Tile tile = TileProvider.NO_TILE;
        MapConfig mapConfig = this.mapDao;
        // For zh_cn, a tile is fetched only with the world grid map on, zoom 6 or higher and
        // t2_2.b false, so zoom 5 gives NO_TILE. For other languages, a tile is fetched when the
        // world grid is on, zoom is below 6, or t2_2.b holds.
        if (mapConfig.getMapLanguage().equals("zh_cn")) {
            if (!MapsInitializer.isLoadWorldGridMap()) {
                return tile;
            }
            if (zoom < 6 || t2_2.b(x, y, zoom)) {
                return tile;
            }
        } else if (!MapsInitializer.isLoadWorldGridMap() && zoom >= 6 && !t2_2.b(x, y, zoom)) {
            return tile;
        }
        byte[] payloadForRequestWithCoord = null;
        try {
            // Any throwable from the request is discarded, which leaves the payload null and
            // yields NO_TILE.
            payloadForRequestWithCoord = new j2_2(x, y, zoom, mapConfig.getMapLanguage()).makeHttpRequestWithInterrupted();
        } catch (Throwable e) {
        }
        if (payloadForRequestWithCoord == null) {
            return tile;
        }
        return Tile.obtain(256, 256, payloadForRequestWithCoord);
    }

    @Override // com.amap.api.maps.model.TileProvider
    public final int getTileHeight() {
        return 256;
    }

    @Override // com.amap.api.maps.model.TileProvider
    public final int getTileWidth() {
        return 256;
    }
}
