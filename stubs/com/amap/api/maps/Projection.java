// Stand-in for the AMap SDK's Projection (the real SDK needs Android's native GL renderer): screen points to and from coordinates, in plain Web Mercator around the camera (north up, no tilt).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /** World pixels: the world is 256 * 2^zoom px wide, x growing east from longitude -180, y growing south. */
    static double x(double longitude, double zoom) {
        return (longitude + 180.0) / 360.0 * 256.0 * Math.pow(2, zoom);
    }

    static double y(double latitude, double zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256.0 * Math.pow(2, zoom);
    }

    static double longitude(double x, double zoom) {
        return x / (256.0 * Math.pow(2, zoom)) * 360.0 - 180.0;
    }

    static double latitude(double y, double zoom) {
        double n = Math.PI * (1 - 2 * y / (256.0 * Math.pow(2, zoom)));
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    public Point toScreenLocation(LatLng point) {
        double dx = x(point.longitude, camera.zoom) - x(camera.target.longitude, camera.zoom);
        double dy = y(point.latitude, camera.zoom) - y(camera.target.latitude, camera.zoom);
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = x(camera.target.longitude, camera.zoom) + point.x - width / 2.0;
        double y = y(camera.target.latitude, camera.zoom) + point.y - height / 2.0;
        return new LatLng(latitude(y, camera.zoom), longitude(x, camera.zoom));
    }
}
