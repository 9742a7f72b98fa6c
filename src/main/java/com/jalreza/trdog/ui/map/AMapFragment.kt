/*
 * Draws tracked dogs on an AMap map: each dog gets a colored marker whose icon follows its
 * movement state, an optional track split into runs by step length, and a row in a side drawer
 * list. Fixes arrive from three LastLocation streams, from the stored dog-to-track data and from
 * BleHelper callbacks. All of them feed updateUi, updateDogMarker and showPolyline, which draw
 * nothing until onMapLoaded has created mapTool. dogList, dogMaps, trackMap and the marker maps
 * are shared state, and a 60 s Timer marks dogs with stale fixes as offline. Tile layers, tags,
 * fences, the phone's own track and navigation are handled here too.
 */
package com.jalreza.trdog.ui.map

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.TileOverlayOptions
import com.clj.fastble.data.BleDevice
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.jalreza.trdog.App
import com.jalreza.trdog.R
import com.jalreza.trdog.ble.BleHelper
import com.jalreza.trdog.databinding.FragmentAmapBinding
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.DogTrack
import com.jalreza.trdog.entity.Dog_
import com.jalreza.trdog.entity.FenceEntity
import com.jalreza.trdog.entity.LastLocation
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.entity.PositionPack
import com.jalreza.trdog.entity.TagEntity
import com.jalreza.trdog.entity.eventbus.EmptyDogList
import com.jalreza.trdog.entity.eventbus.LocationChanged
import com.jalreza.trdog.entity.eventbus.Move2Tag
import com.jalreza.trdog.entity.eventbus.MyLocationTrack
import com.jalreza.trdog.entity.eventbus.RequestPermissions
import com.jalreza.trdog.expansion.dp2px
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.listener.SimpleClickListener
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.MapToolFactory
import com.jalreza.trdog.map.amap.AMapInfoWindowAdapter
import com.jalreza.trdog.map.amap.AMapTileProvider
import com.jalreza.trdog.map.amap.AMapTool
import com.jalreza.trdog.map.model.MyCameraPosition
import com.jalreza.trdog.map.model.MyMarker
import com.jalreza.trdog.map.model.MyPolygon
import com.jalreza.trdog.map.model.MyPolyline
import com.jalreza.trdog.map.model.MyTileOverlay
import com.jalreza.trdog.map.model.MyTileProvider
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.app.LastLocationViewModel
import com.jalreza.trdog.ui.base.BaseFragment
import com.jalreza.trdog.ui.dog.DogViewModel
import com.jalreza.trdog.ui.dog.ListDrawerAdapter
import com.jalreza.trdog.utils.ConvertUtils
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.utils.GCJ2WGSUtils
import com.jalreza.trdog.utils.LogUtils
import com.jalreza.trdog.utils.MapUtils
import com.jalreza.trdog.utils.SystemUtils
import com.jalreza.trdog.utils.UIUtils
import com.jalreza.trdog.views.PreferencesDrawerPopupView
import com.jalreza.trdog.views.SelectTileDialog
import java.io.File
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered as a BleHelper info callback in setCallback and removed in onDestroyView, and
 * registered with EventBus between onStart and onStop. The dog field offline holds 1 while fixes
 * keep arriving, since updateUi is always called with 1. It holds 0 after the minute timeout, a
 * disconnect, a stale last-location report or the BLE offline callback.
 */
class AMapFragment : BaseFragment(R.layout.fragment_amap), View.OnClickListener, BleHelper.BleInfoCallback {

    /**
     * Set in onCreateView and nulled in onDestroyView. binding throws outside that window, which
     * is why animation ends and the layer listener check _binding first.
     */
    private var _binding: FragmentAmapBinding? = null
    private val binding get() = _binding!!
    /**
     * Both view models are scoped to the activity, so the dog, track and last-location data
     * outlive this fragment's view.
     */
    private val dogViewModel: DogViewModel by activityViewModels()
    private val lastLocationViewModel: LastLocationViewModel by activityViewModels()

    /**
     * Taken from textureMapView in initListeners. The listeners and drawing go through mapTool,
     * which wraps it.
     */
    lateinit var aMap: AMap

    /**
     * Created in the first onMapLoaded callback. Until then every drawing path checks
     * ::mapTool.isInitialized and returns early.
     */
    private lateinit var mapTool: MapTool
    private var preferencesDrawerPopupView: PreferencesDrawerPopupView? = null
    private lateinit var dogListAdapter: ListDrawerAdapter
    /**
     * Keeps a later onMapLoaded from building a second MapTool. initAMap still runs on every load.
     */
    private var isInitMapTool = false
    var lastBearing = 0F
    /**
     * Added together with the tile overlays and removed wherever they are removed.
     */
    private var grayPolygon: MyPolygon? = null

    /**
     * Marker whose info window is open. After dog data changes, showInfoWindow is called on it
     * again so the window reflects the object just attached to the marker.
     */
    var curShowWindowMarker: MyMarker? = null
    /**
     * Camera state that layer switches move back to. It is passed to initAMap on map load and
     * supplies the zoom for move2Tag.
     */
    var curCameraPosition: MyCameraPosition? = null
    /**
     * Drawn polylines per IMEI. Every redraw removes the old lines from the map before it stores
     * the new list.
     */
    private val showTrackMap = hashMapOf<String, List<MyPolyline>>()
    /**
     * Track start marker per IMEI, replaced on each showPolyline call.
     */
    private val startMarkerMap = hashMapOf<String, MyMarker>()
    /**
     * Dog marker per IMEI. updateDogMarker moves an existing entry and only creates a marker for
     * an IMEI that is missing here.
     */
    val dogMarkers = hashMapOf<String, MyMarker>()
    /**
     * Rows shown in the drawer, in adapter order. When filled from the store it keeps only dogs
     * with isShow set and delete unset. onDogListData replaces its contents wholesale.
     */
    val dogList = arrayListOf<Dog>()
    /**
     * IMEI lookup used by updateUi and the last-location observers. A fix for an IMEI missing here
     * changes no dog and draws no marker.
     */
    private val dogMaps = hashMapOf<String, Dog>()
    /**
     * Track points per IMEI in arrival order. updateUi appends to these lists, and lost-signal
     * flags are set on their last element.
     */
    val trackMap = hashMapOf<String, List<DogTrack>>()
    /**
     * Tile overlays added by addTileOverlay. They are removed on a switch to the normal map and in
     * onDestroyView.
     */
    private var myTileOverlays = mutableListOf<MyTileOverlay>()
    /**
     * Offline check timer. startCheckOnlineState replaces it and onPause cancels it.
     */
    private var timer: Timer? = null
    /**
     * Tag markers keyed by TagEntity id, so move2Tag and tag deletion can find them.
     */
    private var tagMarkers = hashMapOf<Long, MyMarker>()
    private var fencePolygons = arrayListOf<MyPolygon>()
    /**
     * 4 while the tile layer is active and 1 for the normal map. move2Tag converts tag coordinates
     * only when this is not 1.
     */
    private var mapType = 4
    /**
     * Together with the next three maps: the status, sensor, heading and offline value last seen
     * per IMEI. updateDogMarker compares against them to avoid rebuilding an icon that has not
     * changed.
     */
    private var dogStatusMap = hashMapOf<String, Int>()
    private var dogSensorMap = hashMapOf<String, Int>()
    var dogAngleMap = hashMapOf<String, Int>()
    private var dogOfflineMap = hashMapOf<String, Int>()
    /**
     * Latest stay times in seconds per IMEI, replaced wholesale by onDogStayTime.
     */
    private var stayTimeMap = hashMapOf<String, Long>()
    private var locationClientContinue: AMapLocationClient? = null
    /**
     * Step-length threshold, read once when the fragment is constructed. The stored string goes
     * through toFloat, which throws NumberFormatException if it is not a number. A step at or
     * above it produces a type 0 run in showPolyline and showPhonePolyline.
     */
    private val dashedMinDistance =
        DataStoreUtils.getSyncData("DASHED_MIN_DISTANCE", "400").toFloat()
    private var phonePolyline = mutableListOf<MyPolyline>()
    private var phoneStartMarker: MyMarker? = null
    var isChangeLastTrackState: Boolean = false
    /**
     * Empty until the first onMapLoaded, which therefore takes the else branch there and loads the
     * saved tile type. After that the layer dialog sets it.
     */
    private var mTileType = ""

    /**
     * Rebuilds App.instance.myLocationList as the stored tracks followed by the points already in
     * memory. For example, 3 stored and 2 in memory give 5, with the stored ones first. The
     * temporary list is needed because the shared list is cleared before it is refilled.
     */
    private val phoneTrackObservable = Observer<List<DogTrack>> { it ->
        myLog("数据库手机轨迹：" + it.size)
        val tempList = mutableListOf<DogTrack>()
        tempList.addAll(it)
        if (App.instance.myLocationList.isNotEmpty()) {
            tempList.addAll(App.instance.myLocationList)
        }
        App.instance.myLocationList.clear()
        App.instance.myLocationList.addAll(tempList)

    }

    /**
     * Rebuilds all dog drawing from the store's dog-to-track map. It removes every marker and line
     * and drops hidden or deleted dogs from dogList. It then merges live BLE state into each
     * entry, adds newly visible dogs and redraws them. Finally it pushes the list back to
     * BleHelper, refreshes distance and stay time, flags lost signal when unconnected, and
     * restarts the offline timer.
     */
    private val dogListObservable = Observer<Map<Dog, List<DogTrack>>> {

        trackMap.clear()
        dogMaps.clear()
        // Map objects are removed before the collections holding them are cleared; once cleared,
        // there would be no handle left to remove them from the screen.
        for (key in showTrackMap.keys) {
            showTrackMap[key]?.let { tracks ->
                for (polyline in tracks) {
                    polyline.remove()
                }
            }
        }
        for ((key, marker) in dogMarkers) {
            marker.remove()
        }
        for ((key, marker) in startMarkerMap) {
            marker.remove()
        }
        showTrackMap.clear()
        dogMarkers.clear()
        val removeList = arrayListOf<Dog>()
        // A dog is dropped only when the store still has it and marks it hidden or deleted. A dog
        // the store no longer returns stays in the list.
        for (item in dogList) {
            val dog = ObjectBox.getUniqueEntity(Dog::class.java, Dog_.imei, item.imei)
            if (dog != null) {
                if (!dog.isShow || dog.delete) {
                    removeList.add(item)
                }
            }
        }
        dogList.removeAll(removeList)
        for ((k, v) in it) {
            // Recreated on each entry. The markers were all removed above, so updateDogMarker
            // takes its new-marker path, which leaves these caches empty, and the next update of
            // any dog rebuilds its icon.
            dogStatusMap = hashMapOf()
            dogSensorMap = hashMapOf()
            dogAngleMap = hashMapOf()
            dogOfflineMap = hashMapOf()
            // Live BleHelper state, matched by equality, overrides the stored offline, status,
            // sensor, heading and distance values.
            val index = BleHelper.dogList.indexOf(k)
            if (index != -1) {
                k.offline = BleHelper.dogList[index].offline
                k.status = BleHelper.dogList[index].status
                k.sensor = BleHelper.dogList[index].sensor
                k.angle = BleHelper.dogList[index].angle
                k.distance = BleHelper.dogList[index].distance
            }
            // An entry that is already listed keeps its object and its show-track choice and takes
            // only the edited name, color and image. k inherits isShowTack, so showPolyline below
            // follows the user's toggle.
            val ind = dogList.indexOf(k)
            if (ind != -1) {
                dogList[ind].name = k.name
                dogList[ind].color = k.color
                dogList[ind].localImage = k.localImage
                k.isShowTack = dogList[ind].isShowTack
            } else {
                if (k.isShow && !k.delete) {
                    dogList.add(k)
                }
            }
            if (k.isShow && !k.delete) {
                // trackMap was cleared at the top, so this holds for the first entry of each IMEI,
                // and its track comes from the stored value v.
                if (!trackMap.containsKey(k.imei)) {
                    trackMap[k.imei] = v
                }
                showPolyline(k, v)
                updateDogMarker(k)
            }
        }
        myLog("本地数据库加载刷新adapter size:" + dogList.size)
        binding.actionOpenDrawer.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        // An empty result clears the list, including dogs that were kept above.
        if (it.isEmpty()) {
            dogList.clear()
            dogMaps.clear()
        }
        dogListAdapter.setList(dogList)

        // BleHelper receives the merged list. dogMaps is then rebuilt from BleHelper.dogList, so
        // IMEI lookups return BleHelper's objects.
        BleHelper.updateDogList(dogList)

        BleHelper.dogList.forEach { dog ->
            dogMaps[dog.imei] = dog
        }

        // Distances are recomputed only when mapTool exists. With a null position, updateDistance
        // still refreshes the info window and the adapter.
        updateDistance(if (::mapTool.isInitialized) mapTool.myPosition else null, 2)

        // pass a copy: onDogStayTime clears stayTimeMap before refilling it
        onDogStayTime(HashMap(stayTimeMap))

        // With no BLE link, the newest in-memory point of each dog is flagged as lost signal. So
        // is the stored point that getFirstTrackByImei returns for a window running from 115 s
        // before now to 5 s after. With now = 1000 s, that window is 885 to 1005.
        if (!BleHelper.isConnected) {
            lifecycleScope.launch(Dispatchers.IO) {
                val nowTimeSecond = System.currentTimeMillis() / 1000
                val endTimeSecond = nowTimeSecond + 5
                val startTimeSecond = endTimeSecond - 120

                dogList.forEach { dog ->
                    val track = trackMap[dog.imei]
                    if (track != null && track.isNotEmpty()) {
                        trackMap[dog.imei]?.last()?.isLostSignal = true
                    }
                    val lastTrack = ObjectBox.getFirstTrackByImei(
                        dog.imei, startTimeSecond, endTimeSecond
                    )
                    lastTrack?.let {
                        it.isLostSignal = true
                        ObjectBox.putEntity(DogTrack::class.java, it)
                    }
                }
            }
        }
        startCheckOnlineState()
    }
    /**
     * Per IMEI, the timestamp in seconds of the last report written to the store. It limits writes
     * to at most one per 60 s per dog.
     */
    private val lastTimeMap = hashMapOf<String, Long>()

    /**
     * Handles last-location reports. Points with 0.0 latitude or longitude are ignored. Fresh
     * ones, within 60 s of the phone clock either way, are drawn and stored at most once a minute.
     * Stale ones mark the dog offline, but only when no BLE link is up.
     */
    private val lastLocationData = Observer<List<LastLocation>> {
        for (lastLocation in it) {
            if (lastLocation.lat != 0.0 && lastLocation.lng != 0.0) {
                val dogTrack = DogTrack(
                    if (lastLocation.imei.length < 16) "0" + lastLocation.imei else lastLocation.imei,
                    0,
                    lastLocation.lat,
                    lastLocation.lng,
                    0,
                    lastLocation.power,
                    lastLocation.gpsStatus,
                    lastLocation.gsensorStatus,
                    lastLocation.track,
                    0,
                    lastLocation.timestamp
                )

                // timestamp is in seconds and is scaled to milliseconds here. Because of abs, a
                // timestamp up to 60 s ahead of the phone clock also counts as fresh.
                if (abs(System.currentTimeMillis() - lastLocation.timestamp * 1000) < 60000L) {
                    updateUi(dogTrack, 1)
                    if (lastTimeMap.containsKey(dogTrack.imei)) {
                        val lastTime = lastTimeMap[dogTrack.imei]!!
                        // For example, with the mark at 1000, a report at 1030 is drawn but not
                        // stored, and one at 1060 is stored and becomes the new mark.
                        if (lastLocation.timestamp - lastTime >= 60L) {
                            lastTimeMap.remove(dogTrack.imei)
                            lastTimeMap[dogTrack.imei] = lastLocation.timestamp
                            ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                        }
                    } else {
                        lastTimeMap[dogTrack.imei] = lastLocation.timestamp
                        ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                    }
                } else {
                    // While BLE is connected, stale server reports leave the dog's state to the
                    // BLE data.
                    if (!BleHelper.isConnected) {
                        val dog = dogMaps[dogTrack.imei]
                        if (dog != null) {
                            val ind = dogList.indexOf(dog)
                            dogList[ind].offline = 0
                            dogList[ind].status = 0
                            dogList[ind].sensor = 0
                            dogListAdapter.setList(dogList)
                        }
                    }
                }
            }
        }
    }
    /**
     * Handles the online stream exactly as lastLocationData handles its own.
     */
    private val onlineLastLocationData = Observer<List<LastLocation>> {
        for (lastLocation in it) {
            if (lastLocation.lat != 0.0 && lastLocation.lng != 0.0) {
                val dogTrack = DogTrack(
                    if (lastLocation.imei.length < 16) "0" + lastLocation.imei else lastLocation.imei,
                    0,
                    lastLocation.lat,
                    lastLocation.lng,
                    0,
                    lastLocation.power,
                    lastLocation.gpsStatus,
                    lastLocation.gsensorStatus,
                    lastLocation.track,
                    0,
                    lastLocation.timestamp
                )

                if (abs(System.currentTimeMillis() - lastLocation.timestamp * 1000) < 60000L) {
                    updateUi(dogTrack, 1)
                    if (lastTimeMap.containsKey(dogTrack.imei)) {
                        val lastTime = lastTimeMap[dogTrack.imei]!!
                        if (lastLocation.timestamp - lastTime >= 60L) {
                            lastTimeMap.remove(dogTrack.imei)
                            lastTimeMap[dogTrack.imei] = lastLocation.timestamp
                            ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                        }
                    } else {
                        lastTimeMap[dogTrack.imei] = lastLocation.timestamp
                        ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                    }
                } else {
                    if (!BleHelper.isConnected) {
                        val dog = dogMaps[dogTrack.imei]
                        if (dog != null) {
                            val ind = dogList.indexOf(dog)
                            dogList[ind].offline = 0
                            dogList[ind].status = 0
                            dogList[ind].sensor = 0
                            dogListAdapter.setList(dogList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the offline stream exactly as lastLocationData handles its own.
     */
    private val offlineLastLocationData = Observer<List<LastLocation>> {
        for (lastLocation in it) {
            if (lastLocation.lat != 0.0 && lastLocation.lng != 0.0) {
                val dogTrack = DogTrack(
                    if (lastLocation.imei.length < 16) "0" + lastLocation.imei else lastLocation.imei,
                    0,
                    lastLocation.lat,
                    lastLocation.lng,
                    0,
                    lastLocation.power,
                    lastLocation.gpsStatus,
                    lastLocation.gsensorStatus,
                    lastLocation.track,
                    0,
                    lastLocation.timestamp
                )

                if (abs(System.currentTimeMillis() - lastLocation.timestamp * 1000) < 60000L) {
                    updateUi(dogTrack, 1)
                    if (lastTimeMap.containsKey(dogTrack.imei)) {
                        val lastTime = lastTimeMap[dogTrack.imei]!!
                        if (lastLocation.timestamp - lastTime >= 60L) {
                            lastTimeMap.remove(dogTrack.imei)
                            lastTimeMap[dogTrack.imei] = lastLocation.timestamp
                            ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                        }
                    } else {
                        lastTimeMap[dogTrack.imei] = lastLocation.timestamp
                        ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                    }
                } else {
                    if (!BleHelper.isConnected) {
                        val dog = dogMaps[dogTrack.imei]
                        if (dog != null) {
                            val ind = dogList.indexOf(dog)
                            dogList[ind].offline = 0
                            dogList[ind].status = 0
                            dogList[ind].sensor = 0
                            dogListAdapter.setList(dogList)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAmapBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables", "CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData observers receive values only once the view lifecycle reaches STARTED. By then
        // initView has created dogListAdapter, which the observers use.
        setCallback()
        initView(savedInstanceState)
        initActions()
        initListeners()
    }

    private fun setCallback() {

        // Observers bound to viewLifecycleOwner stop with the view and are not stacked when the
        // view is recreated.
        BleHelper.addBleInfoCallbacks(this)
        dogViewModel.dogTrackList.observe(viewLifecycleOwner, dogListObservable)
        lastLocationViewModel.lastLocationData.observe(viewLifecycleOwner, lastLocationData)
        lastLocationViewModel.onlineLastLocationData.observe(viewLifecycleOwner,
            onlineLastLocationData)
        lastLocationViewModel.offlineLastLocationData.observe(viewLifecycleOwner,
            offlineLastLocationData)
    }

    private fun initView(savedInstanceState: Bundle?) {

        // The map view needs its lifecycle forwarded: onCreate here, onResume and onPause in the
        // matching callbacks, and onDestroy in onDestroyView.
        binding.textureMapView.onCreate(savedInstanceState)
        // mapType lives in the fragment, so the layer button icon matches the last choice when the
        // view is recreated.
        if (mapType == 4) {
            binding.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite)
        } else {
            binding.actionChangeLayer.setImageResource(R.drawable.map_layer_normal)
        }

        dogListAdapter = ListDrawerAdapter()
        binding.recyclerView.adapter = dogListAdapter
        val itemAnimator = binding.recyclerView.itemAnimator
        // Change animations are turned off so that the frequent setList refreshes do not flash the
        // rows.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }

        binding.recyclerView.addOnItemTouchListener(SimpleClickListener(binding.recyclerView,
            object : SimpleClickListener.OnItemClickListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onItemClick(view: View, position: Int) {
                    // Rejects positions that lie outside the list as it is now.
                    if (position > -1 && position < dogList.size) {
                        val dog = dogList[position]
                        val imei = dog.imei
                        val myMarker = dogMarkers[imei]
                        if (myMarker == null) {
                            showToast(this@AMapFragment, getString(R.string.the_dog_no_location))
                        }
                        if (myMarker != null) {
                            // Zooms in to 16 when the camera is farther out and otherwise keeps
                            // the zoom. At 12 the camera goes to 16; at 18 it stays at 18.
                            mapTool.moveCamera(Position(
                                myMarker.aMarker!!.position.latitude,
                                myMarker.aMarker!!.position.longitude
                            ), if (mapTool.zoom < 16F) 16F else mapTool.zoom)
                            myMarker.showInfoWindow()
                            curShowWindowMarker = myMarker
                        }
                    }
                }

            }, object : SimpleClickListener.OnItemLongClickListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onItemLongClick(view: View, position: Int) {
                    if (position > -1 && position < dogList.size) {
                        val dog = dogList[position]
                        // Toggles the track flag on the row's dog and on the dogMaps copy, which
                        // can be a different object.
                        val tack = !dogList[position].isShowTack
                        dogList[position].isShowTack = tack
                        dogList[dogList.indexOf(dog)].isShowTack = tack
                        dogMaps[dog.imei]?.isShowTack = tack
                        dogListAdapter.notifyItemChanged(position)
                        if (tack) {
                            val track = trackMap[dog.imei]
                            track?.let {
                                showPolyline(dog, it)
                            }
                        } else {
                            // Hiding removes the start marker and polylines but keeps trackMap, so
                            // turning the track back on redraws it from memory.
                            startMarkerMap[dog.imei]?.remove()
                            startMarkerMap.remove(dog.imei)
                            showTrackMap[dog.imei]?.let { lines ->
                                for (polyline in lines) {
                                    polyline.remove()
                                }
                            }
                            showTrackMap.remove(dog.imei)
                        }
                        myLog("长按刷新adapter size:" + dogList.size)
                    }

                }

            }))

        // The compass shortcut is hidden only when SWITCH_SHOW_COMPASS is stored as "0"; the
        // default "1" shows it.
        binding.actionToCompass.visibility = if (DataStoreUtils.getSyncData(
                "SWITCH_SHOW_COMPASS", "1"
            ) == "0"
        ) View.GONE else View.VISIBLE
    }

    private fun initActions() {

        binding.actionResetTrack.setOnClickListener(this)
        binding.actionOpenDrawer.setOnClickListener(this)
        binding.tabMap.setOnClickListener(this)
        binding.tabBle.setOnClickListener(this)
        binding.tabFeature.setOnClickListener(this)
        binding.actionMyLocation.setOnClickListener(this)
        binding.actionCompass.setOnClickListener(this)
        binding.actionAddTag.setOnClickListener(this)
        binding.actionDelete.setOnClickListener(this)
        binding.actionToMap.setOnClickListener(this)
        binding.actionToCompass.setOnClickListener(this)
        binding.actionChangeLayer.setOnClickListener(this)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initListeners() {

        // A long press on the feature tab shares the app log instead of navigating.
        binding.tabFeature.setOnLongClickListener {
            LogUtils.shareLog(requireContext())
            true
        }

        aMap = binding.textureMapView.map
        // Everything that needs a ready map is set up inside this callback, including the
        // listeners and the delayed data load.
        aMap.setOnMapLoadedListener {
            if (!isInitMapTool) {
                isInitMapTool = true
                mapTool = MapToolFactory.getAMapTool(requireActivity())
            }
            aMap.setInfoWindowAdapter(AMapInfoWindowAdapter(requireContext()))
            // initAMap gets the last camera position, so the view returns to where it was.
            mapTool.initAMap(aMap, curCameraPosition)
            mapTool.setMaxZoomLevel(20F)
            // MAP_NORMAL selects map type 1 and removes the tiles. Any other value, including the
            // empty start value, loads the saved tile type, which defaults to MAP_SATELLITE_1, and
            // draws tiles as type 4.
            if (mTileType == "MAP_NORMAL") {
                mapType = 1
                mapTool.mapType = mapType
                grayPolygon?.remove()
                for (tileOverlay in myTileOverlays) {
                    tileOverlay.remove()
                }
                binding.blc.changeColor(Color.BLACK)
            } else {
                mTileType = DataStoreUtils.getSyncData(
                    "TILE_TYPE_AMAP", "MAP_SATELLITE_1"
                )
                mapTool.mapType = 4
                addTileOverlay()
                binding.blc.changeColor(Color.WHITE)
            }
            mapTool.setCompassView(binding.actionCompass)
            // Replays the last location the app received, so the phone position shows without
            // waiting for a new fix.
            App.instance.locationChanged?.let { locationChanged ->
                locationChanged(locationChanged)
            }

            mapTool.setOnInfoWindowClickListener(InfoWindowClickListener(this))

            mapTool.setOnPositionChangeListener(PositionChangeListener(this))

            mapTool.setOnMapLongClickListener(MapLongClickListener(this))

            mapTool.setOnCameraChangeListener(CameraChangeListener(this))

            mapTool.setOnMarkerClickListener(MarkerClickListener(this))

            mapTool.setOnMapClickListener(MapClickListener(this))

            // Tags and fences are redrawn only if their saved switches are on.
            if (DataStoreUtils.getSyncData("SHOW_TAG", false)) showMarkerTag()
            if (DataStoreUtils.getSyncData("SHOW_FENCE", false)) showFence()

            // The data load waits 1 s after the map is ready. By then mapTool is set, and
            // showPolyline and updateDogMarker need it to draw anything.
            binding.root.postDelayed({
                dogViewModel.loadDataAndTrack()
            }, 1000)

        }
        // The first start time is stored in milliseconds. From 30 minutes later (30*60*1000 =
        // 1,800,000 ms), each view creation with an empty handheld list and no BLE link opens the
        // bluetooth screen, or asks for permissions first.
        val firstInit = DataStoreUtils.getSyncData("FIRST_INIT", 0L)
        if (firstInit == 0L) {
            DataStoreUtils.putSyncData("FIRST_INIT", System.currentTimeMillis())
        } else {
            if (System.currentTimeMillis() - firstInit > 30 * 60 * 1000L) {
                val bleDevices = ObjectBox.getAllHandhelds()
                if (bleDevices != null && bleDevices.isEmpty() && !BleHelper.isConnected) {
                    if (SystemUtils.hasAllPermissions(requireContext())) {
                        try {
                            findNavController().navigate(R.id.action_map_to_bluetooth)
                        } catch (e: IllegalStateException) {

                        } catch (e: IllegalArgumentException) {

                        }
                    } else {
                        EventBus.getDefault().post(RequestPermissions())
                    }
                }
            }
        }
    }

    /**
     * Applies one fix to a dog and its track. Dog fields change only when the fix is not older
     * than the dog's current time. The point is appended to trackMap either way, even for an IMEI
     * with no dog in dogMaps.
     */
    private fun updateUi(dogTrack: DogTrack, offline: Int) {
        if (!::mapTool.isInitialized) return
        // While dogList is empty nothing is recorded, not even the track point.
        if (dogList.isEmpty()) return
        val dog = dogMaps[dogTrack.imei]
        if (dog != null) {
            if (dogTrack.latitude != 0.0 && dogTrack.longitude != 0.0) {
                // An equal time still counts, so a repeated fix redraws the marker.
                if (dogTrack.time >= dog.time) {
                    // The dogList entry is updated here and the dogMaps object below, because the
                    // two can be different objects with the same identity.
                    val index = dogList.indexOf(dog)
                    if (index != -1) {
                        dogList[index].latitude = dogTrack.latitude
                        dogList[index].longitude = dogTrack.longitude
                        dogList[index].time = dogTrack.time
                        dogList[index].power = dogTrack.power
                        dogList[index].status = dogTrack.status
                        dogList[index].sensor = dogTrack.sensor
                        dogList[index].angle = dogTrack.angle
                        dogList[index].speed = dogTrack.speed
                        dogList[index].altitude = dogTrack.altitude
                        dogList[index].offline = offline
                        updateDistance(mapTool.myPosition, 2)
                    }
                    dog.latitude = dogTrack.latitude
                    dog.longitude = dogTrack.longitude
                    dog.time = dogTrack.time
                    dog.status = dogTrack.status
                    dog.sensor = dogTrack.sensor
                    dog.angle = dogTrack.angle
                    dog.speed = dogTrack.speed
                    dog.altitude = dogTrack.altitude
                    dog.offline = offline
                    updateDogMarker(dog)
                    // runOnUiThread runs the block at once when already on the main thread and
                    // posts it otherwise.
                    activity?.runOnUiThread {
                        dogListAdapter.setList(dogList)
                    }
                }
            }
        }
        var track = trackMap[dogTrack.imei]

        // A new IMEI gets a fresh ArrayList. Existing lists are cast to MutableList and appended
        // in place.
        if (track == null) {
            track = arrayListOf()
            track.add(dogTrack)
            trackMap[dogTrack.imei] = track
        } else {
            (track as MutableList<DogTrack>).add(dogTrack)
        }

        if (dog != null && dog.isShowTack) {
            showPolyline(dog, track)
        }
    }

    @SuppressLint("CutPasteId")
    private fun updateDogMarker(dog: Dog) {
        if (dog.latitude != 0.0 && dog.longitude != 0.0) {
            if (!::mapTool.isInitialized) return
            if (isDetached) return
            if (context == null) return

            // Heading relative to the camera bearing, folded back below 360. For example,
            // dog.angle 30 with bearing 90 gives 360 - (30 - 90) = 420, then 60. A value strictly
            // between 0 and 180 picks the left-facing running or walking art; anything else picks
            // the right-facing art.
            var angle = (360 - (dog.angle - mapTool.bearing)).toFloat()
            if (angle > 360F) {
                angle -= 360F
            }

            // Marker positions go through MapUtils.convertGps, while distances elsewhere use the
            // raw stored coordinates.
            val lng = MapUtils.convertGps(
                requireContext(), LatLng(dog.latitude, dog.longitude)
            )

            // An existing marker is moved and gets the dog as its attached object.
            if (dogMarkers.containsKey(dog.imei)) {
                dogMarkers[dog.imei]?.aMarker?.position = lng
                dogMarkers[dog.imei]?.aMarker?.setObject(dog)
                // the icon is only redrawn when the state drawn last time has changed
                val lastStatus = dogStatusMap[dog.imei]
                val lastSensor = dogSensorMap[dog.imei]
                val lastAngle = dogAngleMap[dog.imei]
                val lastOffline = dogOfflineMap[dog.imei]
                val status = dog.status
                val sensor = dog.sensor
                val dogAngle = dog.angle
                val offline = dog.offline
                dogStatusMap[dog.imei] = status
                dogSensorMap[dog.imei] = sensor
                dogAngleMap[dog.imei] = dogAngle
                dogOfflineMap[dog.imei] = offline
                // The outer test passes when anything changed. The inner test passes when status,
                // sensor or offline changed. When only the heading changed, control falls to the
                // else branch below.
                if (lastStatus != status || lastSensor != sensor || lastAngle != dogAngle || lastOffline != offline) {
                    if (lastStatus != status || lastSensor != sensor || lastAngle == dogAngle || lastOffline != offline) {
                        val bitmap: Bitmap = if (dog.localImage.isEmpty()) {
                            // Icon rules without a custom image: offline 0 gives the plain dog
                            // art. Otherwise, status 0 gives the still art, status 2 the running
                            // art, status 1 with sensor 1 the walking art, and anything else the
                            // still art. Running and walking art is drawn at the heading, all of
                            // it tinted with the dog's color, and static icons reset the marker
                            // rotation to 0.
                            if (dog.offline == 0) {
                                dogMarkers[dog.imei]?.rotate(0F)
                                UIUtils.changeBitmapColor(
                                    AppCompatResources.getDrawable(requireContext(), R.drawable.dog)!!.toBitmap(),
                                    Color.parseColor(dog.color)
                                )
                            } else {
                                if (dog.status == 0 && dog.offline == 1) {
                                    dogMarkers[dog.imei]?.rotate(0F)
                                    UIUtils.changeBitmapColor(
                                        AppCompatResources.getDrawable(
                                            requireContext(), R.drawable.dog_still_right
                                        )!!.toBitmap(), Color.parseColor(dog.color)
                                    )
                                } else if (dog.status == 2) {
                                    UIUtils.changeBitmapColor(
                                        AppCompatResources.getDrawable(
                                            requireContext(),
                                            if (angle > 0 && angle < 180) R.drawable.dog_run_left else R.drawable.dog_run_right
                                        )!!.toBitmap(), 8F, angle, Color.parseColor(dog.color)
                                    )
                                } else if (dog.status == 1 && dog.sensor == 1) {
                                    UIUtils.changeBitmapColor(
                                        AppCompatResources.getDrawable(
                                            requireContext(),
                                            if (angle > 0 && angle < 180) R.drawable.dog_walk_left else R.drawable.dog_walk_right
                                        )!!.toBitmap(), 8F, angle, Color.parseColor(dog.color)
                                    )
                                } else {
                                    dogMarkers[dog.imei]?.rotate(0F)
                                    UIUtils.changeBitmapColor(
                                        AppCompatResources.getDrawable(
                                            requireContext(), R.drawable.dog_still_right
                                        )!!.toBitmap(), Color.parseColor(dog.color)
                                    )
                                }
                            }
                        } else {
                            // With a custom image, the file under filesDir/image is cut into a
                            // circle with a border in the dog's color. Running, or walking with
                            // sensor 1, adds an arrow at the heading.
                            if (status == 2 || (status == 1 && sensor == 1)) {
                                UIUtils.addArrowBorderToCircularBitmap(
                                    UIUtils.fileToBitmap(
                                        requireContext().filesDir.absolutePath + File.separator + "image" + File.separator + dog.localImage
                                    ), 8, angle, Color.parseColor(dog.color)
                                )
                            } else {
                                dogMarkers[dog.imei]?.rotate(0F)
                                UIUtils.addBorderToCircularBitmap(
                                    UIUtils.fileToBitmap(
                                        requireContext().filesDir.absolutePath + File.separator + "image" + File.separator + dog.localImage
                                    ), 8, Color.parseColor(dog.color)
                                )
                            }
                        }
                        dogMarkers[dog.imei]?.aMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    } else if (status == 2 || (status == 1 && sensor == 1)) {
                        val drawable: Drawable = if (status == 2) {
                            AppCompatResources.getDrawable(
                                requireContext(),
                                if (angle > 0 && angle < 180) R.drawable.dog_run_left else R.drawable.dog_run_right
                            )!!
                        } else {
                            AppCompatResources.getDrawable(
                                requireContext(),
                                if (angle > 0 && angle < 180) R.drawable.dog_walk_left else R.drawable.dog_walk_right
                            )!!
                        }
                        val bitmap: Bitmap = if (dog.localImage.isEmpty()) {
                            UIUtils.changeBitmapColor(drawable.toBitmap(), 8F, angle, Color.parseColor(dog.color))
                        } else {
                            UIUtils.addArrowBorderToCircularBitmap(
                                UIUtils.fileToBitmap(
                                    requireContext().filesDir.absolutePath + File.separator + "image" + File.separator + dog.localImage
                                ), 8, angle, Color.parseColor(dog.color)
                            )
                        }
                        dogMarkers[dog.imei]?.aMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    }
                }
                // Showing the open window again refreshes its content from the object just
                // attached.
                curShowWindowMarker?.showInfoWindow()
            } else {
                // First sighting of this IMEI: the icon follows the same rules, and the new marker
                // is stored. The rotate(0F) calls here find no marker yet, and the caches stay
                // unwritten, so the next update rebuilds the icon.
                val bitmap = if (dog.localImage.isEmpty()) {
                    if (dog.offline == 0) {
                        dogMarkers[dog.imei]?.rotate(0F)
                        UIUtils.changeBitmapColor(
                            AppCompatResources.getDrawable(requireContext(), R.drawable.dog)!!.toBitmap(),
                            Color.parseColor(dog.color)
                        )
                    } else {
                        if (dog.status == 0 && dog.offline == 1) {
                            dogMarkers[dog.imei]?.rotate(0F)
                            UIUtils.changeBitmapColor(
                                AppCompatResources.getDrawable(
                                    requireContext(), R.drawable.dog_still_right
                                )!!.toBitmap(), Color.parseColor(dog.color)
                            )
                        } else if (dog.status == 2) {
                            UIUtils.changeBitmapColor(
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    if (angle > 0 && angle < 180) R.drawable.dog_run_left else R.drawable.dog_run_right
                                )!!.toBitmap(), 8F, angle, Color.parseColor(dog.color)
                            )
                        } else if (dog.status == 1 && dog.sensor == 1) {
                            UIUtils.changeBitmapColor(
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    if (angle > 0 && angle < 180) R.drawable.dog_walk_left else R.drawable.dog_walk_right
                                )!!.toBitmap(), 8F, angle, Color.parseColor(dog.color)
                            )
                        } else {
                            dogMarkers[dog.imei]?.rotate(0F)
                            UIUtils.changeBitmapColor(
                                AppCompatResources.getDrawable(
                                    requireContext(), R.drawable.dog_still_right
                                )!!.toBitmap(), Color.parseColor(dog.color)
                            )
                        }
                    }
                } else {
                    if (dog.status == 2 || (dog.status == 1 && dog.sensor == 1)) {
                        UIUtils.addArrowBorderToCircularBitmap(
                            UIUtils.fileToBitmap(
                                requireContext().filesDir.absolutePath + File.separator + "image" + File.separator + dog.localImage
                            ), 8, angle, Color.parseColor(dog.color)
                        )
                    } else {
                        dogMarkers[dog.imei]?.rotate(0F)
                        UIUtils.addBorderToCircularBitmap(
                            UIUtils.fileToBitmap(
                                requireContext().filesDir.absolutePath + File.separator + "image" + File.separator + dog.localImage
                            ), 8, Color.parseColor(dog.color)
                        )
                    }
                }
                val marker = mapTool.addMarker(
                    Position(lng.latitude, lng.longitude), bitmap, dog
                )
                dogMarkers[dog.imei] = marker
            }
        }
    }

    /**
     * Rebuilds a dog's track overlays from scratch. It clears the old lines and start marker,
     * splits the points newer than RESET_TRACK_TIME into runs, and draws each run plus a start
     * marker. With fewer than two points, nothing is drawn and only the old lines and start marker
     * are removed.
     */
    private fun showPolyline(dog: Dog, track: List<DogTrack>) {
        if (!::mapTool.isInitialized) return
        if (context == null) return

        // A dog with its track turned off only loses its lines; its start marker is left as it is.
        if (!dog.isShowTack) {
            showTrackMap[dog.imei]?.let { lines ->
                for (polyline in lines) {
                    polyline.remove()
                }
            }
            showTrackMap.remove(dog.imei)
            return
        }

        if (showTrackMap.containsKey(dog.imei)) {
            showTrackMap[dog.imei]?.let { lines ->
                for (polyline in lines) {
                    polyline.remove()
                }
            }
            showTrackMap.remove(dog.imei)
        }

        val polylineList = arrayListOf<PositionPack>()

        var startTime = 0L
        // Only points with a time strictly after this reset time, in seconds, and with nonzero
        // latitude and longitude are used.
        val resetTime =
            DataStoreUtils.getSyncData("RESET_TRACK_TIME", 0L)
        if (track.size > 1) {
            // lastDogTrack starts at the first element, so the first accepted point is measured
            // against it. The step is 0 when it is that same point.
            var lastDogTrack = track[0]
            var positions = arrayListOf<Position>()
            // -1 before any point, 1 during a run of steps shorter than dashedMinDistance, and 0
            // during a run of steps at or above it.
            var lastType = -1
            // Example with threshold 400, for points A, B 100 from A, C 500 from B, and D 50 from
            // C. A and B form a type 1 run. C closes it as pack(1,[A,B]) and opens [B,C] as type
            // 0. D closes pack(0,[B,C]) and opens [C,D], and after the loop pack(1,[C,D]) is
            // added.
            for ((index, val1) in track.withIndex()) {
                if (val1.latitude != 0.0 && val1.longitude != 0.0 && val1.time > resetTime) {
                    val lng1 = MapUtils.convertGps(
                        requireContext(), LatLng(val1.latitude, val1.longitude)
                    )
                    val lng2 = MapUtils.convertGps(
                        requireContext(),
                        LatLng(lastDogTrack.latitude, lastDogTrack.longitude)
                    )
                    // The step is measured on the raw stored coordinates, while the drawn
                    // positions use the converted ones.
                    val distance = MapTool.getDistance(
                        val1.latitude, val1.longitude, lastDogTrack.latitude,
                        lastDogTrack.longitude
                    )
                    myLog("index:$index||distance:$distance")
                    // Even when a lost-signal or import flag is present, the type still follows
                    // the step length: shorter than dashedMinDistance gives type 1, anything else
                    // gives type 0.
                    if (lastDogTrack.isLostSignal || lastDogTrack.isImport || val1.isImport || distance >= dashedMinDistance) {
                        if (distance < dashedMinDistance) {
                            if (lastType == 1 || lastType == -1) {
                                positions.add(
                                    Position(
                                        lng1.latitude, lng1.longitude, timestamp = val1.time
                                    )
                                )
                                myLog("添加到实线:$index||type:$lastType")
                            }
                            // A change of type closes the current run if it has at least two
                            // points. The next run starts with the previous and current point, so
                            // adjacent runs touch.
                            if (lastType == 0) {
                                if (positions.size > 1) {
                                    polylineList.add(PositionPack(0, positions))
                                }
                                positions = arrayListOf()
                                positions.add(Position(
                                    lng2.latitude,
                                    lng2.longitude,
                                    timestamp = lastDogTrack.time
                                ))
                                positions.add(
                                    Position(
                                        lng1.latitude, lng1.longitude, timestamp = val1.time
                                    )
                                )
                            }
                            lastType = 1
                        } else {
                            if (distance >= dashedMinDistance) {
                                if (lastType == 0 || lastType == -1) {
                                    myLog("添加到虚线:$index||type:$lastType")
                                    positions.add(
                                        Position(
                                            lng1.latitude, lng1.longitude, timestamp = val1.time
                                        )
                                    )
                                }
                                if (lastType == 1) {
                                    if (positions.size > 1) {
                                        polylineList.add(PositionPack(1, positions))
                                    }
                                    myLog("添加到虚线:$index||type:$lastType")
                                    positions = arrayListOf()
                                    positions.add(Position(
                                        lng2.latitude,
                                        lng2.longitude,
                                        timestamp = lastDogTrack.time
                                    ))
                                    positions.add(
                                        Position(
                                            lng1.latitude, lng1.longitude, timestamp = val1.time
                                        )
                                    )
                                }
                                lastType = 0
                            }
                        }
                    } else {
                        if (lastType == 1 || lastType == -1) {
                            positions.add(
                                Position(
                                    lng1.latitude, lng1.longitude, timestamp = val1.time
                                )
                            )
                            myLog("添加到实线:$index||type:$lastType")
                        }
                        if (lastType == 0) {
                            if (positions.size > 1) {
                                polylineList.add(PositionPack(0, positions))
                            }
                            positions = arrayListOf()
                            positions.add(Position(
                                lng2.latitude, lng2.longitude, timestamp = lastDogTrack.time
                            ))
                            positions.add(
                                Position(
                                    lng1.latitude, lng1.longitude, timestamp = val1.time
                                )
                            )
                        }
                        lastType = 1
                    }
                    // startTime is the time of the first accepted point; it labels the start
                    // marker.
                    if (startTime == 0L) {
                        startTime = val1.time
                    }
                    lastDogTrack = val1
                }
            }
            // The open run is always added, even when it holds a single point.
            if (positions.size > 0) {
                polylineList.add(PositionPack(lastType, positions))
            }
        }
        startMarkerMap[dog.imei]?.remove()
        if (startMarkerMap.containsKey(dog.imei)) startMarkerMap.remove(dog.imei)
        if (polylineList.isNotEmpty()) {
            val bitmap = UIUtils.changeBitmapColor2(
                AppCompatResources.getDrawable(
                    requireContext(), R.drawable.track_start
                )!!.toBitmap(), Color.parseColor(dog.color)
            )

            // The start marker sits at the first drawn position, titled with startTime formatted
            // as MM-dd HH:mm:ss.
            val startMarker = mapTool.addMarker(
                polylineList[0].positions[0], bitmap, ConvertUtils.millis2Str(
                    startTime * 1000, "MM-dd HH:mm:ss"
                )
            )
            startMarkerMap[dog.imei] = startMarker

            val lines = arrayListOf<MyPolyline>()

            for (pack in polylineList) {
                // Type 0 runs are drawn 10 wide with the last argument true, and type 1 runs 8
                // wide with it false, all in the dog's color.
                val polyline = mapTool.addPolyline(
                    pack.positions, Color.parseColor(dog.color),
                    if (pack.type == 0) 10F else 8F,
                    pack.type == 0
                )
                lines.add(polyline)
            }

            showTrackMap[dog.imei] = lines
        }
    }

    /**
     * Converts the phone position with GCJ2WGSUtils, then measures the distance to each placed
     * dog's stored coordinates. It copies the phone altitude onto the dog and reattaches the dog
     * to its marker. A null position skips all that but still refreshes the info window and the
     * adapter.
     */
    fun updateDistance(position: Position?, flag: Int) {
        if (position != null) {
            for (dog in dogList) {
                if (dog.latitude != 0.0 && dog.longitude != 0.0) {
                    val lat = GCJ2WGSUtils.WGSLat(position.lat, position.lng)
                    val lon = GCJ2WGSUtils.WGSLon(position.lat, position.lng)
                    dog.distance = MapTool.getDistance(dog.latitude, dog.longitude, lat, lon)
                    dog.phoneAltitude = position.altitude.toInt()
                    dogMarkers[dog.imei]?.aMarker?.setObject(dog)
                }
            }
        }
        curShowWindowMarker?.showInfoWindow()
        dogListAdapter.setList(dogList)
    }

    @SuppressLint("CutPasteId")
    fun updateMarkerTagDistance() {
        for ((_, marker) in tagMarkers) {
            val mine = mapTool.myPosition
            val distance = if (mine == null) "" else {
                val calculateLineDistance = AMapUtils.calculateLineDistance(
                    mine.toAMapLatLng(), marker.aMarker!!.position
                )
                MapTool.formatDistance(calculateLineDistance)
            }
            marker.aMarker!!.snippet = distance
        }
    }

    @SuppressLint("CutPasteId")
    private fun showMarkerTag() {
        hideMarkerTag()
        ObjectBox.getEntity(TagEntity::class.java) {
            for (it1 in it) {
                val mine = mapTool.myPosition
                val distance = if (mine == null) "" else {
                    val calculateLineDistance = AMapUtils.calculateLineDistance(
                        LatLng(mine.lat, mine.lng), LatLng(
                            it1.latitude, it1.longitude
                        )
                    )
                    MapTool.formatDistance(calculateLineDistance)
                }
                val tagMarker: MyMarker
                if (it1.localImage != null) {
                    val filePath =
                        requireContext().filesDir.absolutePath + File.separator + "tagimage" + File.separator + it1.localImage
                    tagMarker = mapTool.addMarker(
                        Position(it1.latitude, it1.longitude),
                        UIUtils.addBorderToCircularBitmap(
                            UIUtils.fileToBitmap(filePath, 130, 130), 8, Color.WHITE
                        ),
                        it1.name,
                        distance,
                        key = "tag"
                    )
                } else {
                    tagMarker = mapTool.addMarkerWithAssert(
                        Position(it1.latitude, it1.longitude),
                        it1.icon!!,
                        it1.name,
                        distance,
                        key = "tag"
                    )
                }
                tagMarkers[it1.id] = tagMarker
            }
        }
    }

    /**
     * Draws every stored fence as a polygon filled with fence_color and outlined in blue at width
     * 2. hideFence runs first, so repeated calls do not stack polygons.
     */
    private fun showFence() {
        hideFence()
        ObjectBox.getEntity(FenceEntity::class.java) {
            for (fenceEntity in it) {
                fencePolygons.add(
                    mapTool.addPolygon(
                        fenceEntity.positions,
                        ContextCompat.getColor(requireContext(), R.color.fence_color),
                        Color.BLUE,
                        2F
                    )
                )
            }
        }
    }

    private fun hideFence() {

        for (polygon in fencePolygons) {
            polygon.remove()
        }
        fencePolygons.clear()
    }

    private fun hideMarkerTag() {

        for ((id, tagMarker) in tagMarkers) {
            tagMarker.remove()
        }
        tagMarkers.clear()
    }

    /**
     * Removes dog markers, start markers and track lines from the map, hides the drawer button and
     * empties the drawer list and dogMaps.
     */
    private fun clearDogMarkerAndTrack() {
        myLog("clearDogMarkerAndTrack")
        for ((imei, marker) in dogMarkers) {
            marker.remove()
        }
        for ((imei, marker) in startMarkerMap) {
            marker.remove()
        }
        for ((imei, lines) in showTrackMap) {
            for (polyline in lines) {
                polyline.remove()
            }
        }
        binding.actionOpenDrawer.visibility = View.GONE
        dogList.clear()
        dogMaps.clear()
        dogListAdapter.setList(dogList)
    }

    private fun startCheckOnlineState() {
        // Cancelling first means only one check schedule runs at a time.
        timer?.cancel()
        timer = Timer()
        // Fires first after 60 s and then every 60 s on the Timer thread, which posts the whole
        // check to the main thread, where dogList and trackMap are also changed.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                val nowTimeMillis = System.currentTimeMillis()
                // Uses the same 120 s window as the other lost-signal paths: from 115 s before now
                // to 5 s after.
                val endTimeSecond = nowTimeMillis / 1000 + 5
                val startTimeSecond = endTimeSecond - 120

                // Only BleHelper's dogs are checked. A dogList entry is updated by equality when
                // it is not the same object.
                BleHelper.dogList.forEach { dog ->
                    if (nowTimeMillis - dog.time * 1000 > 59000) {
                        myLog("一分钟检测离线更新UI")
                        LogUtils.saveLog(
                            "一分钟检测离线:${dog.name}" + "|当前时间:${
                                ConvertUtils.millis2Str(
                                    nowTimeMillis,
                                    "HH:mm:ss"
                                )
                            }" + "|项圈最后定位时间:${ConvertUtils.millis2Str(dog.time * 1000, "HH:mm:ss")}"
                        )
                        val index1 = dogList.indexOf(dog)
                        if (index1 != -1) {
                            dogList[index1].offline = 0
                            dogList[index1].status = 0
                            dogList[index1].sensor = 0
                        }
                        dog.offline = 0
                        dog.status = 0
                        dog.sensor = 0
                        activity?.runOnUiThread {
                            updateDogMarker(dog)
                        }

                        // Flags the newest in-memory point and the stored point in the window as
                        // lost signal.
                        val track = trackMap[dog.imei]
                        if (track != null && track.isNotEmpty()) {
                            trackMap[dog.imei]?.last()?.isLostSignal = true
                        }
                        val lastTrack = ObjectBox.getFirstTrackByImei(
                            dog.imei, startTimeSecond, endTimeSecond
                        )
                        lastTrack?.let {
                            it.isLostSignal = true
                            ObjectBox.putEntity(DogTrack::class.java, it)
                        }
                    }
                }
                activity?.runOnUiThread {
                    dogListAdapter.setList(dogList)
                }
                }

            }
        }, 60000, 60000)
    }

    private fun stopCheckOnlineState() {
        timer?.cancel()
    }

    /**
     * Resyncs with BleHelper. With a connected device, the list takes offline, status, sensor,
     * distance and position from BleHelper.dogList. Without one, every dog is set offline and
     * BleHelper's dogs get their markers redrawn. The tab text is black when connected and red
     * otherwise.
     */
    override fun onResume() {
        super.onResume()
        binding.textureMapView.onResume()
        val connected = BleHelper.connectedBleDevice_2 != null
        binding.tabBle.isSelected = connected
        if (connected) {
            binding.tabBle.setTextColor(
                ContextCompat.getColor(requireContext(), com.jalreza.trdog.R.color.black)
            )
            dogList.forEach { dog ->
                val index = BleHelper.dogList.indexOf(dog)
                if (index != -1) {
                    dog.offline = BleHelper.dogList[index].offline
                    dog.status = BleHelper.dogList[index].status
                    dog.sensor = BleHelper.dogList[index].sensor
                    dog.distance = BleHelper.dogList[index].distance
                    dog.latitude = BleHelper.dogList[index].latitude
                    dog.longitude = BleHelper.dogList[index].longitude
                }
            }
            dogListAdapter.setList(dogList)
        } else {
            dogList.forEach { dog ->
                dog.offline = 0
                dog.status = 0
                dog.sensor = 0
            }
            BleHelper.dogList.forEach { dog ->
                dog.offline = 0
                dog.status = 0
                dog.sensor = 0
                updateDogMarker(dog)
            }
            dogListAdapter.setList(dogList)
            binding.tabBle.setTextColor(
                ContextCompat.getColor(requireContext(), com.jalreza.trdog.R.color.red)
            )
        }
    }

    /**
     * Stops the continuous location client and the offline timer, and hands the current dogList to
     * BleHelper. The timer starts again only when dogListObservable runs.
     */
    override fun onPause() {
        super.onPause()
        binding.textureMapView.onPause()

        locationClientContinue?.stopLocation()

        stopCheckOnlineState()

        BleHelper.updateDogList(dogList)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Tile overlays and the gray polygon are removed before the map view is destroyed, and the
     * binding is dropped last.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // With the map gone, a recreated view must create fresh markers instead of moving ones
        // that belonged to the destroyed map.
        dogMarkers.clear()

        BleHelper.removeBleInfoCallback(this)

        grayPolygon?.remove()

        for (tileOverlay in myTileOverlays) {
            tileOverlay.remove()
        }

        binding.textureMapView.onDestroy()

        _binding = null
    }

    override fun onClick(v: View?) {

        when (v?.id) {

            // On confirm, stores now in seconds as RESET_TRACK_TIME, so later track drawing skips
            // older points. It drops the in-memory tracks, removes the drawn lines and sets
            // movingDistance to -1 on every dog.
            R.id.actionResetTrack -> {
                XPopup.Builder(requireContext()).asConfirm(
                    getString(R.string.hint), getString(R.string.reset_track_hint),
                    getString(R.string.cancel), getString(R.string.ok),
                    {
                        DataStoreUtils.putSyncData(
                            "RESET_TRACK_TIME", System.currentTimeMillis() / 1000
                        )
                        trackMap.clear()
                        for ((_, polylines) in showTrackMap) {
                            for (polyline in polylines) {
                                polyline.remove()
                            }
                        }
                        dogList.forEach {
                            it.movingDistance = -1F
                            dogMarkers[it.imei]?.aMarker?.setObject(it)
                            curShowWindowMarker?.showInfoWindow()
                        }
                        BleHelper.dogList.forEach {
                            it.movingDistance = -1F
                        }
                    }, {

                    }, false
                ).show()
            }

            R.id.actionOpenDrawer -> showAndHideDogListView()

            R.id.tabMap -> showPreferencesDialog()

            // Opens the bluetooth screen only with all permissions granted; otherwise it posts a
            // permission request.
            R.id.tabBle -> {
                if (SystemUtils.hasAllPermissions(requireContext())) {
                    try {
                        findNavController().navigate(R.id.action_map_to_bluetooth)
                    } catch (e: IllegalStateException) {

                    } catch (e: IllegalArgumentException) {

                    }
                } else {
                    EventBus.getDefault().post(RequestPermissions())
                }
            }

            R.id.tabFeature -> {
                try {
                    findNavController().navigate(R.id.action_map_to_features)
                } catch (e: IllegalStateException) {

                } catch (e: IllegalArgumentException) {

                }
            }

            // Needs permissions first; moving to the phone location also waits for mapTool.
            R.id.actionMyLocation -> {

                if (SystemUtils.hasAllPermissions(requireContext())) {
                    if (::mapTool.isInitialized) mapTool.moveMyLocation()
                } else {
                    EventBus.getDefault().post(RequestPermissions())
                }
            }

            // Resets the bearing and tilt to 0.
            R.id.actionCompass -> {
                if (!::mapTool.isInitialized) return
                mapTool.bearing(0F)
                mapTool.tilt(0F)
            }

            // Acts only when the phone position is known, passing it as LATITUDE and LONGITUDE to
            // the create-tag screen.
            R.id.actionAddTag -> {
                if (::mapTool.isInitialized) {
                    val myPosition = mapTool.myPosition
                    if (myPosition != null) {
                        val args = Bundle()
                        args.putDouble("LATITUDE", myPosition.lat)
                        args.putDouble("LONGITUDE", myPosition.lng)
                        findNavController().navigate(R.id.action_map_to_create_tag, args)
                    }
                }
            }

            // On confirm, matches the open info window against the tag markers by the underlying
            // AMap marker and deletes the stored tag by id. The TagEntity is built only to carry
            // that id.
            R.id.actionDelete -> {
                binding.markerMenu.visibility = View.GONE
                XPopup.Builder(requireContext()).asConfirm(
                    getString(R.string.hint),
                    getString(R.string.whether_to_delete_tag),
                    getString(R.string.cancel),
                    getString(R.string.ok),
                    {
                        curShowWindowMarker?.let { selectMarker ->
                            for ((id, tagMarker) in tagMarkers) {
                                if (selectMarker.aMarker == tagMarker.aMarker) {
                                    val tagEntity = TagEntity(
                                        0.0, 0.0, "", 0, null, null, id
                                    )
                                    ObjectBox.removeEntity(TagEntity::class.java, tagEntity)
                                    selectMarker.hideInfoWindow()
                                    selectMarker.remove()
                                }
                            }
                        }
                    }, {

                    }, false
                ).show()
            }

            // Hands the selected marker's map position and title to MapUtils.showMarker.
            R.id.actionToMap -> {
                binding.markerMenu.visibility = View.GONE
                curShowWindowMarker?.aMarker?.let {
                    MapUtils.showMarker(
                        requireContext(),
                        it.position.latitude,
                        it.position.longitude,
                        it.title
                    )
                }
            }

            // Sends the IMEIs of dogs whose offline flag is 1, meaning fixes are still arriving,
            // as ONLINE_IMEI_LIST.
            R.id.actionToCompass -> {
                try {

                    val list = arrayListOf<String>()
                    dogList.forEach {
                        if (it.offline == 1) {
                            list.add(it.imei)
                        }
                    }
                    val args = Bundle()
                    args.putStringArrayList("ONLINE_IMEI_LIST", list)
                    findNavController().navigate(R.id.action_map_to_compass, args)
                } catch (e: IllegalStateException) {

                } catch (e: IllegalArgumentException) {

                }
            }

            // The dialog opens on the current mTileType. The two satellite types both take the
            // tile path and differ only in the tile source that addTileOverlay picks from
            // mTileType, and only those two are saved. The normal map removes the tiles and the
            // gray polygon. Afterwards markers, tracks, tags, fences and the phone track are
            // rebuilt, and the camera returns to curCameraPosition.
            R.id.actionChangeLayer -> {
                val selectTileDialog = SelectTileDialog(requireContext(), mTileType)
                selectTileDialog.setOnTileSelectListener(object :
                    SelectTileDialog.OnTileSelectListener {
                    override fun onTileSelect(tileType: String) {
                        mTileType = tileType
                        when (tileType) {
                            "MAP_SATELLITE_1" -> {
                                binding.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite)
                                mapType = 4
                                mapTool.mapType = mapType
                                addTileOverlay()
                                binding.blc.changeColor(Color.WHITE)
                                DataStoreUtils.putSyncData(
                                    "TILE_TYPE_AMAP", "MAP_SATELLITE_1"
                                )
                            }

                            "MAP_SATELLITE_2" -> {
                                binding.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite)
                                mapType = 4
                                mapTool.mapType = mapType
                                addTileOverlay()
                                binding.blc.changeColor(Color.WHITE)
                                DataStoreUtils.putSyncData(
                                    "TILE_TYPE_AMAP", "MAP_SATELLITE_2"
                                )
                            }

                            "MAP_NORMAL" -> {
                                binding.actionChangeLayer.setImageResource(R.drawable.map_layer_normal)
                                mapType = 1
                                mapTool.mapType = mapType
                                grayPolygon?.remove()
                                for (tileOverlay in myTileOverlays) {
                                    tileOverlay.remove()
                                }
                                binding.blc.changeColor(Color.BLACK)
                            }
                        }
                        // Every dog marker and non-empty track is rebuilt through
                        // MapUtils.convertGps once mapTool.mapType has changed.
                        for (dog in dogList) {
                            updateDogMarker(dog)
                            val track = trackMap[dog.imei]
                            track?.let {
                                if (track.size > 0) {
                                    showPolyline(dog, track)
                                }
                            }
                        }
                        if (DataStoreUtils.getSyncData("SHOW_TAG", false)) showMarkerTag()
                        if (DataStoreUtils.getSyncData("SHOW_FENCE", false)) showFence()
                        if (DataStoreUtils.getSyncData("SHOW_PHONE_POLYLINE", false)) showPhonePolyline()
                        curCameraPosition?.let { curCameraPositionTemp ->
                            curCameraPositionTemp.aCameraPosition?.let {
                                mapTool.moveCamera(
                                    Position(
                                        it.target.latitude,
                                        it.target.longitude
                                    ), it.zoom
                                )
                            }
                        }
                    }
                })
                XPopup.Builder(context).asCustom(selectTileDialog).show()
            }
        }
    }

    /**
     * The drawer is built once, with the map type at that moment, and reused. Its switches show or
     * hide tags, fences and the phone track directly.
     */
    private fun showPreferencesDialog() {
        if (!::mapTool.isInitialized) return
        if (preferencesDrawerPopupView == null) {
            preferencesDrawerPopupView = PreferencesDrawerPopupView(
                requireActivity(), mapTool.mapType
            )
            preferencesDrawerPopupView!!.setLayerSelectListener(layerSelectListener)
            preferencesDrawerPopupView?.setSwitchChangeListener(object :
                PreferencesDrawerPopupView.SwitchChangeListener {
                override fun onSwitchChange(key: String, status: Boolean) {
                    when (key) {
                        "SHOW_TAG" -> {
                            if (status) {
                                showMarkerTag()
                            } else {
                                hideMarkerTag()
                            }
                        }

                        "SHOW_FENCE" -> {
                            if (status) {
                                showFence()
                            } else {
                                hideFence()
                            }
                        }

                        "SHOW_PHONE_POLYLINE" -> {
                            if (status) {
                                showPhonePolyline()
                            } else {
                                hidePhonePolyline()
                            }
                        }
                    }
                }
            })
        }
        XPopup.Builder(requireContext()).popupPosition(PopupPosition.Right)
            .asCustom(preferencesDrawerPopupView).show()
    }

    /**
     * Performs the same rebuild as the tile dialog: layer 4 adds tiles using the current
     * mTileType, and any other value selects the normal map. It is skipped once the view is gone.
     */
    private val layerSelectListener = object : PreferencesDrawerPopupView.LayerSelectListener {
        override fun onLayerSelected(layer: Int) {
            if (!isDetached && !isRemoving && _binding != null) {
                if (layer == 4) {
                    mapType = 4
                    addTileOverlay()
                    binding.blc.changeColor(Color.WHITE)
                } else {
                    grayPolygon?.remove()
                    for (tileOverlay in myTileOverlays) {
                        tileOverlay.remove()
                    }
                    mapType = 1
                    binding.blc.changeColor(Color.BLACK)
                }
                mapTool.mapType = mapType
                for (dog in dogList) {
                    updateDogMarker(dog)
                    val track = trackMap[dog.imei]
                    track?.let {
                        if (track.size > 0) {
                            showPolyline(dog, track)
                        }
                    }
                }
                if (DataStoreUtils.getSyncData("SHOW_TAG", false)) showMarkerTag()
                if (DataStoreUtils.getSyncData("SHOW_FENCE", false)) showFence()
                if (DataStoreUtils.getSyncData("SHOW_PHONE_POLYLINE", false)) showPhonePolyline()
                curCameraPosition?.let { curCameraPositionTemp ->
                    curCameraPositionTemp.aCameraPosition?.let {
                        mapTool.moveCamera(
                            Position(
                                it.target.latitude,
                                it.target.longitude
                            ), it.zoom
                        )
                    }
                }
            }
        }
    }

    /**
     * Removes the previous gray polygon and overlays before adding new ones, so repeated calls
     * replace them rather than stacking. Both providers read tiles under filesDir, with a source
     * that depends on whether mTileType is MAP_SATELLITE_1. Only the first one also receives the
     * bytes of the loading_amap.png asset.
     */
    private fun addTileOverlay() {
        grayPolygon?.remove()
        for (tileOverlay in myTileOverlays) {
            tileOverlay.remove()
        }
        // The corners sit at ±84.9 latitude and ±179.9 longitude, covering nearly the whole mapped
        // world.
        val gray = arrayListOf<Position>()
        gray.add(Position(84.9, -179.9))
        gray.add(Position(84.9, 179.9))
        gray.add(Position(-84.9, 179.9))
        gray.add(Position(-84.9, -179.9))
        grayPolygon = mapTool.addPolygon(gray, Color.parseColor("#00D0D0D0"))
        mapType = 4
        // use closes the asset stream after the bytes are read.
        val buf = requireContext().assets.open("loading_amap.png").use { it.readBytes() }
        val tileOverlay = mapTool.addTileOverlay(
            MyTileProvider(
                TileOverlayOptions().tileProvider(
                    AMapTileProvider(
                        requireContext().filesDir.absolutePath,
                        "y",
                        if (mTileType == "MAP_SATELLITE_1") "TR_TILE" else "GOOGLE_CN_TILE",
                        buf
                    )
                )
            )
        )

        val tileOverlay2 = mapTool.addTileOverlay(
            MyTileProvider(
                TileOverlayOptions().tileProvider(
                    AMapTileProvider(
                        requireContext().filesDir.absolutePath, "y",
                        if (mTileType == "MAP_SATELLITE_1") "TR_TILE" else "GOOGLE_CN_TILE"
                    )
                )
            )
        )
        myTileOverlays.add(tileOverlay)
        myTileOverlays.add(tileOverlay2)
    }

    /**
     * Hiding slides the drawer button from -150 dp back to 0, then turns it from 180 to 0 degrees.
     * Meanwhile the list slides out by 150 dp and is set to GONE at the end. Showing makes the
     * list visible and runs both moves in reverse.
     */
    private fun showAndHideDogListView() {
        if (binding.dogListView.visibility == View.VISIBLE) {
            val animator = ObjectAnimator.ofFloat(
                binding.actionOpenDrawer, "translationX", -dp2px(150).toFloat(), 0F
            )
            animator.duration = 200
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Animation ends can arrive after the view is gone, so the binding is checked
                // first.
                override fun onAnimationEnd(animation: Animator) {
                    if (!isDetached && !isRemoving && _binding != null) {
                        val animator = ObjectAnimator.ofFloat(
                            binding.actionOpenDrawer, "rotation", 180F, 0F
                        )
                        animator.duration = 100
                        animator.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animator.start()

            val animator1 = ObjectAnimator.ofFloat(
                binding.dogListView, "translationX", 0F, dp2px(150).toFloat()
            )
            animator1.duration = 200
            animator1.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isDetached && !isRemoving && _binding != null) {
                        binding.dogListView.visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animator1.start()
        } else {
            binding.dogListView.visibility = View.VISIBLE
            val animator = ObjectAnimator.ofFloat(
                binding.actionOpenDrawer, "translationX", 0F, -dp2px(150).toFloat()
            )
            animator.duration = 200
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isDetached && !isRemoving && _binding != null) {
                        val animator1 = ObjectAnimator.ofFloat(
                            binding.actionOpenDrawer, "rotation", 0F, 180F
                        )
                        animator1.duration = 100
                        animator1.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animator.start()

            val animator1 = ObjectAnimator.ofFloat(
                binding.dogListView, "translationX", dp2px(150).toFloat(), 0F
            )
            animator1.duration = 200
            animator1.start()
        }
    }

    /**
     * A connected device marks the BLE tab selected with black text.
     */
    override fun onConnectDeviceSuccess(bleDevice: BleDevice) {
        super.onConnectDeviceSuccess(bleDevice)
        binding.tabBle.isSelected = true
        binding.tabBle.setTextColor(
            ContextCompat.getColor(requireContext(), com.jalreza.trdog.R.color.black)
        )
    }

    /**
     * UI state is reset on the main thread. In parallel, the newest point in memory and the stored
     * point in the 120 s window are flagged as lost signal in a coroutine on the main thread.
     */
    override fun onDisconnected() {
        super.onDisconnected()
        activity?.runOnUiThread {
            binding.tabBle.isSelected = false
            binding.tabBle.setTextColor(
                ContextCompat.getColor(requireContext(), com.jalreza.trdog.R.color.red)
            )
            dogList.forEach { dog ->
                dog.offline = 0
                dog.status = 0
                dog.sensor = 0
                updateDogMarker(dog)
            }
            dogListAdapter.setList(dogList)
        }

        lifecycleScope.launch(Dispatchers.Main) {
            val nowTimeSecond = System.currentTimeMillis() / 1000
            val endTimeSecond = nowTimeSecond + 5
            val startTimeSecond = endTimeSecond - 120

            dogList.forEach { dog ->
                val track = trackMap[dog.imei]
                if (track != null && track.isNotEmpty()) {
                    trackMap[dog.imei]?.last()?.isLostSignal = true
                }
                val lastTrack =
                    ObjectBox.getFirstTrackByImei(dog.imei, startTimeSecond, endTimeSecond)
                lastTrack?.let {
                    it.isLostSignal = true
                    ObjectBox.putEntity(DogTrack::class.java, it)
                }
            }
        }
    }

    /**
     * BLE fixes are applied on the main thread, with offline set to 1.
     */
    override fun onDogGpsData(dogTrack: DogTrack) {
        super.onDogGpsData(dogTrack)
        activity?.runOnUiThread {
            updateUi(dogTrack, 1)
        }
    }

    /**
     * Removes the dog from the list, the adapter, dogMaps and every overlay map. The drawer button
     * then follows whether BleHelper still has dogs.
     */
    override fun onDogRemove(dog: Dog) {
        super.onDogRemove(dog)
        activity?.runOnUiThread {
            dogList.remove(dog)
            dogMaps.remove(dog.imei)
            dogListAdapter.remove(dog)
            val marker = dogMarkers[dog.imei]
            marker?.remove()
            dogMarkers.remove(dog.imei)
            val polylines = showTrackMap[dog.imei]
            polylines?.forEach { polyline ->
                polyline.remove()
            }
            showTrackMap.remove(dog.imei)
            startMarkerMap[dog.imei]?.remove()
            startMarkerMap.remove(dog.imei)
            binding.actionOpenDrawer.visibility =
                if (BleHelper.dogList.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Replaces dogList and dogMaps with BleHelper's list. The show-track flag is carried over by
     * IMEI, because the incoming objects are new. An empty list slides the drawer button back,
     * hides the list and clears all dog overlays.
     */
    override fun onDogListData(dogs: CopyOnWriteArrayList<Dog>) {
        super.onDogListData(dogs)

        // Returns early once the view is gone, because the posted block below uses binding.
        if (isDetached || isRemoving || _binding == null) return
        myLog("dog list>>>$dogs")

        val hashMap = hashMapOf<String, Boolean>()
        for (dog in dogList) {
            if (dog.isShowTack) {
                hashMap[dog.imei] = true
            }
        }

        dogList.clear()
        dogMaps.clear()
        for (dog in dogs) {
            if (hashMap.containsKey(dog.imei)) {
                dog.isShowTack = true
            }
            dogList.add(dog)
            dogMaps[dog.imei] = dog
        }

        activity?.runOnUiThread {
            if (dogs.isEmpty()) {
                binding.dogListView.visibility = View.GONE
                if (binding.actionOpenDrawer.visibility == View.VISIBLE) {
                    val animator = ObjectAnimator.ofFloat(
                        binding.actionOpenDrawer, "translationX", -dp2px(150).toFloat(), 0F
                    )
                    animator.duration = 200
                    animator.addListener(OpenDrawerAnimatorListener(this))
                    animator.start()
                }
            }
            binding.actionOpenDrawer.visibility = if (dogs.isEmpty()) View.GONE else View.VISIBLE
            dogListAdapter.setList(dogList)
            if (dogs.isEmpty()) {
                clearDogMarkerAndTrack()
            }
        }
    }

    /**
     * On failure, the dog list empties and every dog overlay is removed.
     */
    override fun onGetDogListFail() {
        super.onGetDogListFail()

        dogList.clear()
        dogMaps.clear()
        activity?.runOnUiThread {
            binding.actionOpenDrawer.visibility = View.GONE
            dogListAdapter.setList(dogList)
        }
        clearDogMarkerAndTrack()
    }

    /**
     * Flags the dog's newest in-memory point, and the stored point in the window from 115 s before
     * now to 5 s after, as lost signal. On the main thread it then sets the listed dog offline and
     * redraws its marker.
     */
    override fun onDogOffline(dog: Dog) {
        super.onDogOffline(dog)

        val track = trackMap[dog.imei]
        if (track != null && track.size > 0) {
            trackMap[dog.imei]?.last()?.isLostSignal = true
        }

        val nowTimeSecond = System.currentTimeMillis() / 1000
        val endTimeSecond = nowTimeSecond + 5
        val startTimeSecond = endTimeSecond - 120

        val lastTrack =
            ObjectBox.getFirstTrackByImei(dog.imei, startTimeSecond, endTimeSecond)
        lastTrack?.let {
            it.isLostSignal = true
            ObjectBox.putEntity(DogTrack::class.java, it)
        }

        activity?.runOnUiThread {
            val index = dogList.indexOf(dog)
            if (index != -1 && index < dogList.size) {
                dogList[index].offline = 0
                dogList[index].status = 0
                dogList[index].sensor = 0
                updateDogMarker(dogList[index])
                dogListAdapter.setList(dogList)
            }
        }
    }

    /**
     * Shows a stay time only on markers of dogs that are receiving fixes and resting (status 0, or
     * status 1 with sensor 0). Seconds are turned into milliseconds, so 90 s becomes 90000. A
     * marker whose IMEI is missing from the map has its stay label cleared and stayTime reset to
     * 0.
     */
    override fun onDogStayTime(map: HashMap<String, Long>) {
        super.onDogStayTime(map)
        stayTimeMap.clear()
        stayTimeMap.putAll(map)
        myLog("stay map $map")
        activity?.runOnUiThread {
            for ((key, marker) in dogMarkers) {
                // The probe Dog carries only the key plus fixed values. A match relies on Dog
                // equality treating it as equal to the listed dog with that IMEI.
                val index = dogList.indexOf(
                    Dog(key, "", 1, 1, 1, "", "", 0.0, 0.0, -1, false, false,
                        -1F, 0, 0L)
                )
                if (map.containsKey(key)) {
                    if (index != -1) {
                        val dog = dogList[index]
                        val stayTimeSecond = map[key] ?: continue
                        if (dog.offline == 1 && (dog.status == 0 || (dog.status == 1 && dog.sensor == 0))) {
                            marker.updateStayTime(
                                ConvertUtils.generateStayTime(requireContext(), stayTimeSecond * 1000)
                            )
                            dog.stayTime = stayTimeSecond * 1000
                            marker.aMarker?.setObject(dog)
                            curShowWindowMarker?.showInfoWindow()
                        }
                    }
                } else {
                    marker.updateStayTime(null)
                    if (index != -1) {
                        val dog = dogList[index]
                        dog.stayTime = 0
                        marker.aMarker?.setObject(dog)
                    }
                    curShowWindowMarker?.showInfoWindow()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sticky events posted while the fragment was stopped are delivered on this registration.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun emptyDogList(emptyDogList: EmptyDogList) {
        // The sticky event is removed so that the next onStart registration does not deliver it
        // again.
        EventBus.getDefault().removeStickyEvent(emptyDogList)
        clearDogMarkerAndTrack()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun move2Tag(move2Tag: Move2Tag) {
        EventBus.getDefault().removeStickyEvent(move2Tag)

        val position: LatLng
        if (mapType == 1) {
            position = LatLng(
                move2Tag.tagEntity.latitude, move2Tag.tagEntity.longitude
            )
        } else {
            position = LatLng(
                GCJ2WGSUtils.WGSLat(
                    move2Tag.tagEntity.latitude, move2Tag.tagEntity.longitude
                ), GCJ2WGSUtils.WGSLon(
                    move2Tag.tagEntity.latitude, move2Tag.tagEntity.longitude
                )
            )
        }

        binding.textureMapView.postDelayed({
            mapTool.moveCamera(
                Position(position.latitude, position.longitude),
                curCameraPosition?.aCameraPosition?.zoom ?: 16F
            )
            tagMarkers[move2Tag.tagEntity.id]?.let { marker ->
                marker.showInfoWindow()
                curShowWindowMarker = marker
            }
        }, 200)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationChanged(locationChanged: LocationChanged) {
        if (!isVisible) return
        locationChanged.location?.let { location ->
            if (::mapTool.isInitialized) {
                if (mapTool is AMapTool) {
                    (mapTool as AMapTool).onLocationChanged(location)
                }
            }
        }
        if (::mapTool.isInitialized && DataStoreUtils.getSyncData("SHOW_PHONE_POLYLINE", false)) showPhonePolyline()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationChanged(myLocationTrack: MyLocationTrack) {
    }

    /**
     * Draws the phone's own track from App.instance.myLocationList with the same run splitting as
     * showPolyline, in one fixed color and width 8 for both types. Points exactly at
     * RESET_TRACK_TIME are kept, and coordinates go through MapUtils.wgs2gcj. With fewer than two
     * points, nothing is removed or drawn.
     */
    private fun showPhonePolyline() {
        if (App.instance.myLocationList.size > 1) {
            for (polyline in phonePolyline) {
                polyline.remove()
            }
            phoneStartMarker?.remove()
            val polylineList = arrayListOf<PositionPack>()
            var startTime = 0L
            val resetTime =
                DataStoreUtils.getSyncData("RESET_TRACK_TIME", 0L)
            if (App.instance.myLocationList.size > 1) {
                var lastDogTrack = App.instance.myLocationList[0]
                var positions = arrayListOf<Position>()
                var lastType = -1
                for ((index, val1) in App.instance.myLocationList.withIndex()) {
                    if (val1.latitude != 0.0 && val1.longitude != 0.0 && val1.time >= resetTime) {
                        // wgs2gcj returns a pair: first is latitude, second is longitude.
                        val lng1 = MapUtils.wgs2gcj(val1.latitude, val1.longitude)
                        val lng2 =
                            MapUtils.wgs2gcj(lastDogTrack.latitude, lastDogTrack.longitude)
                        val distance = MapTool.getDistance(
                            val1.latitude, val1.longitude, lastDogTrack.latitude,
                            lastDogTrack.longitude
                        )
                        myLog("index:$index||distance:$distance")
                        if (lastDogTrack.isLostSignal || lastDogTrack.isImport || val1.isImport || distance >= dashedMinDistance) {
                            if (distance < dashedMinDistance) {
                                if (lastType == 1 || lastType == -1) {
                                    positions.add(
                                        Position(
                                            lng1.first, lng1.second, timestamp = val1.time
                                        )
                                    )
                                    myLog("添加到实线:$index||type:$lastType")
                                }
                                if (lastType == 0) {
                                    if (positions.size > 1) {
                                        polylineList.add(PositionPack(0, positions))
                                    }
                                    positions = arrayListOf()
                                    positions.add(Position(
                                        lng2.first,
                                        lng2.second,
                                        timestamp = lastDogTrack.time
                                    ))
                                    positions.add(
                                        Position(
                                            lng1.first, lng1.second, timestamp = val1.time
                                        )
                                    )
                                }
                                lastType = 1
                            } else {
                                if (distance >= dashedMinDistance) {
                                    if (lastType == 0 || lastType == -1) {
                                        myLog("添加到虚线:$index||type:$lastType")
                                        positions.add(
                                            Position(
                                                lng1.first, lng1.second, timestamp = val1.time
                                            )
                                        )
                                    }
                                    if (lastType == 1) {
                                        if (positions.size > 1) {
                                            polylineList.add(PositionPack(1, positions))
                                        }
                                        myLog("添加到虚线:$index||type:$lastType")
                                        positions = arrayListOf()
                                        positions.add(Position(
                                            lng2.first,
                                            lng2.second,
                                            timestamp = lastDogTrack.time
                                        ))
                                        positions.add(
                                            Position(
                                                lng1.first, lng1.second, timestamp = val1.time
                                            )
                                        )
                                    }
                                    lastType = 0
                                }
                            }
                        } else {
                            if (lastType == 1 || lastType == -1) {
                                positions.add(
                                    Position(
                                        lng1.first, lng1.second, timestamp = val1.time
                                    )
                                )
                                myLog("添加到实线:$index||type:$lastType")
                            }
                            if (lastType == 0) {
                                if (positions.size > 1) {
                                    polylineList.add(PositionPack(0, positions))
                                }
                                positions = arrayListOf()
                                positions.add(Position(
                                    lng2.first, lng2.second, timestamp = lastDogTrack.time
                                ))
                                positions.add(
                                    Position(
                                        lng1.first, lng1.second, timestamp = val1.time
                                    )
                                )
                            }
                            lastType = 1
                        }
                        if (startTime == 0L) {
                            startTime = val1.time
                        }
                        lastDogTrack = val1
                    }
                }
                if (positions.size > 0) {
                    polylineList.add(PositionPack(lastType, positions))
                }
            }

            if (polylineList.isNotEmpty()) {
                val bitmap = UIUtils.changeBitmapColor(
                    AppCompatResources.getDrawable(
                        requireContext(), R.drawable.track_start
                    )!!.toBitmap(), Color.parseColor("#548AF1")
                )
                phoneStartMarker = mapTool.addMarker(
                    polylineList[0].positions[0], bitmap, ConvertUtils.millis2Str(
                        startTime * 1000, "MM-dd HH:mm:ss"
                    )
                )
                val lines = arrayListOf<MyPolyline>()
                for (pack in polylineList) {
                    val polyline = mapTool.addPolyline(
                        pack.positions, Color.parseColor("#548AF1"),
                        8F,
                        pack.type == 0
                    )
                    lines.add(polyline)
                }
                // The stored list is swapped only when new lines were drawn.
                phonePolyline.clear()
                phonePolyline.addAll(lines)
            }
        }
    }

    /**
     * Removes the lines and start marker from the map; the list keeps its entries until
     * showPhonePolyline swaps them.
     */
    private fun hidePhonePolyline() {
        for (polyline in phonePolyline) {
            polyline.remove()
        }
        phoneStartMarker?.remove()
    }
}
