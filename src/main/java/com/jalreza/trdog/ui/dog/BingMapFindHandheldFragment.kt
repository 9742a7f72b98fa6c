/*
 * Shows a Bing map that helps the user find a handheld device, chosen by the IMEI passed in the
 * arguments. It draws the handheld's last reported position, the phone's position, a red line
 * between them, and text with the distance and the time of that report. While the screen is
 * resumed, two timers run. One asks the view model every 30 s to make the handheld upload GPS. The
 * other polls for the last location every 8 s, and replies arrive through the lastLocation
 * LiveData observer, which keeps only newer timestamps. Handheld coordinates are treated as WGS
 * and converted to GCJ for drawing, while phone positions are converted to WGS for the distance.
 */
package com.jalreza.trdog.ui.dog

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.microsoft.maps.GeoboundingBox
import com.microsoft.maps.Geoposition
import com.microsoft.maps.MapRenderMode
import com.microsoft.maps.MapView
import com.jalreza.trdog.App
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentBingMapFindHandheldBinding
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.LastLocation
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.entity.eventbus.LocationChanged
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.expansion.viewBinding
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.bingmap.BingMapTool
import com.jalreza.trdog.map.model.MyCameraPosition
import com.jalreza.trdog.map.model.MyLatLngBounds
import com.jalreza.trdog.map.model.MyMarker
import com.jalreza.trdog.map.model.MyPolyline
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.base.BaseFragment
import com.jalreza.trdog.utils.ConvertUtils
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.utils.GCJ2WGSUtils
import com.jalreza.trdog.utils.MapUtils
import com.jalreza.trdog.views.HandheldSelectDialog
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click and toolbar-menu listener. Some fields, such as countdown and
 * lastRequestImei, are written from Timer background threads as well as the main thread.
 */
class BingMapFindHandheldFragment : BaseFragment(R.layout.fragment_bing_map_find_handheld),
    View.OnClickListener, Toolbar.OnMenuItemClickListener {  //寻找手持机
    private val binding by viewBinding(FragmentBingMapFindHandheldBinding::bind)
    /**
     * Toggled only between 1 and 4 by the layer button, and passed to mapTool.setMapType each
     * time.
     */
    private var mapType = 1
    /**
     * Set to true at the end of map setup in onViewCreated; the location observer drops any value
     * that arrives before then.
     */
    private var isLoadMap = false
    private lateinit var mapTool: MapTool
    /**
     * Last settled camera from onCameraChangeFinish. It is null on first creation, and it is
     * restored 500 ms after a layer change.
     */
    private var curCameraPosition: MyCameraPosition? = null
    private var curShowWindowTagMarker: MyMarker? = null
    private var mMapView: MapView? = null;

    private var currentImei: String? = null
    private val handheldViewModel: HandheldViewModel by activityViewModels()
    private var handheldMarker: MyMarker? = null
    /**
     * Makes the camera fit both points only once per fragment instance. Switching handhelds does
     * not reset it.
     */
    private var isShowBounds = false
    private var myPolyline: MyPolyline? = null

    private var myPosition: Position? = null  //当前手机位置
    private var lastLocation: LastLocation? = null  //手持机上传位置
    /**
     * True while the polling timer is active. It gates the observer and stops startGetLastLocation
     * from creating a second Timer.
     */
    private var getLastLocation = false
    private var timer: Timer? = null  //获取手持机最后地点
    private var timer2: Timer? = null  //提醒手持上传地点
    private var timer3: Timer? = null  //等待手持机动作
    private val countdownMillisecond = 60 * 1000
    /**
     * Milliseconds left in the ring-button lockout, reset to countdownMillisecond and lowered by
     * 1000 on each tick of timer3.
     */
    private var countdown = 60 * 1000

    /**
     * Replies are ignored until the map is loaded and polling is active. They are also ignored
     * when the IMEI last sent by the timer differs from the current one, so a stale reply after a
     * handheld switch is dropped.
     */
    private val lastLocationObservable = Observer<LastLocation> {
        if (!isLoadMap || !getLastLocation || lastRequestImei != currentImei) {
            return@Observer
        }

        // Only a strictly newer report replaces the stored one: with a stored timestamp of 1000, a
        // reply of 1000 is ignored and 1010 is accepted. The first report is always taken.
        if (lastLocation != null) {
            if (it.timestamp > lastLocation!!.timestamp) {
                lastLocation = it
                updateLastLocation()
                updatePolyline()
                updateTimeAndDistance()
            }
        } else {
            lastLocation = it
            updateLastLocation()
            updatePolyline()
            updateTimeAndDistance()
        }
    }
    /**
     * Reacts to the status query started by the speak button: it shows a dialog while loading,
     * rings the handheld on success, and shows a toast on error.
     */
    private val queryStatusObservable = Observer<LoadState> { loadState ->
        when (loadState) {
            is LoadState.Loading -> showDialog()
            is LoadState.Success -> {
                dismissDialog()
                currentImei?.let {
                    // The bell is requested only after the status query succeeds. The button is
                    // then locked until the countdown ends.
                    handheldViewModel.noticeHandheldBell(it)
                    binding.countdownTextView.visibility = View.VISIBLE
                    binding.actionSpeak.isEnabled = false
                    binding.actionSpeak.isClickable = false
                    countdown = countdownMillisecond
                    binding.countdownTextView.text = "${countdown / 1000} s"

                    timer3 = Timer()
                    // The TimerTask runs on the Timer's own thread, so view changes are posted
                    // with runOnUiThread. The text is captured before the decrement: the first
                    // tick shows "60 s", and the 60th tick shows "1 s" and brings countdown to 0.
                    // The timer is then cancelled, and after one more second the label is hidden
                    // and the button is enabled again.
                    timer3!!.schedule(object : TimerTask() {
                        override fun run() {
                            val countdownText = "${countdown / 1000} s"
                            activity?.runOnUiThread {
                                binding.countdownTextView.text = countdownText
                            }
                            countdown -= 1000
                            if (countdown == 0) {
                                timer3?.cancel()
                                Thread.sleep(1000)
                                activity?.runOnUiThread {
                                    binding.countdownTextView.visibility = View.GONE
                                    binding.actionSpeak.isEnabled = true
                                    binding.actionSpeak.isClickable = true
                                }
                            }
                        }
                    }, 0, 1000)
                }
            }
            is LoadState.Error -> {
                // An error code of 0 means the handheld is not online; any other code gets the
                // generic send-failure message.
                if (loadState.code == 0) {
                    showToast("手持机未联网")
                } else {
                    showToast(getString(R.string.failed_to_send))
                }
                dismissDialog()
            }
        }
    }
    /**
     * Loaded from ObjectBox. The switch menu is only offered when there is more than one handheld.
     */
    private var allHandhelds: List<Dog> = ArrayList()
    /**
     * The IMEI currently shown. It goes first in the selection dialog's list.
     */
    private var showHandheldImei: String? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.find_handheld)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // May be null. In that case the timers, the speak button and the cached-location restore
        // all do nothing.
        currentImei = arguments?.getString("DOG_IMEI")
        showHandheldImei = currentImei
        allHandhelds = ObjectBox.getAllHandhelds()
        if (allHandhelds.size > 1) {
            binding.toolbar.inflateMenu(R.menu.find_handheld_menu)
            binding.toolbar.setOnMenuItemClickListener(this)
        }
        binding.infoTextView.text = getString(R.string.distance_from_the_handheld) + ":?\n" +
                getString(R.string.last_time_the_handheld_was_positioned) + ":?"

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        handheldViewModel.lastLocation.observe(viewLifecycleOwner, lastLocationObservable)
        handheldViewModel.queryStatus.observe(viewLifecycleOwner, queryStatusObservable)

        binding.actionCompass.setOnClickListener(this)
        binding.actionChangeLayer.setOnClickListener(this)
        binding.actionMyLocation.setOnClickListener(this)
        binding.actionSpeak.setOnClickListener(this)

        // The MapView is built in code and added to mapLayout. onCreate must be forwarded before
        // initBingMap uses it.
        mMapView =  MapView(requireContext(), MapRenderMode.RASTER)
        mMapView!!.onCreate(savedInstanceState)
        mMapView!!.setCredentialsKey("YOUR_BING_MAPS_KEY")
        binding.mapLayout.addView(mMapView)

        // mapTool is lateinit and set only here, so the lifecycle overrides that call it assume
        // onViewCreated has run.
        mapTool = BingMapTool(requireContext().applicationContext)
        mapTool.initBingMap(mMapView!!, curCameraPosition)
        mapTool.setMaxZoomLevel(18.1f)
        //设置BING地图类型
        mapTool.setMapType(mapType)
        isLoadMap = true
        mapTool.setCompassView(binding.actionCompass)
        // Seeds the map with the app's last known phone location, so the map does not wait for the
        // first LocationChanged event.
        App.instance.locationChanged?.location?.let { (mapTool as BingMapTool).onLocationChanged(it) }

        mapTool.setOnInfoWindowClickListener(object : MapTool.OnInfoWindowClickListener {
            override fun onInfoWindowClick(myMarker: MyMarker?) {
                // MapTool's listeners take nullable values; this screen was written for non-null ones.
                myMarker!!
                myMarker.bMarker?.apply {
                    MapUtils.showMarker(
                        requireContext(), location.position.latitude, location.position.longitude, title
                    )
                }
            }
        })

        // Each phone fix refreshes the distance text and the connecting line.
        mapTool.setOnPositionChangeListener(object : MapTool.OnPositionChangeListener {
            override fun onPosition(position: Position?) {
                myPosition = position
                updateTimeAndDistance()
                updatePolyline()
            }
        })

        mapTool.setOnMarkerClickListener(object : MapTool.OnMarkerClickListener {
            override fun onMarkerClick(myMarker: MyMarker?) {

            }
        })

        mapTool.setOnCameraChangeListener(object : MapTool.OnCameraChangeListener {
            override fun onCameraChangeFinish(myCameraPosition: MyCameraPosition?) {
                curCameraPosition = myCameraPosition
                // Keeps the scale bar in step with the zoom once the camera settles.
                binding.blc.refreshScaleView(mMapView!!)
            }

            override fun onCameraChange(myCameraPosition: MyCameraPosition?) {

            }
        })

        mapTool.setOnMapClickListener(object : MapTool.OnMapClickListener {
            override fun onMapClick(position: Position?) {
                if (curShowWindowTagMarker != null && curShowWindowTagMarker!!.isInfoWindowShown()) {
                    curShowWindowTagMarker?.hideInfoWindow()
                }
            }
        })

        // Restores a cached report stored as "lat#lng#timestamp" under LAST_PHONE_LOCATION_ plus
        // the IMEI. It is converted from GCJ to WGS to match live reports. Because this seeds
        // lastLocation, later polls must carry a newer timestamp to replace it.
        currentImei?.let {
            val strLocation = DataStoreUtils.getSyncData("LAST_PHONE_LOCATION_$it", "")
            if (strLocation != "") {
                val gpsInfo = strLocation.split("#")
                val latitude = GCJ2WGSUtils.WGSLat(gpsInfo[0].toDouble(), gpsInfo[1].toDouble())
                val longitude = GCJ2WGSUtils.WGSLon(gpsInfo[0].toDouble(), gpsInfo[1].toDouble())
                val timestamp = gpsInfo[2].toLong()
                lastLocation = LastLocation(it, longitude, latitude, 0, 0, 0, 0, timestamp)
                updateLastLocation()
                updatePolyline()
                updateTimeAndDistance()
            }
        }
    }

    /**
     * Converts the map tool's phone position to WGS, then measures the distance to the WGS
     * handheld report. The text is only rewritten when a report exists; otherwise the "?"
     * placeholders stay.
     */
    private fun updateTimeAndDistance() {
        var distanceStr = "?"
        if (myPosition != null && lastLocation != null) {
            val wgsLat = GCJ2WGSUtils.WGSLat(myPosition!!.lat, myPosition!!.lng)
            val wgsLon = GCJ2WGSUtils.WGSLon(myPosition!!.lat, myPosition!!.lng)

            val distance =
                MapTool.getDistance(lastLocation!!.lat, lastLocation!!.lng, wgsLat, wgsLon)
            distanceStr = MapTool.formatDistance(distance)
        }

        if (lastLocation != null) {
            // The timestamp is in seconds and multiplied to get milliseconds, so 60 becomes 60000.
            val time = ConvertUtils.millis2Str(lastLocation!!.timestamp * 1000, "yyyy-MM-dd HH:mm:ss")
            binding.infoTextView.text =
                getString(R.string.distance_from_the_handheld) + ":$distanceStr\n" + getString(R.string.last_time_the_handheld_was_positioned) + ":\n" + time
        }
    }

    /**
     * Written from the polling timer thread just before each query. The observer compares it with
     * currentImei.
     */
    private var lastRequestImei = ""
    /**
     * Redraws the handheld marker: the old marker is removed, and a new one is added at the
     * GCJ-converted position, centred horizontally with anchor 0.5.
     */
    private fun updateLastLocation() {
        lastLocation?.let {
            handheldMarker?.apply {
                mapTool.removeMarker(this)
            }
            val latitude = it.lat
            val longitude = it.lng
            //确保坐标系为高德坐标系
            val gcj = MapUtils.wgs2gcj(latitude, longitude)
            //坐标图片
            val ic = AppCompatResources.getDrawable(requireContext(), R.drawable.handheld)!!
            // If the map tool throws UninitializedPropertyAccessException, the exception is
            // swallowed and no new marker is drawn.
            try {
                handheldMarker = mapTool.addMarker(
                    Position(gcj.first, gcj.second),
                    ic.toBitmap(),
                    getString(R.string.handheld),
                    0.5f
                )
            } catch (_: UninitializedPropertyAccessException) {

            }
            // The first time both the phone and the handheld positions are known, the camera fits
            // a box containing both.
            if (mapTool.myPosition != null && !isShowBounds) {
                isShowBounds = true
                val ls = ArrayList<Geoposition>()
                ls.add(Geoposition(gcj.first, gcj.second))
                ls.add(Geoposition(mapTool.myPosition!!.lat, mapTool.myPosition!!.lng))
                val ll = GeoboundingBox(ls)
                mapTool.moveCamera(MyLatLngBounds(ll))
            }
        }
    }

    /**
     * Replaces the red 2-pixel line from the handheld to the phone. It needs both positions; if
     * either is missing, the existing line stays as it is.
     */
    private fun updatePolyline() {
        if (myPosition != null && lastLocation != null) {
            myPolyline?.apply {
                mapTool.removePolyline(this)
            }

            val latLngs = ArrayList<Position>()
            val gcj = MapUtils.wgs2gcj(lastLocation!!.lat, lastLocation!!.lng)
            latLngs.add(Position(gcj.first, gcj.second))
            latLngs.add(myPosition!!)
            try {
                myPolyline = mapTool.addPolyline(latLngs, Color.parseColor("#FF0000"), 2f)
            } catch (_: UninitializedPropertyAccessException) {

            }
        }
    }

    /**
     * A new Timer fires at once and then every 30 s until stopNoticeHandheldUploadGps cancels it.
     */
    private fun startNoticeHandheldUploadGps() {
        timer2 = Timer()
        timer2?.schedule(object : TimerTask() {
            override fun run() {
                currentImei?.let {
                    handheldViewModel.noticeHandheldUploadGps(it)
                }
            }
        }, 0, 30 * 1000)
    }

    private fun stopNoticeHandheldUploadGps() {
        timer2?.cancel()
    }

    /**
     * The first query runs after 2 s and then every 8 s, always for the IMEI current at the time
     * the task runs.
     */
    private fun startGetLastLocation() {
        if (!getLastLocation) {
            timer = Timer()
        }
        getLastLocation = true
        timer?.schedule(object : TimerTask() {
            override fun run() {
                currentImei?.let {
                    lastRequestImei = it
                    handheldViewModel.queryLastLocation(it, "03")
                }
            }
        }, 2000, 8000)
    }

    /**
     * The flag is cleared along with the cancel, so replies that arrive late are ignored by the
     * observer.
     */
    private fun stopGetLastLocation() {
        getLastLocation = false
        timer?.cancel()
    }

    /**
     * Polling and upload requests run only while the screen is resumed; onPause stops both.
     */
    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
        mapTool.onResume()
        startNoticeHandheldUploadGps()
        startGetLastLocation()
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
        mapTool.onPause()
        stopNoticeHandheldUploadGps()
        stopGetLastLocation()
    }

    override fun onStart() {
        super.onStart()
        mMapView?.onStart()
        // EventBus registration is paired with onStart and onStop, so phone location events are
        // received only while the screen is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        mMapView?.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mMapView?.onLowMemory()
        mapTool.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView?.onDestroy()

        mapTool.onDestroy()
        // Only the countdown timer is cancelled here; the other two timers are already stopped in
        // onPause.
        timer3?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.actionMyLocation -> {
                mapTool.moveMyLocation()
            }
            R.id.actionCompass -> {
                mapTool.bearing(0f)
                mapTool.tilt(0f)
            }
            //更改图层
            R.id.actionChangeLayer -> {
                // For a layer change, the line is removed before the map type switches. The phone
                // marker, handheld marker and line are then redrawn, and the last settled camera
                // is restored after 500 ms.
                myPolyline?.let {
                    mapTool.removePolyline(it)
                }
                if (mapType == 1) {
                    binding.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite)
                    mapType = 4
                } else {
                    binding.actionChangeLayer.setImageResource(R.drawable.map_layer_normal)
                    mapType = 1
                }
                mapTool.setMapType(mapType)
                myPosition?.apply {
                    mapTool.updateMyMarker(this)
                }
                updateLastLocation()
                updatePolyline()

                // The 500 ms delay runs the camera restore after the map type change has been
                // handled.
                binding.actionChangeLayer.postDelayed({
                    curCameraPosition?.let {
                        val aCameraPosition = it.aCameraPosition
                        if (aCameraPosition != null) {
                            mapTool.moveCamera(
                                Position(
                                    aCameraPosition.target.latitude,
                                    aCameraPosition.target.longitude
                                ), aCameraPosition.zoom
                            )
                        }
                    }
                }, 500)
            }
            R.id.actionSpeak -> {
                currentImei?.let {
                    // Only the status query is sent here. Ringing happens in queryStatusObservable
                    // when the query succeeds.
                    handheldViewModel.queryStatus(it)
                }
            }
        }
    }

    /**
     * Delivered on the main thread. Locations are passed on only while the fragment is visible and
     * mapTool is set up as a BingMapTool.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationChanged(locationChanged: LocationChanged) {
        if (isVisible) {
            locationChanged.location?.let {
                if (::mapTool.isInitialized && mapTool is BingMapTool) {
                    (mapTool as BingMapTool).onLocationChanged(locationChanged.location!!)
                }
            }
        }
    }

    /**
     * Builds the dialog list with the shown IMEI first, followed by the other handhelds, each with
     * one leading "0" removed; for example, "0123" becomes "123". The current IMEI is stripped the
     * same way to mark the selection.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val subArray = ArrayList<String>()
        subArray.add(if (showHandheldImei!!.startsWith("0")) {
            showHandheldImei!!.substring(1, showHandheldImei!!.length)
        } else {
            showHandheldImei!!
        })
        for (dog in allHandhelds) {
            if (showHandheldImei != dog.imei) {
                subArray.add(if (dog.imei.startsWith("0")) {
                    dog.imei.substring(1, dog.imei.length)
                } else {
                    dog.imei
                })
            }
        }
        val str2 = if (currentImei!!.startsWith("0")) {
            currentImei!!.substring(1, currentImei!!.length)
        } else {
            currentImei!!
        }
        val dialog = HandheldSelectDialog(requireContext(), subArray, str2)
        dialog.itemSelectedListener = (object : HandheldSelectDialog.ItemSelectedListener {
            override fun onItemSelected(imei: String) {
                // Clearing the report lets the first reply for the new handheld through the
                // timestamp check.
                lastLocation = null
                myPolyline?.apply {
                    mapTool.removePolyline(this)
                }
                handheldMarker?.apply {
                    mapTool.removeMarker(this)
                }

                // Both timers are stopped before the IMEI changes, and started again after it.
                // Because getLastLocation is false by then, a new polling Timer is created.
                stopNoticeHandheldUploadGps()
                stopGetLastLocation()
                binding.infoTextView.text = getString(R.string.distance_from_the_handheld) + ":?\n" + getString(R.string.last_time_the_handheld_was_positioned) + ":?"

                currentImei = imei
                showHandheldImei = imei
                startNoticeHandheldUploadGps()
                startGetLastLocation()
            }
        })
        XPopup.Builder(requireContext()).asCustom(dialog).show()
        return true
    }
}
