/*
 * Defines a map API that does not depend on one engine. Subclasses implement the abstract marker,
 * polyline, polygon, tile and camera methods, and init hooks receive a GoogleMap, an AMap or a
 * Bing MapView together with an optional starting MyCameraPosition. Shared state and event
 * callbacks live in public @JvmField fields that callers assign directly or through the plain
 * setters. Lifecycle hooks, init hooks, info-window methods and the remove methods default to
 * empty bodies, so an engine overrides only what it supports. The companion object holds
 * engine-independent math for slippy-map tile indices and for measuring and formatting distances.
 */
package com.jalreza.trdog.map

import android.graphics.Bitmap
import android.location.Location
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.amap.api.maps.AMap
import com.google.android.gms.maps.GoogleMap
import com.microsoft.maps.MapView
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.map.model.MyCameraPosition
import com.jalreza.trdog.map.model.MyCap
import com.jalreza.trdog.map.model.MyLatLngBounds
import com.jalreza.trdog.map.model.MyMarker
import com.jalreza.trdog.map.model.MyPolygon
import com.jalreza.trdog.map.model.MyPolyline
import com.jalreza.trdog.map.model.MyTileOverlay
import com.jalreza.trdog.map.model.MyTileProvider
import com.jalreza.trdog.utils.CountryUtils
import com.jalreza.trdog.utils.DataStoreUtils
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.PI
import kotlin.math.asinh
import kotlin.math.floor
import kotlin.math.tan

abstract class MapTool {
    // 是否移动屏幕的中心点
    @JvmField
    var isMoveCenter: Boolean = true

    /**
     * 当前原始的缩放级别
     */
    @JvmField
    var zoomLevel = DEF_ZOOM

    /**
     * 当前类型
     */
    @JvmField
    var curMapType: Int = MAP_TYPE_SATELLITE

    /**
     * 地图点击
     */
    @JvmField
    var onMapClickListener: OnMapClickListener? = null

    /**
     * 获取当前指南针View
     */
    @JvmField
    var compassView: AppCompatImageView? = null

    /**
     * 位置移动监听
     */
    @JvmField
    var onPositionChangeListener: OnPositionChangeListener? = null

    /**
     * 地图长按
     */
    @JvmField
    var onMapLongClickListener: OnMapLongClickListener? = null

    /**
     * 地图上的标记拖动
     */
    @JvmField
    var onMarkerDragListener: OnMarkerDragListener? = null

    /**
     * 相机移动
     */
    @JvmField
    var onCameraChangeListener: OnCameraChangeListener? = null

    /**
     * 地图上的标记点击
     */
    @JvmField
    var onMarkerClickListener: OnMarkerClickListener? = null

    /**
     * 信息窗体点击
     */
    @JvmField
    var onInfoWindowClickListener: OnInfoWindowClickListener? = null

    /**
     * 获取位置
     */
    @JvmField
    var myPosition: Position? = null

    /**
     * 地图触摸
     */
    @JvmField
    var onMapTouchListener: OnMapTouchListener? = null


    abstract fun moveMyLocation()

    /**
     * 显示或者隐藏自身位置的标记UI
     */
    abstract fun myLocationEnabled(enable: Boolean)

    /**
     * 修改当前标记位置
     */
    abstract fun updateMyMarker(position: Position)

    /**
     * 带标题的Marker点标记
     */
    abstract fun addMarker(
        position: Position,
        bitmap: Bitmap?,
        title: String?,
        snippet: String?,
        isDrag: Boolean = false,
    ): MyMarker?

    /**
     * 带Id的Marker点标记
     */
    abstract fun addMarker(
        position: Position,
        bitmap: Bitmap?,
        title: String?,
        snippet: String?,
        isDrag: Boolean = false,
        tag: String?
    ): MyMarker?

    /**
     * 只用Tag显示的Marker
     */
    abstract fun addMarker(
        position: Position,
        bitmap: Bitmap?,
        title: String?,
        anchor: Float = 0f,
        isDrag: Boolean = false,
    ): MyMarker?

    /**
     * 限定存在时间的Marker
     */
    abstract fun addMarker(
        position: Position,
        bitmap: Bitmap?,
        title: String?,
        stayTime: Long,
        zIndex: Float,
        isDrag: Boolean = false,

        ): MyMarker?

    /**
     * 常规添加Marker
     */
    abstract fun addMarker(
        position: Position,
        bitmap: Bitmap?,
        title: String?,
        snippet: String?,
        zIndex: Float,
        isDrag: Boolean = false,
    ): MyMarker?

    /**
     * 使用Bitmap描述
     */
    abstract fun addMarker(
        position: Position,
        bitmap: Bitmap?,
        isDrag: Boolean = false
    ): MyMarker?

    /**
     * 添加一个带有ojb的
     */
    abstract fun addMarker(
        position: Position,
        bitmap: Bitmap?,
        dog: Dog?,
    ): MyMarker?

    /**
     * 使用drawable资源描述
     */
    abstract fun addMarker(
        position: Position,
        drawable: Int,
        tag: String?,
        isDrag: Boolean = false
    ): MyMarker?

    /**
     * 使用View描述
     */
    abstract fun addMarker(
        position: Position,
        view: View?,
        title: String?,
        snippet: String?,
        isDrag: Boolean = false,
    ): MyMarker?

    /**
     * 使用文件描述
     */
    @Throws(IOException::class)
    abstract fun addMarker(position: Position, filePath: String?, isDrag: Boolean = false): MyMarker?


    /**
     * 使用文件路径添加标记
     */
    @Throws(IOException::class)
    abstract fun addMarkerWithFilePath(
        position: Position,
        filePath: String?,
        tag: String?,
        isDrag: Boolean = false,
    ): MyMarker?

    /**
     * 使用assets描述
     */
    abstract fun addMarkerWithAssert(
        position: Position,
        assetPath: String?,
        title: String?,
        snippet: String?,
        isDrag: Boolean = false,
    ): MyMarker?

    /**
     * 使用assets描述
     */
    abstract fun addMarkerWithAssert(
        position: Position,
        assetPath: String?,
        title: String?,
        isDrag: Boolean = false,
    ): MyMarker?

    /**
     * 带Id使用assets添加标记
     */
    abstract fun addMarkerWithAssert(
        position: Position,
        assetPath: String?,
        title: String?,
        snippet: String?,
        isDrag: Boolean = false, tag: String?,
    ): MyMarker?

    /**
     * 显示markerWindow
     */
    open fun showInfoWindow(myMarker: MyMarker) {}

    /**
     * 隐藏markerWindow
     */
    open fun hideInfoWindow() {}

    /**
     * 更新infoWindow
     */
    open fun updateInfoWindow() {}

    /**
     * 添加线段
     */
    abstract fun addPolyline(
        points: List<Position>?,
        color: Int,
        width: Float,
        dottedLine: Boolean = false
    ): MyPolyline?

    /**
     * 添加线段
     */
    abstract fun addPolyline(
        points: List<Position>?,
        color: Int,
        width: Float,
        endCap: MyCap?
    ): MyPolyline?

    /**
     * 移除线段
     */
    open fun removePolyline(myPolyline: MyPolyline) {}

    /**
     * 添加多边形
     */
    abstract fun addPolygon(points: List<Position>?, color: Int): MyPolygon?

    /**
     * 添加多边形
     */
    abstract fun addPolygon(position: Position, color: Int): MyPolygon?

    /**
     * 添加从一个文件中加载的区域信息
     */
    abstract fun addPolygon(points: List<Position>?, filePath: String?): MyPolygon?

    /**
     * 带边框的多边形
     */
    abstract fun addPolygon(
        points: List<Position>?,
        fillColor: Int,
        strokeColor: Int,
        strokeWidth: Float
    ): MyPolygon?

    /**
     * 移除多边形
     */
    open fun removePolygon(myPolygon: MyPolygon) {}

    /**
     * 添加切片
     */
    abstract fun addTileOverlay(myTileProvider: MyTileProvider?): MyTileOverlay?

    /**
     * 移除标记
     */
    open fun removeMarker(myMarker: MyMarker) {}

    /**
     * 移动到指定位置
     * 保留原始缩放级别
     */
    abstract fun moveCamera(position: Position?)

    /**
     * 放大到指定层级
     */
    abstract fun zoomTo(level: Float)

    /**
     * 移动到指定位置
     * 指定缩放级别
     */
    abstract fun moveCamera(position: Position?, zoom: Float)

    /**
     * 显示地图范围
     */
    abstract fun moveCamera(myLatLngBounds: MyLatLngBounds?)

    /**
     * 显示地图范围(动画)
     */
    abstract fun animateCamera(
        myLatLngBounds: MyLatLngBounds?,
        myCancelableCallback: MyCancelableCallback?
    )

    /**
     * 设置最大缩放层级
     */
    abstract fun setMaxZoomLevel(zoomLevel: Float)

    /**
     * 视角倾斜
     */
    abstract fun tilt(tilt: Float)

    /**
     * 旋转
     */
    abstract fun bearing(bearing: Float)

    /**
     * The value comes from the concrete engine, and this class does nothing to keep the zoomLevel
     * field in step with it.
     */
    abstract fun getZoom(): Float

    /**
     * No bearing field is kept here, so the engine's own value is the only source.
     */
    abstract fun getBearing(): Float

    /**
     * 获取地图类型
     */
    abstract fun getMapType(): Int

    /**
     * 设置地图类型
     */
    abstract fun setMapType(type: Int)

    /**
     * 初始化高德地图
     */
    open fun initAMap(amap: AMap, myCameraPosition: MyCameraPosition?) {}

    /**
     * 初始化BingMap
     */
    open fun initBingMap(mapView: MapView, myCameraPosition: MyCameraPosition?) {}

    /**
     * 地图需要释放的事件调用
     */
    open fun onDestroy() {}

    /**
     * 地图需要恢复的事件调用
     */
    open fun onResume() {}

    /**
     * 地图需要暂停的事件调用
     */
    open fun onPause() {}

    /**
     * 低内存警告
     */
    open fun onLowMemory() {}

    /**
     * 初始化GoogleMap
     */
    open fun initGoogleMap(
        googleMap: GoogleMap,
        myCameraPosition: MyCameraPosition?,
        moveCamera: Boolean
    ) {
    }

    /**
     * The base version returns null, so callers must allow for a null bitmap from any engine that
     * does not override this.
     */
    open fun getBitmap(): Bitmap? {
        return null
    }

    // The setters that the Bing screens (of the older release) call on the fields above.
    fun setMoveCenter(moveCenter: Boolean) { isMoveCenter = moveCenter }
    fun setCompassView(view: AppCompatImageView?) { compassView = view }
    /**
     * Each setter only assigns its field and has no other side effect, so passing null clears that
     * callback.
     */
    fun setOnMapClickListener(listener: OnMapClickListener?) { onMapClickListener = listener }
    fun setOnPositionChangeListener(listener: OnPositionChangeListener?) { onPositionChangeListener = listener }
    fun setOnMarkerDragListener(listener: OnMarkerDragListener?) { onMarkerDragListener = listener }
    fun setOnCameraChangeListener(listener: OnCameraChangeListener?) { onCameraChangeListener = listener }
    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { onMarkerClickListener = listener }
    fun setOnInfoWindowClickListener(listener: OnInfoWindowClickListener?) { onInfoWindowClickListener = listener }

    /**
     * The map type codes skip 2. GOOGLE_MAP and AMAP reuse the values 1 and 2, so an engine ID and
     * a map type can be equal numbers and must stay in separate variables.
     */
    companion object {
        const val DEF_WIDTH = 8f
        const val LOCATION_GAP = 1000L
        /**
         * DEF_ZOOM is the starting value of zoomLevel, so a new tool reports 16 until something
         * assigns the field.
         */
        const val DEF_ZOOM = 16f

        /**
         * 默认为空地图
         */
        const val MAP_TYPE_NONE = 0

        /**
         * 普通地图
         */
        const val MAP_TYPE_NORMAL = 1

        /**
         * 地形地图
         */
        const val MAP_TYPE_TERRAIN = 3

        /**
         * 卫星地图
         */
        const val MAP_TYPE_SATELLITE = 4


        /**
         * 谷歌地图
         */
        const val GOOGLE_MAP = 1

        /**
         * 高德地图
         */
        const val AMAP = 2

        /**
         * 根据经纬度和缩放级别计算瓦片坐标
         */
        fun getXYTile(lat: Double, lon: Double, zoom: Int): Pair<Int, Int> {
            // lonRad holds the latitude in radians, and only the y formula reads it.
            val lonRad = Math.toRadians(lat)
            // n = 2^zoom tiles per axis; for example, zoom 3 gives 8.
            val n = 1 shl zoom
            // Longitude from -180 to 180 maps linearly onto 0..n. For example, lon 0 at zoom 1
            // gives floor(180/360*2) = 1.
            val xT = floor((lon + 180) / 360 * n).toInt()
            // Mercator y: asinh(tan(lat)) is the projected latitude, scaled so the north edge maps
            // to 0 and the equator to n/2. For example, lat 0 at zoom 1 gives floor((1-0)/2*2) =
            // 1, so the point (0, 0) lands on tile (1, 1).
            val yT =
                floor((1.0 - asinh(tan(lonRad)) / PI) / 2 * n).toInt()
            // Both indices are clamped to 0..n-1. Lon 180 yields xT = n, and latitudes past about
            // ±85.05° project outside the grid.
            return Pair(
                if (xT < 0) 0 else if (xT >= n) n - 1 else
                    xT, if (yT < 0) 0 else if (yT >= n) n - 1 else yT
            )
        }

        /**
         * 根据设定展示经纬度计算距离
         */
        fun getDistanceFormat(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): String {
            // distanceBetween writes the distance in meters into results[0]. A one-element array
            // is enough because bearings go to later slots only when the array is longer.
            val results = FloatArray(1)
            Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results)
            return formatDistance(results[0])
        }
        /**
         * 根据经纬度计算距离
         */
        fun getDistance(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): Float {
            // Same measurement as above, returned as raw meters instead of a formatted string.
            val results = FloatArray(1)
            Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results)
            return results[0]
        }



        /**
         * 格式化距离
         */
        fun formatDistance(distance: Float): String {
            val defUnit = if (CountryUtils.getCountryCode() == "uk" || CountryUtils.getCountryCode() == "gb" || CountryUtils.getCountryCode() == "us") {
                "BRITISH_SYSTEM"
            } else {
                "METRIC_SYSTEM"
            }
            var unit = DataStoreUtils.getSyncData("DISTANCE_UNIT", defUnit)
            unit = "METRIC_SYSTEM"
            // In the metric branch, distances under 1000 are truncated to whole meters, so 999.9
            // becomes "999m". Larger values are built from the float's string form, so the decimal
            // it prints as is used rather than its exact binary value. That value is divided by
            // 1000 to one place with HALF_UP: 1250 gives 1.25, which becomes "1.3km", and 2000
            // prints as "2.0km".
            return if ("METRIC_SYSTEM" == unit) {
                if (distance < 1000) {
                    "${distance.toInt()}m"
                } else {
                    "${BigDecimal(distance.toString()).divide(BigDecimal("1000"), 1, RoundingMode.HALF_UP).toDouble()}km"
                }
            } else {
                val feet = distance * 1.0936133
                if (feet < 1760) {
                    "${feet.toInt()}yd"
                } else {
                    "${BigDecimal(feet).divide(BigDecimal("1760"), 1, RoundingMode.HALF_UP).toDouble()}mi"
                }
            }
        }


    }

    /**
     * 地图点击监听
     */
    interface OnMapClickListener {
        /**
         * The position is nullable, so an implementation must handle a click reported without one.
         */
        fun onMapClick(position: Position?)
    }

    /**
     * 位置移动监听
     */
    interface OnPositionChangeListener {
        /**
         * 位置改变
         * @param position 位置信息
         */
        fun onPosition(position: Position?)
    }

    /**
     * 地图长按
     */
    interface OnMapLongClickListener {
        fun onLongClick(position: Position?)
    }

    /**
     * 地图上的标记拖动
     */
    interface OnMarkerDragListener {
        /**
         * Each drag callback receives the marker typed as nullable, so handlers must check it
         * before use.
         */
        fun onMarkerDragStart(myMarker: MyMarker?)
        fun onMarkerDrag(myMarker: MyMarker?)
        fun onMarkerDragEnd(myMarker: MyMarker?)
    }

    /**
     * 相机移动监听
     */
    interface OnCameraChangeListener {
        /**
         * Both camera callbacks receive a nullable MyCameraPosition, so implementations must check
         * it before reading camera values.
         */
        fun onCameraChange(position: MyCameraPosition?)
        fun onCameraChangeFinish(position: MyCameraPosition?)
    }

    /**
     * 标记点击监听
     */
    interface OnMarkerClickListener {
        fun onMarkerClick(myMarker: MyMarker?)
    }

    /**
     * 地图触摸: called on finger down, move and up.
     */
    interface OnMapTouchListener {
        fun onTouchDown()
        fun onTouchMove()
        fun onTouchUp()
    }

    /**
     * 信息窗口的点击事件
     */
    interface OnInfoWindowClickListener {
        /**
         * Receives the marker whose info window was clicked, typed as nullable.
         */
        fun onInfoWindowClick(myMarker: MyMarker?)
    }
}
