// Stand-in for the AMap SDK's CameraUpdateFactory (the real SDK needs Android's native GL renderer): the camera changes the code asks for.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((map, from) -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((map, from) -> new CameraPosition(target, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((map, from) -> new CameraPosition(target, zoom, from.tilt, from.bearing));
    }

    /** Centres the box and takes the largest zoom at which it fits the view, less the padding on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((map, from) -> {
            double west = Projection.x(bounds.southwest.longitude, 0), east = Projection.x(bounds.northeast.longitude, 0);
            double north = Projection.y(bounds.northeast.latitude, 0), south = Projection.y(bounds.southwest.latitude, 0);
            double width = Math.max(1, map.viewWidth() - 2 * padding), height = Math.max(1, map.viewHeight() - 2 * padding);
            // At zoom 0 the world is 256 px wide; each level doubles it.
            double zoom = Math.log(Math.min(width / Math.max(east - west, 1e-9), height / Math.max(south - north, 1e-9))) / Math.log(2);
            LatLng centre = new LatLng(Projection.latitude((north + south) / 2, 0), Projection.longitude((west + east) / 2, 0));
            return new CameraPosition(centre, (float) zoom, from.tilt, from.bearing);
        });
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((map, from) -> new CameraPosition(from.target, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((map, from) -> new CameraPosition(from.target, from.zoom + amount, from.tilt, from.bearing));
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    public static CameraUpdate changeBearing(float bearing) {
        return new CameraUpdate((map, from) -> new CameraPosition(from.target, from.zoom, from.tilt, bearing));
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate((map, from) -> new CameraPosition(from.target, from.zoom, tilt, from.bearing));
    }
}
