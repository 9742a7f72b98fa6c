// Stand-in for the AMap SDK's Polyline (the real SDK needs Android's native GL renderer): a line on the map that keeps its options, not drawn.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

public final class Polyline {
    private final AMap map;
    private final PolylineOptions options;
    private boolean visible = true;

    /** Made by {@link AMap#addPolyline}. */
    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void setPoints(List<LatLng> points) {
        options.points.clear();
        options.points.addAll(points);
    }

    public float getZIndex() {
        return options.zIndex;
    }

    public void setZIndex(float zIndex) {
        options.zIndex = zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
