/*
 * Shows one handheld's last reported position on an AMap map next to the phone's own position,
 * with a handheld marker, a red line between the two, and a header giving distance and fix time.
 * When the map finishes loading, the fragment builds the MapTool, wires its listeners and seeds
 * the handheld position from a stored phone record. After that, new fixes arrive through the
 * shared HandheldViewModel, which two timers poll while the fragment is resumed. Every accepted
 * fix updates the shared fields lastLocation and myPosition, then redraws the marker, line and
 * header. A toolbar menu switches the polled IMEI, and a status query that succeeds rings the
 * handheld and starts a one-minute countdown.
 */
package com.jalreza.trdog.ui.dog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.TileOverlayOptions
import com.lxj.xpopup.XPopup
import com.jalreza.trdog.App
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentAmapFindHandheldBinding
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.LastLocation
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.entity.eventbus.LocationChanged
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.expansion.viewBinding
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.MapToolFactory
import com.jalreza.trdog.map.amap.AMapInfoWindowAdapter
import com.jalreza.trdog.map.amap.AMapTileProvider
import com.jalreza.trdog.map.amap.AMapTool
import com.jalreza.trdog.map.model.MyCameraPosition
import com.jalreza.trdog.map.model.MyLatLngBounds
import com.jalreza.trdog.map.model.MyMarker
import com.jalreza.trdog.map.model.MyPolygon
import com.jalreza.trdog.map.model.MyPolyline
import com.jalreza.trdog.map.model.MyTileOverlay
import com.jalreza.trdog.map.model.MyTileProvider
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.base.BaseFragment
import com.jalreza.trdog.utils.ConvertUtils
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.utils.GCJ2WGSUtils
import com.jalreza.trdog.utils.MapUtils
import com.jalreza.trdog.views.HandheldSelectDialog
import com.jalreza.trdog.views.SelectTileDialog
import java.io.InputStream
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 高德地图寻回手持端
 */
class AMapFindHandheldFragment : BaseFragment(R.layout.fragment_amap_find_handheld),
    View.OnClickListener, Toolbar.OnMenuItemClickListener {
    private val binding by viewBinding(FragmentAmapFindHandheldBinding::bind)

    private lateinit var aMap: AMap
    /**
     * Assigned only inside the map-loaded callback, so any earlier access throws
     * UninitializedPropertyAccessException; updateLastLocation and updatePolyline catch that
     * exception around their drawing calls.
     */
    private lateinit var mapTool: MapTool
    /**
     * Becomes true in the map-loaded callback; lastLocationObservable drops every fix that arrives
     * before then.
     */
    private var isLoadMap = false
    // 地图类型
    private var mapType: Int = AMap.MAP_TYPE_NORMAL
    /**
     * Holds the overlays added by addTileOverlay; each one is removed before new overlays are
     * added and when the normal map is chosen.
     */
    private val myTileOverlays: MutableList<MyTileOverlay> = mutableListOf()
    /**
     * A fully transparent polygon spanning latitudes ±84.9 and longitudes ±179.9, added together
     * with the tile overlays and removed with them.
     */
    private var grayPolygon: MyPolygon? = null
    // 手持最后的坐标
    private var lastLocation: LastLocation? = null
    // 手持坐标线
    private var myPolyline: MyPolyline? = null
    // 定时器
    private var timer: Timer? = null
    /**
     * True while the polling timer runs; it gates lastLocationObservable and tells
     * startGetLastLocation whether a fresh Timer is needed.
     */
    private var getLastLocation = false
    // 连续通知手持上传定位的定时器
    private var timer2: Timer? = null
    // 手持 marker
    private var handheldMarker: MyMarker? = null
    // 是否显示了范围
    private var isShowBounds = false

    /**
     * Updated on every finished camera move; it seeds initAMap and restores the view 500 ms after
     * a layer change.
     */
    internal var curCameraPosition: MyCameraPosition? = null
    /**
     * Phone position in the map's own coordinates as reported by mapTool; updateTimeAndDistance
     * converts it to WGS84 before measuring.
     */
    internal var myPosition: Position? = null
    /**
     * A map click hides this marker's info window if it is showing.
     */
    internal var curShowWindowTagMarker: MyMarker? = null

    // 传递的狗的 imei
    private var currentImei: String? = null

    // 所有手持列表
    private var allHandhelds = listOf<Dog>()

    // 当前显示的手持 IMEI
    private var showHandheldImei: String? = null

    /**
     * One of "MAP_NORMAL", "MAP_SATELLITE_1" or "MAP_SATELLITE_2"; it is passed to the layer
     * dialog as the current choice and picks the tile source in addTileOverlay.
     */
    private var mTileType: String = "MAP_NORMAL"

    /**
     * Scoped to the hosting activity, so the polled data survives this fragment's view being
     * recreated.
     */
    private val handheldViewModel: HandheldViewModel by activityViewModels()

    private val loadStateObservable = Observer<LoadState> {
        // Only an error with code 305 shows a message; other errors and all non-error states are
        // ignored here.
        if (it is LoadState.Error) {
            if (it.code == 305) {
                showToast(getString(R.string.the_handheld_unconnected_to_the_mobile_network))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private val lastLocationObservable = Observer<LastLocation> {
        // Drops a fix if the map is not loaded yet, if polling is stopped, or if the last request
        // was for another IMEI.
        if (!isLoadMap) return@Observer
        if (!getLastLocation) return@Observer // 如果不需要定位，就不要更新了
        // 判断一下现在获取的是不是当前需要显示的手持
        if (lastRequestImei != currentImei) {
            return@Observer
        }
        // Equal timestamps count as stale: a stored fix at 500 rejects an incoming fix at 500 and
        // accepts one at 501.
        if (lastLocation != null && it.timestamp <= lastLocation!!.timestamp) {
            // 如果新定位不比已有定位新，就不要了
            return@Observer
        }
        lastLocation = it
        updateLastLocation()
        updatePolyline()
        updateTimeAndDistance()
    }

    /**
     * Drives the bell request: Loading shows the progress dialog, Success rings the handheld and
     * locks the speak button for the countdown, and Error reports why.
     */
    private val queryStatusObservable = Observer<LoadState> {
        if (it is LoadState.Loading) {
            showDialog()
        } else if (it is LoadState.Success) {
            dismissDialog()
            currentImei?.let { imei ->
                // 通知手持响铃
                handheldViewModel.noticeHandheldBell(imei)
                // The speak button stays disabled and unclickable until the countdown reaches
                // zero, so a second bell cannot be sent during the minute.
                binding.countdownTextView.visibility = View.VISIBLE
                binding.actionSpeak.isEnabled = false
                binding.actionSpeak.isClickable = false
                // 重置
                countdown = countdownMillisecond
                binding.countdownTextView.text = "${countdown / 1000} s"
                // Runs on the timer's background thread and ticks first at once, then every
                // second, posting text changes to the UI thread. Trace from 60000: the first tick
                // shows "60 s" and leaves 59000; the sixtieth shows "1 s" and reaches 0, then
                // cancels, waits a second and restores the button.
                timer3 = Timer()
                timer3?.schedule(object : TimerTask() {
                    override fun run() {
                        val seconds = countdown / 1000
                        activity?.runOnUiThread {
                            binding.countdownTextView.text = "$seconds s"
                        }
                        countdown -= 1000
                        if (countdown == 0) {
                            timer3?.cancel()
                            Thread.sleep(1000)
                            // 回到主线程恢复按钮
                            activity?.runOnUiThread {
                                binding.countdownTextView.visibility = View.GONE
                                binding.actionSpeak.isEnabled = true
                                binding.actionSpeak.isClickable = true
                            }
                        }
                    }
                }, 0, 1000)
            }
        } else if (it is LoadState.Error) {
            // Code 0 gets the same no-network message as loadState's code 305, any other code gets
            // a generic send failure, and both paths close the dialog.
            if (it.code == 0) {
                showToast(getString(R.string.the_handheld_unconnected_to_the_mobile_network))
            } else {
                showToast(getString(R.string.failed_to_send))
            }
            dismissDialog()
        }
    }

    // 记录请求 imei，定时器请求时修改此 imei
    private var lastRequestImei: String = ""

    // 倒计时设定(毫秒)
    private var timer3: Timer? = null
    /**
     * 60000 ms; each bell resets countdown to this value.
     */
    private val countdownMillisecond = 1 * 60 * 1000 // 1分钟
    /**
     * Decreased by 1000 on each tick of timer3, from the timer thread.
     */
    internal var countdown = 1 * 60 * 1000 // 1分钟（毫秒）

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view must receive the saved state before its map object is read further down.
        binding.textureMapView.onCreate(savedInstanceState)
        binding.toolbar.title = getString(R.string.find_handheld)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // May be null; then no bell, polling or stored seed happens, because each of those reads
        // it through a null-safe call.
        currentImei = arguments?.getString("DOG_IMEI")
        allHandhelds = ObjectBox.getAllHandhelds()
        showHandheldImei = currentImei
        // The handheld switch menu is inflated only when more than one handheld is stored.
        if (allHandhelds.size > 1) {
            binding.toolbar.inflateMenu(R.menu.find_handheld_menu)
            binding.toolbar.setOnMenuItemClickListener(this)
        }
        // 初始化表头
        binding.infoTextView.text = getString(R.string.distance_from_the_handheld) +
                                ":?\n" + 
                                getString(R.string.last_time_the_handheld_was_positioned) +
                                ":?"
        // Bound to the view lifecycle, so the observers stop when the view is destroyed even if
        // the fragment itself is kept.
        handheldViewModel.lastLocation.observe(viewLifecycleOwner, lastLocationObservable)
        handheldViewModel.queryStatus.observe(viewLifecycleOwner, queryStatusObservable)
        handheldViewModel.loadState.observe(viewLifecycleOwner, loadStateObservable)

        binding.actionCompass.setOnClickListener(this)
        binding.actionChangeLayer.setOnClickListener(this)
        binding.actionMyLocation.setOnClickListener(this)
        binding.actionSpeak.setOnClickListener(this)


        // Everything that needs mapTool is deferred to the map-loaded callback.
        aMap = binding.textureMapView.map
        aMap.setOnMapLoadedListener {
            mapTool = MapToolFactory.getAMapTool(requireActivity())
            aMap.setInfoWindowAdapter(AMapInfoWindowAdapter(requireContext()))
            // curCameraPosition is null on first creation and holds the last finished camera move
            // otherwise.
            mapTool.initAMap(aMap, curCameraPosition)
            // 卫星图需要加载瓦片
            if (mapType == 4) {
                addTileOverlay()
            }
            mapTool.setMapType(mapType)
            isLoadMap = true
            mapTool.setCompassView(binding.actionCompass)
            // Replays the app's latest known phone location at once, so the phone marker does not
            // wait for the next LocationChanged event.
            App.instance.locationChanged?.let {
                locationChanged(it)
            }

            mapTool.setOnInfoWindowClickListener(object : MapTool.OnInfoWindowClickListener {
                override fun onInfoWindowClick(myMarker: MyMarker) {
                    myMarker.aMarker?.apply {
                        // Opens the clicked marker's coordinates and title through
                        // MapUtils.showMarker.
                        MapUtils.showMarker(requireContext(), position.latitude,
                            position.longitude, title
                        )
                    }
                }
            })

            mapTool.setOnPositionChangeListener(object : MapTool.OnPositionChangeListener{
                // A phone move refreshes the distance and the line; the handheld marker stays
                // where it is.
                override fun onPosition(position: Position) {
                    myPosition = position
                    updateTimeAndDistance()
                    updatePolyline()
                }
            })

            mapTool.setOnMarkerClickListener(object : MapTool.OnMarkerClickListener {
                override fun onMarkerClick(myMarker: MyMarker) {
                }
            })

            mapTool.setOnCameraChangeListener(object : MapTool.OnCameraChangeListener {
                override fun onCameraChangeFinish(myCameraPosition: MyCameraPosition) {
                    // Kept so a later layer change can restore this view.
                    curCameraPosition = myCameraPosition
                    // 刷新比例尺
                    binding.blc.refreshScaleView(aMap)
                }
                override fun onCameraChange(myCameraPosition: MyCameraPosition) {
                }
            })

            mapTool.setOnMapClickListener(object : MapTool.OnMapClickListener {
                override fun onMapClick(position: Position) {
                    val marker = curShowWindowTagMarker
                    if (marker != null && marker.isInfoWindowShown) {
                        marker.hideInfoWindow()
                    }
                }
            })
            // Seeds the handheld from a stored "LAST_PHONE_LOCATION_<imei>" value split on "#":
            // index 0 is latitude, 1 is longitude and 2 is a timestamp in seconds. The coordinates
            // are converted to WGS84 here, the same form updateLastLocation later converts from.
            currentImei?.apply {
                // 上一次手机记录的坐标
                val lp = DataStoreUtils.getSyncData("LAST_PHONE_LOCATION_$currentImei", "")
                if (lp != "") {
                    val phoneLastLocationSplit = lp.split("#")
                    // 转换为 WGS84 坐标
                    val latitude = GCJ2WGSUtils.WGSLat(
                        phoneLastLocationSplit[0].toDouble(),
                        phoneLastLocationSplit[1].toDouble()
                    )
                    val longitude = GCJ2WGSUtils.WGSLon(
                        phoneLastLocationSplit[0].toDouble(),
                        phoneLastLocationSplit[1].toDouble()
                    )
                    val lastLocationTimestamp = phoneLastLocationSplit[2].toLong()
                    lastLocation = LastLocation(
                        currentImei!!,
                        longitude,
                        latitude,
                        0,
                        0,
                        0,
                        0,
                        lastLocationTimestamp
                    )
                    updateLastLocation()
                    updatePolyline()
                    updateTimeAndDistance()
                }
            }
        }
    }

    /**
     * Shows "?" for distance until both ends are known. Because myPosition is in map coordinates,
     * it is converted to WGS84 first so both points match lastLocation. The header is rewritten
     * only when lastLocation exists; its timestamp is in seconds and is multiplied by 1000 for
     * formatting.
     */
    internal fun updateTimeAndDistance() {
        var d = "?"
        if (myPosition != null && lastLocation != null) {
            val latitude = GCJ2WGSUtils.WGSLat(myPosition!!.lat, myPosition!!.lng)
            val longitude = GCJ2WGSUtils.WGSLon(myPosition!!.lat, myPosition!!.lng)
            val distance = MapTool.getDistance(
                lastLocation!!.lat,
                lastLocation!!.lng,
                latitude, longitude
            )
            d = MapTool.formatDistance(distance)
        }
        lastLocation?.apply {
            val lastTime = ConvertUtils.millis2Str(timestamp * 1000, "yyyy-MM-dd HH:mm:ss")
            binding.infoTextView.text = getString(R.string.distance_from_the_handheld) +
                                    ":" + d +
                                    "\n" + 
                                    getString(R.string.last_time_the_handheld_was_positioned) +
                                    ":\n" + lastTime
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateLastLocation() {
        // Replaces the handheld marker: the old one is removed and a new one is added at the fix
        // converted from WGS84 to map coordinates.
        if (lastLocation != null) {
            handheldMarker?.remove()
            val ggs = MapUtils.convertGps(requireContext(), LatLng(
                lastLocation!!.lat,
                lastLocation!!.lng
            ))

            val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.handheld)
            try {
                handheldMarker = mapTool.addMarker(
                    Position(ggs.latitude, ggs.longitude),
                    drawable!!.toBitmap(),
                    getString(R.string.handheld),
                    0.5F
                )
            } catch (err: UninitializedPropertyAccessException) {
                // 地图工具未初始化时忽略
            }

            // 最后把镜头放到我和手持之间
            if (mapTool.myPosition != null) {
                // The camera is fitted to the phone and the handheld only once per fragment
                // instance; later fixes move the marker but leave the camera alone.
                if (!isShowBounds) {
                    isShowBounds = true
                    val bounds = LatLngBounds.Builder()
                        .include(ggs)
                        .include(LatLng(mapTool.myPosition!!.lat, mapTool.myPosition!!.lng))
                        .build()
                    mapTool.moveCamera(MyLatLngBounds(bounds))
                }
            }
        }
    }

    internal fun updatePolyline(){
        if (myPosition != null && lastLocation != null) {
            myPolyline?.remove()
            val lst = mutableListOf<Position>()
            val ggs = MapUtils.convertGps(requireContext(), LatLng(
                lastLocation!!.lat,
                lastLocation!!.lng
            ))
            lst.add(Position(ggs.latitude, ggs.longitude))
            lst.add(myPosition!!)
            try {
                myPolyline = mapTool.addPolyline(lst, Color.parseColor("#FF0000"), 8F)
            } catch (err: UninitializedPropertyAccessException) {
                // 地图工具未初始化时忽略
            }
        }
    }

    /**
     * 开始连续通知手持上传定位
     */
    private fun startNoticeHandheldUploadGps() {
        // A new Timer is made on every start. It ticks at once and then every 30 s, and reads
        // currentImei on each tick, so a handheld switch takes effect on the next tick.
        timer2 = Timer()
        timer2?.schedule(object : TimerTask() {
            override fun run() {
                currentImei?.also {
                    handheldViewModel.noticeHandheldUploadGps(it)
                }
            }
        }, 0, 30000)
    }

    /**
     * 停止连续通知手持上传定位
     */
    private fun stopNoticeHandheldUploadGps() {
        timer2?.cancel()
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so a new one is made whenever polling
     * is off. The first query goes out after 2 s and then one every 8 s, each tagged "03" and
     * recording lastRequestImei first.
     */
    private fun startGetLastLocation() {
        if (!getLastLocation) {
            timer = Timer()
        }
        getLastLocation = true
        timer?.schedule(object : TimerTask() {
            override fun run() {
                currentImei?.also {
                    lastRequestImei = it
                    handheldViewModel.queryLastLocation(it, "03")
                }
            }
        }, 2000, 8000)
    }

    private fun stopGetLastLocation() {
        // Clearing the flag makes the next start build a new Timer and makes
        // lastLocationObservable ignore late replies.
        getLastLocation = false
        timer?.cancel()
    }

     /**
      * Removes the previous polygon and overlays, then adds the transparent polygon and two tile
      * overlays from AMapTileProvider rooted at the app's files directory. Only the first overlay
      * also gets the bytes of the "loading_amap.png" asset. "MAP_SATELLITE_1" selects "TR_TILE",
      * and any other mTileType selects "GOOGLE_CN_TILE".
      */
     private fun addTileOverlay(){
        grayPolygon?.remove()
        for(myTileOverlay in myTileOverlays){
            myTileOverlay.remove()
        }
        val lst = mutableListOf<Position>()
        lst.add(Position(84.9, -179.9))
        lst.add(Position(84.9, 179.9))
        lst.add(Position(-84.9, 179.9))
        lst.add(Position(-84.9, -179.9))
        grayPolygon = mapTool.addPolygon(lst, Color.parseColor("#00D0D0D0"))
        // Set here too, so the map-loaded callback re-adds tiles whenever this method ran before.
        mapType = 4
        val assetManager = requireContext().assets
        val inputStream: InputStream = assetManager.open("loading_amap.png")
        val bytes = inputStream.use { it.readBytes() }
        val options = TileOverlayOptions().tileProvider(AMapTileProvider(requireContext().filesDir.absolutePath,
            "y",
            if (mTileType == "MAP_SATELLITE_1") {
                "TR_TILE"
            } else {
                "GOOGLE_CN_TILE"
            }
            ,bytes))

        val tileOverlay = mapTool.addTileOverlay(MyTileProvider(options))
        val options2 = TileOverlayOptions().tileProvider(AMapTileProvider(requireContext().filesDir.absolutePath,
            "y",
            if (mTileType == "MAP_SATELLITE_1") {
                "TR_TILE"
            } else {
                "GOOGLE_CN_TILE"
            }
        ))
        val tileOverlay2 = mapTool.addTileOverlay(MyTileProvider(options2))
        myTileOverlays.add(tileOverlay)
        myTileOverlays.add(tileOverlay2)
     }

    override fun onResume() {
        super.onResume()
        binding.textureMapView.onResume()
        // Both timers run only between onResume and onPause.
        startNoticeHandheldUploadGps()
        startGetLastLocation()
    }

    override fun onPause() {
        super.onPause()
        binding.textureMapView.onPause()
        stopNoticeHandheldUploadGps()
        stopGetLastLocation()
    }

    override fun onDestroyView() {
        // The map view is destroyed before the fragment releases its view.
        binding.textureMapView.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bell countdown is cancelled only here, so it keeps running while the fragment is
        // paused.
        timer3?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.textureMapView.onSaveInstanceState(outState)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.actionCompass -> {
                // The compass button resets bearing and tilt to zero.
                mapTool.bearing(0f)
                mapTool.tilt(0f)
            }
            R.id.actionChangeLayer -> {
                XPopup.Builder(context).asCustom(
                    SelectTileDialog(requireContext(), mTileType).apply {
                        setOnTileSelectListener(object : SelectTileDialog.OnTileSelectListener {
                            override fun onTileSelect(tileType: String) {
                                mTileType = tileType
                                // Both satellite choices apply the same map type, scale colour and
                                // overlays; they differ only through mTileType inside
                                // addTileOverlay.
                                when (tileType) {
                                    "MAP_NORMAL" -> {
                                        binding.actionChangeLayer.setImageResource(R.drawable.map_layer_normal)
                                        mapType = AMap.MAP_TYPE_NORMAL
                                        mapTool.setMapType(mapType)
                                        grayPolygon?.remove()
                                        for (myTileOverlay in myTileOverlays) {
                                            myTileOverlay.remove()
                                        }
                                        binding.blc.changeColor(Color.BLACK)
                                    }
                                    "MAP_SATELLITE_1" -> {
                                        binding.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite)
                                        mapType = 4
                                        mapTool.setMapType(mapType)
                                        addTileOverlay()
                                        binding.blc.changeColor(Color.WHITE)
                                    }
                                    "MAP_SATELLITE_2" -> {
                                        binding.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite)
                                        mapType = 4
                                        mapTool.setMapType(mapType)
                                        addTileOverlay()
                                        binding.blc.changeColor(Color.WHITE)
                                    }
                                }
                                // 重新绘制手持线
                                myPolyline?.remove()
                                myPosition?.let { position ->
                                    mapTool.updateMyMarker(position)
                                }
                                updateLastLocation()
                                updatePolyline()
                                // 延迟 500 毫秒后还原镜头位置
                                binding.actionChangeLayer.postDelayed({
                                    // The camera is restored 500 ms later from the last finished
                                    // move, keeping the target and zoom only.
                                    curCameraPosition?.aCameraPosition?.apply {
                                        mapTool.moveCamera(Position(target.latitude, target.longitude), zoom)
                                    }
                                }, 500)
                            }
                        })
                    }
                ).show()
            }
            R.id.actionMyLocation -> {
                mapTool.moveMyLocation()
            }
            R.id.actionSpeak -> {
                currentImei?.apply {
                    // Only queries the status; the bell and the countdown follow in
                    // queryStatusObservable once that query succeeds.
                    handheldViewModel.queryStatus(this)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus delivery is limited to the span between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationChanged(locationChanged: LocationChanged) {
        // Forwards a location only while the fragment is visible, the map tool exists and is an
        // AMapTool; otherwise the event is dropped.
        if (isVisible()) {
            val location = locationChanged.location
            if (location != null && ::mapTool.isInitialized && mapTool is AMapTool) {
                (mapTool as AMapTool).onLocationChanged(location)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The dialog list puts the shown handheld first and then every other stored handheld, each
        // with a single leading "0" removed; for example "0123" is listed as "123".
        val imeis: MutableList<String> = ArrayList()
        // 当前使用的手持
        imeis.add(showHandheldImei!!.let {
            if (it.startsWith("0")) {
                return@let it.substring(1, it.length)
            }
            return@let it
        })
        // 将其余没有使用的手持添加到列表中
        for (i in 0 until allHandhelds.size) {
            val dog = allHandhelds[i]
            // The comparison uses the raw stored IMEI, before any leading "0" is removed.
            if (showHandheldImei != dog.imei) {
                imeis.add(dog.imei.let {
                    if (it.startsWith("0")) {
                        return@let it.substring(1, it.length)
                    }
                    return@let it
                })
            }
        }
        // 当前使用的手持
        val currentImei = currentImei!!.let {
            if (it.startsWith("0")) {
                return@let it.substring(1, it.length)
            }
            return@let it
        }
        // 选择设备的 弹框
        XPopup.Builder(requireContext()).asCustom(
            HandheldSelectDialog(requireContext(), imeis, currentImei).apply {
                setItemSelectedListener(object : HandheldSelectDialog.ItemSelectedListener {
                    override fun onItemSelected(imei: String) {
                        // Clears the old handheld's fix, line and marker and restarts both timers,
                        // so the first query for the new IMEI goes out 2 s later.
                        lastLocation = null
                        myPolyline?.remove()
                        handheldMarker?.remove()
                        stopNoticeHandheldUploadGps()
                        stopGetLastLocation()
                        // 初始化表头
                        binding.infoTextView.text = getString(R.string.distance_from_the_handheld) +
                                                ":?\n" + 
                                                getString(R.string.last_time_the_handheld_was_positioned) +
                                                ":?"
                        this@AMapFindHandheldFragment.currentImei = imei
                        this@AMapFindHandheldFragment.showHandheldImei = imei
                        startNoticeHandheldUploadGps()
                        startGetLastLocation()
                    }
                })
            }
        ).show()
        // Returning true marks the menu click as handled.
        return true
    }
}
