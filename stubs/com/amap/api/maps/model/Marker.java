// Stand-in for the AMap SDK's Marker (the real SDK needs Android's native GL renderer): a point on the map that keeps its state; nothing is drawn but its info window.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker extends BasePointOverlay {
    private final AMap map;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    /**
     * The SDK's Marker has setAnchor and setDraggable, but this stub fixes the anchor and
     * draggability from the options when it is built.
     */
    private final float anchorU, anchorV;
    private final int infoWindowOffsetX, infoWindowOffsetY;
    private final boolean draggable;
    private boolean clickable = true;
    private final boolean infoWindowEnable;
    private float zIndex;
    private float rotateAngle;
    private Object object;
    private boolean removed;
    private boolean visible = true;

    /** Made by {@link AMap#addMarker}. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        infoWindowOffsetX = options.infoWindowOffsetX;
        infoWindowOffsetY = options.infoWindowOffsetY;
        draggable = options.draggable;
        infoWindowEnable = options.infoWindowEnable;
        zIndex = options.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.overlayChanged(this);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public int getInfoWindowOffsetX() {
        return infoWindowOffsetX;
    }

    public int getInfoWindowOffsetY() {
        return infoWindowOffsetY;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isVisible() {
        return !removed && visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void showInfoWindow() {
        if (!removed && infoWindowEnable) {
            map.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.isInfoWindowShown(this);
    }

    public void remove() {
        if (!removed) {
            hideInfoWindow();
            removed = true;
            map.removeOverlay(this);
        }
    }
}
