package app.offlinemap;

import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;

import java.io.File;
import java.io.IOException;

import kotlin.io.FilesKt;

/**
 * The stored tiles of a downloaded offline map, read where the download runs save them
 * (files/tr_google for map type 0, files/tr_bing for the others, named by layer and x/y/z). A
 * tile that is not stored is NO_TILE.
 */
public final class OfflineTileProvider implements TileProvider {
    public final File dir;
    public final String lyrs;

    public OfflineTileProvider(File filesDir, String lyrs, int mapType) {
        this.dir = new File(filesDir, mapType == 0 ? "tr_google" : "tr_bing");
        this.lyrs = lyrs;
    }

    @Override
    public Tile getTile(int x, int y, int zoom) throws IOException {
        File file = new File(dir, "lyrs=" + lyrs + "&hl=en&x=" + x + "&y=" + y + "&z=" + zoom);
        if (!file.exists()) {
            return NO_TILE;
        }
        return new Tile(256, 256, FilesKt.readBytes(file));
    }

    @Override
    public int getTileWidth() {
        return 256;
    }

    @Override
    public int getTileHeight() {
        return 256;
    }
}
