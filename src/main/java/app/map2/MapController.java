/*
 * Wraps an AMap instance behind the MapTool interface. initMap stores the map, restores the
 * camera, turns off the built-in controls and registers this object and small helper listeners,
 * which forward taps, drags, camera and touch events to the listener fields MapTool holds. Every
 * method that goes through getMap needs initMap to have run first. onLocationChanged keeps
 * myPosition current and creates or moves positionMarker, which a RotationSensorListener turns.
 * The add methods turn Position lists and icons into AMap options and wrap the results; z-index 1
 * for stroked polygons, 2 for lines, 3 for the main marker builders and 5 for the location marker
 * keeps the device position drawn on top.
 */
package app.map2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.Position;

import com.jalreza.trdog.map.MapTool;
import com.jalreza.trdog.map.MyCancelableCallback;
import com.jalreza.trdog.map.model.MyCameraPosition;
import com.jalreza.trdog.map.model.MyCap;
import com.jalreza.trdog.map.model.MyLatLngBounds;
import com.jalreza.trdog.map.model.MyTileOverlay;
import com.jalreza.trdog.map.model.MyTileProvider;
import com.jalreza.trdog.utils.ConvertUtils;
import com.jalreza.trdog.expansion.ExpansionKt;
import io.objectbox.relation.ToMany;
import com.jalreza.trdog.map.model.MyMarker;
import com.jalreza.trdog.map.model.MyPolygon;
import com.jalreza.trdog.map.model.MyPolyline;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 基于高德地图 SDK 的地图控制器。
 * */
public final class MapController extends MapTool implements AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMap.OnMapLongClickListener {
    /**
     * Set only by initMap; getMap throws while it is null.
     */
    public AMap amap;
    /**
     * Marker for the device position. It is created by initMap when myPosition is already known,
     * or else by the first onLocationChanged, and is moved on each later update.
     */
    public MyMarker positionMarker;
    /**
     * Holds positionMarker to turn it and receives the camera bearing as bearingOffset; initMap
     * replaces it every time it runs.
     */
    public RotationSensorListener locationTracker;

    public final FragmentActivity host;

    public MapController(FragmentActivity host){
        super();

        // Initial value that getMapType returns until setMapType2 stores a requested mode.
        curMapType = 4;

        // Supplies the resources for the location icon and the context for the rotation tracker.
        this.host = host;
    }

    @Override
    public final MyMarker addMarker(
            @NonNull Position location,
            @NonNull Bitmap iconBitmap,
            String title, float weith, boolean isDrag
    ) {

        // zIndex 3 places the marker above polylines (2) and stroked polygons (1).
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory
                .fromBitmap(iconBitmap))
                .position(location.toAMapLatLng())
                .title(title)
                .draggable(isDrag)
                .zIndex(3.0f)
        ;

        // Any nonzero weith centers the icon on the point and lowers the info window by half the
        // icon height, for example 20 px for a 40 px icon. Zero keeps AMap's default anchor and
        // offset.
        if (weith != 0){
            options.anchor(0.5f, 0.5f).setInfoWindowOffset(0, iconBitmap.getHeight() / 2);
        }

        Marker marker = getMap().addMarker(options);
        return new MyMarker(marker);
    }

    /**
     * 添加一个以图标中心为锚点的标注。
     */
    @NonNull
    public final MyMarker addCenteredMarker(
            @NonNull Position location,
            @NonNull Bitmap iconBitmap
    ) {
        // Used for the location icon in initMap. Unlike the first addMarker it has no title and is
        // never draggable.
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
                .position(location.toAMapLatLng())
                .anchor(0.5f, 0.5f)
                .draggable(false)
                .zIndex(3.0f)
        ;

        Marker marker = getMap().addMarker(options);
        return new MyMarker(marker);
    }

    @NonNull
    public final MyMarker addDogMarker(
            @NonNull Position location,
            @NonNull Bitmap iconBitmap,
            @NonNull Dog dog,
            int styleD
    ) {

        // styleD 0 centers the icon and offsets the info window by half its height. Any other
        // value anchors 60% down and offsets by 40%, so a 100 px icon gets its anchor 60 px from
        // the top and a 40 px offset.
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
                .position(location.toAMapLatLng())
                .anchor(0.5f, styleD == 0 ? 0.5f : 0.6f)
                .setInfoWindowOffset(0,
                        (int) ((styleD == 0 ? 0.5f : 0.4f)
                                * (float)iconBitmap.getHeight()))
                .draggable(false)
                .zIndex(3.0f);

        Marker marker = getMap().addMarker(options);
        // The Dog rides on the AMap marker so click and info-window handlers, which receive only
        // the marker, can get it back.
        marker.setObject(dog);

        MyMarker mapMarker = new MyMarker(marker);
        return mapMarker;
    }

    @NonNull
    public final MyMarker addViewMarker(
            @NonNull Position location,
            @NonNull View widgetView
    ) {
        MarkerOptions options = new MarkerOptions();

        // A spec of 0 for both size and mode asks for an UNSPECIFIED measure, so the view takes
        // the size it wants.
        widgetView.measure(
                View.MeasureSpec.makeMeasureSpec(0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0)
        );
        // Before layout, getWidth and getHeight are 0 and createBitmap below throws. A view that
        // measures to zero width or height fails the same way.
        widgetView.layout(0, 0, widgetView.getMeasuredWidth(), widgetView.getMeasuredHeight());

        // 创建一个与 View 尺寸相同的空白图片，格式为 ARGB_8888
        Bitmap bitmap = Bitmap.createBitmap(widgetView.getWidth(), widgetView.getHeight(), Bitmap.Config.ARGB_8888);
        //bitmap作为一张空白图片，而Canvas作为一支"画笔",在bitmap上面画画
        Canvas canvas = new Canvas(bitmap);
        //把 View 画到 bitmap 上
        widgetView.draw(canvas);

        // The fixed title "distance" and the anchor slightly below center apply whatever the view
        // shows.
        options
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .position(location.toAMapLatLng())
                .title("distance")
                .anchor(0.5f, 0.6f)
                .zIndex(3.0f);
        Marker marker = getMap().addMarker(options);
        return new MyMarker(marker);
    }

    /**
     * @param ancho 填充色
     */
    @NonNull
    public final MyPolygon addPolygon2(
            int ancho,
            @NonNull ArrayList<Position> points
    ) {

        // Vertices go in list order, so the points must trace the outline.
        ArrayList<LatLng> latLngList = new ArrayList<LatLng>();
        for (Position latLon : points) {
            latLngList.add(latLon.toAMapLatLng());
        }

        // Only the fill is set. Stroke and z-index stay at AMap defaults, unlike
        // addPolygonFromPositions.
        PolygonOptions options = new PolygonOptions()
                .addAll(latLngList)
                .fillColor(ancho);

        Polygon polygon = getMap().addPolygon(options);
        return new MyPolygon(polygon);
    }

    public final MyPolygon addPolygonFromPositions(
            @NonNull ToMany<Position> positions,
            int color
    ) {
        PolygonOptions polygon = new PolygonOptions();

        // Iterating the ToMany relation yields its stored positions, in relation order, as
        // vertices.
        Iterator<Position> iterator = positions.iterator();
        while (iterator.hasNext()) {
            Position position = iterator.next();

            polygon.add(position.toAMapLatLng());
        }

        // A fixed blue 2-pixel outline and z-index 1 keep the area below lines and markers.
        polygon.fillColor(color)
                .strokeWidth(2.00f)
                .strokeColor(Color.BLUE)
                .zIndex(1.00f);

        return new MyPolygon(
                getMap().addPolygon(polygon)
        );
    }

    @NonNull
    public final MyPolyline addPolyline2(
            ArrayList<Position> points,
            int color,
            float width
    ) {
        // Points join in list order into a solid line at z-index 2.
        PolylineOptions options = new PolylineOptions();

        for (Position point : points) {
            options.add(point.toAMapLatLng());
        }

        options.color(color)
                .width(width)
                .zIndex(2.0f);

        Polyline polyline = getMap().addPolyline(options);
        return new MyPolyline(polyline);
    }

    public final MyPolyline addStyledPolyline(
            @NonNull List<Position> positions,
            int color,
            float width,
            boolean isBorder
    ) {
        PolylineOptions options = new PolylineOptions();

        Iterator<Position> iterator = positions.iterator();
        while (iterator.hasNext()) {
            Position position = iterator.next();
            options.add(position.toAMapLatLng());
        }

        // A border line is drawn faint and dotted. Alpha 32 of 255 (about 12.5%) replaces the
        // color's own alpha, so opaque 0xFF0000FF becomes 0x200000FF.
        if (isBorder) {
            color = ColorUtils.setAlphaComponent(color, 32);
        }

        options.color(color)
                .width(width)
                .setDottedLine(
                        isBorder
                )
                .zIndex(2.0f);

        Polyline polyline = getMap().addPolyline(options);
        return new MyPolyline(polyline);
    }

    public final void resetBearing() {

        // Animated, unlike resetTilt, which jumps to tilt 0 at once.
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeBearing(0f);

        getMap().animateCamera(cameraUpdate);
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException naming "amap" until initMap has run;
     * the throw null after it is never reached.
     */
    public final AMap getMap() {
        AMap aMap2 = this.amap;
        if (aMap2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amap");
            throw null;
        }
        return aMap2;
    }

    /**
     * Read fresh from the map on each call.
     */
    public final float getZoom() {
        return getMap().getCameraPosition().zoom;
    }

    @Override
    public void onCameraChange(@Nullable CameraPosition cameraPosition) {

        // Null positions are dropped before the listener, the tracker or the compass sees them.
        if (cameraPosition == null) {
            return;
        }

        MapTool.OnCameraChangeListener mapCameraListener = this.onCameraChangeListener;
        if (mapCameraListener != null) {

            MyCameraPosition cameraState = new MyCameraPosition(cameraPosition);

            mapCameraListener.onCameraChange(cameraState);
        }

        // Each camera change copies the map bearing into the tracker's bearingOffset.
        RotationSensorListener rotationSensorListener = this.locationTracker;
        if (rotationSensorListener != null) {
            rotationSensorListener.bearingOffset = cameraPosition.bearing;
        }

        View compass = this.compassView;
        // CameraPosition.bearing 指南针旋转
        if (compass != null){
            // Turning the compass by the negative bearing keeps it pointing north on screen: a map
            // rotated to 30 degrees turns the compass to -30.
            compass.setRotation(-cameraPosition.bearing);
        }
    }

    @Override
    public void onCameraChangeFinish(
            CameraPosition postion
    ) {

        // Only the finish event is forwarded here; the tracker and compass are updated in
        // onCameraChange alone.
        MapTool.OnCameraChangeListener cameraListener = this.onCameraChangeListener;
        if (cameraListener != null) {
            MyCameraPosition cameraState = new MyCameraPosition(postion);
            cameraListener.onCameraChangeFinish(cameraState);
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {

        if (latLng == null) {
            return;
        }

        MapTool.OnMapLongClickListener eventHandler = this.onMapLongClickListener;

        if (eventHandler != null) {
            // Long presses come out with altitude 0 and bearing -1, like map taps.
            Position position = new Position(latLng.latitude,latLng.longitude,0.0,0L,-1.0F,0L);

            eventHandler.onLongClick(position);
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        // A null event gives a null action, which matches none of the tests below and is ignored.
        // Only DOWN, MOVE and UP reach the listener; other actions such as CANCEL fall through all
        // three tests.
        Integer action = event != null ? Integer.valueOf(event.getAction()) : null;

        // 按下
        if (action == null || action != MotionEvent.ACTION_DOWN) {
            // 移动
            if (action == null || action != MotionEvent.ACTION_MOVE) {
                // 抬手
                if (action != null && action == MotionEvent.ACTION_UP) {

                    MapTool.OnMapTouchListener touchListener = this.onMapTouchListener;
                    if (touchListener != null) {
                        touchListener.onTouchUp();
                    }
                }
            } else {
                MapTool.OnMapTouchListener touchListener = this.onMapTouchListener;
                if (touchListener != null) {
                    touchListener.onTouchMove();
                }
            }
        } else {
            // DOWN is tested first, so this last else branch is the down case.
            MapTool.OnMapTouchListener touchListener = this.onMapTouchListener;
            if (touchListener != null) {
                touchListener.onTouchDown();
            }
        }
    }

    public void initMap(
            AMap amap,
            MyCameraPosition cameraState,
            boolean isDisableSensor
    ) {

        // Stored first, because addCenteredMarker below goes through getMap.
        this.amap = amap;

        // A marker from an earlier map is removed and the field cleared, so a new one is made for
        // this map.
        MyMarker positionMarker = this.positionMarker;
        if (positionMarker != null) {
            positionMarker.remove();
        }
        this.positionMarker = null;

        // A new tracker is created on every initMap; the previous one is unregistered first.
        stopLocationTracking();
        this.locationTracker = new RotationSensorListener(
                this.host,
                // The tracker turns the location marker itself; the heading it reports is not
                // used here.
                heading -> {
                }
        );

        // Without a known position no marker is made here. The first onLocationChanged then
        // creates it, attaches it to the tracker and registers the sensor without consulting
        // isDisableSensor.
        Position lastPosition = this.myPosition;

        if (lastPosition != null) {
            Bitmap locked = BitmapFactory.decodeResource(
                            this.host.getResources()
                            , R.drawable.navi_map_gps_locked
                     );

            MyMarker addFenceMarker = addCenteredMarker(
                    lastPosition,
                    locked
            );

            this.positionMarker = addFenceMarker;


            RotationSensorListener locationTracker = this.locationTracker;
            if (locationTracker != null) {
                // The marker is attached before the sensor is registered below.
                locationTracker.marker = addFenceMarker.getAMarker();
            }

            // isDisableSensor suppresses only this registration; the marker is still attached.
            if (!isDisableSensor && locationTracker != null) {
                locationTracker.registerRotationSensor();
            }
        }

        // True when cameraState is null or holds no AMap position. In that case only the zoom is
        // set to 16 and the target stays where the map is.
        if (cameraState == null
                ? null == null
                : cameraState.getACameraPosition() == null) {
            CameraUpdate mapZoom = CameraUpdateFactory.zoomTo(16.00f);
            amap.moveCamera(mapZoom);
        } else {
            // The saved target and zoom are restored. Saved tilt and bearing are not, since
            // newLatLngZoom carries only those two.
            CameraPosition cameraPosition = (CameraPosition) cameraState.getACameraPosition();

            if (cameraPosition != null) {
                ExpansionKt.myLog(new Object[]{"init moveCamera " + cameraPosition.zoom});

                CameraUpdate newLatLngZoom = CameraUpdateFactory
                        .newLatLngZoom(
                        cameraPosition.target,
                        cameraPosition.zoom);
                amap.moveCamera(newLatLngZoom);
            }
        }

        //隐藏缩放按钮
        amap.getUiSettings().setZoomControlsEnabled(false);

        //设置定位按钮不可用
        amap.getUiSettings().setMyLocationButtonEnabled(false);

        //设置指南针不可用
        amap.getUiSettings().setCompassEnabled(false);

        //禁止地图倾斜手势
        amap.getUiSettings().setTiltGesturesEnabled(false);

        // This object receives camera, touch and long-press events. Taps, info windows, POIs,
        // drags and marker clicks go to small classes that hold this controller, so each reads the
        // current listener field when its event arrives.
        amap.setOnCameraChangeListener(this);

        amap.setOnMapTouchListener(this);

        amap.setOnMapLongClickListener(this);

        // info Window click.
        amap.setOnInfoWindowClickListener(new MapInfoWindowClickListener(this));

        amap.setOnMapClickListener(new MapClickListener(this));
        amap.setOnPOIClickListener(new PoiClickListener(this));

        /**
         * 拖动标注，触发的事件。
         * */
        amap.setOnMarkerDragListener(new MarkerDragListener(this));

        /**
         * 捕获标注的 Click 事件，并把标注显示出来。
         */
        amap.setOnMarkerClickListener(new MarkerClickDelegate(amap, this));
    }

    public final void animateToPosition(
            @NonNull Position position,
            float zoom
    ) {
        // Animated move to a point and zoom; bearing and tilt stay as they are.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                position.toAMapLatLng(),
                zoom
        );

        getMap().animateCamera(cameraUpdate);
    }

    public final void animateToPose(
            @NonNull Position position,
            float zoom,
            float bearing
    ) {
        // The location marker's info window is closed before the camera moves.
        MyMarker marker = this.positionMarker;
        if (marker != null) {
            marker.hideInfoWindow();
        }

        // The current tilt is kept; the new target, zoom and bearing replace the rest.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(
                        position.toAMapLatLng(),
                        zoom,
                        getMap().getCameraPosition().tilt,
                        bearing
                )
        );
        getMap().animateCamera(update);
    }

    public final void centerOnLocation(
            MyCancelableCallback cameraAnimationCallback
    ) {

        // Does nothing until a location update has set myPosition, and the callback is then never
        // called.
        Position lastPosition = this.myPosition;
        if (lastPosition != null) {

            // Zoom is at least 16: a camera at 12 animates to 16, while one at 18 keeps 18.
            CameraUpdate newLatLngZoom = CameraUpdateFactory
                    .newLatLngZoom(
                    lastPosition.toAMapLatLng(),
                    !(getMap().getCameraPosition().zoom < 16.00f)
                            ? getMap().getCameraPosition().zoom
                            : 16.00f
            );

            // NullSafeCameraCallback lets a null callback through, as moveMyLocation passes.
            getMap().animateCamera(
                    newLatLngZoom,
                    new NullSafeCameraCallback(
                            cameraAnimationCallback
                    )
            );
        }
    }

    public final void stopLocationTracking() {
        // Only unregisters; the tracker stays in the field until initMap replaces it.
        RotationSensorListener locationTracker = this.locationTracker;
        if (locationTracker != null) {
            locationTracker.sensorManager.unregisterListener(locationTracker);
        }
    }

    /**
     * 处理地图位置变化.
     *
     * @param location Android 系统定位
     * */
    public final void onLocationChanged(Location location) {

        double pointAlti;

        // Altitude falls back to the previous position and then to 0, so an update without
        // altitude keeps the last known height.
        if (location.hasAltitude()) {

            pointAlti = location.getAltitude();
        } else {

            Position lastPosition = this.myPosition;

            if (lastPosition != null) {

                pointAlti = lastPosition.getAltitude();
            } else {

                pointAlti = 0.00;
            }
        }

        float bearingAccuracyDegrees;

        // Bearing accuracy exists only from API 26 (O). Before that, or when it is absent, it
        // counts as 0 and passes the accuracy test below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (location.hasBearingAccuracy()) {

                bearingAccuracyDegrees = location.getBearingAccuracyDegrees();
            } else {

                bearingAccuracyDegrees = 0.0F;
            }
        } else {

            bearingAccuracyDegrees = 0.0F;
        }

        float bearing;

        // A bearing is kept only with accuracy under 90 degrees and a speed of at least 0.3 m/s.
        // For example, moving at 0.2 m/s stores -1, meaning no usable bearing.
        if (location.hasBearing()
                && bearingAccuracyDegrees < 90.0F
                && location.getSpeed() >= 0.3) {

            bearing = location.getBearing();
        } else {

            bearing = -1.0F;
        }

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        Position point = new Position(
                latitude,
                longitude,
                pointAlti,
                0L,
                bearing,
                0L
        );

        // Stored before the listener call and the marker code, both of which read myPosition.
        this.myPosition = point;

        MapTool.OnPositionChangeListener locationListener = this.onPositionChangeListener;
        if (locationListener != null) {

            locationListener.onPosition(point);
        }

        // On the first update the marker is created at z-index 5, above the z-index 3 markers, not
        // clickable and without an info window. It is then handed to the tracker and the sensor is
        // registered.
        if (this.positionMarker == null) {

            Bitmap lockedLabel = BitmapFactory.decodeResource(
                    this.host.getResources(),
                    R.drawable.navi_map_gps_locked
            );

            MarkerOptions iconOptions = new MarkerOptions().icon(
                    BitmapDescriptorFactory.fromBitmap(
                            lockedLabel
                    )
            );

            Position lastPosition = this.myPosition;

            MarkerOptions options = iconOptions.position(lastPosition.toAMapLatLng())
                    .anchor(0.5F, 0.5F)
                    .draggable(false)
                    .infoWindowEnable(false)
                    .zIndex(5.0F);

                Marker marker =getMap().addMarker(options);

                marker.setClickable(false);

                this.positionMarker = new MyMarker(marker);

                /**
                 * 传递用于表示设备位置的标注给方向传感器监听。
                 * */
                RotationSensorListener rotationSensorListener = this.locationTracker;
                if (rotationSensorListener != null) {
                    rotationSensorListener.marker = marker;
                }

                rotationSensorListener = this.locationTracker;
                if (rotationSensorListener != null) {
                    rotationSensorListener.registerRotationSensor();
                }
        } else {
            // Later updates raise the z-index to 5 again, since initMap's marker comes from
            // addCenteredMarker at 3, and move the marker to the new position.
            MyMarker position = this.positionMarker;
            Marker amapMarker = position != null ? position.getAMarker() : null;

            if (amapMarker != null) {
                amapMarker.setZIndex(5.0F);
            }

            position = this.positionMarker;
            Marker amapMarker2 = position != null ? position.getAMarker() : null;

            if (amapMarker2 != null) {
                Position lastPosition = this.myPosition;
                LatLng newLatLng = new LatLng(lastPosition.getLat(), lastPosition.getLng());
                amapMarker2.setPosition(newLatLng);
            }

        }

        // isMoveCenter is a one-shot request. It is cleared here, so only the next update centers
        // the camera, with an instant move at the current zoom.
        if (isMoveCenter) {

            isMoveCenter = false;

            CameraUpdate newPoint = CameraUpdateFactory.newLatLng(this.myPosition.toAMapLatLng());
            getMap().moveCamera(newPoint);
        }
    }

    public final void setMapType2(int mode) {
        ExpansionKt.myLog(new Object[]{"setMapType::" + mode});

        // curMapType keeps the requested mode, so getMapType returns it even though every mode
        // other than 1 sets the same AMap type.
        this.curMapType = mode;

        // MAP_TYPE_NORMAL          地图模式
        // MAP_TYPE_SATELLITE       卫星模式
        // MAP_TYPE_NAVI            导航模式
        // MAP_TYPE_NIGHT           夜间模式
        // MAP_TYPE_BUS             公交模式
        if (mode == 1) {
            // Mode 1 gives the normal map; every other mode sets map type 3.
            getMap().setMapType(AMap.MAP_TYPE_NORMAL);
        } else {
            getMap().setMapType(3);
        }
    }

    public final void initMaxZoom(){

        // Reads back and logs the maximum the map reports after the change.
        getMap().setMaxZoomLevel(20f);

        float maxZoom = getMap().getMaxZoomLevel();

        ExpansionKt.myLog(new Object[]{"Amap max zoom level new " + maxZoom});
    }

    public final void resetTilt() {

        // Instant, unlike the animation in resetBearing.
        CameraUpdate cameraUpdate = CameraUpdateFactory.changeTilt(0f);

        getMap().moveCamera(cameraUpdate);
    }

    // The rest of the MapTool surface, drawn on the AMap the same way as the methods above.

    private MyMarker addMarker(MarkerOptions options, Position position, boolean isDrag) {
        // Shared tail of the overloads below: it sets the position and drag flag on the given
        // options, adds them and wraps the result.
        return new MyMarker(getMap().addMarker(options.position(position.toAMapLatLng()).draggable(isDrag)));
    }

    private static MarkerOptions centered(BitmapDescriptor icon) {
        // Centers the icon and lowers the info window by half the descriptor height.
        return new MarkerOptions().icon(icon).anchor(0.5f, 0.5f).setInfoWindowOffset(0, icon.getHeight() / 2);
    }

    @Override
    public void moveMyLocation() {
        // Centers on myPosition with no callback; see centerOnLocation.
        centerOnLocation(null);
    }

    @Override
    public void myLocationEnabled(boolean enable) {
        // Only shows or hides the marker; before the marker exists the call has no effect.
        if (positionMarker != null) {
            positionMarker.getAMarker().setVisible(enable);
        }
    }

    @Override
    public void updateMyMarker(@NonNull Position position) {
        // Moves the marker only; myPosition and the camera stay unchanged.
        if (positionMarker != null) {
            positionMarker.position(position);
        }
    }

    @Override
    public MyMarker addMarker(@NonNull Position position, Bitmap bitmap, String title, String snippet, boolean isDrag) {
        return addMarker(centered(BitmapDescriptorFactory.fromBitmap(bitmap)).title(title).snippet(snippet), position, isDrag);
    }

    @Override
    public MyMarker addMarker(@NonNull Position position, Bitmap bitmap, String title, String snippet, boolean isDrag, String tag) {
        MyMarker marker = addMarker(position, bitmap, title, snippet, isDrag);
        // The tag string rides on the AMap marker for later lookup.
        marker.getAMarker().setObject(tag);
        return marker;
    }

    @Override
    public MyMarker addMarker(@NonNull Position position, Bitmap bitmap, String title, long stayTime, float zIndex, boolean isDrag) {
        // The snippet is the text generateStayTime returns for stayTime times 1000, and the raw
        // stayTime is also kept on the MyMarker.
        MyMarker marker = addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).title(title)
                .snippet(ConvertUtils.INSTANCE.generateStayTime(host, null, stayTime * 1000)).zIndex(zIndex), position, isDrag);
        marker.setStayTime(stayTime);
        return marker;
    }

    @Override
    public MyMarker addMarker(@NonNull Position position, Bitmap bitmap, String title, String snippet, float zIndex, boolean isDrag) {
        return addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).title(title).snippet(snippet).zIndex(zIndex), position, isDrag);
    }

    @Override
    public MyMarker addMarker(@NonNull Position position, Bitmap bitmap, boolean isDrag) {
        // Centered and made not clickable, so taps are not reported as marker clicks.
        MyMarker marker = addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, 0.5f), position, isDrag);
        marker.getAMarker().setClickable(false);
        return marker;
    }

    @Override
    public MyMarker addMarker(@NonNull Position position, Bitmap bitmap, Dog dog) {
        // Uses style 0, the centered variant of addDogMarker.
        return addDogMarker(position, bitmap, dog, 0);
    }

    @Override
    public MyMarker addMarker(@NonNull Position position, int drawable, String tag, boolean isDrag) {
        // The tag goes into the title, not into the marker object as in the tagged overloads.
        return addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(drawable)).anchor(0.5f, 0.5f).title(tag), position, isDrag);
    }

    @Override
    public MyMarker addMarker(@NonNull Position position, View view, String title, String snippet, boolean isDrag) {
        return addMarker(centered(BitmapDescriptorFactory.fromView(view)).title(title).snippet(snippet), position, isDrag);
    }

    @Override
    public MyMarker addMarker(@NonNull Position position, String filePath, boolean isDrag) {
        return addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromPath(filePath)).anchor(0.5f, 0.5f), position, isDrag);
    }

    @Override
    public MyMarker addMarkerWithFilePath(@NonNull Position position, String filePath, String tag, boolean isDrag) {
        // No anchor is set, so AMap's default applies, unlike the centered file-path overload
        // above.
        return addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromPath(filePath)).title(tag), position, isDrag);
    }

    @Override
    public MyMarker addMarkerWithAssert(@NonNull Position position, String assetPath, String title, String snippet, boolean isDrag) {
        return addMarker(centered(BitmapDescriptorFactory.fromAsset(assetPath)).title(title).snippet(snippet), position, isDrag);
    }

    @Override
    public MyMarker addMarkerWithAssert(@NonNull Position position, String assetPath, String title, boolean isDrag) {
        return addMarker(centered(BitmapDescriptorFactory.fromAsset(assetPath)).title(title), position, isDrag);
    }

    @Override
    public MyMarker addMarkerWithAssert(@NonNull Position position, String assetPath, String title, String snippet, boolean isDrag, String tag) {
        MyMarker marker = addMarkerWithAssert(position, assetPath, title, snippet, isDrag);
        marker.getAMarker().setObject(tag);
        return marker;
    }

    @Override
    public MyPolyline addPolyline(List<Position> points, int color, float width, boolean dottedLine) {
        return addStyledPolyline(points, color, width, dottedLine);
    }

    @Override
    public MyPolyline addPolyline(List<Position> points, int color, float width, MyCap endCap) {
        // Drawn by addPolyline2 at z-index 2 from a copy of the list.
        return addPolyline2(new ArrayList<>(points), color, width);
    }

    @Override
    public MyPolygon addPolygon(List<Position> points, int color) {
        // Copies into an ArrayList for addPolygon2, which sets only the fill.
        return addPolygon2(color, new ArrayList<>(points));
    }

    @Override
    public MyPolygon addPolygon(@NonNull Position position, int color) {
        // The polygon gets a single vertex.
        return new MyPolygon(getMap().addPolygon(new PolygonOptions().add(position.toAMapLatLng()).fillColor(color)));
    }

    /**
     * An image laid over an area is no polygon, so AMap offers nothing to return here.
     */
    @Override
    public MyPolygon addPolygon(List<Position> points, String filePath) {
        throw new UnsupportedOperationException("AMap draws no polygon from an image file");
    }

    @Override
    public MyPolygon addPolygon(List<Position> points, int fillColor, int strokeColor, float strokeWidth) {
        PolygonOptions options = new PolygonOptions();
        for (Position point : points) {
            options.add(point.toAMapLatLng());
        }
        // z-index 1, like addPolygonFromPositions.
        return new MyPolygon(getMap().addPolygon(options.fillColor(fillColor).strokeColor(strokeColor).strokeWidth(strokeWidth).zIndex(1.0f)));
    }

    @Override
    public MyTileOverlay addTileOverlay(MyTileProvider myTileProvider) {
        // Only the tile provider is taken from the wrapper's options; other settings on those
        // options are not carried over.
        return new MyTileOverlay(getMap().addTileOverlay(
                new TileOverlayOptions().tileProvider(myTileProvider.getATileOverlayOptions().getTileProvider())));
    }

    @Override
    public void moveCamera(Position position) {
        getMap().moveCamera(CameraUpdateFactory.newLatLng(position.toAMapLatLng()));
    }

    @Override
    public void zoomTo(float level) {
        getMap().moveCamera(CameraUpdateFactory.zoomTo(level));
    }

    @Override
    public void moveCamera(Position position, float zoom) {
        getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(position.toAMapLatLng(), zoom));
    }

    @Override
    public void moveCamera(MyLatLngBounds bounds) {
        // Keeps 100 pixels of padding between the bounds and the view edges.
        getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.getALatLngBounds(), 100));
    }

    @Override
    public void animateCamera(MyLatLngBounds bounds, MyCancelableCallback callback) {
        // Same framing, animated, with a null callback allowed.
        getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.getALatLngBounds(), 100), new NullSafeCameraCallback(callback));
    }

    @Override
    public void setMaxZoomLevel(float zoomLevel) {
        getMap().setMaxZoomLevel(zoomLevel);
    }

    @Override
    public void tilt(float tilt) {
        getMap().moveCamera(CameraUpdateFactory.changeTilt(tilt));
    }

    @Override
    public void bearing(float bearing) {
        getMap().moveCamera(CameraUpdateFactory.changeBearing(bearing));
    }

    @Override
    public float getBearing() {
        return getMap().getCameraPosition().bearing;
    }

    @Override
    public int getMapType() {
        // The last mode given to setMapType2, or the constructor's initial value.
        return curMapType;
    }

    @Override
    public void setMapType(int type) {
        setMapType2(type);
    }
}
