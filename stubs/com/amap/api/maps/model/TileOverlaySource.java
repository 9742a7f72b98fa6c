// Stand-in for the AMap SDK's TileOverlaySource (the real SDK needs Android's native GL renderer): a tile source's id and url.
package com.amap.api.maps.model;

public class TileOverlaySource {
    private final int id;
    private final String url;

    public TileOverlaySource(int id, String url) {
        this.id = id;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
