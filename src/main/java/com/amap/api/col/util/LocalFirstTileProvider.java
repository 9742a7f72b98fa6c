/*
 * Supplies 256x256 tiles, preferring files under MapsInitializer.TERRAIN_LOCAL_DEM_SOURCE_PATH and
 * downloading them otherwise. getTile chooses the typed source's URL when the request's sourceType
 * matches its id, and the default URL otherwise. When a local path is set it tries loadLocalTile
 * first, and falls back to an HTTP request only when that returns NO_TILE. A null request, a null
 * URL or any exception yields TileProvider.NO_TILE.
 */
package com.amap.api.col.util;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileOverlaySource;
import com.amap.api.maps.model.TileProvider;
import com.autonavi.base.ae.gmap.bean.TileSourceProvider;
import com.autonavi.base.ae.gmap.bean.TileSourceReq;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class LocalFirstTileProvider implements TileSourceProvider {
    public final TileOverlaySource defaultSource;
    public final TileOverlaySource typedSource;

    public LocalFirstTileProvider(TileOverlaySource defaultSource, TileOverlaySource typedSource) {
        this.defaultSource = defaultSource;
        this.typedSource = typedSource;
    }

    @Override
    public final void cancel(TileSourceReq request) {
    }

    @Override
    public final int getTileHeight() {
        return 256;
    }

    @Override
    public final int getTileWidth() {
        return 256;
    }

    @Override
    public final Tile getTile(int x, int y, int zoom) {
        return null;
    }

    @Override
    public final Tile getTile(TileSourceReq request) {
        Tile noTile = TileProvider.NO_TILE;
        if (request == null) {
            return noTile;
        } else {
            try {
                String url;
                if (request.sourceType == typedSource.getId()) {
                    url = typedSource.getUrl();
                } else {
                    url = defaultSource.getUrl();
                }
                if (url == null) {
                    return noTile;
                }
                Tile tile;

                if (MapsInitializer.TERRAIN_LOCAL_DEM_SOURCE_PATH != null) {
                    tile = loadLocalTile(request);
                } else {
                    tile = noTile;
                }

                // No local tile available: request it from the source url
                if (tile == noTile) {
                    byte[] data;
                    try {
                        // Any download failure, including an interrupt, leaves data null, and a
                        // Tile is still built around that null data instead of returning NO_TILE.
                        data = new TileRequest(request.x, request.y, request.zoom, url).makeHttpRequestWithInterrupted();
                    } catch (Throwable e) {
                        e.printStackTrace();
                        data = null;
                    }
                    tile = new Tile(256, 256, data, true);
                }
                return tile;
            } catch (Exception e) {
                Tile failed = TileProvider.NO_TILE;
                e.printStackTrace();
                return failed;
            }
        }
    }

    /**
     * The base path is joined without a separator, so it has to end with one. Read errors, and
     * missing files outside the fallback area, return NO_TILE.
     */
    public static Tile loadLocalTile(TileSourceReq request) {
        byte[] data;
        String basePath = MapsInitializer.TERRAIN_LOCAL_DEM_SOURCE_PATH;
        int x = request.x;
        // Only positive coordinates are divided for the directory levels. Example: zoom 11, x
        // 1234, y 567 gives base + 11/123/56/1234_567.png.
        if(x>0)
            x/=10;
        int y = request.y;
        if(y>0)
            y/=10;
        try {
            // Tiles are stored as <zoom>/<x/10>/<y/10>/<x>_<y>.png below the base path
            String tilePath = basePath + request.zoom + "/"+x + "/" + y + "/" + request.x + "_" + request.y + ".png";
            try (FileInputStream stream = new FileInputStream(new File(tilePath))) {
                // Uses available() as the whole file size and fills the array with a single read.
                data = new byte[stream.available()];
                stream.read(data);
                Tile tile = new Tile(256, 256, data, true);
                return tile;
            }
        } catch (FileNotFoundException e) {
            int baseZoom = 6;
            // Fall back to default.png only inside the covered range of zoom-6 tiles
            x = request.x >> request.zoom - baseZoom;
            y = request.y >> request.zoom - baseZoom;
            if (x >= 51&&x<=53 && y >= 28&&y<=31) {
                String defaultPath = basePath + "default.png";

                try (FileInputStream stream = new FileInputStream(new File(defaultPath))) {
                    data = new byte[stream.available()];
                    stream.read(data);

                    Tile tile = new Tile(256, 256, data, true);
                    return tile;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            return TileProvider.NO_TILE;
        } catch (IOException e) {
            return TileProvider.NO_TILE;
        }
    }
}
