/*
 * Adapts the AMap SDK to the app's MapTool abstraction by wrapping SDK markers, polygons,
 * polylines and tile overlays in the My* model types and turning SDK callbacks into Position- and
 * MyMarker-based calls on the listeners inherited from MapTool. initAMap must run first, because
 * it sets the lateinit map that nearly every other method reads. It also installs this object and
 * several lambdas as the map's listeners. Location fixes come in through onLocationChanged, which
 * updates myPosition and a single self-location marker. Camera events keep that marker's rotation,
 * the compass view and the sensor helper's registration in step with the map bearing.
 */
package com.jalreza.trdog.map.amap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.ColorUtils
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.model.TileOverlayOptions
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.MyCancelableCallback
import com.jalreza.trdog.map.model.MyCameraPosition
import com.jalreza.trdog.map.model.MyCap
import com.jalreza.trdog.map.model.MyLatLngBounds
import com.jalreza.trdog.map.model.MyMarker
import com.jalreza.trdog.map.model.MyPolygon
import com.jalreza.trdog.map.model.MyPolyline
import com.jalreza.trdog.map.model.MyTileOverlay
import com.jalreza.trdog.map.model.MyTileProvider
import com.jalreza.trdog.utils.ConvertUtils

/**
 * Acts as its own camera-change, touch and long-click listener for AMap; initAMap registers it on
 * each map it receives.
 */
class AMapTool(
    private val context: Context
) : MapTool(),
    AMap.OnCameraChangeListener,
    AMap.OnMapTouchListener,
    AMap.OnMapLongClickListener {

    /**
     * A null fix is ignored. A fix without altitude keeps the previous altitude, or 0.0 if there
     * was none. The first fix creates the location marker; later fixes only move it.
     */
    fun onLocationChanged(location: Location?) {
        if (location == null) return
        this.myPosition = Position(
            location.latitude, location.longitude,
            if (location.hasAltitude()) location.altitude
            else myPosition?.altitude ?: 0.0
        )
        // The listener is notified before the marker is created or moved, so it always sees the
        // fix that was just built.
        onPositionChangeListener?.onPosition(this.myPosition!!)
        if (myLocationMarker == null) {
            // Goes through the Bitmap overload of addMarker, which makes the marker non-clickable,
            // so tapping your own position never reaches the marker-click handler.
            this.myLocationMarker = addMarker(
                myPosition!!, BitmapFactory.decodeResource(
                    context.resources, R.drawable.navi_map_gps_locked
                )
            )
            // Gives the sensor helper the raw SDK marker so it can work on the same marker this
            // class rotates in onCameraChange.
            sensorEventHelper?.setCurrentMarker(myLocationMarker?.aMarker)
        } else {
            myLocationMarker?.aMarker?.position = LatLng(myPosition?.lat!!, myPosition?.lng!!)
        }
        // A one-shot flag: the flag is cleared before moving, so only the first fix after it is
        // set recentres the camera.
        if (isMoveCenter) {
            isMoveCenter = false
            moveCamera(myPosition!!)
        }
    }

    override fun myLocationEnabled(enable: Boolean) {
    }

    /**
     * Replaced on every initAMap. Its registration is turned off while the camera moves and back
     * on when the camera stops.
     */
    private var sensorEventHelper: SensorHelper? = null
    /**
     * Accessing this before initAMap throws UninitializedPropertyAccessException.
     */
    lateinit var amap: AMap
    override fun initAMap(amap: AMap, myCameraPosition: MyCameraPosition?) {
        this.amap = amap
        // The old location marker belongs to the previous map instance. It is cleared so the next
        // fix in onLocationChanged creates a new one on this map.
        myLocationMarker?.remove()
        myLocationMarker = null
        // With no saved camera, only the zoom is set to 16 and the target is left to the SDK.
        // Otherwise the saved target and zoom are restored, and the saved bearing and tilt are
        // not.
        if (myCameraPosition?.aCameraPosition == null) {
            this.amap.moveCamera(CameraUpdateFactory.zoomTo(16f))
        } else {
            val aCameraPosition = myCameraPosition.aCameraPosition
            if (aCameraPosition != null) {
                this.amap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(aCameraPosition.target, aCameraPosition.zoom)
                )
            }
        }
        // Built-in zoom, my-location and compass controls are turned off. The compass is drawn
        // through compassView in onCameraChange instead.
        this.amap.uiSettings.setZoomControlsEnabled(false)
        this.amap.uiSettings.isMyLocationButtonEnabled = false
        this.amap.uiSettings.isCompassEnabled = false
        // Unregisters the previous helper before creating a new one so that two helpers never
        // listen at the same time.
        sensorEventHelper?.unRegisterSensorListener()
        sensorEventHelper = SensorHelper(context)
        this.amap.setOnCameraChangeListener(this)
        this.amap.setOnMapTouchListener(this)
        this.amap.setOnMapLongClickListener(this)
        this.amap.setOnInfoWindowClickListener { p0 ->
            onInfoWindowClickListener?.onInfoWindowClick(marker = MyMarker(aMarker = p0))
        }
        this.amap.setOnMapClickListener { p0 ->
            onMapClickListener?.onMapClick(
                Position(p0.latitude, p0.longitude)
            )
        }
        // A tap on a POI is reported through the same map-click callback as a plain tap, using the
        // POI coordinate.
        this.amap.setOnPOIClickListener { p0 ->
            onMapClickListener?.onMapClick(
                position = Position(
                    p0.coordinate.latitude,
                    p0.coordinate.longitude
                )
            )
        }
        // Each drag phase is forwarded only for a non-null SDK marker, wrapped in a new MyMarker
        // every time.
        this.amap.setOnMarkerDragListener(object : AMap.OnMarkerDragListener {
            override fun onMarkerDragStart(p0: Marker?) {
                if (p0 != null) {
                    onMarkerDragListener?.onMarkerDragStart(MyMarker(aMarker = p0))
                }
            }

            override fun onMarkerDrag(p0: Marker?) {
                if (p0 != null) {
                    onMarkerDragListener?.onMarkerDrag(MyMarker(aMarker = p0))
                }
            }

            override fun onMarkerDragEnd(p0: Marker?) {
                if (p0 != null) {
                    onMarkerDragListener?.onMarkerDragEnd(MyMarker(aMarker = p0))
                }
            }
        })
        // Centres on the tapped marker, raising the zoom to at least 16 but never lowering it. For
        // example, zoom 12 animates to 16 and zoom 18 stays 18. It returns true to mark the click
        // as handled by this listener.
        this.amap.setOnMarkerClickListener { p0 ->
            this.amap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    p0.position,
                    if (this.amap.cameraPosition.zoom < 16f) 16f
                    else this.amap.cameraPosition.zoom
                )
            )
            onMarkerClickListener?.onMarkerClick(MyMarker(aMarker = p0))
            true
        }
    }

    override fun setMaxZoomLevel(zoomLevel: Float) {
        amap?.maxZoomLevel = zoomLevel
        myLog("Amap max zoom level new ${amap?.maxZoomLevel}")
    }

    /**
     * Only 1 is passed through unchanged, and any other value is sent to AMap as 3. curMapType
     * keeps the caller's value, so after setMapType(2) getMapType returns 2 while AMap holds 3.
     */
    override fun setMapType(mapType: Int) {
        myLog("setMapType::$mapType")
        this.curMapType = mapType
        if (mapType == 1) {
            amap?.mapType = 1
        } else {
            amap?.mapType = 3
        }
    }

    override fun getMapType(): Int {
        return curMapType
    }

    override fun getBearing(): Float = this.amap.cameraPosition.bearing
    override fun getZoom(): Float = this.amap.cameraPosition.zoom

    /**
     * Does nothing until a fix has arrived. Otherwise it jumps (no animation) to the last position
     * with the same at-least-16 zoom rule as a marker click.
     */
    override fun moveMyLocation() {
        this.myPosition?.let {
            amap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    it.toAMapLatLng(),
                    if (this.amap.cameraPosition.zoom < 16f) 16f
                    else this.amap.cameraPosition.zoom
                )
            )
        }
    }

    override fun bearing(bearing: Float) {
        this.amap.moveCamera(CameraUpdateFactory.changeBearing(bearing))
    }

    override fun tilt(tilt: Float) {
        this.amap.moveCamera(CameraUpdateFactory.changeTilt(tilt))
    }

    override fun zoomTo(level: Float) {
        this.amap.moveCamera(CameraUpdateFactory.zoomTo(level))
    }

    override fun moveCamera(position: Position) {
        this.amap.moveCamera(CameraUpdateFactory.newLatLng(position.toAMapLatLng()))
    }

    /**
     * Fits the bounds with 100 of padding around them. The animated variant below uses the same
     * padding and bridges the SDK's finish and cancel callbacks to the app's callback one-to-one.
     */
    override fun moveCamera(myLatLngBounds: MyLatLngBounds) {
        this.amap.moveCamera(CameraUpdateFactory.newLatLngBounds(myLatLngBounds.aLatLngBounds, 100))
    }

    override fun animateCamera(
        myLatLngBounds: MyLatLngBounds, myCancelableCallback: MyCancelableCallback
    ) {
        this.amap.animateCamera(
            CameraUpdateFactory.newLatLngBounds(myLatLngBounds.aLatLngBounds, 100),
            object : AMap.CancelableCallback {
                override fun onCancel() {
                    myCancelableCallback.onCancel()
                }

                override fun onFinish() {
                    myCancelableCallback.onFinish()
                }
            })
    }

    /**
     * Has no effect before the first fix has created the location marker.
     */
    override fun updateMyMarker(position: Position) {
        myLocationMarker?.aMarker?.position = position.toAMapLatLng()
    }

    override fun moveCamera(position: Position, zoom: Float) {
        this.amap.moveCamera(CameraUpdateFactory.newLatLngZoom(position.toAMapLatLng(), zoom))
    }

    /**
     * Every overload that anchors at (0.5, 0.5) centres the icon on the position. Overloads
     * without an anchor call keep the SDK's default anchor.
     */
    override fun addMarker(position: Position, drawable: Int, tag: String, isDrag: Boolean): MyMarker {
        val options = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(drawable))
            .position(position.toAMapLatLng())
            .anchor(0.5f, 0.5f)
            .title(tag)
            .draggable(isDrag)
        return MyMarker(amap.addMarker(options))
    }

    /**
     * Markers from this overload cannot be clicked, so the marker-click handler installed in
     * initAMap never sees them.
     */
    override fun addMarker(position: Position, bitmap: Bitmap, isDrag: Boolean): MyMarker {
        val options =
            MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(position.toAMapLatLng())
                .anchor(0.5f, 0.5f)
                .draggable(isDrag)
        return MyMarker(amap.addMarker(options).apply {
            this.isClickable = false
        })
    }

    /**
     * The info window offset is half the icon height to match the centred anchor. For a
     * 64-pixel-high bitmap the y offset is 32.
     */
    override fun addMarker(
        position: Position, bitmap: Bitmap, title: String, snippet: String, isDrag: Boolean
    ): MyMarker {
        val options =
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .position(position.toAMapLatLng())
                .title(title)
                .snippet(snippet)
                .anchor(0.5f, 0.5f)
                .setInfoWindowOffset(0, (bitmap.height / 2))
                .draggable(isDrag)
        return MyMarker(amap.addMarker(options))
    }

    /**
     * The Dog is stored as the SDK marker's object so handlers can read it back from the marker.
     * Dragging is always off here.
     */
    override fun addMarker(
        position: Position, bitmap: Bitmap, obj: Dog
    ): MyMarker {
        val options = MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .position(position.toAMapLatLng())
            .anchor(0.5f, 0.5f)
            .setInfoWindowOffset(0, (bitmap.height / 2))
            .draggable(false)
        return MyMarker(amap.addMarker(options).apply {
            this.setObject(obj)
        })
    }

    override fun addMarker(
        position: Position,
        bitmap: Bitmap,
        title: String,
        snippet: String,
        isDrag: Boolean,
        obj: String
    ): MyMarker {
        val options = MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .position(position.toAMapLatLng())
            .title(title)
            .snippet(snippet)
            .anchor(0.5f, 0.5f)
            .setInfoWindowOffset(0, (bitmap.height / 2))
            .draggable(isDrag)
        return MyMarker(amap.addMarker(options).apply {
            this.setObject(obj)
        })
    }

    /**
     * The offset uses view.height, which is 0 for a view that has not been laid out, giving no
     * offset.
     */
    override fun addMarker(
        position: Position, view: View, title: String, snippet: String, isDrag: Boolean
    ): MyMarker {
        val options =
            MarkerOptions().icon(BitmapDescriptorFactory.fromView(view))
                .position(position.toAMapLatLng())
                .title(title)
                .snippet(snippet)
                .anchor(0.5f, 0.5f)
                .setInfoWindowOffset(0, (view.height / 2))
                .draggable(isDrag)
        return MyMarker(amap.addMarker(options))
    }

    /**
     * This overload has no anchor call, so the icon keeps the SDK's default anchor. The z-index
     * orders it against other markers.
     */
    override fun addMarker(
        position: Position,
        bitmap: Bitmap,
        title: String,
        snippet: String,
        zIndex: Float,
        isDrag: Boolean
    ): MyMarker {
        val options =
            MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(position.toAMapLatLng())
                .title(title)
                .snippet(snippet)
                .zIndex(zIndex)
                .draggable(isDrag)
        return MyMarker(amap.addMarker(options))
    }

    /**
     * stayTime is multiplied by 1000 before being formatted into the snippet, so 90 is passed as
     * 90000. The unscaled value is kept on the returned MyMarker.
     */
    override fun addMarker(
        position: Position, bitmap: Bitmap, title: String, stayTime: Long, zIndex: Float, isDrag: Boolean
    ): MyMarker {
        val options = MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .position(position.toAMapLatLng())
            .title(title)
            .snippet(ConvertUtils.generateStayTime(context, null, stayTime * 1000))
            .zIndex(zIndex)
            .draggable(isDrag)
        return MyMarker(amap.addMarker(options)).apply {
            this.stayTime = stayTime
        }
    }

    /**
     * The anchor argument acts only as a switch. Any non-zero value gives the centred anchor and
     * half-height info offset, and 0 leaves both at SDK defaults.
     */
    override fun addMarker(
        position: Position, bitmap: Bitmap, title: String, anchor: Float, isDrag: Boolean
    ): MyMarker {
        val options =
            MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(position.toAMapLatLng())
                .title(title)
                .draggable(isDrag)
        if (anchor != 0f) {
            options.anchor(0.5f, 0.5f).setInfoWindowOffset(0, (bitmap.height / 2))
        }
        return MyMarker(amap.addMarker(options))
    }

    override fun addMarker(position: Position, filePath: String, isDrag: Boolean): MyMarker {
        val options = MarkerOptions().icon(BitmapDescriptorFactory.fromPath(filePath))
            .position(position.toAMapLatLng())
            .anchor(0.5f, 0.5f)
            .draggable(isDrag)
        return MyMarker(amap.addMarker(options))
    }

    /**
     * The asset variants read the info window offset from the descriptor's own height, since there
     * is no Bitmap to measure.
     */
    override fun addMarkerWithAssert(
        position: Position, assert: String, title: String, snippet: String, isDrag: Boolean
    ): MyMarker {
        val bitmapDescriptor = BitmapDescriptorFactory.fromAsset(assert)
        val options = MarkerOptions().icon(bitmapDescriptor)
            .position(position.toAMapLatLng())
            .title(title)
            .snippet(snippet)
            .anchor(0.5f, 0.5f)
            .setInfoWindowOffset(0, (bitmapDescriptor.height / 2))
            .draggable(isDrag)
        return MyMarker(amap.addMarker(options))
    }

    override fun addMarkerWithAssert(
        position: Position,
        assert: String,
        title: String,
        snippet: String,
        isDrag: Boolean,
        obj: String
    ): MyMarker {
        val bitmapDescriptor = BitmapDescriptorFactory.fromAsset(assert)
        val options = MarkerOptions().icon(bitmapDescriptor)
            .position(position.toAMapLatLng())
            .title(title)
            .snippet(snippet)
            .anchor(0.5f, 0.5f)
            .setInfoWindowOffset(0, (bitmapDescriptor.height / 2))
            .draggable(isDrag)
        return MyMarker(amap.addMarker(options).apply {
            this.setObject(obj)
        })
    }

    override fun addMarkerWithAssert(position: Position, assert: String, title: String, isDrag: Boolean): MyMarker {
        val bitmapDescriptor = BitmapDescriptorFactory.fromAsset(assert)
        val options = MarkerOptions().icon(bitmapDescriptor)
            .position(position.toAMapLatLng())
            .title(title)
            .anchor(0.5f, 0.5f)
            .setInfoWindowOffset(0, (bitmapDescriptor.height / 2))
            .draggable(isDrag)
        return MyMarker(amap.addMarker(options))
    }

    /**
     * Unlike addMarker with a file path, this variant sets no anchor, so the icon uses the SDK
     * default.
     */
    override fun addMarkerWithFilePath(position: Position, filePath: String, tag: String, isDrag: Boolean): MyMarker {
        val options =
            MarkerOptions().icon(BitmapDescriptorFactory.fromPath(filePath))
                .position(position.toAMapLatLng())
                .title(tag)
                .draggable(isDrag)
        return MyMarker(amap.addMarker(options))
    }

    override fun addPolygon(position: Position, color: Int): MyPolygon {
        val polygon = amap.addPolygon(
            PolygonOptions()
                .add(position.toAMapLatLng())
                .fillColor(color)
        )
        return MyPolygon(polygon)
    }

    /**
     * The vertices are added in list order, so the order of positions decides the shape of the
     * polygon.
     */
    override fun addPolygon(positions: List<Position>, color: Int): MyPolygon {
        val latLng = mutableListOf<LatLng>()
            .let {
                it.addAll(positions.map { position ->
                    position.toAMapLatLng()
                })
                it
            }
        val polygon = amap.addPolygon(
            PolygonOptions()
                .addAll(latLng)
                .fillColor(color)
        )
        return MyPolygon(polygon)
    }

    /**
     * The z-index of 999 draws this polygon above overlays with a lower z-index. The dotted
     * polyline below uses the same value.
     */
    override fun addPolygon(positions: List<Position>, fillColor: Int, strokeColor: Int, strokeWidth: Float): MyPolygon {
        val options = PolygonOptions()
        positions.forEach { options.add(it.toAMapLatLng()) }
        options.fillColor(fillColor)
            .strokeWidth(strokeWidth)
            .strokeColor(strokeColor)
            .zIndex(999F)
        return MyPolygon(amap.addPolygon(options))
    }

    override fun addPolygon(positions: List<Position>, filePath: String): MyPolygon {
        TODO("Not yet implemented")
    }

    override fun addPolyline(
        positions: List<Position>, color: Int, width: Float, endCap: MyCap
    ): MyPolyline {
        val options = PolylineOptions()
        positions.forEach { options.add(it.toAMapLatLng()) }
        options.color(color)
            .width(width)
        return MyPolyline(amap.addPolyline(options))
    }

    /**
     * A dotted line has its colour's alpha forced to 32 out of 255 while keeping RGB. For example,
     * opaque red 0xFFFF0000 becomes 0x20FF0000. A solid line keeps the caller's alpha.
     */
    override fun addPolyline(positions: List<Position>, color: Int, width: Float, dottedLine: Boolean): MyPolyline {
        val options = PolylineOptions()
        positions.forEach { options.add(it.toAMapLatLng()) }
        options.color(if (dottedLine) ColorUtils.setAlphaComponent(color, 32) else color)
            .width(width)
            .setDottedLine(dottedLine)
            .zIndex(999F)
        return MyPolyline(amap.addPolyline(options))
    }

    /**
     * Only the tile provider is taken from the wrapper's options. The !! throws if the wrapper has
     * no AMap options.
     */
    override fun addTileOverlay(myTileProvider: MyTileProvider): MyTileOverlay {
        return MyTileOverlay(
            amap.addTileOverlay(
                TileOverlayOptions()
                    .tileProvider(myTileProvider.aTileOverlayOptions!!.tileProvider)
            )
        )
    }

    /**
     * Runs repeatedly while the camera moves. The sensor listener is unregistered for the whole
     * movement and registered again in onCameraChangeFinish.
     */
    override fun onCameraChange(cameraPosition: CameraPosition?) {
        if (cameraPosition == null) return
        onCameraChangeListener?.onCameraChange(
            MyCameraPosition(
                cameraPosition
            )
        )
        sensorEventHelper?.unRegisterSensorListener()
        // The marker is rotated by the change in bearing since the last event, not set to the
        // bearing itself. For example, with lastBearing 10, a new bearing of 30 and a marker at
        // 350, the sum is 370, which wraps to 10.
        val bearing = cameraPosition.bearing - lastBearing
        lastBearing = cameraPosition.bearing
        sensorEventHelper?.setCurrentBearing(cameraPosition.bearing)
        var rotateAngle = (myLocationMarker?.aMarker?.rotateAngle ?: 0f) + bearing
        // Only the upper bound is wrapped, so a negative sum is stored as is.
        if (rotateAngle > 360) {
            rotateAngle -= 360
        }
        myLocationMarker?.aMarker?.rotateAngle = rotateAngle
        // The compass view turns opposite to the map so it keeps pointing the same way on screen.
        compassView?.rotation = -cameraPosition.bearing
    }

    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        onCameraChangeListener?.onCameraChangeFinish(
            MyCameraPosition(
                cameraPosition
            )
        )
        sensorEventHelper?.registerSensorListener()
    }

    /**
     * Starts at 0, so the first camera event treats its whole bearing as the change.
     */
    var lastBearing = 0f
    private var myLocationMarker: MyMarker? = null

    override fun onTouch(motionEvent: MotionEvent?) {

    }

    /**
     * A null coordinate is ignored, and otherwise it is converted to a Position for the long-click
     * listener.
     */
    override fun onMapLongClick(latLng: LatLng?) {
        if (latLng != null) {
            onMapLongClickListener?.onLongClick(
                Position(latLng.latitude, latLng.longitude)
            )
        }
    }
}
