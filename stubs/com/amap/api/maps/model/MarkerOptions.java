// Stand-in for the AMap SDK's MarkerOptions (the real SDK needs Android's native GL renderer): what a marker is made with.
package com.amap.api.maps.model;

/**
 * Unlike the AMap SDK's MarkerOptions, this stub only stores its values and has no getters such as
 * getPosition() or getTitle().
 */
public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;
    BitmapDescriptor icon;
    float anchorU = 0.5f, anchorV = 1.0f;
    int infoWindowOffsetX, infoWindowOffsetY;
    boolean draggable;
    boolean infoWindowEnable = true;
    float zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions setInfoWindowOffset(int x, int y) {
        this.infoWindowOffsetX = x;
        this.infoWindowOffsetY = y;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions infoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
