// Stand-in for the AMap SDK's TileProvider (the real SDK needs Android's native GL renderer): the source of a tile overlay's tiles.
package com.amap.api.maps.model;

public interface TileProvider {
    /** What a provider answers for a tile it has not got. */
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom) throws java.io.IOException;

    int getTileWidth();

    int getTileHeight();
}
