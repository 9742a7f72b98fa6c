// Stand-in for the Bing Maps SDK's MapView (the real SDK is native): a real, empty View that keeps the camera, layers and settings the code gives it; nothing is drawn and no events are raised.
package com.microsoft.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final MapUserInterfaceOptions userInterfaceOptions = new MapUserInterfaceOptions();
    private final MapLayers layers = new MapLayers();
    private MapCamera camera = new MapCamera(new Geopoint(0, 0));
    private double zoomLevel = 1;

    public MapView(Context context, MapRenderMode renderMode) {
        super(context);
    }

    public MapUserInterfaceOptions getUserInterfaceOptions() {
        return userInterfaceOptions;
    }

    public MapLayers getLayers() {
        return layers;
    }

    public void setMapStyleSheet(MapStyleSheet styleSheet) {
    }

    public void setLanguage(String language) {
    }

    public void setCredentialsKey(String key) {
    }

    public MapCamera getMapCamera() {
        return camera;
    }

    public double getZoomLevel() {
        return zoomLevel;
    }

    public void zoomTo(double level) {
        zoomLevel = level;
    }

    public void setScene(MapScene scene, MapAnimationKind animation) {
        if (scene.box != null) {
            Geoposition nw = scene.box.getNorthwestCorner(), se = scene.box.getSoutheastCorner();
            camera = new MapCamera(new Geopoint((nw.getLatitude() + se.getLatitude()) / 2, (nw.getLongitude() + se.getLongitude()) / 2));
            // The largest zoom at which the box's span of longitude fits the view (256 px world at zoom 0).
            zoomLevel = Math.log(width() * 360.0 / 256.0 / Math.max(se.getLongitude() - nw.getLongitude(), 1e-9)) / Math.log(2);
        } else {
            camera = scene.camera;
            if (!Double.isNaN(scene.zoomLevel)) {
                zoomLevel = scene.zoomLevel;
            }
        }
    }

    /** Sets the scene at once (nothing animates here), then tells the listener it is done. */
    public void beginSetScene(MapScene scene, MapAnimationKind animation, OnMapSceneCompletedListener listener) {
        setScene(scene, animation);
        if (listener != null) {
            listener.onMapSceneCompleted(true);
        }
    }

    /** The area in view, in plain Web Mercator around the camera. */
    public GeoboundingBox getBounds() {
        double scale = 256.0 * Math.pow(2, zoomLevel);
        Geoposition c = camera.getLocation().getPosition();
        double cy = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(c.getLatitude()) / 2));
        double north = Math.toDegrees(2 * Math.atan(Math.exp(cy + Math.PI * height() / scale)) - Math.PI / 2);
        double south = Math.toDegrees(2 * Math.atan(Math.exp(cy - Math.PI * height() / scale)) - Math.PI / 2);
        double halfSpan = 180.0 * width() / scale;
        return new GeoboundingBox(new Geoposition(north, c.getLongitude() - halfSpan), new Geoposition(south, c.getLongitude() + halfSpan));
    }

    private int width() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    public void addOnMapCameraChangingListener(OnMapCameraChangingListener listener) {
    }

    public void addOnMapCameraChangedListener(OnMapCameraChangedListener listener) {
    }

    public void addOnMapTappedListener(OnMapTappedListener listener) {
    }

    public void addOnMapHoldingListener(OnMapHoldingListener listener) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }
}
