// Stand-in for the AMap SDK's AMap (the real SDK needs Android's native GL renderer): keeps the camera, markers, lines, areas and tile layers the code puts on the map and tells the code's listeners of camera moves, taps and loading; no tiles are drawn.
package com.amap.api.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface ImageInfoWindowAdapter extends InfoWindowAdapter {
    }

    public interface MultiPositionInfoWindowAdapter extends InfoWindowAdapter {
    }

    public interface CommonInfoWindowAdapter {
        InfoWindowParams getInfoWindowParams(BasePointOverlay overlay);
    }

    private final TextureMapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    // Beijing at zoom 10, where the real map starts.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private float minZoom = 3f, maxZoom = 20f;
    private int mapType = MAP_TYPE_NORMAL;
    private final List<Object> overlays = new ArrayList<>();
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private Marker dragged;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapTouchListener mapTouchListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnInfoWindowClickListener infoWindowClickListener;

    AMap(TextureMapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, viewWidth(), viewHeight());
    }

    /** Metres of ground per screen pixel at the camera's target. */
    public float getScalePerPixel() {
        return (float) (40075016.686 * Math.cos(Math.toRadians(camera.target.latitude)) / (256.0 * Math.pow(2, camera.zoom)));
    }

    public void moveCamera(CameraUpdate update) {
        move(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        move(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        move(update, callback);
    }

    private void move(CameraUpdate update, CancelableCallback callback) {
        CameraPosition to = update.change.apply(this, camera);
        camera = new CameraPosition(to.target, Math.max(minZoom, Math.min(maxZoom, to.zoom)), to.tilt, to.bearing);
        CameraPosition moved = camera;
        placeInfoWindow();
        // Like the real map, listeners hear of the move on the main thread after the call.
        handler.post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(moved);
                cameraChangeListener.onCameraChangeFinish(moved);
            }
            if (callback != null) {
                callback.onFinish();
            }
        });
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public void setMaxZoomLevel(float zoom) {
        maxZoom = Math.max(minZoom, Math.min(20f, zoom));
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /** The stand-in has no approval numbers: it loads no map data. */
    public String getMapContentApprovalNumber() {
        return "";
    }

    public String getSatelliteImageApprovalNumber() {
        return "";
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        overlays.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(this, options);
        overlays.add(line);
        return line;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        overlays.add(polygon);
        return polygon;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(this, options);
        overlays.add(overlay);
        return overlay;
    }

    /** The markers on the map whose position is within the view. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Object o : overlays) {
            if (o instanceof Marker && ((Marker) o).isVisible()) {
                Point p = getProjection().toScreenLocation(((Marker) o).getPosition());
                if (p.x >= 0 && p.y >= 0 && p.x <= viewWidth() && p.y <= viewHeight()) {
                    markers.add((Marker) o);
                }
            }
        }
        return markers;
    }

    /** The tile layers the code put on the map, in order (the SDK draws them; the stand-in keeps them to be looked at). */
    public List<TileOverlay> getTileOverlays() {
        List<TileOverlay> layers = new ArrayList<>();
        for (Object o : overlays) {
            if (o instanceof TileOverlay) {
                layers.add((TileOverlay) o);
            }
        }
        return layers;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** The stand-in shows no points of interest, so this listener is never called. */
    public void setOnPOIClickListener(OnPOIClickListener listener) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** The stand-in has nothing to load: the listener is told on the main thread after the call. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        if (listener != null) {
            handler.post(listener::onMapLoaded);
        }
    }

    // What the stand-in's overlays and view call back.

    int viewWidth() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    /** Called by an overlay's remove(). */
    public void removeOverlay(Object overlay) {
        overlays.remove(overlay);
    }

    /** Called by Marker.setPosition(): an open info window follows its marker. */
    public void overlayChanged(Marker marker) {
        if (marker == infoWindowMarker) {
            placeInfoWindow();
        }
    }

    /** Called by Marker.showInfoWindow(): the adapter's window, else its contents, else the title and snippet. */
    public void showInfoWindow(Marker marker) {
        hideInfoWindow(infoWindowMarker);
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null) {
            android.widget.TextView text = new android.widget.TextView(view.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            text.setBackgroundColor(0xFFFFFFFF);
            window = text;
        }
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoWindowMarker = marker;
        view.showInfoWindow(window);
        placeInfoWindow();
    }

    /** Called by Marker.hideInfoWindow(). */
    public void hideInfoWindow(Marker marker) {
        if (marker != null && marker == infoWindowMarker) {
            infoWindowMarker = null;
            view.showInfoWindow(null);
        }
    }

    /** Called by Marker.isInfoWindowShown(). */
    public boolean isInfoWindowShown(Marker marker) {
        return marker == infoWindowMarker;
    }

    private void placeInfoWindow() {
        if (infoWindowMarker != null) {
            Point p = getProjection().toScreenLocation(infoWindowMarker.getPosition());
            int iconHeight = infoWindowMarker.getIcon() == null ? 0 : infoWindowMarker.getIcon().getHeight();
            // The window stands on top of the icon, moved by the marker's offset.
            view.placeInfoWindow(p.x + infoWindowMarker.getInfoWindowOffsetX(),
                    p.y - (int) (iconHeight * infoWindowMarker.getAnchorV()) + infoWindowMarker.getInfoWindowOffsetY());
        }
    }

    /** The topmost clickable marker whose icon covers the screen point, or null. */
    private Marker markerAt(float x, float y) {
        Marker hit = null;
        for (Object o : overlays) {
            if (o instanceof Marker && ((Marker) o).isVisible() && ((Marker) o).isClickable()) {
                Marker m = (Marker) o;
                Point p = getProjection().toScreenLocation(m.getPosition());
                int w = Math.max(m.getIcon() == null ? 0 : m.getIcon().getWidth(), 20);
                int h = Math.max(m.getIcon() == null ? 0 : m.getIcon().getHeight(), 20);
                float left = p.x - w * m.getAnchorU(), top = p.y - h * m.getAnchorV();
                if (x >= left && x <= left + w && y >= top && y <= top + h && (hit == null || m.getZIndex() >= hit.getZIndex())) {
                    hit = m;
                }
            }
        }
        return hit;
    }

    private LatLng at(MotionEvent event) {
        return getProjection().fromScreenLocation(new Point((int) event.getX(), (int) event.getY()));
    }

    /** Called by the view for every touch, before its gestures. */
    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        if (dragged != null) {
            dragged.setPosition(at(event));
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                Marker m = dragged;
                dragged = null;
                markerDragListener.onMarkerDragEnd(m);
            } else {
                markerDragListener.onMarkerDrag(dragged);
            }
        }
    }

    /** A tap: a marker's click (by default its info window and the camera on it), else the map's. */
    void onTap(MotionEvent event) {
        Marker marker = markerAt(event.getX(), event.getY());
        if (marker != null) {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                marker.showInfoWindow();
                moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
            }
        } else {
            hideInfoWindow(infoWindowMarker);
            if (mapClickListener != null) {
                mapClickListener.onMapClick(at(event));
            }
        }
    }

    /** A long press: it picks up a draggable marker, else it is the map's long click. */
    void onLongPress(MotionEvent event) {
        Marker marker = markerAt(event.getX(), event.getY());
        if (marker != null && marker.isDraggable() && markerDragListener != null) {
            dragged = marker;
            markerDragListener.onMarkerDragStart(marker);
        } else if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(at(event));
        }
    }

    /** A drag of the map: the camera follows the finger. */
    void onScroll(float dx, float dy) {
        if (dragged == null) {
            moveCamera(CameraUpdateFactory.newLatLng(getProjection().fromScreenLocation(
                    new Point((int) (viewWidth() / 2f + dx), (int) (viewHeight() / 2f + dy)))));
        }
    }
}
