// Stand-in for the AMap SDK's Polyline (the real SDK needs Android's native GL renderer): a line on the map that keeps its state, not drawn.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final AMap map;
    private final List<LatLng> points;
    private final int color;
    private final float width;
    private final boolean dottedLine;
    private final float zIndex;

    /** Made by {@link AMap#addPolyline}. */
    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
        dottedLine = options.dottedLine;
        zIndex = options.zIndex;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
