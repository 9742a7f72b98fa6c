// Stand-in for the AMap SDK's TileSourceProvider (the real SDK needs Android's native GL renderer): a tile provider answering tile requests.
package com.autonavi.base.ae.gmap.bean;

import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;

public interface TileSourceProvider extends TileProvider {
    Tile getTile(TileSourceReq request);

    void cancel(TileSourceReq request);
}
