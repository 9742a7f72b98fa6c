/*
 * Adapts the app's MapTool interface to the SDK MapView. It draws markers, polylines and polygon
 * overlays, places one floating info window and serves map tiles from a disk cache or the network.
 * initBingMap must run first. It sets the lateinit mapView, creates the tile layer and the pin
 * layer, and wires the camera, tap and hold listeners that feed the MapTool callbacks. Markers are
 * kept in mapIconMap under a string key that is also written to the SDK icon's tag, so a tapped
 * icon can be traced back to its MyMarker. Tile requests check files under filesDir/tr_bing before
 * downloading, and repeated download failures are counted in App.
 */
package com.jalreza.trdog.map.bingmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.location.Location
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils

import com.microsoft.maps.CopyrightDisplay
import com.microsoft.maps.CustomTileMapLayer
import com.microsoft.maps.GeoboundingBox
import com.microsoft.maps.Geopath
import com.microsoft.maps.Geopoint
import com.microsoft.maps.Geoposition
import com.microsoft.maps.GroundOverlayMapLayer
import com.microsoft.maps.MapAnimationKind
import com.microsoft.maps.MapCamera
import com.microsoft.maps.MapElementLayer
import com.microsoft.maps.MapIcon
import com.microsoft.maps.MapImage
import com.microsoft.maps.MapPolyline
import com.microsoft.maps.MapScene
import com.microsoft.maps.MapStyleSheets
import com.microsoft.maps.MapTileBitmapRequestedEventArgs
import com.microsoft.maps.MapView
import com.microsoft.maps.OnBitmapRequestedListener
import com.jalreza.trdog.App
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.MyCancelableCallback
import com.jalreza.trdog.map.amap.SensorHelper as SensorEventHelper
import com.jalreza.trdog.map.model.MyCameraPosition
import com.jalreza.trdog.map.model.MyCap
import com.jalreza.trdog.map.model.MyLatLngBounds
import com.jalreza.trdog.map.model.MyMarker
import com.jalreza.trdog.map.model.MyPolygon
import com.jalreza.trdog.map.model.MyPolyline
import com.jalreza.trdog.map.model.MyTileOverlay
import com.jalreza.trdog.map.model.MyTileProvider
import com.jalreza.trdog.network.TRNetworkService
import com.jalreza.trdog.utils.CountryUtils
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.utils.UIUtils

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

/**
 * Acts as the tile source for its own CustomTileMapLayer by implementing
 * OnBitmapRequestedListener. Every camera, marker and overlay call works on the MapView stored by
 * initBingMap.
 */
class BingMapTool constructor(private val context: Context) : MapTool(), OnBitmapRequestedListener {

    /**
     * The info-window view currently attached to the map's parent FrameLayout, or null when no
     * window is shown. It is set and cleared together with curShowWindowMarker.
     */
    private var curShowFlyoutView: View? = null

    /**
     * The marker whose info window is open. The camera-changing listener and updateInfoWindow read
     * it to move the window along with the map.
     */
    private var curShowWindowMarker: MyMarker? = null

    /**
     * Maps each pin's tag string to its MyMarker. Keys are built from the map size at insertion
     * time, optionally followed by a caller string. For example, with 3 entries the next key is
     * "3", or "3dog" when obj is "dog".
     */
    private val mapIconMap = mutableMapOf<String, MyMarker>()

    /**
     * Can be called again on a new MapView. It clears the icon map and the location marker so that
     * markers from the previous view are not looked up, then adds fresh layers and listeners.
     */
    override fun initBingMap(
        mapView: MapView,
        myCameraPosition: MyCameraPosition?
    ) {
        // The mapView must be set before any other method of this class runs, because it is
        // lateinit and throws if it is read earlier.
        this.mapView = mapView
        mapView.userInterfaceOptions.copyrightDisplay = CopyrightDisplay.ALLOW_HIDING
        mapView.userInterfaceOptions.isCompassButtonVisible = false
        mapView.userInterfaceOptions.isZoomButtonsVisible = false
        mapView.userInterfaceOptions.isTiltButtonVisible = false
        // Starts from the SDK's empty style sheet, so the visible base map comes from the custom
        // tile layer added below.
        mapView.setMapStyleSheet(MapStyleSheets.empty())
        mapView.setLanguage(CountryUtils.getLanguage())
        // Cleared together with the location marker, because both refer to elements on the
        // previous view's pin layer.
        mapIconMap.clear()
        myLocationMarker?.remove()
        myLocationMarker = null
        // Without a saved camera, the map starts at zoom 16 around whatever location the view
        // already has. Otherwise the saved camera is restored with no animation.
        if (myCameraPosition?.bCameraPosition == null) {
            mapView.zoomTo(16.0)
        } else {
            myCameraPosition.bCameraPosition?.let {
                mapView.setScene(MapScene.createFromCamera(it), MapAnimationKind.NONE)
            }
        }
        // The tile layer is added before the pin layer, so pins and polylines draw above the
        // tiles. Its bitmap listener is attached in onResume, not here.
        mTileMapLayer = CustomTileMapLayer()
        mapView.layers.add(mTileMapLayer)
        // Markers and polylines are elements of this one layer. Polygons are added as separate
        // ground overlay layers.
        mPinLayer = MapElementLayer()
        mapView.layers.add(mPinLayer)
        // Unregisters any helper left over from an earlier init before making a new one, so two
        // sensor listeners never run at the same time.
        sensorEventHelper?.unRegisterSensorListener()
        sensorEventHelper = SensorEventHelper(context)
        // 注册传感器
        sensorEventHelper?.registerSensorListener()
        // Runs on every camera step while the map moves. It clamps the zoom, keeps the info window
        // pinned to its marker, reports the camera, and rotates the location marker and the
        // compass by the change in heading.
        mapView.addOnMapCameraChangingListener {
            // Caps the zoom at 18 during gestures. For example, a pinch to 18.4 is snapped back to
            // 18.0.
            if(mapView.zoomLevel > 18.0){
                mapView.zoomTo(18.0)
            }
            curShowWindowMarker?.let { myMarker ->
                myMarker.bMarker?.let { bMarker ->
                    //计算Marker的坐标
                    val bound = mapView.bounds
                    // Converts the marker's coordinates to view pixels by linear scaling of the
                    // visible bounds. For example, width 1080 px over 0.01° of longitude gives
                    // 108000 px per degree, so a marker 0.005° east of the west edge lands at x =
                    // 540.
                    val xPixelsPerDegree = mapView.width / (bound.southeastCorner.longitude - bound.northwestCorner.longitude)
                    val yPixelsPerDegree = mapView.height / (bound.northwestCorner.latitude - bound.southeastCorner.latitude)
                    val markerX = (bMarker.location.position.longitude - bound.northwestCorner.longitude) * xPixelsPerDegree
                    val markerY = (bound.northwestCorner.latitude - bMarker.location.position.latitude) * yPixelsPerDegree
                    // Centres the window on the marker with fixed pixel offsets. For example, a
                    // 300 px wide window at markerX 540 gets x = 540 − 150 + 10 = 400, and it sits
                    // 40 px above the marker's y minus its own height.
                    curShowFlyoutView?.x = markerX.toFloat() - curShowFlyoutView!!.width/2+10
                    curShowFlyoutView?.y = markerY.toFloat() - curShowFlyoutView!!.height-40
                }
            }
            // Wraps the SDK camera in MyCameraPosition so callers never touch SDK types.
            onCameraChangeListener?.onCameraChange(MyCameraPosition(it.camera))
            // Sensor updates pause while the camera moves and resume in the camera-changed
            // listener. This keeps sensor rotation from competing with the gesture.
            sensorEventHelper?.unRegisterSensorListener()
            // The marker turns by the heading change since the last event. For example, heading 30
            // after lastBearing 10 gives a delta of 20, and a marker at 350 becomes 370, which is
            // then wrapped to 10.
            val scrollBearingDelta = it.camera.heading - lastBearing
            lastBearing = it.camera.heading.toFloat()
            sensorEventHelper?.setCurrentBearing(it.camera.heading.toFloat())
            val oldBearing = myLocationMarker?.aMarker?.rotateAngle ?: 0.0f
            var newBearing = oldBearing + scrollBearingDelta
            // Only values above 360 are wrapped, and by a single 360. Negative results are left as
            // they are.
            if (newBearing > 360.0) newBearing -= 360.0
            myLocationMarker?.aMarker?.rotateAngle = newBearing.toFloat()
            // Counter-rotates the compass view, so it reads −30 when the map heading is 30.
            compassView?.rotation = -it.camera.heading.toFloat()
            true
        }
        // Fires once when the camera settles. It re-registers the sensor listener that the
        // changing listener unregistered.
        mapView.addOnMapCameraChangedListener {
            onCameraChangeListener?.onCameraChangeFinish(MyCameraPosition(it.camera))
            sensorEventHelper?.registerSensorListener()
            true
        }
        // A tap on bare map reports the position and closes any open info window.
        mapView.addOnMapTappedListener {
            onMapClickListener?.onMapClick(
                Position(
                    it.location.position.latitude,
                    it.location.position.longitude
                )
            )
            // Runs after the click callback, so the callback can still see the window's marker
            // state through MapTool before it is cleared.
            hideInfoWindow()
            true
        }
        mapView.addOnMapHoldingListener {
            onMapLongClickListener?.onLongClick(
                Position(
                    it.location.position.latitude,
                    it.location.position.longitude
                )
            )
            true
        }
        // Only taps on elements of the pin layer arrive here. Polygons live on their own layers
        // and do not trigger this listener.
        mPinLayer?.addOnMapElementTappedListener {
            // Only the first tapped element is used. A tapped polyline fails the MapIcon check and
            // does nothing.
            val icon = it.mapElements[0]
            if (icon is MapIcon) {
                // Centres the map on the tap and raises the zoom to at least 16, keeping any
                // deeper zoom, with the default animation.
                mapView.setScene(
                    MapScene.createFromLocationAndZoomLevel(
                        it.location,
                        if (mapView.zoomLevel < 16.0) {
                            16.0
                        } else {
                            mapView.zoomLevel
                        }
                    ), MapAnimationKind.DEFAULT
                )
                // Pin tags are the keys of mapIconMap.
                mapIconMap[icon.tag]?.let {
                    showInfoWindow(it)
                }
                // Reports the tapped marker, whether or not it has a title to show a window.
                mapIconMap[icon.tag]?.let {
                    onMarkerClickListener?.onMarkerClick(it)
                }
            }
            true
        }
    }

    /**
     * Builds a fresh info-window view from the marker's fields. The title is always set. The
     * snippet row and the navi view are shown only for a non-empty snippet, and the stay row only
     * for a non-empty stay time.
     */
    private fun getFlyoutView(myMarker: MyMarker): View {
        val view = View.inflate(context, R.layout.info_window_layout, null)
        view.findViewById<TextView>(R.id.title).text = myMarker.title
        // isNullOrEmpty already excludes null and empty strings, so the length check never changes
        // the outcome.
        if (!myMarker.snippet.isNullOrEmpty() && myMarker.snippet?.length!! > 0) {
            view.findViewById<TextView>(R.id.snippet).apply {
                visibility = View.VISIBLE
                text = myMarker.snippet
            }
            view.findViewById<View>(R.id.navi).visibility = View.VISIBLE
        }
        // The stay row is hidden explicitly in the else branch, whatever the layout's default
        // visibility is.
        if (myMarker.stayTimeStr?.isNotEmpty() == true && myMarker.stayTimeStr?.length!! > 0) {
            view.findViewById<View>(R.id.stayLayout).apply {
                visibility = View.VISIBLE
            }
            view.findViewById<TextView>(R.id.stayTimeText).text = myMarker.stayTimeStr
        } else {
            view.findViewById<View>(R.id.stayLayout).visibility = View.GONE
        }
        return view
    }

    /**
     * Updates myPosition and notifies the position listener for each fix. A null location is
     * ignored entirely.
     */
    fun onLocationChanged(location: Location?) {
        location?.apply {
            myPosition = Position(latitude, longitude)
            onPositionChangeListener?.onPosition(myPosition!!)
            // The first fix creates the location marker from a drawable bitmap. Later fixes only
            // move the existing icon.
            if (myLocationMarker == null) {
                myLocationMarker = addMarker(
                    myPosition!!,
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.navi_map_gps_locked
                    )
                )
                // The sensor helper in the tree (map.amap.SensorHelper) turns an AMap marker, as the camera
                // listener above reads aMarker; this tool's markers hold a Bing icon, so none is turned.
                sensorEventHelper?.setCurrentMarker(myLocationMarker?.aMarker)
            } else {
                // Moves the marker by assigning a new Geopoint to the SDK icon. The MyMarker
                // wrapper is kept.
                myLocationMarker?.bMarker?.let {
                    it.location = Geopoint(myPosition!!.lat, myPosition!!.lng)
                }
            }
            // isMoveCenter is a one-shot flag: the next fix centres the map at zoom 16 without
            // animation, and the flag is then cleared.
            if (isMoveCenter) {
                isMoveCenter = false
                mapView.setScene(
                    MapScene.createFromLocationAndZoomLevel(
                        myPosition!!.toBingGeopoint(),
                        16.0
                    ), MapAnimationKind.NONE
                )
            }
        }
    }

    /**
     * Attaching the bitmap listener here and removing it in onPause means tiles are only fetched
     * while the host is resumed.
     */
    override fun onResume() {
        super.onResume()
        mTileMapLayer?.addOnBitmapRequestedListener(this)
    }

    override fun onPause() {
        super.onPause()
        mTileMapLayer?.removeBitmapRequestedListener()
    }

    /**
     * Dropping cached tiles frees memory. Tiles saved under filesDir stay on disk and are read
     * back on the next request.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        mTileMapLayer?.clearTileCache()
    }

    override fun onDestroy() {
        super.onDestroy()
        mTileMapLayer?.clearTileCache()
        sensorEventHelper?.unRegisterSensorListener()
    }

    /**
     * Clearing the tile cache makes the layer request every tile again. onBitmapRequested then
     * picks the "y" or "m" layer from the new curMapType.
     */
    override fun setMapType(mapType: Int) {
        curMapType = mapType
        mTileMapLayer?.clearTileCache()
        mTileMapLayer?.addOnBitmapRequestedListener(this)
    }

    override fun getMapType(): Int {
        return curMapType
    }

    /**
     * Has no effect here. The zoom limit is enforced instead by the 18.0 clamp in the
     * camera-changing listener.
     */
    override fun setMaxZoomLevel(zoomLevel: Float) {
    }

    override fun zoomTo(level: Float) {
    }

    override fun myLocationEnabled(enable: Boolean) {
    }

    /**
     * Reads the live camera heading in degrees as a Float.
     */
    override fun getBearing(): Float {
        return mapView.mapCamera.heading.toFloat()
    }

    override fun getZoom(): Float {
        return mapView.zoomLevel.toFloat()
    }

    /**
     * Does nothing before the first location fix. Otherwise it centres on the last fix, raising
     * the zoom to 16 only if it is lower.
     */
    override fun moveMyLocation() {
        myPosition?.let {
            mapView.setScene(
                MapScene.createFromLocationAndZoomLevel(
                    it.toBingGeopoint(),
                    if (mapView.zoomLevel < 16.0) {
                        16.0
                    } else {
                        mapView.zoomLevel
                    }
                ),
                MapAnimationKind.DEFAULT
            )
        }
    }

    /**
     * Builds a new camera at the current location and sets only its heading. Pitch and other
     * values come from the MapCamera constructor, not from the current camera.
     */
    override fun bearing(bearing: Float) {
        val currentLocation = mapView.mapCamera.location
        val newCamera = MapCamera(currentLocation).apply { heading = bearing.toDouble() }
        val newScene = MapScene.createFromCamera(newCamera)
        mapView.setScene(newScene, MapAnimationKind.DEFAULT)
    }

    /**
     * Same approach as bearing, with only the pitch set on the new camera.
     */
    override fun tilt(tilt: Float) {
        val currentLocation = mapView.mapCamera.location
        val newCamera = MapCamera(currentLocation).apply { pitch = tilt.toDouble() }
        val newScene = MapScene.createFromCamera(newCamera)
        mapView.setScene(newScene, MapAnimationKind.DEFAULT)
    }

    override fun moveCamera(position: Position?) {
        // MapTool's parameters are nullable; this tool was written for non-null ones, so null fails here, as it did there.
        position!!
        mapView.setScene(MapScene.createFromLocation(position.toBingGeopoint()), MapAnimationKind.DEFAULT)
    }

    override fun moveCamera(position: Position?, zoom: Float) {
        position!!
        mapView.setScene(
            MapScene.createFromLocationAndZoomLevel(position.toBingGeopoint(), zoom.toDouble()),
            MapAnimationKind.DEFAULT
        )
    }

    override fun moveCamera(myLatLngBounds: MyLatLngBounds?) {
        myLatLngBounds!!
        mapView.setScene(
            MapScene.createFromBoundingBox(myLatLngBounds.boundingBox),
            MapAnimationKind.DEFAULT
        )
    }

    /**
     * beginSetScene reports success or failure asynchronously. Success calls onFinish and anything
     * else calls onCancel. A null callback is allowed.
     */
    override fun animateCamera(myLatLngBounds: MyLatLngBounds?, myCancelableCallback: MyCancelableCallback?) {
        myLatLngBounds!!
        mapView.beginSetScene(
            MapScene.createFromBoundingBox(myLatLngBounds.boundingBox),
            MapAnimationKind.DEFAULT
        ) { succeeded -> if (succeeded) myCancelableCallback?.onFinish() else myCancelableCallback?.onCancel() }
    }

    /**
     * Moves the location marker without recreating it. Nothing happens before the first fix has
     * created it.
     */
    override fun updateMyMarker(position: Position){
        myLocationMarker?.bMarker?.setLocation(Geopoint(position.lat,position.lng))
    }

    /**
     * Removes the icon from the pin layer. The entry in mapIconMap is not touched here.
     */
    override fun removeMarker(myMarker: MyMarker) {
        super.removeMarker(myMarker)
        myMarker.bMarker?.let {
            mPinLayer?.elements?.remove(it)
        }
    }

    override fun removePolyline(myPolyline: MyPolyline) {
        super.removePolyline(myPolyline)
        myPolyline.bPolyline?.let {
            mPinLayer?.elements?.remove(it)
        }
    }

    /**
     * Polygons are whole GroundOverlayMapLayers, so they are removed from the view's layer list
     * rather than from the pin layer.
     */
    override fun removePolygon(myPolygon: MyPolygon) {
        super.removePolygon(myPolygon)
        myPolygon.bPolygon?.let {
            mapView.layers.remove(it)
        }
    }

    /**
     * Requires the map's parent to be a FrameLayout, because the window is added to it as a
     * sibling view. The marker must also hold a Bing icon, because bMarker is dereferenced with
     * !!.
     */
    override fun showInfoWindow(myMarker: MyMarker) {
        super.showInfoWindow(myMarker)
        // Markers with a null, empty or blank title open no window, and the window that is already
        // open stays open.
        if (myMarker.title.isNullOrEmpty() || myMarker.title?.isBlank() == true) {
            return
        }
        // Closing first sets curShowFlyoutView to null, so the block below always inflates a new
        // view for the marker.
        hideInfoWindow()
        curShowWindowMarker = myMarker

        //计算Marker的坐标
        val bound = mapView.bounds
        val xPixelsPerDegree = mapView.width / (bound.southeastCorner.longitude - bound.northwestCorner.longitude)
        val yPixelsPerDegree = mapView.height / (bound.northwestCorner.latitude - bound.southeastCorner.latitude)
        val markerX = (curShowWindowMarker!!.bMarker!!.location.position.longitude - bound.northwestCorner.longitude) * xPixelsPerDegree
        val markerY = (bound.northwestCorner.latitude - curShowWindowMarker!!.bMarker!!.location.position.latitude) * yPixelsPerDegree
        // The cast throws ClassCastException when the MapView's parent is any other ViewGroup
        // type.
        val parentView = mapView.parent as FrameLayout
        if (curShowFlyoutView == null) {
            curShowFlyoutView = getFlyoutView(curShowWindowMarker!!)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            parentView.addView(curShowFlyoutView!!, params)
            // The view is added hidden. It is positioned and shown in the post below, after the
            // parent has laid it out.
            curShowFlyoutView!!.visibility = View.GONE
            curShowFlyoutView!!.setOnClickListener {
                onInfoWindowClickListener?.onInfoWindowClick(curShowWindowMarker!!)
            }
        }
        // The offsets are fixed pixel values here, not computed from the view size as in the
        // camera listener. The coordinates were captured before posting, so a camera move in
        // between is corrected by the next camera-changing event.
        parentView.post {
            curShowFlyoutView?.x = markerX.toFloat() - 180
            curShowFlyoutView?.y = markerY.toFloat() - 155
            curShowFlyoutView?.visibility = View.VISIBLE
        }
    }

    /**
     * Safe to call when no window is open. Both fields end up null either way.
     */
    override fun hideInfoWindow() {
        super.hideInfoWindow()
        curShowWindowMarker = null
        curShowFlyoutView?.let {
            val parentView = mapView.parent as FrameLayout
            parentView.removeView(it)
        }
        curShowFlyoutView = null
    }

    /**
     * Re-projects the open window onto its marker and rewrites its texts from the current marker
     * fields. It does nothing when no window is open.
     */
    override fun updateInfoWindow() {
        super.updateInfoWindow()
        curShowFlyoutView?.let { view ->
            curShowWindowMarker?.let {
                //计算Marker的坐标
                it.bMarker?.let { bMarker ->
                    val bound = mapView.bounds
                    val xPixelsPerDegree = mapView.width / (bound.southeastCorner.longitude - bound.northwestCorner.longitude)
                    val yPixelsPerDegree = mapView.height / (bound.northwestCorner.latitude - bound.southeastCorner.latitude)
                    val markerX = (bMarker.location.position.longitude - bound.northwestCorner.longitude) * xPixelsPerDegree
                    val markerY = (bound.northwestCorner.latitude - bMarker.location.position.latitude) * yPixelsPerDegree
                    // Uses the same size-based offsets as the camera-changing listener, so both
                    // place the window identically.
                    view.x = markerX.toFloat() - view.width/2+10
                    view.y = markerY.toFloat() - view.height-40
                }
                view.findViewById<TextView>(R.id.title).text = it.title
                if (!it.snippet.isNullOrEmpty() && it.snippet?.length!! > 0) {
                    view.findViewById<TextView>(R.id.snippet).apply {
                        visibility = View.VISIBLE
                        text = it.snippet
                    }
                    view.findViewById<View>(R.id.navi).visibility = View.VISIBLE
                }
                if (it.stayTimeStr?.isNotEmpty() == true && it.stayTimeStr?.length!! > 0) {
                    view.findViewById<View>(R.id.stayLayout).apply {
                        visibility = View.VISIBLE
                    }
                    view.findViewById<TextView>(R.id.stayTimeText).text = it.stayTimeStr
                } else {
                    view.findViewById<View>(R.id.stayLayout).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns the cropped bitmap kept from the most recent four-argument addPolygon call, or null
     * before that call.
     */
    override fun getBitmap(): Bitmap? {
        return curBitmap
    }

    /**
     * Loads the image from a drawable resource. getDrawable returning null throws at the !!. The
     * tag parameter is not used to build the key.
     */
    override fun addMarker(position: Position, drawable: Int, tag: String?, isDrag: Boolean): MyMarker {
        val pin = MapIcon()
        pin.location = Geopoint(position.lat, position.lng)
        val bitmap = UIUtils.drawableToBitmap(
            ResourcesCompat.getDrawable(
                context.resources,
                drawable,
                null
            )!!
        )
        // Every marker added by this class is a MapIcon on mPinLayer. If initBingMap has not run,
        // mPinLayer is null and the icon is never shown, but it is still recorded in mapIconMap.
        pin.image = MapImage(bitmap)
        // Anchors the image at its centre, so the icon's centre sits on the coordinate.
        pin.normalizedAnchorPoint = PointF(0.5f, 0.5f)
        // The key is the current number of entries. For example, the 5th marker added to an empty
        // map gets key "4".
        var key = "${mapIconMap.size}"
        pin.tag = key
        mPinLayer?.elements?.add(pin)
        val myMarker = MyMarker(pin)
        mapIconMap[key] = myMarker
        return myMarker
    }

    /**
     * Same steps as the drawable variant, with the caller's bitmap used directly as the image.
     */
    override fun addMarker(position: Position, bitmap: Bitmap?, isDrag: Boolean): MyMarker? {
        val pin = MapIcon()
        pin.location = Geopoint(position.lat, position.lng)
        pin .image = MapImage(bitmap)
        pin.normalizedAnchorPoint = PointF(0.5f, 0.5f)
        var key = "${mapIconMap.size}"
        pin.tag = key
        mPinLayer?.elements?.add(pin)
        val myMarker = MyMarker(pin)
        mapIconMap[key] = myMarker
        return myMarker
    }

    override fun addMarker(
        position: Position,
        bitmap: Bitmap?,
        title: String?,
        snippet: String?,
        isDrag: Boolean
    ): MyMarker? {
        val pin = MapIcon()
        pin.location = Geopoint(position.lat, position.lng)
        pin .image = MapImage(bitmap)
        pin.normalizedAnchorPoint = PointF(0.5f, 0.5f)
        var key = "${mapIconMap.size}"
        pin.tag = key
        mPinLayer?.elements?.add(pin)
        val myMarker = MyMarker(pin)
        myMarker.title = title
        myMarker.snippet = snippet
        mapIconMap[key] = myMarker
        return myMarker
    }

    /**
     * The Dog argument is not stored. The marker carries only its position and image.
     */
    override fun addMarker(position: Position, bitmap: Bitmap?, obj: Dog?): MyMarker? {
        val pin = MapIcon()
        pin.location = Geopoint(position.lat, position.lng)
        pin .image = MapImage(bitmap)
        pin.normalizedAnchorPoint = PointF(0.5f, 0.5f)
        var key = "${mapIconMap.size}"
        pin.tag = key
        mPinLayer?.elements?.add(pin)
        val myMarker = MyMarker(pin)
        mapIconMap[key] = myMarker
        return myMarker
    }

    /**
     * Appends obj to the numeric key, in both the tag and the map, so a tapped icon resolves to
     * this marker. For example, key "2" with obj "a" is stored under "2a".
     */
    override fun addMarker(
        position: Position,
        bitmap: Bitmap?,
        title: String?,
        snippet: String?,
        isDrag: Boolean,
        obj: String?
    ): MyMarker? {
        val pin = MapIcon()
        pin.location = Geopoint(position.lat, position.lng)
        pin.image = MapImage(bitmap)
        pin.normalizedAnchorPoint = PointF(0.5f, 0.5f)
        var key = "${mapIconMap.size}"
        pin.tag = key + obj
        mPinLayer?.elements?.add(pin)
        val myMarker = MyMarker(pin)
        myMarker.title = title
        myMarker.snippet = snippet
        mapIconMap[key + obj] = myMarker
        return myMarker
    }

    override fun addMarker(
        position: Position,
        view: View?,
        title: String?,
        snippet: String?,
        isDrag: Boolean
    ): MyMarker? {
        // A null view throws here, before any icon is created.
        view!!
        val pin = MapIcon()
        pin.location = Geopoint(position.lat, position.lng)
        pin .image = MapImage(UIUtils.viewToBitmap(view))
        pin.normalizedAnchorPoint = PointF(0.5f, 0.5f)
        var key = "${mapIconMap.size}"
        pin.tag = key
        mPinLayer?.elements?.add(pin)
        val myMarker = MyMarker(pin)
        myMarker.title = title
        myMarker.snippet = snippet
        mapIconMap[key] = myMarker
        return myMarker
    }

    /**
     * Sets a draw order but no anchor point, so the SDK's default anchor applies. The float zIndex
     * is truncated, so 2.9 becomes 2.
     */
    override fun addMarker(
        position: Position,
        bitmap: Bitmap?,
        title: String?,
        snippet: String?,
        zIndex: Float,
        isDrag: Boolean
    ): MyMarker? {
        val pin = MapIcon()
        pin.location = Geopoint(position.lat, position.lng)
        pin .image = MapImage(bitmap)
        pin.zIndex = zIndex.toInt()
        var key = "${mapIconMap.size}"
        pin.tag = key
        mPinLayer?.elements?.add(pin)
        val myMarker = MyMarker(pin)
        mapIconMap[key] = myMarker
        myMarker.title = title
        myMarker.snippet = snippet
        return myMarker
    }

    /**
     * Stores the stay time as plain digits in snippet, for example 90000 becomes "90000".
     * stayTimeStr is not set.
     */
    override fun addMarker(
        position: Position,
        bitmap: Bitmap?,
        title: String?,
        stayTime:Long,
        zIndex: Float,
        isDrag: Boolean
    ): MyMarker? {
        val pin = MapIcon()
        pin.location = Geopoint(position.lat, position.lng)
        pin .image = MapImage(bitmap)
        pin.zIndex = zIndex.toInt()
        var key = "${mapIconMap.size}"
        pin.tag = key
        mPinLayer?.elements?.add(pin)
        val myMarker = MyMarker(pin)
        mapIconMap[key] = myMarker
        myMarker.title = title
        myMarker.snippet = stayTime.toString()
        return myMarker
    }

    /**
     * The anchor argument is not applied, and neither is normalizedAnchorPoint.
     */
    override fun addMarker(
        position: Position,
        bitmap: Bitmap?,
        title: String?,
        anchor: Float,
        isDrag: Boolean
    ): MyMarker {
        val pin = MapIcon()
        pin.location = Geopoint(position.lat, position.lng)
        pin .image = MapImage(bitmap)
        var key = "${mapIconMap.size}"
        pin.tag = key
        mPinLayer?.elements?.add(pin)
        val myMarker = MyMarker(pin)
        myMarker.title = title
        mapIconMap[key] = myMarker
        return myMarker
    }

    /**
     * Reads the image file through a stream that use() closes after MapImage is built. A missing
     * file throws.
     */
    override fun addMarker(position: Position, filePath: String?, isDrag: Boolean): MyMarker {
        val pin = MapIcon()
        pin.location = Geopoint(position.lat, position.lng)
        pin.image = File(filePath).inputStream().use { MapImage(it) }
        var key = "${mapIconMap.size}"
        pin.tag = key
        mPinLayer?.elements?.add(pin)
        val myMarker = MyMarker(pin)
        mapIconMap[key] = myMarker
        return myMarker
    }

    override fun addMarkerWithAssert(
        position: Position,
        assert: String?,
        title: String?,
        snippet: String?,
        isDrag: Boolean
    ): MyMarker {
        val pin = MapIcon()
        pin.location = Geopoint(position.lat, position.lng)
        pin.image = context.assets.open(assert).use { MapImage(it) }
        var key = "${mapIconMap.size}"
        pin.tag = key
        mPinLayer?.elements?.add(pin)
        val myMarker = MyMarker(pin)
        myMarker.title = title
        myMarker.snippet = snippet
        mapIconMap[key] = myMarker
        return myMarker
    }

    /**
     * Like the earlier asset variant, but obj is appended to the key, as in the other obj
     * overloads.
     */
    override fun addMarkerWithAssert(
        position: Position,
        assert: String?,
        title: String?,
        snippet: String?,
        isDrag: Boolean,
        obj: String?
    ): MyMarker {
        val pin = MapIcon()
        pin.location = Geopoint(position.lat, position.lng)
        pin.image = MapImage(context.assets.open(assert))
        var key = "${mapIconMap.size}"
        pin.tag = key+obj
        mPinLayer?.elements?.add(pin)
        val myMarker = MyMarker(pin)
        myMarker.title = title
        myMarker.snippet = snippet
        mapIconMap[key + obj] = myMarker
        return myMarker
    }

    override fun addMarkerWithAssert(
        position: Position,
        assert: String?,
        title: String?,
        isDrag: Boolean
    ): MyMarker {
        val pin = MapIcon()
        pin.location = Geopoint(position.lat, position.lng)
        pin.image = MapImage(context.assets.open(assert))
        var key = "${mapIconMap.size}"
        pin.tag = key
        mPinLayer?.elements?.add(pin)
        val myMarker = MyMarker(pin)
        myMarker.title = title
        mapIconMap[key] = myMarker
        return myMarker
    }

    /**
     * The tag becomes both the key suffix and the marker's title, so a window opened for this
     * marker shows the tag text.
     */
    override fun addMarkerWithFilePath(
        position: Position,
        filePath: String?,
        tag: String?,
        isDrag: Boolean
    ): MyMarker {
        val pin = MapIcon()
        pin.location = Geopoint(position.lat, position.lng)
        pin.image = MapImage(File(filePath).inputStream())
        var key = "${mapIconMap.size}"
        pin.tag = key + tag
        mPinLayer?.elements?.add(pin)
        val myMarker = MyMarker(pin)
        myMarker.title = tag
        mapIconMap[key + tag] = myMarker
        return myMarker
    }

    override fun addPolygon(position: Position, color: Int): MyPolygon {
        TODO("Not yet implemented")
    }

    /**
     * Rasterises the polygon in screen pixels against the current view bounds. The painted area is
     * cropped to the path's bounding rectangle and laid on the map as a ground overlay stretched
     * over the points' geographic bounding box.
     */
    override fun addPolygon(positions: List<Position>?, color: Int): MyPolygon? {
        positions!!
        val bound = mapView.bounds
        val xPixelsPerDegree = mapView.width / (bound.southeastCorner.longitude - bound.northwestCorner.longitude)
        val yPixelsPerDegree = mapView.height / (bound.northwestCorner.latitude - bound.southeastCorner.latitude)
        // Despite its name, this paint fills the path with the caller's color. paint1 then draws a
        // blue hairline outline, since stroke width 0 means one pixel.
        val strokePaint = android.graphics.Paint()
        strokePaint.color = color
        strokePaint.style = android.graphics.Paint.Style.FILL
        strokePaint.isAntiAlias = true
        val paint1 = android.graphics.Paint()
        paint1.color = Color.BLUE
        paint1.style = android.graphics.Paint.Style.STROKE
        paint1.isAntiAlias = true
        paint1.strokeWidth = 0.0f
        val path = Path()
        val geoList = mutableListOf<Geoposition>()
        // Uses the same projection as the info window. The first point starts the path and each
        // later one adds a straight edge. Every point also goes into the geo list for the overlay
        // bounds.
        positions.forEachIndexed { index, position ->
            if (index == 0) {
                path.moveTo(
                    ((position.lng - bound.northwestCorner.longitude) * xPixelsPerDegree).toFloat(),
                    ((bound.northwestCorner.latitude - position.lat) * yPixelsPerDegree).toFloat()
                )
            } else {
                path.lineTo(
                    ((position.lng - bound.northwestCorner.longitude) * xPixelsPerDegree).toFloat(),
                    ((bound.northwestCorner.latitude - position.lat) * yPixelsPerDegree).toFloat())
            }
            geoList.add(Geoposition(position.lat,position.lng))
        }
        // Closing the path adds the edge from the last point back to the first.
        path.close()
        val rect = RectF()
        // The rectangle is the pixel extent of the points. For example, points at (100,200),
        // (300,200) and (300,400) give left 100, top 200, width 200 and height 200.
        path.computeBounds(rect, false)
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val bottom = rect.bottom
        val curBmpWidth = right-left
        val curBmpHeight = bottom-top
        // The canvas is the size of the map view. Points outside the visible bounds fall outside
        // it.
        val bitmap = android.graphics.Bitmap.createBitmap(
            mapView.width,
            mapView.height,
            android.graphics.Bitmap.Config.ARGB_8888
        )
        val canvas = android.graphics.Canvas(bitmap)
        canvas.drawPath(path, strokePaint)
        canvas.drawPath(path, paint1)
        // Bitmap.createBitmap requires the rectangle to lie inside the source and to have a width
        // and height of at least 1. An empty or single-point list gives zero size and throws.
        val croppedBitmap = Bitmap.createBitmap(
            bitmap,
            rect.left.toInt(),
            rect.top.toInt(),
            curBmpWidth.toInt(),
            curBmpHeight.toInt())
        bitmap.recycle()
        // The overlay stretches the cropped bitmap over the bounding box of the points. This
        // matches the pixel crop only while the linear projection above holds.
        val box = GeoboundingBox(geoList)
        val groundOverlayMapLayer =
            GroundOverlayMapLayer(croppedBitmap, box)
        mapView.layers.add(groundOverlayMapLayer)
        return MyPolygon(groundOverlayMapLayer)
    }

    /**
     * Owned by the four-argument addPolygon, which recycles it at the start of the next call.
     */
    private var curBitmap:Bitmap? = null

    override fun addPolygon(
        positions: List<Position>?,
        fillColor: Int,
        strokeColor: Int,
        strokeWidth: Float
    ): MyPolygon? {
        positions!!
        // Recycles the previous polygon's bitmap before drawing a new one. curBitmap is replaced
        // near the end of this call.
        curBitmap?.recycle()
        val bound = mapView.bounds
        val xPixelsPerDegree = mapView.width / (bound.southeastCorner.longitude - bound.northwestCorner.longitude)
        val yPixelsPerDegree = mapView.height / (bound.northwestCorner.latitude - bound.southeastCorner.latitude)
        val strokePaint = android.graphics.Paint()
        strokePaint.color = fillColor
        strokePaint.style = android.graphics.Paint.Style.FILL
        strokePaint.isAntiAlias = true
        val paint1 = android.graphics.Paint()
        paint1.color = strokeColor
        paint1.style = android.graphics.Paint.Style.STROKE
        paint1.isAntiAlias = true
        paint1.strokeWidth = 0.0f
        val path = Path()
        val geoList = mutableListOf<Geoposition>()
        positions.forEachIndexed { index, position ->
            if (index == 0) {
                path.moveTo(
                    ((position.lng - bound.northwestCorner.longitude) * xPixelsPerDegree).toFloat(),
                    ((bound.northwestCorner.latitude - position.lat) * yPixelsPerDegree).toFloat()
                )
            } else {
                path.lineTo(
                    ((position.lng - bound.northwestCorner.longitude) * xPixelsPerDegree).toFloat(),
                    ((bound.northwestCorner.latitude - position.lat) * yPixelsPerDegree).toFloat())
            }
            geoList.add(Geoposition(position.lat,position.lng))
        }
        path.close()
        val rect = RectF()
        path.computeBounds(rect, false)
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val bottom = rect.bottom
        val curBmpWidth = right-left
        val curBmpHeight = bottom-top
        val bitmap = android.graphics.Bitmap.createBitmap(
            mapView.width,
            mapView.height,
            android.graphics.Bitmap.Config.ARGB_8888
        )
        val canvas = android.graphics.Canvas(bitmap)
        canvas.drawPath(path, strokePaint)
        canvas.drawPath(path, paint1)
        val croppedBitmap = Bitmap.createBitmap(
            bitmap,
            rect.left.toInt(),
            rect.top.toInt(),
            curBmpWidth.toInt(),
            curBmpHeight.toInt())
        bitmap.recycle()
        // Keeps a reference to the newest overlay bitmap so that getBitmap can return it.
        curBitmap = croppedBitmap
        val box = GeoboundingBox(geoList)
        val groundOverlayMapLayer =
            GroundOverlayMapLayer(croppedBitmap, box)
        mapView.layers.add(groundOverlayMapLayer)
        return MyPolygon(groundOverlayMapLayer)
    }

    /**
     * The image file is decoded as-is and stretched over the points' bounding box. The points only
     * set the extent and are not used as an outline.
     */
    override fun addPolygon(positions: List<Position>?, filePath: String?): MyPolygon {
        positions!!
        val geoList = mutableListOf<Geoposition>()
        positions.forEach {
            geoList.add(Geoposition(it.lat,it.lng))
        }
        val box = GeoboundingBox(geoList)
        val bitmap = android.graphics.BitmapFactory.decodeFile(filePath)
        val groundOverlayMapLayer = GroundOverlayMapLayer(bitmap, box)
        mapView.layers.add(groundOverlayMapLayer)
        return MyPolygon(groundOverlayMapLayer)
    }

    /**
     * Converts the points to a Geopath on the pin layer. The float width is truncated, so 2.7
     * becomes 2.
     */
    override fun addPolyline(
        positions: List<Position>?,
        color: Int,
        width: Float,
        endCap: MyCap?
    ): MyPolyline {
        positions!!
        val geoList = mutableListOf<Geoposition>()
        positions.forEach {
            geoList.add(Geoposition(it.lat,it.lng))
        }
        val geopath = Geopath(geoList)
        val mapPolyline = MapPolyline()
        mapPolyline.path = geopath
        mapPolyline.strokeColor = color
        mapPolyline.strokeWidth = width.toInt()
        mPinLayer?.elements?.add(mapPolyline)
        return MyPolyline(mapPolyline)
    }

    override fun addPolyline(
        positions: List<Position>?,
        color: Int,
        width: Float,
        dottedLine: Boolean
    ): MyPolyline {
        positions!!
        val geoList = mutableListOf<Geoposition>()
        positions.forEach {
            geoList.add(Geoposition(it.lat,it.lng))
        }
        val geopath = Geopath(geoList)
        val mapPolyline = MapPolyline()
        mapPolyline.path = geopath
        // Dashed lines get alpha 51 out of 255, about 20% opacity, with the same RGB. Solid lines
        // keep the caller's full color.
        mapPolyline.strokeColor = if (dottedLine) ColorUtils.setAlphaComponent(color, 51) else color
        mapPolyline.strokeWidth = width.toInt()
        mapPolyline.isStrokeDashed = dottedLine
        mPinLayer?.elements?.add(mapPolyline)
        return MyPolyline(mapPolyline)
    }

    override fun addTileOverlay(myTileProvider: MyTileProvider?): MyTileOverlay {
        TODO("Not yet implemented")
    }

    /**
     * Assigned only in initBingMap. Every method that reads it requires that call first.
     */
    private lateinit var mapView: MapView
    private var mPinLayer: MapElementLayer? = null
    private var myLocationMarker: MyMarker? = null
    /**
     * Non-null only after initBingMap. The lifecycle methods use safe calls, so they do nothing
     * before then.
     */
    var mTileMapLayer: CustomTileMapLayer? = null
    private var sensorEventHelper: SensorEventHelper? = null
    /**
     * The camera heading seen by the previous camera-changing event. It is used to compute each
     * heading delta.
     */
    var lastBearing: Float = 0.0f
    /**
     * Read from DataStoreUtils under "REMOTE_TILE" (default 0). It is flipped between 0 and 1 and
     * written back after 30 counted tile failures.
     */
    private var remoteTile:Int = DataStoreUtils.getSyncData("REMOTE_TILE", 0)

    /**
     * Answers one tile request by filling its pixelData before returning. Cache lookup and
     * download both happen synchronously in this call.
     */
    override fun onBitmapRequested(tileRequest: MapTileBitmapRequestedEventArgs) {
        tileRequest.let {
            val tileX = it.x
            val tileY = it.y
            // 地图层级
            val zoomLevel = it.zoomLevel
            // Map type 4 selects layer "y". Every other type selects layer "m", which also
            // controls which download path is used on a cache miss.
            readTileFromLocal(if (curMapType == 4) "y" else "m", tileX, tileY, zoomLevel, tileRequest)
        }
    }

    /**
     * Tiles are cached as files named after the layer and tile coordinates. A hit is served from
     * disk. A miss downloads the tile and also saves it under that name.
     */
    private fun readTileFromLocal(
        lyrs: String,
        x: Int,
        y: Int,
        zoom: Int,
        tileRequest: MapTileBitmapRequestedEventArgs,
    ) {
        // For example, layer m, x 3, y 5, zoom 4 gives the file name "lyrs=m&x=3&y=5&z=4".
        val tileName = "lyrs=$lyrs&x=$x&y=$y&z=$zoom"
        val file = File(
            context.filesDir.absolutePath +
                    File.separator +
                    "tr_bing" +
                    File.separator +
                    tileName
        )
        // Any existing file counts as a hit, so a cached tile is never downloaded again.
        if (file.exists()) {
            tileRequest.request!!.pixelData = file.readBytes()
        } else {
            if (lyrs == "y") {
                userServer(x, y, zoom, file, tileRequest)
            } else {
                userDefault(x, y, zoom, file, tileRequest)
            }
        }
    }

    /**
     * Fetches layer-y tiles through TRNetworkService, expecting JSON whose data.Content field
     * holds the Base64-encoded image bytes. Every failure path increments the shared counter in
     * App, and the 30th failure flips remoteTile.
     */
    private fun userServer(
        x: Int,
        y: Int,
        zoom: Int,
        file:File,
        tileRequest: MapTileBitmapRequestedEventArgs
    ){
        try {
            val urlStr = "http://tiles.example/api/api4Mobile/downloadLableGoogleMap?type=y&x=$x&y=$y&z=$zoom"
            // execute() is a blocking call, so the tile request waits for the response.
            val call = TRNetworkService.apiService.downloadGoogleMap(urlStr)
            val response = call.execute()
            // A non-success HTTP status counts as one failure and leaves pixelData unset, so the
            // tile stays empty.
            if (response.isSuccessful) {
                // Creates the cache directory on first use. mkdir only creates one level, which is
                // enough because filesDir already exists.
                val dir = File(context.filesDir.absolutePath + File.separator + "tr_bing")
                if (!dir.exists()) {
                    dir.mkdir()
                }
                try {
                    val tr = response.body()
                    // A missing body, malformed JSON or missing fields throws into the catch below
                    // and counts as one failure.
                    val jsonObject = JSONObject(tr!!.string())
                    // 获取 data 对象
                    val dataObject: JSONObject = jsonObject.getJSONObject("data")
                    // 获取 Content 字段值
                    val contentValue: String = dataObject.getString("Content")
                    // Base64 解码
                    val inputImage: ByteArray? = Base64.decode(contentValue, Base64.DEFAULT)
                    // The decoded bytes reach the map before they are written to disk, so a failed
                    // file write still leaves the tile shown.
                    if (inputImage != null) {
                        tileRequest.request!!.pixelData = inputImage
                        file.createNewFile()
                        val out = FileOutputStream(file)
                        out.write(inputImage)
                        out.flush()
                        out.close()
                    }
                }catch (e:Exception){
                    // The failure count lives in App, so it is shared across every request. At 30
                    // failures remoteTile flips, the count resets, and the new value is persisted.
                    App.instance.addTileErrorCount()
                    if (App.instance.getTileErrorCount >= 30){
                        remoteTile = if (remoteTile == 0) 1 else 0
                        App.instance.resetTileErrorCount()
                        DataStoreUtils.putSyncData("REMOTE_TILE", remoteTile)
                    }
                }
            }else{
                App.instance.addTileErrorCount()
                if (App.instance.getTileErrorCount >= 30){
                    remoteTile = if (remoteTile == 0) 1 else 0
                    App.instance.resetTileErrorCount()
                    DataStoreUtils.putSyncData("REMOTE_TILE", remoteTile)
                }
            }
        }catch (e:Exception){
            App.instance.addTileErrorCount()
            if (App.instance.getTileErrorCount >= 30){
                remoteTile = if (remoteTile == 0) 1 else 0
                App.instance.resetTileErrorCount()
                DataStoreUtils.putSyncData("REMOTE_TILE", remoteTile)
            }
        }
    }

    /**
     * Downloads layer-m tiles with HttpURLConnection, using 10-second connect and read timeouts.
     * It counts failures the same way as userServer.
     */
    private fun userDefault(
        x: Int,
        y: Int,
        zoom: Int,
        file:File,
        tileRequest: MapTileBitmapRequestedEventArgs
    ){
        val url =
            "http://wprd01.is.autonavi.com/appmaptile?x=$x&y=$y&z=$zoom&lang=zh_cn&size=1&scl=1&style=7"
        val url1 = URL(url)
        val connection = url1.openConnection() as HttpURLConnection
        // Both timeouts are in milliseconds, so a stalled server fails this tile after at most
        // about 10 s per phase.
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        try {
            // Only HTTP 200 is accepted. Reading responseCode opens the connection, so network
            // errors are thrown inside this try.
            if (connection.responseCode == 200) {
                val input = connection.inputStream
                val bytes: ByteArray = input.use { it.readBytes() }
                // The whole body is read into memory and passed to the map first. The cache file
                // is written only afterwards.
                tileRequest.request!!.pixelData = bytes
                val dir = File(context.filesDir.absolutePath + File.separator + "tr_bing")
                if (!dir.exists()) {
                    dir.mkdir()
                }
                file.createNewFile()
                // use() closes the file stream even when the write throws. Such an exception still
                // reaches the catch and counts as a failure.
                FileOutputStream(file).use { out ->
                    out.write(bytes)
                    out.flush()
                }
            }else{
                // Any status other than 200 counts as a failure without a retry, and the tile
                // stays empty.
                App.instance.addTileErrorCount()
                if (App.instance.getTileErrorCount >= 30){
                    remoteTile = if (remoteTile == 0) 1 else 0
                    App.instance.resetTileErrorCount()
                    DataStoreUtils.putSyncData("REMOTE_TILE", remoteTile)
                }
            }
        }catch (e:Exception){
            App.instance.addTileErrorCount()
            if (App.instance.getTileErrorCount >= 30){
                remoteTile = if (remoteTile == 0) 1 else 0
                App.instance.resetTileErrorCount()
                DataStoreUtils.putSyncData("REMOTE_TILE", remoteTile)
            }
        } finally {
            // Runs on every path, so each request releases its connection whether it succeeded,
            // failed or threw.
            connection.disconnect()
        }
    }
}
