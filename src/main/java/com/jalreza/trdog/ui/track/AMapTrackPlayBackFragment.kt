/*
 * Plays back stored GPS tracks for the selected dogs and the handheld on an AMap map view.
 * loadData reads each selected dog's points for a time window on an IO coroutine, builds
 * cumulative distances and stay points, and passes the result to loadFinish on the main thread.
 * loadFinish stores the data in trackMap, fits the camera, draws every track as solid and dashed
 * polylines with start, end and stay markers, and selects the first dog. A main-looper Handler
 * then steps curIndex through that dog's points, moving curMarker and the seek bar together.
 * BleHelper callbacks drive Bluetooth track import and reload the view when an import for the
 * shown day completes.
 */
package com.jalreza.trdog.ui.track

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MenuItem
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.TileOverlayOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.maps.android.SphericalUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.jalreza.trdog.App
import com.jalreza.trdog.R
import com.jalreza.trdog.ble.BleHelper
import com.jalreza.trdog.databinding.FragmentAmapTrackPlayBackBinding
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.DogTrack
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.entity.PositionPack
import com.jalreza.trdog.entity.StayPoint
import com.jalreza.trdog.entity.TagEntity
import com.jalreza.trdog.entity.eventbus.LocationChanged
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.expansion.viewBinding
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.MapToolFactory
import com.jalreza.trdog.map.MyCancelableCallback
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
import com.jalreza.trdog.utils.MapUtils
import com.jalreza.trdog.utils.TimeUtils
import com.jalreza.trdog.utils.UIUtils
import com.jalreza.trdog.views.ImportListDialog
import com.jalreza.trdog.views.ImportTrackDialog
import com.jalreza.trdog.views.QueryTrackDialog
import com.jalreza.trdog.views.SelectDogDialog
import com.jalreza.trdog.views.SelectTileDialog
import com.jalreza.trdog.views.StayTimePreferenceDialog
import com.jalreza.trdog.views.TrackDogListDialog
import com.jalreza.trdog.views.TrackSpeedDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AMapTrackPlayBackFragment :
    BaseFragment(R.layout.fragment_amap_track_play_back),
    Toolbar.OnMenuItemClickListener,
    View.OnClickListener,
    SeekBar.OnSeekBarChangeListener,
    BleHelper.BleInfoCallback {
    /**
     * View binding for the fragment layout; it is only usable between onViewCreated and
     * onDestroyView, so every method that touches the map or the controls assumes the view exists.
     */
    private val binding by viewBinding(FragmentAmapTrackPlayBackBinding::bind)

    /**
     * Assigned in onViewCreated from the texture map view, before the map-loaded listener that
     * uses it is registered.
     */
    internal lateinit var aMap: AMap
    /**
     * Updated by the camera-change listener on every camera move and read after a layer change so
     * the camera can be put back where the user left it.
     */
    internal var curCameraPosition: MyCameraPosition? = null
    /**
     * Becomes true only inside the map-loaded listener, after mapTool exists; loadFinish returns
     * early while it is false so no drawing reaches an uninitialised mapTool.
     */
    private var isLoadMap = false

    /**
     * The dog whose marker is being played back; the Handler, preMarker, nextMarker and the seek
     * bar all read trackMap and movingDistanceData through this key.
     */
    private var curDog: Dog? = null
    /**
     * Index into trackMap[curDog] of the next point the Handler will show; dogSelect resets it to
     * 0 and the Handler resets it to 0 after the last point.
     */
    private var curIndex = 0
    /**
     * Start and end of the loaded window, in seconds, kept so a dog-selection change or a finished
     * import can reload the same range.
     */
    internal var curStartTime: Long = 0
    internal var curEndTime: Long = 0

    /**
     * Dogs that have at least one usable point in the current window, in load order; filled by
     * loadFinish and cleared by emptyTrack.
     */
    private val dogList = ArrayList<Dog>()
    /**
     * Every dog plus the handheld entry, with isSelected flags set by the selection dialogs;
     * loadData only loads entries whose flag is true.
     */
    private val selectDogList = ArrayList<Dog>()
    /**
     * Polylines drawn per dog, keyed by imei, so one dog's track can be removed and redrawn
     * without touching the other dogs' tracks.
     */
    private val showTrackMaps = HashMap<String, MutableList<MyPolyline>>()
    private val startMarkerList = ArrayList<MyMarker>()
    private val endMarkerList = ArrayList<MyMarker>()
    private val stayPointList = ArrayList<MyMarker>()
    /**
     * Track points per dog; keys are the copies made in loadData, so lookups depend on Dog
     * equality rather than on identity with selectDogList entries.
     */
    internal val trackMap = HashMap<Dog, List<DogTrack>>()
    /**
     * Candidate stay points (stayTime of at least 10) per dog; replaced on each load only when the
     * stay-point switch is on, and filtered again by the user preference when drawn.
     */
    internal var stayMap = HashMap<Dog, List<StayPoint>>()

    /**
     * Day chosen in the query dialog, in milliseconds; compared with importDate by calendar day to
     * decide whether a finished import needs a reload.
     */
    private var curSelectedTime = System.currentTimeMillis()

    /**
     * Map type passed to mapTool; the initial and satellite paths set 4, and the normal layer uses
     * AMap.MAP_TYPE_NORMAL.
     */
    private var mapType = 4
    private lateinit var mapTool: MapTool
    private var myTileOverlays = ArrayList<MyTileOverlay>()

    /**
     * Polygon added by addTileOverlay beneath the custom tiles; it is removed together with the
     * tile overlays whenever the layer changes.
     */
    private var grayPolygon: MyPolygon? = null
    /**
     * Tag markers keyed by tag id so hideMarkerTag can remove every one of them before
     * showMarkerTag adds them again.
     */
    private var tagMarkers = HashMap<Long, MyMarker>()
    /**
     * Milliseconds between playback steps for each speed label: the label's multiple divides 1000,
     * so "3X" gives 333 ms and "8X" gives 125 ms.
     */
    private val speedMap =
        mutableMapOf(
            "1X" to 1000L,
            "2X" to 500L,
            "3X" to 333L,
            "4X" to 250L,
            "5X" to 200L,
            "6X" to 166L,
            "7X" to 142L,
            "8X" to 125L
        )

    /**
     * Delay the Handler waits between two points; set from speedMap when a speed is picked,
     * falling back to 1000 ms for an unknown label.
     */
    private var delayMillis = 1000L

    /**
     * Marker whose info window the user opened last; updateDogMarker reopens it after each step so
     * moving the dog marker does not leave it closed, and a map click clears it.
     */
    private var curShowWindowTagMarker: MyMarker? = null

    /**
     * Cumulative distance in metres for each dog, index-aligned with that dog's trackMap list, so
     * element i is the distance walked up to point i.
     */
    private var movingDistanceData = LinkedHashMap<Dog,List<Float>>()

    /**
     * Gap in metres at or above which two consecutive points are joined with a dashed line instead
     * of a solid one; read once when the fragment is created, defaulting to 400.
     */
    private val dashedMinDistance = DataStoreUtils.getSyncData("DASHED_MIN_DISTANCE", "400").toFloat()

    private var importListDialog: ImportListDialog? = null

    /**
     * Selected tile layer; decides which tile source addTileOverlay uses and which option the tile
     * dialog shows as current.
     */
    private var mTileType = "MAP_SATELLITE_1"

    private val PLAY_MESSAGE = 1
    /**
     * Drives playback on the main thread: each PLAY_MESSAGE shows the point at curIndex and,
     * unless that was the last point, posts itself again after delayMillis.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == PLAY_MESSAGE) {
                // Does nothing when no dog is selected or the dog has no points, which also ends
                // the chain of messages.
                curDog?.let { dog ->
                    trackMap[dog]?.let {
                        // Re-set on every step so the seek bar range still matches the list even
                        // if the selected dog changed in between.
                        binding.seekBar.max = it.size - 1
                        // Guards against a curIndex left beyond the end, for example after a seek;
                        // in that case no further message is posted.
                        if (curIndex < it.size) {
                            updateDogMarker(it[curIndex])
                            binding.seekBar.progress = curIndex
                            // Incremented after updateDogMarker, so the marker call sees the index
                            // of the point it is drawing, which the distance snippet relies on.
                            curIndex++
                            if (curIndex < it.size)
                                // Posting with delay instead of looping keeps the UI responsive;
                                // stopTrack removes these pending messages to pause.
                                sendEmptyMessageDelayed(
                                    msg.what,
                                    delayMillis
                                )
                            else {
                                // After the last point playback rewinds, and selected state on the
                                // play button means stopped, matching stopTrack.
                                curIndex = 0
                                binding.actionPlayState.isSelected = true
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered here and removed in onDestroy, so import callbacks can arrive while the view
        // is gone; they go through activity?.runOnUiThread and importListDialog?.
        BleHelper.addBleInfoCallbacks(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The map view needs each fragment lifecycle call forwarded to it; onResume, onPause,
        // onSaveInstanceState and onDestroyView below do the same.
        binding.textureMapView.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.toolbar.inflateMenu(R.menu.track_menu)
        // Rebuilt on every view creation: all dogs, then the handheld entry last, with only the
        // first entry preselected so the first load covers a single dog.
        selectDogList.clear()
        selectDogList.addAll(ObjectBox.dogs)
        // Requires ObjectBox.showHandheld to be non-null; the !! throws otherwise. Its colour and
        // name are overwritten for display here.
        val showHandheld = ObjectBox.showHandheld!!
        showHandheld.color = "#FF8800"
        showHandheld.name = getString(R.string.handheld)
        selectDogList.add(showHandheld)
        selectDogList[0].isSelected = true

        // The share button is hidden only when the setting is exactly "0"; any other value,
        // including the default "1", shows it.
        binding.actionShare.visibility = if(DataStoreUtils.getSyncData("SWITCH_SHARE_TRACE", "1") == "0") View.GONE else View.VISIBLE

        binding.toolbar.setOnMenuItemClickListener(this)
        binding.actionTime.setOnClickListener(this)
        binding.dogImageView.setOnClickListener(this)
        binding.actionPlayState.setOnClickListener(this)
        binding.actionPre.setOnClickListener(this)
        binding.actionNext.setOnClickListener(this)
        binding.seekBar.setOnSeekBarChangeListener(this)
        binding.actionCompass.setOnClickListener(this)
        binding.actionChangeLayer.setOnClickListener(this)
        binding.actionMyLocation.setOnClickListener(this)
        binding.actionDogSelect.setOnClickListener(this)
        binding.actionSpeed.setOnClickListener(this)
        binding.actionShare.setOnClickListener(this)
        binding.actionStaySetting.setOnClickListener(this)

        // Starts in the stopped state; the play button treats selected as stopped.
        binding.actionPlayState.isSelected = true

        binding.actionTime.text = ConvertUtils.millis2Str(System.currentTimeMillis(), "yyyy-MM-dd")

        aMap = binding.textureMapView.map
        // mapTool, the layers and the first data load all wait for the map to finish loading,
        // because loadFinish and the drawing methods need a ready map.
        aMap.setOnMapLoadedListener {
            mapTool = MapToolFactory.getAMapTool(requireActivity())
            mapTool.initAMap(aMap, curCameraPosition)
            mapTool.setMaxZoomLevel(20f)
            binding.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite)
            mapType = 4
            mapTool.setMapType(mapType)
            // Adds the custom satellite tiles that match the default mTileType.
            addTileOverlay()
            binding.blc.changeColor(Color.WHITE)
            // Set before the first loadData below so that loadFinish does not discard its result.
            isLoadMap = true
            mapTool.setCompassView(binding.actionCompass)
            // Applies the last known location at once instead of waiting for the next EventBus
            // event.
            App.instance.locationChanged?.let { locationChanged(it) }
            mapTool.setOnMarkerClickListener(object : MapTool.OnMarkerClickListener {
                override fun onMarkerClick(marker: MyMarker): Boolean {
                    curShowWindowTagMarker = marker
                    marker.showInfoWindow()
                    // Returning true consumes the click after opening the info window.
                    return true
                }
            })
            mapTool.setOnCameraChangeListener(object : MapTool.OnCameraChangeListener {
                override fun onCameraChange(position: MyCameraPosition) {
                    curCameraPosition = position
                }
            })
            mapTool.setOnMapClickListener(object : MapTool.OnMapClickListener {
                override fun onMapClick(position: Position) {
                    curShowWindowTagMarker = null
                }
            })
            if (DataStoreUtils.getSyncData("SHOW_TAG", false)) {
                showMarkerTag()
            }
            // Loads today's tracks; the single-argument overload turns the date into a whole-day
            // window in seconds.
            loadData(System.currentTimeMillis())
        }

    }

    /**
     * Loads points for every selected entry of selectDogList in [startTime, endTime] seconds, then
     * draws them on the main thread through loadFinish.
     */
    private fun loadData(startTime: Long, endTime: Long) {
        curStartTime = startTime
        curEndTime = endTime
        // The database work runs on the IO dispatcher; view and map changes go through
        // withContext(Dispatchers.Main).
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // Playback is stopped before the data it walks over is replaced.
                stopTrack()
            }
            // Short pause before reading; whatever is still in flight on the main thread gets this
            // time to finish.
            delay(200)
            // LinkedHashMap keeps selectDogList order, so dogList and the first dog selected after
            // loading follow that order.
            val tempMap = LinkedHashMap<Dog, List<DogTrack>>()
            val stayMapTemp = HashMap<Dog, List<StayPoint>>()
            val size = selectDogList.size
            for (i in 0 until size) {
                val dog = selectDogList[i]
                myLog("dog is selected ${dog.isSelected}")
                if (!dog.isSelected)
                    continue
                // Points come back from ObjectBox for this dog's imei and the time window.
                val dogTrackList = ObjectBox.getDogTrack(dog.imei, startTime, endTime)
                val stayPointList = ArrayList<StayPoint>()
                val dogTrack2List = ArrayList<DogTrack>()
                dogTrackList.let {
                    if (it.isNotEmpty()) {
                        for (track in it) {
                            // A point at exactly 0,0 is treated as having no fix and is left out
                            // of the track, the distances and the stay points.
                            if (track.latitude == 0.0 && track.longitude == 0.0)
                                continue
                            dogTrack2List.add(track)
                            // Points with stayTime of 10 or more become stay-point candidates;
                            // showStayPoint applies the user's minimum on top of this.
                            if (track.stayTime >= 10)
                                stayPointList.add(
                                    StayPoint(
                                        track.latitude,
                                        track.longitude,
                                        track.stayTime,
                                        track.time,
                                        track.altitude
                                    )
                                )
                        }
                    }

                }
                // A copy is used as the map key so totalDistance can be set for display without
                // changing the entry in selectDogList.
                val copy = dog.copy()
                if (stayPointList.isNotEmpty())
                    stayMapTemp[copy] = stayPointList
                if (dogTrack2List.isNotEmpty()) {
                    tempMap[copy] = dogTrack2List
                    // Example: steps of 5 m and 10 m between three points give the list [0, 5,
                    // 15], and totalDistance becomes 15.
                    var totalDistance = 0f
                    val distanceList = ArrayList<Float>()
                    // Cumulative distance moved up to each track point
                    for (index in dogTrack2List.indices) {
                        val dogTrack = dogTrack2List[index]
                        if(index == 0) {
                            distanceList.add(0f)
                        }else {
                            val preDogTrack = dogTrack2List[index - 1]
                            val distance =  MapTool.getDistance(preDogTrack.latitude, preDogTrack.longitude, dogTrack.latitude, dogTrack.longitude)
                            totalDistance += distance
                            distanceList.add(totalDistance)
                        }
                    }
                    // Never empty here because the track list is non-empty, so last() is the total
                    // distance of the whole track.
                    if(distanceList.isNotEmpty()) {
                        copy.totalDistance = distanceList.last()
                        myLog("totalDistance:${dog.totalDistance}")
                        movingDistanceData[copy] = distanceList
                    }
                }

            }
            // With the switch off the previous stayMap is kept unchanged, and the stay points
            // collected in this load are not used.
            if (DataStoreUtils.getSyncData("SWITCH_SHOW_TRACK_STAY_POINT", "1") == "1") {
                stayMap = stayMapTemp
            }
            // Drawing must happen on the main thread.
            withContext(Dispatchers.Main) {
                loadFinish(tempMap)
            }
        }
    }

    /**
     * Converts a millisecond date to that day's window in seconds: midnight T ms gives [T/1000,
     * T/1000 + 86400].
     */
    private fun loadData(date: Long) {
        val zeroClockTimestamp = TimeUtils.getZeroClockTimestamp(date)
        loadData(zeroClockTimestamp / 1000, 86400 + zeroClockTimestamp / 1000)
    }

    internal fun loadFinish(tempMap: LinkedHashMap<Dog, List<DogTrack>>) {
        // Results that arrive before the map has loaded are dropped.
        if (!isLoadMap)
            return
        // Old polylines and markers are removed before either outcome so tracks from the previous
        // window never stay on the map.
        clearTrackAndMarker()
        // No selected dog had any usable point: show a message, reset the dog panel and centre on
        // the user instead of fitting bounds.
        if (tempMap.isEmpty()){
            showToast(getString(R.string.all_dog_no_track))
            emptyTrack()
            mapTool.moveMyLocation()
        }
        else {
            // trackMap and dogList are only replaced when there is data; showBounds then draws
            // tracks from them.
            dogList.clear()
            trackMap.clear()
            for ((key, value) in tempMap) {
                dogList.add(key)
                trackMap[key] = value
            }
            showBounds()
        }
    }

    /**
     * Removes every tag marker from the map and forgets it; showMarkerTag calls this first so tags
     * are never added twice.
     */
    private fun hideMarkerTag() {
        for (value in tagMarkers.values) {
            value.remove()
        }
        tagMarkers.clear()
    }

    private fun showMarkerTag() {
        hideMarkerTag()
        // Reads all TagEntity rows and adds one marker per tag, stored by tag id.
        ObjectBox.getEntity(TagEntity::class.java) {
            for (t in it) {
                // Tags with a local image use that file scaled with 130, 130 and a white 8-pixel
                // circular border; other tags use their icon asset, which must then be non-null
                // because of the !!.
                val marker = if (t.localImage != null) {
                    val imageFIle =
                        requireContext().filesDir.absolutePath + File.separator + "tagimage" + File.separator + t
                            .localImage
                    val resource = UIUtils.fileToBitmap(imageFIle, 130, 130)
                    mapTool.addMarker(
                        Position(t.latitude, t.longitude),
                        UIUtils.addBorderToCircularBitmap(resource, 8, Color.WHITE),
                        t.name
                    )
                } else {
                    mapTool.addMarkerWithAssert(
                        Position(t.latitude, t.longitude),
                        t.icon!!,
                        t.name
                    )
                }
                // An existing entry with the same id is replaced, so each id keeps only one marker
                // in the map.
                tagMarkers[t.id] = marker
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.textureMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.textureMapView.onPause()
        // Playback is paused whenever the fragment is paused, so no steps queue up in the
        // background.
        stopTrack()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.textureMapView.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Binds the view again instead of using the delegate, so the map view is destroyed even at
        // the point where the view is being torn down.
        view?.let { FragmentAmapTrackPlayBackBinding.bind(it).textureMapView.onDestroy() }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onAttach.
        BleHelper.removeBleInfoCallback(this)
    }

    /**
     * Resets the panel for the empty case: no dog image, an empty name, the dog button disabled,
     * and the playback marker plus every track and marker removed.
     */
    private fun emptyTrack() {
        dogList.clear()
        trackMap.clear()
        binding.dogImageView.setImageDrawable(null)
        binding.dogImageView.isEnabled = false
        binding.dogNameView.text = ""

        for (value in showTrackMaps.values) {
            for (polyline in value) {
                polyline.remove()
            }
        }
        curMarker?.remove()
        clearTrackAndMarker()
    }

    /**
     * Removes all polylines and start, end and stay markers from the map and empties their lists;
     * the tracks can then be redrawn from trackMap.
     */
    private fun clearTrackAndMarker() {
        for (value in showTrackMaps.values) {
            for (polyline in value) {
                polyline.remove()
            }
        }
        for (marker in startMarkerList) {
            marker.remove()
        }
        for (marker in endMarkerList) {
            marker.remove()
        }
        for (marker in stayPointList) {
            marker.remove()
        }
        showTrackMaps.clear()
        startMarkerList.clear()
        endMarkerList.clear()
        stayPointList.clear()
    }

    /**
     * Draws one dog's track: consecutive points closer than dashedMinDistance form solid runs
     * (type 1), larger gaps form dashed runs (type 0), then start, end and stay markers are added.
     */
    private fun showTrack(dog: Dog) {
        // Any earlier lines for this dog are removed first, so calling showTrack twice for a dog
        // does not draw duplicate lines.
        if (showTrackMaps.containsKey(dog.imei)) {
            val list = showTrackMaps[dog.imei]
            list?.let {
                for (line in it) {
                    line.remove()
                }
            }
            showTrackMaps.remove(dog.imei)
        }
        val dogTrackList = trackMap[dog]
        myLog("dogTrackList size==${dogTrackList?.size}")
        val packList = ArrayList<PositionPack>()
        dogTrackList?.let {
            var tempPositions = ArrayList<Position>()
            // Example with dashedMinDistance 400 and gaps 100, 500, 50 after p0: p0 and p1 form a
            // solid run; at p2 the solid pack [p0,p1] is stored and a dashed run [p1,p2] starts;
            // at p3 the dashed pack [p1,p2] is stored and a solid run [p2,p3] starts, which the
            // closing step stores.
            if (it.size > 0) {
                var dogTrack = it[0]
                // type 1: solid segment, 0: dashed segment (gap too large), -1: not started
                var type = -1
                // dogTrack holds the previous point and starts as the first one, so index 0 is
                // compared with itself, gets distance 0 and always starts a solid run.
                for ((index, value) in it.withIndex()) {
                    val point = MapUtils.convertGps(
                        requireContext(),
                        LatLng(value.latitude, value.longitude)
                    )
                    // Drawing uses points converted by MapUtils.convertGps, while the distance
                    // below is measured on the raw coordinates.
                    val lastPoint =
                        MapUtils.convertGps(requireContext(), LatLng(dogTrack.latitude, dogTrack.longitude))
                    val distance = MapTool.getDistance(
                        value.latitude, value.longitude, dogTrack.latitude,
                        dogTrack.longitude
                    )
                    myLog("index:$index||distance:$distance")
                    // Both branches of this test apply the same rule based only on distance: under
                    // the threshold the point belongs to a solid run, otherwise to a dashed one.
                    if (dogTrack.isLostSignal || dogTrack.isImport || value.isImport || distance >= dashedMinDistance) {
                        // The point continues the solid run, or starts one when nothing has
                        // started yet.
                        if (distance < dashedMinDistance) {
                            if (type == 1 || type == -1) {
                                tempPositions.add(
                                    Position(
                                        point.latitude,
                                        point.longitude,
                                        time = value.time
                                    )
                                )
                                myLog("添加到实线" + ":" + index + "||type:" + type)
                            }
                            // Switching from dashed to solid: the dashed run is stored if it has
                            // two or more points, and the new run starts with the previous point
                            // so the two lines meet.
                            if (type == 0) {
                                if (tempPositions.size > 1)
                                    packList.add(PositionPack(0, tempPositions))
                                tempPositions = ArrayList()
                                tempPositions.add(
                                    Position(
                                        lastPoint.latitude,
                                        lastPoint.longitude,
                                        time = dogTrack.time
                                    )
                                )
                                tempPositions.add(
                                    Position(
                                        point.latitude,
                                        point.longitude,
                                        time = value.time
                                    )
                                )
                            }
                            // The type records the run the last point joined, which decides how
                            // the next point is handled.
                            type = 1
                        } else {
                            // A large gap continues a dashed run, or starts one when nothing has
                            // started yet.
                            if (type == 0 || type == -1) {
                                myLog("添加到虚线" + ":" + index + "||type:" + type)
                                tempPositions.add(
                                    Position(
                                        point.latitude,
                                        point.longitude,
                                        time = value.time
                                    )
                                )
                            }
                            // Switching from solid to dashed: the solid run is stored if it has
                            // two or more points, and the dashed run starts at the previous point
                            // so the lines connect.
                            if (type == 1) {
                                if (tempPositions.size > 1)
                                    packList.add(PositionPack(1, tempPositions))
                                myLog("添加到虚线" + ":" + index + "||type:" + type)
                                tempPositions = ArrayList()
                                tempPositions.add(
                                    Position(
                                        lastPoint.latitude,
                                        lastPoint.longitude,
                                        time = dogTrack.time
                                    )
                                )
                                tempPositions.add(
                                    Position(
                                        point.latitude,
                                        point.longitude,
                                        time = value.time
                                    )
                                )
                            }
                            type = 0
                        }
                    } else {
                        if (distance < dashedMinDistance) {
                            if (type == 1 || type == -1) {
                                tempPositions.add(
                                    Position(
                                        point.latitude,
                                        point.longitude,
                                        time = value.time
                                    )
                                )
                                myLog("添加到实线" + ":" + index + "||type:" + type)
                            }
                            if (type == 0) {
                                if (tempPositions.size > 1)
                                    packList.add(PositionPack(0, tempPositions))
                                tempPositions = ArrayList()
                                tempPositions.add(
                                    Position(
                                        lastPoint.latitude,
                                        lastPoint.longitude,
                                        time = dogTrack.time
                                    )
                                )
                                tempPositions.add(
                                    Position(
                                        point.latitude,
                                        point.longitude,
                                        time = value.time
                                    )
                                )
                            }
                            type = 1
                        } else {
                            if (type == 0 || type == -1) {
                                myLog("添加到虚线" + ":" + index + "||type:" + type)
                                tempPositions.add(
                                    Position(
                                        point.latitude,
                                        point.longitude,
                                        time = value.time
                                    )
                                )
                            }
                            if (type == 1) {
                                if (tempPositions.size > 1)
                                    packList.add(PositionPack(1, tempPositions))
                                myLog("添加到虚线" + ":" + index + "||type:" + type)
                                tempPositions = ArrayList()
                                tempPositions.add(
                                    Position(
                                        lastPoint.latitude,
                                        lastPoint.longitude,
                                        time = dogTrack.time
                                    )
                                )
                                tempPositions.add(
                                    Position(
                                        point.latitude,
                                        point.longitude,
                                        time = value.time
                                    )
                                )
                            }
                            type = 0
                        }
                    }
                    // The current point becomes the previous one for the next distance test.
                    dogTrack = value
                }
                // The last run is always stored, even with a single point, so a track with one
                // point still has a pack for its start marker.
                if (tempPositions.size > 0) {
                    packList.add(PositionPack(type, tempPositions))
                }
            }

            // Dashed packs are drawn 10 wide and dashed, solid packs 8 wide, both in the dog's
            // colour, which must be a colour string that Color.parseColor accepts.
            if (packList.size > 0) {
                val lineList = ArrayList<MyPolyline>()
                var size = 0
                for (pack in packList) {
                    size += pack.positions.size
                    lineList.add(
                        mapTool.addPolyline(
                            pack.positions,
                            Color.parseColor(dog.color),
                            if (pack.type == 0) 10f else 8f,
                            pack.type == 0
                        )
                    )
                }
                // Stored per imei so showTrack can remove exactly this dog's lines later.
                showTrackMaps[dog.imei] = lineList
                val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.track_start)
                val bitmap = drawable!!.toBitmap()
                // The start icon is tinted with the dog's colour, and its title is the first
                // point's time; stored times are in seconds, hence the factor of 1000.
                val targetBitmap = UIUtils.changeBitmapColor2(bitmap, Color.parseColor(dog.color))
                startMarkerList.add(
                    mapTool.addMarker(
                        packList[0].positions[0],
                        targetBitmap,
                        ConvertUtils.millis2Str(packList[0].positions[0].time * 1000, "yyyy-MM-dd HH:mm:ss")
                    )
                )

                // size counts positions across all packs; the end marker is added only if there
                // are at least two, so a one-point track gets a start marker only.
                if (size > 1) {
                    val list = packList[packList.size - 1].positions
                    val endDrawable =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.track_end)
                    val endBitmap = UIUtils.changeBitmapColor2(
                        endDrawable!!.toBitmap(),
                        Color.parseColor(dog.color)
                    )
                    endMarkerList.add(
                        mapTool.addMarker(
                            list[list.size - 1],
                            endBitmap,
                            ConvertUtils.millis2Str(
                                list[list.size - 1].time * 1000,
                                "yyyy-MM-dd HH:mm:ss"
                            )
                        )
                    )
                }

                showStayPoint(dog)
            }
        }
    }

    /**
     * Fits the camera to every loaded point of every dog; the tracks are drawn in the animation's
     * onFinish callback.
     */
    private fun showBounds() {
        if (trackMap.isNotEmpty()) {
            // Bounds are built from converted points so they match the coordinates the polylines
            // use.
            val builder = LatLngBounds.Builder()
            for (value in trackMap.values) {
                for (v in value) {
                    builder.include(
                        MapUtils.convertGps(
                            requireContext(),
                            LatLng(v.latitude, v.longitude)
                        )
                    )
                }
            }
            mapTool.animateCamera(MyLatLngBounds(builder.build()), object : MyCancelableCallback {
                override fun onFinish() {
                    // Draws every dog's track and clears every isSelected flag, so at most one dog
                    // is marked as selected afterwards.
                    for (item in dogList) {
                        showTrack(item)
                        item.isSelected = false
                    }
                    // Selects the first dog in dogList that actually got lines drawn and puts the
                    // playback marker on its first point.
                    for (item in dogList) {
                        if (showTrackMaps.containsKey(item.imei)) {
                            val list = trackMap[item]
                            list?.let {
                                val dogTrack = it[0]
                                item.isSelected = true
                                dogSelect(item, dogTrack)
                            }
                            break
                        }
                    }
                }

                // If the animation is cancelled, onFinish is not called, and no tracks are drawn
                // for this load.
                override fun onCancel() {
                }

            })
        }
    }

    /**
     * Adds a tinted marker for each of the dog's stay points whose stayTime reaches the
     * STAY_TIME_PREFERENCE value, default 60; the stay time and 1f are passed to addMarker with
     * it.
     */
    private fun showStayPoint(dog: Dog) {
        // The stored preference is cast to Int, so it must have been saved as an Int.
        val timePreference = DataStoreUtils.getSyncData("STAY_TIME_PREFERENCE", 60) as Int
        stayMap[dog]?.let {
            for (stayPoint in it) {
                // Unlike loadData, which drops only points with both coordinates 0, here a stay
                // point is skipped if either coordinate is 0.
                if ((stayPoint.lat == 0.0 || stayPoint.lng == 0.0) || stayPoint.stayTime < timePreference)
                    continue
                val point = MapUtils.convertGps(
                    requireContext(),
                    LatLng(stayPoint.lat, stayPoint.lng)
                )
                val stayDrawable =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.track_stay_point)
                val stayBitmap = UIUtils.changeBitmapColor2(
                    stayDrawable!!.toBitmap(),
                    Color.parseColor(
                        dog.color
                    )
                )
                stayPointList.add(
                    mapTool.addMarker(
                        Position(point.latitude, point.longitude),
                        stayBitmap,
                        ConvertUtils.millis2Str(stayPoint.date * 1000, "yyyy-MM-dd HH:mm:ss"),
                        stayPoint.stayTime,
                        1f
                    )
                )
            }
        }
    }

    private var curMarker: MyMarker? = null

    /**
     * Makes dog the playback target: resets curIndex, the seek bar and the distance text, stops
     * playback, sets the panel image and puts a fresh curMarker on dogTrack.
     */
    private fun dogSelect(dog: Dog, dogTrack: DogTrack) {
        binding.dogImageView.isEnabled = true
        curDog = dog
        curIndex = 0
        binding.dogNameView.text = dog.name
        binding.trackTotalDistanceView.text = MapTool.formatDistance(dog.totalDistance)
        // The seek bar maximum is the last index, or 0 when the dog has no list.
        binding.seekBar.max = trackMap[dog]?.let { it.size - 1 } ?: 0
        binding.seekBar.progress = 0
        stopTrack()
        // Type 3 shows the tinted hunter_right drawable, type 1 the handheld_orange drawable, and
        // any other type the tinted dog drawable or, if set, the dog's own image loaded with Glide
        // and cropped to a circle.
        if (dog.type == 3) {
            val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.hunter_right)
            drawable?.let {
                val targetDrawable = UIUtils.tintDrawable(drawable, Color.parseColor(dog.color))
                binding.dogImageView.setImageDrawable(targetDrawable)
            }
        } else if (dog.type == 1)
            binding.dogImageView.setImageResource(R.drawable.handheld_orange)
        else
            if (dog.localImage.isEmpty()) {
                val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.dog)
                drawable?.let {
                    val targetDrawable = UIUtils.tintDrawable(drawable, Color.parseColor(dog.color))
                    binding.dogImageView.setImageDrawable(targetDrawable)
                }
            } else {
                Glide.with(requireActivity())
                    .load(File(requireContext().filesDir.absolutePath + File.separator + "image" + File.separator + dog.localImage))
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(binding.dogImageView)
            }
        // The marker icon follows the same type rules as the panel image but is built as a Bitmap,
        // because mapTool.addMarker takes a Bitmap.
        val targetBitmap: Bitmap = if (dog.type == 3) {
            val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.hunter_right)
            val bitmap = drawable!!.toBitmap()
            UIUtils.changeBitmapColor(bitmap, Color.parseColor(dog.color))
        } else if (dog.type == 1)
            AppCompatResources.getDrawable(requireContext(), R.drawable.handheld_orange)!!.toBitmap()
        else
            if (dog.localImage.isEmpty()) {
                val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.dog)
                val bitmap = drawable!!.toBitmap()
                UIUtils.changeBitmapColor(bitmap, Color.parseColor(dog.color))
            } else {
                UIUtils.fileToBitmap(
                    requireContext().filesDir.absolutePath + File.separator + "image" + File.separator + dog.localImage
                )
            }

        val point = MapUtils.convertGps(
            requireContext(),
            LatLng(dogTrack.latitude, dogTrack.longitude)
        )
        // Only one playback marker exists at a time; the previous one is removed before adding the
        // new one.
        curMarker?.remove()
        curMarker = mapTool.addMarker(
            Position(point.latitude, point.longitude),
            targetBitmap,
            ConvertUtils.millis2Str(dogTrack.time * 1000, "yyyy-MM-dd HH:mm:ss"),
            String.format(getString(R.string.moved_distance),"0m")
        )
    }

    /**
     * Previous point shown during stepping; it exists only to work out the heading for the icon
     * and is cleared when the last point is reached.
     */
    private var lastDogTrack: DogTrack? = null

    /**
     * Moves curMarker to dogTrack and updates its title and distance snippet; when a previous
     * point exists it also redraws the icon facing the direction of travel.
     */
    private fun updateDogMarker(dogTrack: DogTrack) {
        lastDogTrack?.let {
            // Turn the icon according to the heading from the previous point
            val from = com.google.android.gms.maps.model.LatLng(it.latitude, it.longitude)
            val to = com.google.android.gms.maps.model.LatLng(dogTrack.latitude, dogTrack.longitude)
            val heading: Double = SphericalUtil.computeHeading(from, to)
            // Heading is relative to the map bearing. Example: heading 30 with bearing 0 gives
            // 330, which is not within (0, 180), so the right-facing drawable is used; heading -90
            // gives 450, reduced to 90, so the left-facing one is used.
            val rotateAngle: Double = 360 - (heading - mapTool.bearing)
            val rotateAngleValue = if (rotateAngle > 360) rotateAngle % 360 else rotateAngle
            val bigDrawable: Drawable
            // The handheld entry (type 1) always uses the same drawable, so only the arrow border
            // drawn around it shows the direction.
            bigDrawable = if (curDog!!.type == 3) {
                AppCompatResources.getDrawable(
                    requireContext(),
                    if (rotateAngleValue > 0 && rotateAngleValue < 180) R.drawable.hunter_left else R.drawable.hunter_right
                )!!
            } else if (curDog!!.type == 1) {
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.handheld_orange
                )!!
            } else {
                AppCompatResources.getDrawable(
                    requireContext(),
                    if (rotateAngleValue > 0 && rotateAngleValue < 180) R.drawable.dog_run_left else R.drawable.dog_run_right
                )!!
            }
            val targetBitmap: Bitmap =
                if (curDog!!.localImage.isEmpty()) {
                    if (curDog!!.type == 1)
                        UIUtils.addArrowBorderToCircularBitmap(
                            bigDrawable.toBitmap(),
                            8,
                            rotateAngleValue,
                            Color.parseColor(curDog!!.color)
                        )
                    else
                        UIUtils.changeBitmapColor(
                            bigDrawable.toBitmap(),
                            8f,
                            rotateAngleValue,
                            Color.parseColor(curDog!!.color)
                        )
                } else {
                    val curDogImageBitmap = UIUtils.fileToBitmap(
                        requireContext().filesDir.absolutePath + File.separator + "image" +
                                File.separator + curDog!!.localImage
                    )
                    UIUtils.addArrowBorderToCircularBitmap(
                        curDogImageBitmap,
                        8,
                        rotateAngleValue,
                        Color.parseColor(curDog!!.color)
                    )
                }
            // Only the icon changes; the marker itself stays the same, so its info window and
            // listeners are kept.
            curMarker?.aMarker?.setIcon(
                BitmapDescriptorFactory.fromBitmap(
                    targetBitmap
                )
            )
        }
        val point = MapUtils.convertGps(
            requireContext(),
            LatLng(dogTrack.latitude, dogTrack.longitude)
        )
        // Position, title and snippet are updated on every call, including the first step, which
        // has no previous point.
        curMarker?.position(
            Position(
                point.latitude,
                point.longitude
            )
        )
        curMarker?.title(ConvertUtils.millis2Str(dogTrack.time * 1000, "yyyy-MM-dd HH:mm:ss"))
        curDog?.let {
            // Uses curIndex as the index into the distance list, so callers must set curIndex to
            // the index of dogTrack before calling.
            movingDistanceData[it]?.let {  it1 ->
                curMarker?.snippet(String.format(getString(R.string.moved_distance),MapTool.formatDistance(it1[curIndex])))
            }
        }
        // Reopens the info window the user last tapped, so it stays visible while the dog marker
        // moves.
        curShowWindowTagMarker?.showInfoWindow()
        curDog?.let { dog ->
            val trackCount = trackMap[dog]?.let { it.size - 1 } ?: 0
            // At the last point the static, non-rotated icon is restored and lastDogTrack is
            // cleared, so the next pass starts without a heading.
            if(curIndex == trackCount) {
                val targetBitmap: Bitmap = if (curDog!!.type == 3) {
                    val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.hunter_right)
                    val bitmap = drawable!!.toBitmap()
                    UIUtils.changeBitmapColor(bitmap, Color.parseColor(curDog!!.color))
                } else if (curDog!!.type == 1)
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.handheld_orange
                    )!!.toBitmap()
                else
                    if (curDog!!.localImage.isEmpty()) {
                        val drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.dog)
                        val bitmap = drawable!!.toBitmap()
                        UIUtils.changeBitmapColor(bitmap, Color.parseColor(curDog!!.color))
                    } else {
                        UIUtils.fileToBitmap(
                            requireContext().filesDir.absolutePath + File.separator + "image" + File.separator + curDog!!.localImage
                        )
                    }
                curMarker?.aMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(targetBitmap))
                lastDogTrack = null
            }else
                lastDogTrack = dogTrack
        }
    }

    private fun playTrack() {
        // Unselected means playing; the first message is sent at once and later ones are posted by
        // the Handler itself.
        binding.actionPlayState.isSelected = false
        handler.sendEmptyMessage(PLAY_MESSAGE)
    }

    private fun stopTrack() {
        // Removing the pending messages stops the chain; curIndex is kept, so playing again
        // resumes from the same point.
        binding.actionPlayState.isSelected = true
        handler.removeMessages(PLAY_MESSAGE)
    }

    /**
     * Steps one point back; nothing happens at index 0.
     */
    private fun preMarker() {
        if (curIndex == 0)
            return
        curDog?.let { dog ->
            trackMap[dog]?.let {
                binding.seekBar.max = it.size - 1
                // curIndex is decremented before the range check, and the marker and seek bar
                // change only for a valid index.
                if (--curIndex in it.indices) {
                    updateDogMarker(it[curIndex])
                    binding.seekBar.progress = curIndex
                }
            }
        }
    }

    /**
     * Steps one point forward; at the last point it does nothing, so curIndex never passes the end
     * of the list.
     */
    private fun nextMarker() {
        curDog?.let { dog ->
            trackMap[dog]?.let {
                if (curIndex + 1 < it.size) {
                    curIndex++
                    binding.seekBar.max = it.size - 1
                    updateDogMarker(it[curIndex])
                    binding.seekBar.progress = curIndex
                }
            }
        }
    }

    /**
     * Day the last import was started for, in milliseconds; compared with curSelectedTime when all
     * imports finish.
     */
    internal var importDate = 0L

    /**
     * Resets every import state to 0, then opens a modal list of BleHelper.importDogList that
     * cannot be closed by back or an outside touch; cancelling calls BleHelper.cancelImport.
     */
    internal fun showImportListDialog(time: Long){
        for (dog in BleHelper.importDogList) {
            dog.importState = 0
        }
        importListDialog = ImportListDialog(requireContext(),time, BleHelper.importDogList)
        importListDialog!!.setCancelImportListener(object : ImportListDialog.CancelImportListener {
            override fun onCancelImport() {
                BleHelper.cancelImport()
            }
        })
        XPopup
            .Builder(requireContext())
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(importListDialog)
            .show()
    }

    /**
     * Handles only the import item: either reopens the import list for BleHelper's current start
     * time, or asks for a date and dogs and starts a new import.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_import -> {
                // While connected and BleHelper reports a non-zero curStartTime, the list dialog
                // is shown again for that time, converted from seconds to milliseconds, without
                // starting a new import.
                if (BleHelper.isConnected && BleHelper.curStartTime != 0L) {
                    showImportListDialog(BleHelper.curStartTime * 1000)
                } else {
                    XPopup.Builder(requireContext())
                        .asCustom(ImportTrackDialog(requireContext()).apply {
                            setDateSelectedListener { selectedTime ->
                                if (BleHelper.isConnected) {
                                    val dogs = ObjectBox.getHandheldAndDogsIsShow()
                                    // Moves the first entry to the end: size - 1 is computed
                                    // before removeAt, so [A, B, C] becomes [B, C, A]. An empty
                                    // list would make removeAt(0) throw.
                                    dogs.add(dogs.size - 1, dogs.removeAt(0))
                                    XPopup.Builder(context)
                                        .asCustom(
                                            SelectDogDialog(
                                                requireContext(),
                                                dogs,
                                                true
                                            ).apply {
                                                setDogSelectListener(object :
                                                    SelectDogDialog.DogSelectListener {
                                                    override fun onDogSelected(selectedDogs: List<Dog>) {
                                                        // importDate is recorded before starting so
                                                        // onImportComplete can tell whether the shown day
                                                        // was affected.
                                                        importDate = selectedTime
                                                        BleHelper.importTracks(selectedDogs, selectedTime)
                                                        showImportListDialog(selectedTime)
                                                    }
                                                })
                                            })
                                        .show()
                                } else {
                                    this@AMapTrackPlayBackFragment.showToast(getString(R.string.bluetooth_not_connected))
                                }
                            }
                        })
                        .show()
                }
            }
        }
        return true
    }

    /**
     * Called by BleHelper when the dog at index starts importing; the state change and dialog
     * refresh run on the UI thread, and nothing happens once the fragment is detached.
     */
    override fun onImportingTracks(index: Int) {
        super.onImportingTracks(index)
        myLog("开始导入：" + index)
        activity?.runOnUiThread {
            // States used here: 0 reset, 1 set when a dog starts importing, 2 set when a dog
            // completes.
            BleHelper.importDogList[index].importState = 1
            importListDialog?.notifyState(BleHelper.importDogList)
        }
    }

    /**
     * Marks every entry with the finished imei as state 2; when allDone is true it closes the
     * dialog and, after it has closed, reloads if needed, shows a notice and resets all states to
     * 0.
     */
    override fun onImportComplete(imei: String, allDone: Boolean) {
        super.onImportComplete(imei, allDone)
        myLog("导入完成：" + imei)
        activity?.runOnUiThread {
            for (index in BleHelper.importDogList.indices) {
                if (BleHelper.importDogList[index].imei == imei)
                    BleHelper.importDogList[index].importState = 2
            }
            importListDialog?.notifyState(BleHelper.importDogList)
            if (allDone) {
                importListDialog?.dismissWith {
                    // Reloads the current window only when the imported day and the shown day have
                    // the same midnight timestamp.
                    if (TimeUtils.getZeroClockTimestamp(importDate) == TimeUtils.getZeroClockTimestamp(
                            curSelectedTime
                        )
                    )
                        loadData(curStartTime, curEndTime)
                    AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.hint))
                        .setMessage(getString(R.string.track_import_complete))
                        .setPositiveButton(R.string.ok, null)
                        .show()
                    for (dog in BleHelper.importDogList) {
                        dog.importState = 0
                    }
                }

            }
        }
    }

    override fun onImportFail(imei: String) {
        super.onImportFail(imei)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens the date and range query; the chosen start and end, in seconds, are loaded,
            // and the day in milliseconds becomes curSelectedTime and the button text.
            R.id.actionTime -> {
                val context = requireContext()
                XPopup.Builder(context)
                    .asCustom(
                        QueryTrackDialog(context, curSelectedTime, selectDogList)
                            .apply {
                                setDateSelectedListener {  dateString, startTime, endTime ->
                                    curSelectedTime = dateString
                                    binding.actionTime.text = ConvertUtils.millis2Str(dateString, "yyyy-MM-dd")
                                    loadData(startTime, endTime)
                                }
                            })
                    .show()
            }
            // Lets the user switch playback to another loaded dog; choosing the current dog again
            // does nothing.
            R.id.dogImageView -> {
                val context = requireContext()
                XPopup.Builder(context)
                    .asCustom(
                        TrackDogListDialog(context, dogList).apply {
                            setDogSelectListener(object :
                                TrackDogListDialog.DogSelectListener {
                                override fun onDogSelected(dog: Dog) {
                                    // Dogs are compared by imei here, not by equality.
                                    if (dog.imei == curDog?.imei)
                                        return
                                    val dogTracks = trackMap[dog]
                                    dogTracks?.let {
                                        if (it.isNotEmpty()) {
                                            val track = it[0]
                                            dog.isSelected = true
                                            dogSelect(dog, track)

                                            // After switching dog the camera centres on its
                                            // marker, zooming in to 16 if it is farther out and
                                            // keeping the current zoom otherwise.
                                            curMarker?.let { marker ->
                                                val zoom =
                                                    if (mapTool.zoom < 16f) 16f else mapTool.zoom
                                                mapTool.moveCamera(
                                                    Position(
                                                        marker.aMarker!!.position.latitude,
                                                        marker.aMarker!!.position.longitude
                                                    ), zoom
                                                )
                                            }
                                        }
                                    }
                                }
                            })
                        }).show()
            }
            R.id.actionPlayState -> {
                // Selected means stopped, so a click starts playback; otherwise it pauses.
                if (binding.actionPlayState.isSelected)
                    playTrack()
                else stopTrack()
            }
            R.id.actionPre -> {
                // Pending steps are cancelled so the manual step does not mix with a queued
                // automatic one.
                handler.removeMessages(PLAY_MESSAGE)
                preMarker()
            }
            R.id.actionNext -> {
                handler.removeMessages(PLAY_MESSAGE)
                nextMarker()
            }
            R.id.actionCompass -> {
                // Resets rotation and tilt so the map faces north and is shown flat.
                mapTool.bearing(0f)
                mapTool.tilt(0f)
            }
            R.id.actionChangeLayer -> {
                val context = requireContext()
                XPopup.Builder(context)
                    .asCustom(SelectTileDialog(context, mTileType).apply {
                        setOnTileSelectListener {
                            mTileType = it
                            // The normal layer removes the gray polygon and the custom tiles and
                            // uses a black scale colour; both satellite options add the tiles
                            // again for the new mTileType, set type 4 and use white.
                            when (it) {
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
                            // Every track is redrawn after a layer change.
                            clearTrackAndMarker()
                            for (dog in dogList) {
                                showTrack(dog)
                            }
                            curDog?.let { dog ->
                                trackMap[dog]?.let {
                                    // When curIndex equals the list size no marker update is made,
                                    // and the rest of this listener, including the camera restore
                                    // and showMarkerTag, is skipped.
                                    if (curIndex == it.size)
                                        return@setOnTileSelectListener
                                    binding.seekBar.max = it.size - 1
                                    updateDogMarker(it[curIndex])
                                    binding.seekBar.progress = curIndex
                                }
                            }
                            // Puts the camera back at the last recorded position and zoom.
                            curCameraPosition?.let {
                                it.aCameraPosition?.let {
                                    mapTool.moveCamera(
                                        Position(
                                            it.target.latitude,
                                            it.target.longitude
                                        ),
                                        it.zoom
                                    )
                                }
                            }
                            // Tag markers are redrawn every time a layer is chosen.
                            showMarkerTag()
                        }
                    })
                    .show()
            }
            R.id.actionMyLocation -> {
                mapTool.moveMyLocation()
            }
            R.id.actionDogSelect -> {
                val context = requireContext()
                XPopup.Builder(context)
                    .asCustom(
                        SelectDogDialog(
                            context,
                            selectDogList
                        ).apply { setDogSelectListener(object :
                            SelectDogDialog.DogSelectListener {
                            override fun onDogSelected(dogs: List<Dog>) {
                                // Whatever the dialog changed in selectDogList, the same time
                                // window is reloaded, so the map always reflects the new
                                // selection.
                                loadData(curStartTime, curEndTime)
                            }
                        }) })
                    .show()
            }
            R.id.actionSpeed -> {
                val context = requireContext()
                XPopup.Builder(context)
                    .asCustom(TrackSpeedDialog(context, binding.actionSpeed.text.toString())
                        .apply {
                            setOnSpeedSelectListener {
                                binding.actionSpeed.text = it
                                // The label shown on the button is also the key looked up in
                                // speedMap.
                                delayMillis = speedMap[it] ?: 1000L
                            }
                        })
                    .show()
            }
            R.id.actionStaySetting -> {
                val context = requireContext()
                XPopup.Builder(context)
                    .setPopupCallback(object : SimpleCallback() {
                        // When the preference dialog closes, the stay markers are removed and
                        // drawn again with the new minimum stay time.
                        override fun onDismiss(popupView: BasePopupView?) {
                            for (marker in stayPointList) {
                                marker.remove()
                            }
                            for (item in dogList) {
                                showStayPoint(item)
                            }
                        }
                    })
                    .asCustom(StayTimePreferenceDialog(context))
                    .show()
            }

            R.id.actionShare -> {
                // Show a loading dialog, build the track image in the background, then share it
                lifecycleScope.launch {
                    // A loading dialog is shown before loadShareData runs on the IO dispatcher.
                    showDialog()
                    var tracePath: String? = null
                    withContext(Dispatchers.IO) {
                        // The image goes to the app's external cache directory, which must exist
                        // because of the !!, under a name built from TimeUtils.getNowString().
                        tracePath = loadShareData(
                            "${requireContext().externalCacheDir!!.absolutePath}${File.separator}${"trace_${TimeUtils.getNowString()}.png"}"
                        )
                    }
                    withContext(Dispatchers.Main) {
                        val path = tracePath
                        // A null path from loadShareData is reported with the network_error
                        // message.
                        if (path != null)
                            showShareResult(path)
                        else showToast(getString(R.string.network_error))
                    }
                }
            }
        }
    }

    private fun addTileOverlay() {
        // Earlier layers are removed first so switching between satellite sources does not stack
        // overlays.
        grayPolygon?.remove()
        for (myTileOverlay in myTileOverlays) {
            myTileOverlay.remove()
        }
        val positions = ArrayList<Position>()
        // A rectangle reaching latitude ±84.9 and longitude ±179.9 covers almost the whole map;
        // its colour has alpha 00, so it is fully transparent.
        positions.add(Position(84.9, -179.9))
        positions.add(Position(84.9, 179.9))
        positions.add(Position(-84.9, 179.9))
        positions.add(Position(-84.9, -179.9))
        grayPolygon = mapTool.addPolygon(positions, Color.parseColor("#00D0D0D0"))
        mapType = 4
        // Reads the bundled image asset in full and closes the stream; the bytes are handed to the
        // first tile provider.
        val bytes = requireContext().assets.open("loading_amap.png").use { it.readBytes() }
        // The first overlay gets the image bytes and the second does not; both read the tile
        // source named by mTileType from the app files directory.
        val myTileOverlay = mapTool.addTileOverlay(
            MyTileProvider(
                TileOverlayOptions()
                    .tileProvider(
                        AMapTileProvider(
                            requireContext().filesDir.absolutePath,
                            "y",
                            if (mTileType == "MAP_SATELLITE_1") "TR_TILE" else "GOOGLE_CN_TILE",
                            bytes
                        )
                    )
            )
        )

        val myTileOverlay2 = mapTool.addTileOverlay(
            MyTileProvider(
                TileOverlayOptions().tileProvider(
                    AMapTileProvider(
                        requireContext().filesDir.absolutePath,
                        "y",
                        if (mTileType == "MAP_SATELLITE_1") "TR_TILE" else "GOOGLE_CN_TILE"
                    )
                )
            )
        )

        myTileOverlays.add(myTileOverlay)
        myTileOverlays.add(myTileOverlay2)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * A finished drag moves curIndex to the chosen point and redraws the marker; if playback is
     * running, the Handler continues from there because it reads curIndex.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val progress = seekBar?.progress
        curDog?.let { dog ->
            trackMap[dog]?.let {
                // A null seek bar gives index 0.
                curIndex = progress ?: 0
                // The seek bar maximum is size - 1, so this check only stops an index one past the
                // end.
                if (curIndex == it.size)
                    return
                binding.seekBar.max = it.size - 1
                updateDogMarker(it[curIndex])
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus delivery is limited to the started state, from onStart to onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationChanged(locationChanged: LocationChanged) {
        // Updates are applied only while the fragment is visible.
        if (isVisible) {
            locationChanged.location?.let {
                // The location goes to the map only when mapTool is initialised and is an
                // AMapTool; before the map has loaded, updates are dropped, and the map-loaded
                // listener applies the last known location itself.
                if (::mapTool.isInitialized && mapTool is AMapTool) {
                    (mapTool as AMapTool).onLocationChanged(it)
                }
            }
        }
    }

}
