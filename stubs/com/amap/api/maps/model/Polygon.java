// Stand-in for the AMap SDK's Polygon (the real SDK needs Android's native GL renderer): an area on the map that keeps its options, not drawn.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

public final class Polygon {
    private final AMap map;
    private final PolygonOptions options;

    /** Made by {@link AMap#addPolygon}. */
    public Polygon(AMap map, PolygonOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
