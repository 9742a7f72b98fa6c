/*
 * Shows tracked dogs, their recorded tracks, user tags and fences on a Bing Maps MapView through a
 * MapTool, with a side drawer that lists the dogs. Dog data arrives from four kinds of source: the
 * DogViewModel's dog-to-track map, three LastLocation LiveData streams, BleHelper callbacks and
 * EventBus events. Each path ends in updateUi, updateDogMarker or showPolyline, which keep
 * dogList, dogMaps, trackMap and the marker and polyline maps in step. Offline state is refreshed
 * by a Timer that runs between onResume and onPause, and by flagging recent stored DogTrack rows
 * as lost signal in ObjectBox. The MapView is rebuilt in every onViewCreated and needs the
 * lifecycle calls forwarded below.
 */
package com.jalreza.trdog.ui.map

import android.animation.ObjectAnimator
import android.graphics.Color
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
import com.clj.fastble.data.BleDevice
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.microsoft.maps.Geopoint
import com.microsoft.maps.MapImage
import com.microsoft.maps.MapRenderMode
import com.microsoft.maps.MapStyleSheets
import com.microsoft.maps.MapView
import com.jalreza.trdog.App
import com.jalreza.trdog.R
import com.jalreza.trdog.ble.BleHelper
import com.jalreza.trdog.databinding.FragmentBingMapBinding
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
import com.jalreza.trdog.entity.eventbus.RequestPermissions
import com.jalreza.trdog.expansion.dp2px
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.listener.SimpleClickListener
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.MapToolFactory
import com.jalreza.trdog.map.bingmap.BingMapTool
import com.jalreza.trdog.map.model.MyCameraPosition
import com.jalreza.trdog.map.model.MyMarker
import com.jalreza.trdog.map.model.MyPolygon
import com.jalreza.trdog.map.model.MyPolyline
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.app.LastLocationViewModel
import com.jalreza.trdog.ui.base.BaseFragment
import com.jalreza.trdog.ui.dog.DogViewModel
import com.jalreza.trdog.ui.dog.ListDrawerAdapter
import com.jalreza.trdog.utils.ConvertUtils
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.utils.GCJ2WGSUtils
import com.jalreza.trdog.utils.MapUtils
import com.jalreza.trdog.utils.SystemUtils
import com.jalreza.trdog.utils.UIUtils
import com.jalreza.trdog.views.PreferencesDrawerPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

/**
 * Registers itself with BleHelper as a BleInfoCallback in onViewCreated and unregisters in
 * onDestroy. It is also the click listener for every action button wired in onViewCreated,
 * dispatched by view id in onClick.
 */
class BingMapFragment : BaseFragment(R.layout.fragment_bing_map), BleHelper.BleInfoCallback,
    View.OnClickListener {

    /**
     * Scoped to the hosting activity, so the loaded dogs and tracks outlive this fragment's view
     * and are redelivered when the view is rebuilt.
     */
    private val dogViewModel: DogViewModel by activityViewModels()
    private val lastLocationViewModel: LastLocationViewModel by activityViewModels()

    private var _binding: FragmentBingMapBinding? = null
    /**
     * Non-null only from onCreateView until onDestroy sets _binding to null. Reading it outside
     * that window throws from the !! in this getter.
     */
    private val binding: FragmentBingMapBinding get() = _binding!!

    /**
     * Polylines currently drawn for each imei. showPolyline replaces an entry as a whole, and
     * every polyline is removed from the map before its entry is dropped.
     */
    private val showTrackMap = HashMap<String, List<MyPolyline>>()
    /**
     * Start-of-track marker for each imei, placed by showPolyline at the first point of the first
     * drawn run.
     */
    private val startMarkerMap = HashMap<String, MyMarker>()
    /**
     * Live position marker for each imei. updateDogMarker moves an existing entry in place and
     * only calls addMarker when the imei has no entry.
     */
    private val dogMarkers = HashMap<String, MyMarker>()
    /**
     * Dogs in drawer order. Drawer click positions index straight into this list, so it must match
     * what was last passed to dogListAdapter.setList.
     */
    internal val dogList = ArrayList<Dog>()
    /**
     * The same Dog instances as dogList, keyed by imei. It is rebuilt wherever dogList is
     * replaced, and updateUi and the stale-fix branches look dogs up here first.
     */
    private val dogMaps = HashMap<String, Dog>()

    /**
     * Track points for each imei, used to redraw polylines. updateUi appends to these lists in
     * place, so every list stored here must accept add.
     */
    private val trackMap = HashMap<String, List<DogTrack>>()

    private var preferencesDrawerPopupView: PreferencesDrawerPopupView? = null
    /**
     * Tag markers keyed by TagEntity id. showMarkerTag fills it and hideMarkerTag empties it.
     */
    private var tagMarkers = HashMap<Long, MyMarker>()
    private var fencePolygons = ArrayList<MyPolygon>()

    /**
     * Last map heading from onCameraChange. Icons of moving dogs are drawn relative to it.
     */
    var lastBearing = 0F
    /**
     * Layer value handed to mapTool.mapType. layerSelectListener only ever sets 4 or 1, and the
     * scale bar colour follows it.
     */
    private var mapType = 4
    /**
     * Last settled camera. It is passed to initBingMap when the view is rebuilt and used to
     * re-centre after a layer change.
     */
    private var curCameraPosition: MyCameraPosition? = null

    /**
     * Last status, sensor and angle used to draw each dog's icon. updateDogMarker compares new
     * values against them to decide whether the bitmap must be rebuilt, and onCameraChange reads
     * the cached angles.
     */
    private var dogStatusMap = HashMap<String, Int>()
    private var dogSensorMap = HashMap<String, Int>()
    private var dogAngleMap = HashMap<String, Int>()
    private lateinit var mMapView: MapView
    /**
     * Latest stay times per imei. They are kept so the dog list observer can apply them again to
     * the markers it has just recreated.
     */
    private var stayTimeMap = HashMap<String, Long>()

    /**
     * Keeps a second onResume from starting another one-hour lost-signal pass while one is
     * running. It is set and cleared inside the IO coroutine.
     */
    var isChangeLastTrackState = false
    /**
     * A new Timer is created on every startCheckOnlineState call, because a cancelled Timer cannot
     * schedule new tasks.
     */
    private var timer: Timer? = null
    /**
     * mapTool is created once per fragment instance and reused when the view is rebuilt. This flag
     * limits creation to the first onViewCreated.
     */
    private var isInitMapTool = false
    private lateinit var mapTool: MapTool
    /**
     * Rebuilds every dog marker and track from the ViewModel's dog-to-track map. Existing dog
     * markers and polylines are removed first, and dogs whose ObjectBox row is now hidden or
     * deleted are dropped. Each dog in the map is then merged into dogList, or appended when it is
     * visible and not deleted, and only visible dogs are drawn. Finally the adapter, dogMaps and
     * the stay-time labels are refreshed.
     */
    private val dogListObservable = Observer<Map<Dog, List<DogTrack>>> { map ->
        trackMap.clear()
        dogMaps.clear()
        showTrackMap.forEach { entry ->
            entry.value.forEach {
                mapTool.removePolyline(it)
            }
        }
        dogMarkers.forEach { t, u ->
            mapTool.removeMarker(u)
        }
        showTrackMap.clear()
        dogMarkers.clear()
        val needRemoveList = ArrayList<Dog>()
        // Checks each listed dog against its stored row. A dog with no stored row stays in the
        // list.
        dogList.forEach { _dog ->
            val localDog = ObjectBox.getUniqueEntity<Dog, Any>(Dog::class.java, Dog_.imei, _dog.imei)
            if ((localDog != null && localDog.isShow.not()) || (localDog != null && localDog.delete)) {
                needRemoveList.add(_dog)
            }
        }
        dogList.removeAll(needRemoveList)
        // Without a BLE link, the row that getFirstTrackByImei returns for each dog in a window
        // around now is flagged as lost signal. This runs on an IO coroutine over a copy of the
        // list. Example: now 1,000 s gives endTime 1,005 and startTime 885.
        if (BleHelper.isConnected().not()) {
            val dogs = ArrayList(dogList)
            lifecycleScope.launch(Dispatchers.IO) {
                val endTime = (System.currentTimeMillis() / 1000) + 5
                val startTime = endTime - 120
                dogs.forEach {
                    val firstTrackByImei =
                        ObjectBox.getFirstTrackByImei(it.imei, startTime, endTime)
                    if (firstTrackByImei != null) {
                        firstTrackByImei.isLostSignal = true
                        ObjectBox.putEntity(DogTrack::class.java, firstTrackByImei)
                    }
                }
            }
        }
        map.forEach { (dog, trackList) ->
            val indexOf = dogList.indexOf(dog)
            if (indexOf != -1) {
                dogList[indexOf].name = dog.name
                dogList[indexOf].color = dog.color
                dogList[indexOf].localImage = dog.localImage
                dog.isShowTack = dogList[indexOf].isShowTack
            } else {
                // New dogs join the drawer only when visible and not deleted. Hidden dogs are also
                // skipped by the drawing step below.
                if (dog.isShow && dog.delete.not()) {
                    dogList.add(dog)
                }
            }
            if (dog.isShow && dog.delete.not()) {
                // trackMap was cleared at the top. The check therefore only keeps the first list
                // when two Dogs in the map share an imei.
                if (trackMap.containsKey(dog.imei).not()) {
                    trackMap[dog.imei] = trackList
                }
                showPolyline(dog, trackList)
                updateDogMarker(dog)
            }
        }
        myLog("本地数据库加载刷新adapter size:${dogList.size}")
        // An empty map hides the drawer button and empties dogList and dogMaps, so the adapter
        // receives an empty list.
        binding.actionOpenDrawer.visibility = if (map.isEmpty()) View.GONE else View.VISIBLE
        if (map.isEmpty()) {
            dogList.clear()
            dogMaps.clear()
        }
        dogListAdapter.setList(dogList)
        // dogMaps is rebuilt from the final list, so its values are the same objects the adapter
        // shows.
        dogList.forEach {
            dogMaps[it.imei] = it
        }
        // Pass a copy, onDogStayTime clears stayTimeMap before filling it again
        onDogStayTime(HashMap(stayTimeMap))
    }
    private lateinit var dogListAdapter: ListDrawerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentBingMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Marks the BLE tab as connected and draws its text black. onDisconnected and onResume turn it
     * red when the link is down.
     */
    override fun onConnectDeviceSuccess(bleDevice: BleDevice) {
        super.onConnectDeviceSuccess(bleDevice)
        binding.tabBle.isSelected = BleHelper.isConnected()
        binding.tabBle.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
    }

    /**
     * Seconds timestamp of the last DogTrack each imei wrote to ObjectBox from the three
     * LastLocation observers. It limits stored points to one every 60 s per imei, and all three
     * observers share it.
     */
    private val lastTimeMap = HashMap<String, Long>()
    /**
     * Turns each LastLocation with non-zero latitude and longitude into a DogTrack. A fix within
     * 60 s of the device clock updates the map through updateUi and is stored at most once a
     * minute. An older fix, when no BLE link exists, only resets the dog's offline, status and
     * sensor in the drawer to 0. The timestamp is in seconds, so it is scaled by 1000 for the
     * comparison.
     */
    private val lastLocationData = Observer<List<LastLocation>> {
        it.forEach { lastLocation ->
            if (lastLocation.lat != 0.0 && lastLocation.lng != 0.0) {
                // Imeis shorter than 16 characters get one leading zero, so a 15-character imei
                // becomes 16 characters before it is used as a key.
                val imei = if (lastLocation.imei.length < 16) {
                    "0${lastLocation.imei}"
                } else {
                    lastLocation.imei
                }
                val dogTrack = DogTrack(
                    imei,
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
                // abs makes fixes stamped up to 60 s ahead of the device clock count as live too.
                // Example: now 1,000,000 ms and timestamp 950 give a 50,000 ms gap, so the fix is
                // live.
                if (abs(System.currentTimeMillis() - lastLocation.timestamp * 1000) < 60 * 1000) {
                    updateUi(dogTrack, 1)
                    if (lastTimeMap.containsKey(dogTrack.imei)) {
                        // Example: with 1,000 stored for the imei, a fix at 1,059 is shown but not
                        // stored. A fix at 1,060 is stored and becomes the new reference.
                        if (lastLocation.timestamp - lastTimeMap[dogTrack.imei]!! >= 60) {
                            lastTimeMap.remove(dogTrack.imei)
                            lastTimeMap[dogTrack.imei] = lastLocation.timestamp
                            ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                        }
                    } else {
                        lastTimeMap[dogTrack.imei] = lastLocation.timestamp
                        ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                    }
                } else {
                    //超过离线时间
                    if (BleHelper.isConnected().not()) {
                        val dog = dogMaps[dogTrack.imei]
                        dog?.let {
                            val indexOf = dogList.indexOf(it)
                            dogList[indexOf].offline = 0
                            dogList[indexOf].status = 0
                            dogList[indexOf].sensor = 0
                            dogListAdapter.setList(dogList)
                        }
                    }
                }
            }
        }
    }
    /**
     * Same handling as lastLocationData, for the online stream. Because lastTimeMap is shared, a
     * point stored from one stream also throttles the other streams for that imei.
     */
    private val onlineLastLocationData = Observer<List<LastLocation>> {
        it.forEach { lastLocation ->
            if (lastLocation.lat != 0.0 && lastLocation.lng != 0.0) {
                val imei = if (lastLocation.imei.length < 16) {
                    "0${lastLocation.imei}"
                } else {
                    lastLocation.imei
                }
                val dogTrack = DogTrack(
                    imei,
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
                if (abs(System.currentTimeMillis() - lastLocation.timestamp * 1000) < 60 * 1000) {
                    updateUi(dogTrack, 1)
                    if (lastTimeMap.containsKey(dogTrack.imei)) {
                        if (lastLocation.timestamp - lastTimeMap[dogTrack.imei]!! >= 60) {
                            lastTimeMap.remove(dogTrack.imei)
                            lastTimeMap[dogTrack.imei] = lastLocation.timestamp
                            ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                        }
                    } else {
                        lastTimeMap[dogTrack.imei] = lastLocation.timestamp
                        ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                    }
                } else {
                    //超过离线时间
                    if (BleHelper.isConnected().not()) {
                        val dog = dogMaps[dogTrack.imei]
                        dog?.let {
                            val indexOf = dogList.indexOf(it)
                            dogList[indexOf].offline = 0
                            dogList[indexOf].status = 0
                            dogList[indexOf].sensor = 0
                            dogListAdapter.setList(dogList)
                        }
                    }
                }
            }
        }
    }
    /**
     * Same handling again, for the offline stream, with the same shared lastTimeMap.
     */
    private val offlineLastLocationData = Observer<List<LastLocation>> {
        it.forEach { lastLocation ->
            if (lastLocation.lat != 0.0 && lastLocation.lng != 0.0) {
                val imei = if (lastLocation.imei.length < 16) {
                    "0${lastLocation.imei}"
                } else {
                    lastLocation.imei
                }
                val dogTrack = DogTrack(
                    imei,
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
                if (abs(System.currentTimeMillis() - lastLocation.timestamp * 1000) < 60 * 1000) {
                    updateUi(dogTrack, 1)
                    if (lastTimeMap.containsKey(dogTrack.imei)) {
                        if (lastLocation.timestamp - lastTimeMap[dogTrack.imei]!! >= 60) {
                            lastTimeMap.remove(dogTrack.imei)
                            lastTimeMap[dogTrack.imei] = lastLocation.timestamp
                            ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                        }
                    } else {
                        lastTimeMap[dogTrack.imei] = lastLocation.timestamp
                        ObjectBox.putEntity(DogTrack::class.java, dogTrack)
                    }
                } else {
                    //超过离线时间
                    if (BleHelper.isConnected().not()) {
                        val dog = dogMaps[dogTrack.imei]
                        dog?.let {
                            val indexOf = dogList.indexOf(it)
                            dogList[indexOf].offline = 0
                            dogList[indexOf].status = 0
                            dogList[indexOf].sensor = 0
                            dogListAdapter.setList(dogList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Attaches the LiveData observers and sets up the drawer list and its click handlers. It
     * creates a fresh MapView, hands it to mapTool with the last camera, and installs the map
     * listeners. After 1 s it restores tags and fences and asks the ViewModel to load dogs and
     * tracks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are attached before the adapter and mapTool are set up. LiveData delivers
        // only once the view lifecycle is started, and by then both exist.
        dogViewModel.dogTrackList.observe(viewLifecycleOwner, dogListObservable)
        lastLocationViewModel.lastLocationData.observe(viewLifecycleOwner, lastLocationData)
        lastLocationViewModel.onlineLastLocationData.observe(viewLifecycleOwner, onlineLastLocationData)
        lastLocationViewModel.offlineLastLocationData.observe(viewLifecycleOwner, offlineLastLocationData)
        dogListAdapter = ListDrawerAdapter()
        binding.recyclerView.adapter = dogListAdapter
        // Turns off change animations, which removes the default crossfade on every row refresh
        // from notifyItemChanged and setList.
        if (binding.recyclerView.itemAnimator is SimpleItemAnimator) {
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }
        binding.recyclerView.addOnItemTouchListener(
            SimpleClickListener(
                binding.recyclerView,
                object : SimpleClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // Positions outside dogList are ignored. A dog without a marker has no fix
                        // yet, so it only gets a toast.
                        if (position > -1 && position < dogList.size) {
                            val imei = dogList[position].imei
                            val marker = dogMarkers[imei]
                            if (marker == null) {
                                val hint = getString(R.string.the_dog_no_location)
                                showToast(hint)
                            }
                            marker?.let {
                                // The camera moves to the marker's current map location and zooms
                                // to at least 16, keeping a closer zoom. The marker becomes
                                // curShowWindowMarker, which the tag menu buttons act on.
                                val position = Position(it.bMarker!!.location.position.latitude,it.bMarker!!.location.position.longitude)
                                mapTool.moveCamera(position, if (mapTool.zoom < 16F) 16F else mapTool.zoom)
                                mapTool.showInfoWindow(it)
                                curShowWindowMarker = it
                            }
                        }
                    }
                }, object : SimpleClickListener.OnItemLongClickListener {
                    // Toggles track display for the pressed dog. Turning it on redraws the stored
                    // track; turning it off removes the start marker and polylines. The flag goes
                    // to the list entry and to dogMaps so later redraws in updateUi and the
                    // observer see it.
                    override fun onItemLongClick(view: View, position: Int) {
                        if (position > -1 && position < dogList.size) {
                            val temp = dogList[position]
                            val isShowTrack = !dogList[position].isShowTack
                            dogList[position].isShowTack = isShowTrack
                            val indexOf = dogList.indexOf(temp)
                            dogList[indexOf].isShowTack = isShowTrack
                            dogMaps[temp.imei]?.let {
                                it.isShowTack = isShowTrack
                            }
                            dogListAdapter.notifyItemChanged(position)
                            if (isShowTrack) {
                                trackMap[temp.imei]?.let {
                                    showPolyline(temp, it)
                                }
                            } else {
                                startMarkerMap[temp.imei]?.let {
                                    mapTool.removeMarker(it)
                                }
                                startMarkerMap.remove(temp.imei)
                                showTrackMap[temp.imei]?.forEach {
                                    mapTool.removePolyline(it)
                                }
                                showTrackMap.remove(temp.imei)
                            }
                            myLog("长按刷新adapter size:${dogList.size}")
                        }
                    }
                })
        )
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
        // Only the first view of this fragment instance creates mapTool from the application
        // context. Later views reuse it with a new MapView.
        if (isInitMapTool.not()) {
            isInitMapTool = true
            mapTool = MapToolFactory.getBingMapTool(requireContext().applicationContext)
        }
        // A MapView left from an earlier view is destroyed before the new one replaces it, since
        // each view gets its own MapView.
        if (::mMapView.isInitialized) {
            mMapView.onDestroy()
        }
        mMapView = MapView(requireContext(), MapRenderMode.RASTER)
        mMapView.setMapStyleSheet(MapStyleSheets.empty())
        binding.mapLayout.addView(mMapView)

        // The saved state is passed so the MapView can restore its own state.
        mMapView.onCreate(savedInstanceState)
        mMapView.setCredentialsKey("YOUR_BING_MAPS_KEY")

        // curCameraPosition is null on the first view. On later views it holds the last settled
        // camera, so the map reopens where it was left.
        mapTool.initBingMap(mMapView, curCameraPosition)
        mapTool.maxZoomLevel = 18.1F
        mapTool.mapType = mapType
        mapTool.setCompassView(binding.actionCompass)

        // A location already cached in App is replayed after 500 ms, so the new map shows the user
        // position without waiting for the next LocationChanged event.
        App.instance.locationChanged?.let {
            binding.root.postDelayed({
                locationChanged(it)
            }, 500)
        }

        mapTool.onInfoWindowClickListener = object : MapTool.OnInfoWindowClickListener {
            override fun onInfoWindowClick(myMarker: MyMarker) {
                // Markers from showMarkerTag carry a String tag containing "tag". Those open the
                // tag menu instead of calling MapUtils.showMarker.
                if ((myMarker.bMarker?.tag is String) && myMarker.bMarker?.tag != null) {
                    val tag = myMarker.bMarker!!.tag as String
                    if (tag.contains("tag")) {
                        binding.markerMenu.visibility = View.VISIBLE
                        return
                    }
                }

                // Other markers pass their map location through MapUtils.wgs2gcj and hand it, with
                // the marker title, to MapUtils.showMarker.
                myMarker.bMarker?.let {
                    val latLng = MapUtils.wgs2gcj(
                        it.location.position.latitude,
                        it.location.position.longitude
                    )
                    MapUtils.showMarker(
                        requireContext(),
                        latLng.first,
                        latLng.second,
                        it.title
                    )
                }
            }
        }

        // Each new user position refreshes the distance shown for every dog in the drawer and for
        // every tag marker.
        mapTool.onPositionChangeListener = object: MapTool.OnPositionChangeListener{
            override fun onPosition(position: Position) {
                updateDistance(position, 1)
                updateMarkerTagDistance()
            }
        }

        mapTool.onMapLongClickListener = object: MapTool.OnMapLongClickListener{
            override fun onLongClick(position: Position) {
                // A long press asks for confirmation, then opens tag creation with the pressed
                // latitude and longitude in the bundle.
                XPopup.Builder(requireContext()).asConfirm(
                    getString(R.string.hint),
                    getString(R.string.whether_to_mark_the_location),
                    getString(R.string.cancel), getString(R.string.ok),
                    {
                        try {
                            val bundle = Bundle()
                            bundle.putDouble("LATITUDE", position.lat)
                            bundle.putDouble("LONGITUDE", position.lng)
                            // navigate throws IllegalArgumentException when the action is not
                            // reachable from the current destination. That exception is swallowed
                            // here.
                            findNavController().navigate(R.id.action_map_to_create_tag, bundle)
                        } catch (e: IllegalArgumentException) {

                        } },
                    {},
                    false
                ).show()
            }
        }

        // While the map turns, icons of moving dogs are redrawn against the new heading. Example:
        // a cached angle of 90 with heading 30 gives 360 - 60 = 300, outside (0, 180), so the
        // right-facing drawable is used. An angle of 10 with heading 30 gives 380, folded to 20,
        // so the left-facing drawable is used.
        mapTool.onCameraChangeListener = object: MapTool.OnCameraChangeListener{
            override fun onCameraChange(cameraPosition: MyCameraPosition) {
                cameraPosition.bCameraPosition!!.let {
                    lastBearing = it.heading.toFloat()
                    dogList.forEach { dog ->
                        if (dog.status == 2 || (dog.status == 1 && dog.sensor == 1)) {
                            val bearing = dogAngleMap[dog.imei] ?: 0
                            var gcj = 360 - (bearing - lastBearing)
                            if (gcj > 360) {
                                gcj -= 360
                            }

                            // Without a custom photo, the drawable is tinted with the dog colour
                            // and passed with gcj to UIUtils.changeBitmapColor. With a photo, the
                            // file from files/image gets an arrow border at gcj.
                            if (dog.localImage.isEmpty()) {
                                val circle = if (dog.status == 2) {
                                    AppCompatResources.getDrawable(
                                        requireContext(),
                                        if (gcj > 0 && gcj < 180) {
                                            R.drawable.dog_run_left
                                        } else {
                                            R.drawable.dog_run_right
                                        }
                                    )!!.toBitmap()
                                } else {
                                    AppCompatResources.getDrawable(
                                        requireContext(),
                                        if (gcj > 0 && gcj < 180) {
                                            R.drawable.dog_walk_left
                                        } else {
                                            R.drawable.dog_walk_right
                                        }
                                    )!!.toBitmap()
                                }
                                // dog.color must be a colour string that Color.parseColor accepts.
                                // Otherwise it throws IllegalArgumentException here and in every
                                // other icon and polyline build below.
                                val newBitmap =
                                    UIUtils.changeBitmapColor(
                                        circle,
                                        8F,
                                        gcj,
                                        Color.parseColor(dog.color)
                                    )
                                dogMarkers[dog.imei]?.bMarker?.setImage(MapImage(newBitmap))
                            } else {
                                val circle = UIUtils.fileToBitmap(
                                    "${requireContext().filesDir.absolutePath}${File.separator}image${File.separator}${dog.localImage}"
                                )
                                val newBitmap = UIUtils.addArrowBorderToCircularBitmap(
                                    circle, 8, gcj, Color.parseColor(dog.color)
                                )
                                dogMarkers[dog.imei]?.bMarker?.setImage(MapImage(newBitmap))
                            }
                        }
                    }
                }
            }

            // Stores the settled camera for view rebuilds and layer changes, and redraws the scale
            // bar for the new zoom.
            override fun onCameraChangeFinish(cameraPosition: MyCameraPosition) {
                curCameraPosition = cameraPosition
                binding.blc.refreshScaleView(mMapView)
            }

        }

        // Remembers the last tapped marker for the tag menu's delete and open buttons.
        mapTool.onMarkerClickListener = object : MapTool.OnMarkerClickListener {
            override fun onMarkerClick(marker: MyMarker) {
                curShowWindowMarker = marker
            }
        }

        // Tapping empty map hides the tag menu.
        mapTool.onMapClickListener = object: MapTool.OnMapClickListener{
            override fun onMapClick(position: Position) {
                binding.markerMenu.visibility = View.GONE
            }
        }

        // Tags and fences are redrawn 1 s after the view is built, and only when their stored
        // switches are on.
        binding.root.postDelayed({
            if (DataStoreUtils.getSyncData(
                    "SHOW_TAG",
                    false
                )
            ) {
                showMarkerTag()
            }
            if (DataStoreUtils.getSyncData(
                    "SHOW_FENCE",
                    false
                )
            ) {
                showFence()
            }
        }, 1000)
        // The results come back through dogListObservable, which draws the dogs and their tracks.
        binding.root.postDelayed({
            dogViewModel.loadDataAndTrack()
        }, 1000)
        // Removing before adding keeps a single registration when the view is rebuilt while the
        // fragment instance lives on.
        BleHelper.removeBleInfoCallback(this)
        BleHelper.addBleInfoCallbacks(this)
    }

    /**
     * Applies one DogTrack to its dog and to the stored track. The dog is updated only when the
     * point has non-zero coordinates and is newer than the dog's time. The point is still appended
     * to trackMap after that check, and the polyline is redrawn when the dog shows its track.
     * offline is written to the list entry, and every caller here passes 1.
     */
    private fun updateUi(value: DogTrack, offline: Int) {
        if (this::mapTool.isInitialized.not()) {
            return
        }
        // Points that arrive while there are no dogs are dropped, including before the first list
        // loads.
        if (dogList.isEmpty()){
            return
        }
        val dog = dogMaps[value.imei]
        dog?.let {
            // Example: a dog at time 1,000 ignores a point stamped 1,000 or earlier and accepts
            // 1,001.
            if (value.latitude != 0.0 && value.longitude != 0.0 && value.time > it.time) {
                val indexOf = dogList.indexOf(dog)
                if (indexOf != -1) {
                    dogList[indexOf].latitude = value.latitude
                    dogList[indexOf].longitude = value.longitude
                    dogList[indexOf].time = value.time
                    dogList[indexOf].power = value.power
                    dogList[indexOf].status = value.status
                    dogList[indexOf].sensor = value.sensor
                    dogList[indexOf].angle = value.angle
                    // Every dog's distance is recomputed from the user position after the update,
                    // and the adapter is refreshed with it.
                    updateDistance(mapTool.myPosition, 2)
                }
                // dog is the dogMaps instance. When dogMaps was filled from dogList, these writes
                // reach the same object as the ones above.
                dog.latitude = value.latitude
                dog.longitude = value.longitude
                dog.time = value.time
                dog.status = value.status
                dog.sensor = value.sensor
                dog.angle = value.angle
                updateDogMarker(dog)
                dogList[indexOf].offline = offline
                // The adapter refresh is posted to the UI thread. When the fragment has no
                // activity, the refresh is skipped.
                activity?.runOnUiThread {
                    dogListAdapter.setList(dogList)
                }
            }
        }

        // A new imei gets a fresh ArrayList holding this point. An existing list is cast and
        // appended to, so it must accept add.
        trackMap[value.imei].let {
            var list = it
            if (list == null) {
                list = ArrayList<DogTrack>()
                list.add(value)
                trackMap[value.imei] = list
            } else {
                (list as MutableList<DogTrack>).add(value)
            }
            if (dog != null && dog.isShowTack) {
                showPolyline(dog, list)
            }
        }
    }

    /**
     * Places or refreshes one dog's marker; dogs at latitude or longitude 0 are skipped. An
     * existing marker is moved and relabelled, and its icon is rebuilt only when status, sensor or
     * angle changed since the last draw. A dog without a marker gets a new one from
     * mapTool.addMarker.
     */
    private fun updateDogMarker(dog: Dog) {
        if (dog.latitude != 0.0 && dog.longitude != 0.0) {
            if (this::mapTool.isInitialized.not()) {
                return
            }
            if (isDetached) {
                return
            }
            // Converts the dog heading into an icon angle relative to the map bearing. Example:
            // angle 90 and bearing 30 give 300; angle 10 and bearing 30 give 380, folded to 20. An
            // angle strictly between 0 and 180 selects the left-facing drawables, and any other
            // angle the right-facing ones.
            val gcj = 360 - (dog.angle - mapTool.bearing)
            val angle = if (gcj > 360) {
                gcj - 360
            } else {
                gcj
            }
            // Marker positions go through MapUtils.wgs2gcj, while dog coordinates stay as stored.
            val latLng = MapUtils.wgs2gcj(dog.latitude, dog.longitude)
            if (dogMarkers.containsKey(dog.imei)) {
                dogMarkers[dog.imei]?.bMarker?.location =
                    Geopoint(latLng.first, latLng.second)
                // dog.time is in seconds, so it is scaled to milliseconds for the "MM-dd HH:mm:ss"
                // snippet.
                dogMarkers[dog.imei]?.snippet =
                    ConvertUtils.millis2Str(dog.time * 1000L, "MM-dd HH:mm:ss")
                mapTool.updateInfoWindow()

                //update icon
                val srcStatus = dogStatusMap[dog.imei]
                val srcSensor = dogSensorMap[dog.imei]
                val srcAngle = dogAngleMap[dog.imei]

                val currentStatus = dog.status
                val currentSensor = dog.sensor
                val currentAngle = dog.angle

                // The caches take the new values before the comparison, which uses the saved src
                // values. The next call therefore compares against this draw.
                dogStatusMap[dog.imei] = currentStatus
                dogSensorMap[dog.imei] = currentSensor
                dogAngleMap[dog.imei] = currentAngle

                // There are three cases. If nothing changed, the icon stays. If only the angle
                // changed, the icon is rebuilt only for a moving dog. If status or sensor changed,
                // or there is no cached state, the icon is rebuilt for the new state.
                if (srcStatus != null && srcStatus == currentStatus && srcSensor != null && srcSensor == currentSensor && srcAngle != null && srcAngle == currentAngle) {
                    //do nothing
                } else if (srcStatus != null && srcStatus == currentStatus && srcSensor != null && srcSensor == currentSensor && (srcAngle == null || srcAngle != currentAngle)) {
                    //update icon
                    if (currentStatus == 2 || (currentStatus == 1 && currentSensor == 1)) {
                        val circle = if (currentStatus == 2) {
                            AppCompatResources.getDrawable(
                                requireContext(),
                                if (angle > 0 && angle < 180) {
                                    R.drawable.dog_run_left
                                } else {
                                    R.drawable.dog_run_right
                                }
                            )!!.toBitmap()
                        } else {
                            AppCompatResources.getDrawable(
                                requireContext(),
                                if (angle > 0 && angle < 180) {
                                    R.drawable.dog_walk_left
                                } else {
                                    R.drawable.dog_walk_right
                                }
                            )!!.toBitmap()
                        }

                        val newBitmap = if (dog.localImage.isEmpty()) {
                            UIUtils.changeBitmapColor(
                                circle,
                                8F,
                                angle,
                                Color.parseColor(dog.color)
                            )
                        } else {
                            val circleBitmap = UIUtils.fileToBitmap(
                                "${requireContext().filesDir.absolutePath}${File.separator}image${File.separator}${dog.localImage}"
                            )
                            UIUtils.addArrowBorderToCircularBitmap(
                                circleBitmap, 8, angle, Color.parseColor(dog.color)
                            )
                        }
                        dogMarkers[dog.imei]?.bMarker?.setImage(MapImage(
                            newBitmap
                        ))
                    }
                } else if (srcStatus == null || srcStatus != currentStatus || srcSensor == null || srcSensor != currentSensor) {
                    // A still dog, whether status 0 or any status and sensor combination that is
                    // not moving, calls rotate(0F) and uses dog_still_right. Status 2 uses the
                    // dog_run drawables, and status 1 with sensor 1 the dog_walk ones. A custom
                    // photo gets an arrow border when moving and a plain border when still.
                    val newBitmap = if (dog.localImage.isEmpty()) {
                        if (dog.status == 0) {
                            dogMarkers[dog.imei]?.rotate(0F)
                            UIUtils.changeBitmapColor(
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.dog_still_right
                                )!!.toBitmap(),
                                Color.parseColor(dog.color)
                            )
                        } else if (dog.status == 2) {
                            val circle = AppCompatResources.getDrawable(
                                requireContext(),
                                if (angle > 0 && angle < 180) {
                                    R.drawable.dog_run_left
                                } else {
                                    R.drawable.dog_run_right
                                }
                            )!!.toBitmap()
                            UIUtils.changeBitmapColor(
                                circle,
                                8F,
                                angle,
                                Color.parseColor(dog.color)
                            )
                        } else if (dog.status == 1 && dog.sensor == 1) {
                            val circle = AppCompatResources.getDrawable(
                                requireContext(),
                                if (angle > 0 && angle < 180) {
                                    R.drawable.dog_walk_left
                                } else {
                                    R.drawable.dog_walk_right
                                }
                            )!!.toBitmap()
                            UIUtils.changeBitmapColor(
                                circle,
                                8F,
                                angle,
                                Color.parseColor(dog.color)
                            )
                        } else {
                            dogMarkers[dog.imei]?.rotate(0F)
                            val circle = AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.dog_still_right
                            )!!.toBitmap()
                            UIUtils.changeBitmapColor(
                                circle, Color.parseColor(dog.color)
                            )
                        }
                    } else {
                        if (dog.status == 2 || (dog.status == 1 && dog.sensor == 1)) {
                            val circle = UIUtils.fileToBitmap(
                                "${requireContext().filesDir.absolutePath}${File.separator}image${File.separator}${dog.localImage}"
                            )
                            UIUtils.addArrowBorderToCircularBitmap(
                                circle,
                                8,
                                angle,
                                Color.parseColor(dog.color)
                            )
                        } else {
                            dogMarkers[dog.imei]?.rotate(0F)
                            val circle = UIUtils.fileToBitmap(
                                "${requireContext().filesDir.absolutePath}${File.separator}image${File.separator}${dog.localImage}"
                            )
                            UIUtils.addBorderToCircularBitmap(
                                circle,
                                8,
                                Color.parseColor(dog.color)
                            )
                        }
                    }
                    dogMarkers[dog.imei]?.bMarker?.setImage(MapImage(
                        newBitmap
                    ))
                }
                // Refreshes the open info window so it shows the new snippet and icon.
                mapTool.updateInfoWindow()
            } else {
                // No marker yet: the icon is chosen by the same rules as above, then a marker is
                // added. The state caches are not filled here, so the next update for this imei
                // takes the full rebuild path.
                val newBitmap = if (dog.localImage.isEmpty()) {
                    if (dog.status == 0) {
                        dogMarkers[dog.imei]?.rotate(0F)
                        UIUtils.changeBitmapColor(
                            AppCompatResources.getDrawable(
                                requireContext(),
                                R.drawable.dog_still_right
                            )!!.toBitmap(),
                            Color.parseColor(dog.color)
                        )
                    } else if (dog.status == 2) {
                        val circle = AppCompatResources.getDrawable(
                            requireContext(),
                            if (angle > 0 && angle < 180) {
                                R.drawable.dog_run_left
                            } else {
                                R.drawable.dog_run_right
                            }
                        )!!.toBitmap()
                        UIUtils.changeBitmapColor(
                            circle, 8F, angle,
                            Color.parseColor(dog.color)
                        )
                    } else if (dog.status == 1 && dog.sensor == 1) {
                        val circle = AppCompatResources.getDrawable(
                            requireContext(),
                            if (angle > 0 && angle < 180) {
                                R.drawable.dog_walk_left
                            } else {
                                R.drawable.dog_walk_right
                            }
                        )!!.toBitmap()
                        UIUtils.changeBitmapColor(
                            circle, 8F, angle,
                            Color.parseColor(dog.color)
                        )

                    } else {
                        dogMarkers[dog.imei]?.rotate(0F)
                        val circle = AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.dog_still_right
                        )!!.toBitmap()
                        UIUtils.changeBitmapColor(circle, Color.parseColor(dog.color))
                    }

                } else {
                    if (dog.status == 2 || (dog.status == 1 && dog.sensor == 1)) {
                        val circle = UIUtils.fileToBitmap(
                            "${requireContext().filesDir.absolutePath}${File.separator}image${File.separator}${dog.localImage}"
                        )
                        UIUtils.addArrowBorderToCircularBitmap(
                            circle,
                            8,
                            angle,
                            Color.parseColor(dog.color)
                        )
                    } else {
                        dogMarkers[dog.imei]?.rotate(0F)
                        val circle = UIUtils.fileToBitmap(
                            "${requireContext().filesDir.absolutePath}${File.separator}image${File.separator}${dog.localImage}"
                        )
                        UIUtils.addBorderToCircularBitmap(circle, 8, Color.parseColor(dog.color))
                    }
                }
                // The new marker is titled with the dog name, and its snippet is the last fix
                // time.
                dogMarkers[dog.imei] = mapTool.addMarker(
                    Position(latLng.first,latLng.second),
                    newBitmap,
                    dog.name,
                    ConvertUtils.millis2Str(
                        dog.time * 1000L,
                        "MM-dd HH:mm:ss"
                    )
                )
            }
        }
    }

    /**
     * Redraws one dog's track from trackList, replacing any polylines and start marker it already
     * has. Points at 0 latitude or longitude, and points at or before RESET_TRACK_TIME, are
     * skipped, and skipped points do not advance lastPoint. A switch between a solid run and a 200
     * m jump closes the current run. The next run starts with both endpoints, so the pieces join.
     */
    private fun showPolyline(dog: Dog, trackList: List<DogTrack>) {
        if (this::mapTool.isInitialized.not()) {
            return
        }
        // When the track is hidden, only the polylines are removed. The long-press handler removes
        // the start marker itself.
        if (dog.isShowTack.not()) {
            showTrackMap[dog.imei]?.forEach {
                mapTool.removePolyline(it)
            }
            showTrackMap.remove(dog.imei)
            return
        }
        if (showTrackMap.containsKey(dog.imei)) {
            showTrackMap[dog.imei]?.forEach {
                mapTool.removePolyline(it)
            }
            showTrackMap.remove(dog.imei)
        }
        val polylines = ArrayList<PositionPack>()
        var lastTimeStamp = 0L
        // Seconds timestamp stored by the reset button. The default 0 skips no point with a
        // positive time.
        val resetTrackTime = DataStoreUtils.getSyncData(
            "RESET_TRACK_TIME",
            0L
        )
        // Split the track into solid and dashed segments; jumps of 200 m or more are dashed
        if (trackList.size > 1) {
            // lastPoint starts as the first element. When that element is accepted, it measures 0
            // m against itself and opens the first run.
            var lastPoint = trackList[0]
            var lastType = -1
            var positions = arrayListOf<Position>()
            // Example: A, then B 50 m on, C 300 m on, D 40 m on. A and B fill a run. C closes type
            // 1 [A,B] and starts [B,C]. D closes type 0 [B,C] and starts [C,D], and after the loop
            // [C,D] is added as type 1.
            trackList.forEachIndexed { index, currentPoint ->
                if (currentPoint.latitude == 0.0 || currentPoint.longitude == 0.0) {
                    return@forEachIndexed
                }
                if (currentPoint.time <= resetTrackTime) {
                    return@forEachIndexed
                }
                val currentPosition = MapUtils.wgs2gcj(
                    currentPoint.latitude,
                    currentPoint.longitude
                )
                val lastPosition = MapUtils.wgs2gcj(lastPoint.latitude, lastPoint.longitude)

                // The distance uses the stored coordinates, while the polyline points use the
                // converted ones.
                val currentDistance = MapTool.getDistance(
                    currentPoint.latitude,
                    currentPoint.longitude,
                    lastPoint.latitude,
                    lastPoint.longitude
                )

                myLog("index:$index||distance:$currentDistance")
                // Lost-signal or imported points under 200 m fall through to the last branch. That
                // branch builds the same type 1 run as this one.
                if (!lastPoint.isLostSignal && !lastPoint.isImport && !currentPoint.isImport && currentDistance < 200) {
                    if (lastType == 1 || lastType == -1) {
                        val currentPositionC =
                            Position(currentPosition.first, currentPosition.second, time = currentPoint.time)
                        positions.add(currentPositionC)
                        myLog("添加到实线:$index||type:$lastType")
                    }
                    if (lastType == 0) {
                        // A closed run is kept only when it has at least two points.
                        if (positions.size > 1) {
                            polylines.add(PositionPack(type = 0, positions))
                        }
                        positions = arrayListOf()
                        val lastPositionM =
                            Position(lastPosition.first, lastPosition.second, time = lastPoint.time)
                        positions.add(lastPositionM)
                        val lastPositionC =
                            Position(currentPosition.first, currentPosition.second, time = currentPoint.time)
                        positions.add(lastPositionC)
                    }
                    lastType = 1
                } else if (!(currentDistance < 200)) {
                    if (lastType == 0 || lastType == -1) {
                        myLog("添加到虚线:$index||type:$lastType")
                        val currentPositionC =
                            Position(currentPosition.first, currentPosition.second, time = currentPoint.time)
                        positions.add(currentPositionC)
                    }
                    if (lastType == 1) {
                        if (positions.size > 1) {
                            polylines.add(PositionPack(type = 1, positions))
                        }
                        myLog("添加到虚线:$index||type:$lastType")
                        positions = arrayListOf()
                        val lastPositionM =
                            Position(lastPosition.first, lastPosition.second, time = lastPoint.time)
                        positions.add(lastPositionM)
                        val lastPositionC =
                            Position(currentPosition.first, currentPosition.second, time = currentPoint.time)
                        positions.add(lastPositionC)
                    }
                    lastType = 0
                } else {
                    if (lastType == 1 || lastType == -1) {
                        val currentPositionC =
                            Position(currentPosition.first, currentPosition.second, time = currentPoint.time)
                        positions.add(currentPositionC)
                        myLog("添加到实线:$index||type:$lastType")
                    }
                    if (lastType == 0) {
                        if (positions.size > 1) {
                            polylines.add(PositionPack(type = 0, positions))
                        }
                        positions = arrayListOf()
                        val lastPositionM =
                            Position(lastPosition.first, lastPosition.second, time = lastPoint.time)
                        positions.add(lastPositionM)
                        val lastPositionC =
                            Position(currentPosition.first, currentPosition.second, time = currentPoint.time)
                        positions.add(lastPositionC)
                    }
                    lastType = 1
                }
                // lastTimeStamp is the time of the first accepted point, which labels the start
                // marker.
                if (lastTimeStamp == 0L) {
                    lastTimeStamp = currentPoint.time
                }

                lastPoint = currentPoint
            }
            // The last open run is added when it holds any point, even a single one, and takes the
            // type of the final step.
            if (positions.size > 0){
                polylines.add(PositionPack(type = lastType, positions))
            }
        }
        startMarkerMap[dog.imei]?.let {
            mapTool.removeMarker(it)
        }
        if (startMarkerMap.containsKey(dog.imei)) {
            startMarkerMap.remove(dog.imei)
        }

        // The start marker sits at the first point of the first run. Type 0 runs get true for the
        // last addPolyline argument; all runs use the dog colour at width 2.
        if (polylines.isNotEmpty()) {
            val circle = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.track_start
            )!!.toBitmap()
            val newBitmap = UIUtils.changeBitmapColor(
                circle, Color.parseColor(dog.color)
            )
            val startMaker = mapTool.addMarker(
                polylines[0].positions[0],
                newBitmap,
                ConvertUtils.millis2Str(lastTimeStamp * 1000, "MM-dd HH:mm:ss")
            )
            startMarkerMap[dog.imei] = startMaker
            val list = arrayListOf<MyPolyline>()
            polylines.forEach {
                val polyline = mapTool.addPolyline(
                    it.positions,
                    Color.parseColor(dog.color),
                    2F,
                    it.type == 0
                )
                list.add(polyline)
            }
            showTrackMap[dog.imei] = list
        }
    }

    /**
     * Sets each located dog's distance to position, then pushes the list to the adapter. The map
     * position goes through GCJ2WGSUtils first, while dog coordinates are used as stored. A null
     * position leaves distances unchanged but still refreshes the list.
     */
    private fun updateDistance(position: Position?, flag: Int) {
        position?.let {
            dogList.forEach { dog ->
                if (dog.latitude != 0.0 && dog.longitude != 0.0) {
                    val gcjLat = GCJ2WGSUtils.WGSLat(position.lat, position.lng)
                    val gcjLng = GCJ2WGSUtils.WGSLon(position.lat, position.lng)
                    dog.distance =
                        MapTool.getDistance(dog.latitude, dog.longitude, gcjLat, gcjLng)
                }
            }
        }
        dogListAdapter.setList(dogList)
    }

    /**
     * Rewrites each tag marker's snippet with the formatted distance from the user, or an empty
     * string while the user position is unknown.
     */
    private fun updateMarkerTagDistance() {
        tagMarkers.entries.forEach {
            val distanceStr = if (mapTool.myPosition == null) {
                ""
            } else {
                val distance = MapTool.getDistance(mapTool.myPosition!!.lat, mapTool.myPosition!!.lng, it.value.bMarker!!.location.position.latitude,
                    it.value.bMarker!!.location.position.longitude)
                MapTool.formatDistance(distance)
            }
            it.value.snippet = distanceStr
            mapTool.updateInfoWindow()
        }
    }

    /**
     * Redraws all stored tags, after hideMarkerTag so repeated calls do not stack markers. A tag
     * with a local image loads it from files/tagimage at 130 by 130 with a white border. Other
     * tags use their icon asset, which must be non-null. Each marker gets the String tag "tag"
     * that the info window click handler looks for.
     */
    private fun showMarkerTag() {
        hideMarkerTag()
        ObjectBox.getEntity(TagEntity::class.java) {
            it.forEach { tagEntity ->
                val distanceStr = if (mapTool.myPosition == null) {
                    ""
                } else {
                    val distance = MapTool.getDistance(mapTool.myPosition!!.lat, mapTool.myPosition!!.lng,
                        tagEntity.latitude, tagEntity.longitude)
                    MapTool.formatDistance(distance)
                }
                val newMarker = if (tagEntity.localImage != null) {
                    val imagePath =
                        requireContext().filesDir.absolutePath + File.separator + "tagimage" + File.separator + tagEntity.localImage

                    val circle = UIUtils.fileToBitmap(imagePath, 130, 130)
                    mapTool.addMarker(
                        Position(tagEntity.latitude, tagEntity.longitude),
                        UIUtils.addBorderToCircularBitmap(circle, 8, Color.WHITE),
                        tagEntity.name, distanceStr, tag = "tag"
                    )
                } else {
                    mapTool.addMarkerWithAssert(
                        Position(tagEntity.latitude, tagEntity.longitude),
                        tagEntity.icon!!,
                        tagEntity.name,
                        distanceStr,
                        tag = "tag"
                    )
                }

                tagMarkers[tagEntity.id] = newMarker
            }
        }
    }

    /**
     * Redraws every stored fence with a non-blank filePath, after removing the ones already drawn.
     */
    private fun showFence() {
        hideFence()
        ObjectBox.getEntity(FenceEntity::class.java) {
            it.forEach { fenceEntity ->
                if (fenceEntity.filePath.isNullOrBlank().not()) {
                    val polygon = mapTool.addPolygon(fenceEntity.positions, fenceEntity.filePath!!)
                    fencePolygons.add(polygon)
                }
            }
        }
    }

    /**
     * Marker whose info window was last opened or tapped. The tag menu's delete and open buttons
     * act on it.
     */
    private var curShowWindowMarker: MyMarker? = null

    private fun hideFence() {
        fencePolygons.forEach {
            mapTool.removePolygon(it)
        }
        fencePolygons.clear()
    }

    private fun hideMarkerTag() {
        tagMarkers.entries.forEach {
            mapTool.removeMarker(it.value)
        }
        tagMarkers.clear()
    }

    /**
     * Removes every dog marker, start marker and polyline, and empties the drawer. trackMap and
     * the icon state caches are kept.
     */
    private fun clearDogMarkerAndTrack() {
        myLog("clearDogMarkerAndTrack")
        dogMarkers.forEach {
            mapTool.removeMarker(it.value)
        }
        startMarkerMap.forEach {
            mapTool.removeMarker(it.value)
        }
        showTrackMap.forEach {
            it.value.forEach {
                mapTool.removePolyline(it)
            }
        }
        dogMarkers.clear()
        startMarkerMap.clear()
        showTrackMap.clear()
        binding.actionOpenDrawer.visibility = View.GONE
        dogList.clear()
        dogMaps.clear()
        dogListAdapter.setList(dogList)
    }

    /**
     * Every 60 s, starting at once, a dog is marked offline when its newest tracked point is more
     * than 59 s old. That in-memory point and the ObjectBox row for the window from 115 s ago to 5
     * s ahead are flagged as lost signal. Example: now 100,000 ms and a last point at 40 s give
     * 60,000 ms, over 59,000, so the dog goes offline.
     */
    private fun startCheckOnlineState() {
        timer = Timer()
        // The Timer fires on its own thread, so the whole check is posted to the main thread. It
        // fires immediately and then every 60 s.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                val curTime = System.currentTimeMillis()
                val endTime = (curTime / 1000) + 5
                val startTime = endTime - 120
                dogList.forEach { dog ->
                    trackMap[dog.imei]?.let { list ->
                        if (list.isNotEmpty() && (curTime - list[list.size - 1].time * 1000) > 59 * 1000) {
                            dog.offline = 0
                            dog.status = 0
                            dog.sensor = 0
                            list[list.size - 1].isLostSignal = true
                            val firstTrackByImei =
                                ObjectBox.getFirstTrackByImei(dog.imei, startTime, endTime)
                            if (firstTrackByImei != null) {
                                firstTrackByImei.isLostSignal = true
                                ObjectBox.putEntity(DogTrack::class.java, firstTrackByImei)
                            }
                        }
                    }
                }
                    dogListAdapter.setList(dogList)
                }
            }
        }, 0, 1 * 60 * 1000)
    }

    /**
     * Cancels the timer and any pending run. The next onResume creates a new one.
     */
    private fun stopCheckOnlineState() {
        timer?.cancel()
    }

    /**
     * Shows every dog offline with a still icon. It then flags each dog's newest in-memory point,
     * and the row ObjectBox returns for the last two minutes, as lost signal on an IO coroutine.
     */
    override fun onDisconnected() {
        super.onDisconnected()
        binding.tabBle.isSelected = BleHelper.isConnected()
        binding.tabBle.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
        dogList.forEach {
            it.offline = 0
            it.status = 0
            it.sensor = 0
            updateDogMarker(it)
        }
        dogListAdapter.setList(dogList)
        lifecycleScope.launch(Dispatchers.IO) {
            val curTime = System.currentTimeMillis()
            val endTime = (curTime / 1000) + 5
            val startTime = endTime - 120
            dogList.forEach {
                trackMap[it.imei]?.let { list ->
                    if (list.isNotEmpty()) {
                        list[list.size - 1].isLostSignal = true
                    }
                }

                val firstTrackByImei =
                    ObjectBox.getFirstTrackByImei(it.imei, startTime, endTime)
                if (firstTrackByImei != null) {
                    firstTrackByImei.isLostSignal = true
                    ObjectBox.putEntity(DogTrack::class.java, firstTrackByImei)
                }
            }
        }
    }

    /**
     * EventBus registration follows onStart and onStop, so sticky events posted while stopped are
     * delivered on the next start.
     */
    override fun onStart() {
        super.onStart()
        if (::mMapView.isInitialized) {
            mMapView.onStart()
        }
        EventBus.getDefault().register(this)
    }

    /**
     * Without a BLE link, every dog is shown offline, and the newest points and the row ObjectBox
     * returns for the last hour are flagged as lost signal. The online check timer starts in both
     * cases.
     */
    override fun onResume() {
        super.onResume()
        if (::mMapView.isInitialized) {
            mMapView.onResume()
        }
        // mapTool is assigned in onViewCreated, which runs before onResume.
        mapTool.onResume()
        binding.tabBle.isSelected = BleHelper.isConnected()

        if (BleHelper.isConnected()) {
            binding.tabBle.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        } else {
            dogList.forEach {
                it.offline = 0
                it.status = 0
                it.sensor = 0
            }
            dogListAdapter.setList(dogList)
            binding.tabBle.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            lifecycleScope.launch(Dispatchers.IO) {
                if (isChangeLastTrackState.not()) {
                    isChangeLastTrackState = true
                    val endTime = (System.currentTimeMillis() / 1000) + 5
                    // Example: now 10,000 s gives endTime 10,005 and startTime 6,405.
                    val startTime = endTime - 60 * 60
                    dogList.forEach {
                        trackMap[it.imei]?.let { list ->
                            if (list.isNotEmpty()) {
                                list[list.size - 1].isLostSignal = true
                            }
                        }

                        val firstTrackByImei =
                            ObjectBox.getFirstTrackByImei(it.imei, startTime, endTime)
                        if (firstTrackByImei != null) {
                            firstTrackByImei.isLostSignal = true
                            ObjectBox.putEntity(DogTrack::class.java, firstTrackByImei)
                        }
                    }
                    isChangeLastTrackState = false
                }
            }
        }

        startCheckOnlineState()
    }

    /**
     * Forwards the pause to the MapView and mapTool and stops the online check, so the timer does
     * not run while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        if (::mMapView.isInitialized) {
            mMapView.onPause()
        }
        mapTool.onPause()
        stopCheckOnlineState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::mMapView.isInitialized) {
            mMapView.onSaveInstanceState(outState)
        }
    }

    override fun onStop() {
        super.onStop()
        if (::mMapView.isInitialized) {
            mMapView.onStop()
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Tears down the MapView and mapTool, drops the marker references and the BLE callback, and
     * releases the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        myLog("onDestroy")
        if (::mMapView.isInitialized) {
            mMapView.onDestroy()
        }
        mapTool.onDestroy()
        dogMarkers.clear()
        BleHelper.removeBleInfoCallback(this)
        _binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (::mMapView.isInitialized) {
            mMapView.onLowMemory()
        }
        mapTool.onLowMemory()
    }

    /**
     * The sticky event is removed before it is handled, so a later EventBus registration does not
     * clear the dogs again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun emptyDogList(dog: EmptyDogList) {
        EventBus.getDefault().removeStickyEvent(dog)
        clearDogMarkerAndTrack()
    }

    /**
     * Moves to a tag chosen elsewhere, 200 ms after delivery, keeping the current zoom. It opens
     * the tag's info window when that tag is drawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun move2Tag(dog: Move2Tag) {
        EventBus.getDefault().removeStickyEvent(dog)
        val lat = dog.tagEntity.latitude
        val lng = dog.tagEntity.longitude
        val method = {
            val position = Position(lat, lng)
            mapTool.moveCamera(
                position, mMapView.zoomLevel.toFloat()
            )
            tagMarkers[dog.tagEntity.id]?.let {
                curShowWindowMarker = it
                mapTool.showInfoWindow(it)
            }
        }
        binding.root.postDelayed({
            method()
        }, 200)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationChanged(location: LocationChanged) {
        // Location updates reach the map only while this fragment is visible, and only when
        // mapTool is a BingMapTool.
        if (isVisible && location.location != null && ::mapTool.isInitialized) {
            if (mapTool is BingMapTool) {
                (mapTool as BingMapTool).onLocationChanged(location.location!!)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Stores now in seconds as RESET_TRACK_TIME and redraws each dog with a non-empty
            // track, so showPolyline drops every earlier point. Example: a reset at 5,000 hides
            // points stamped 5,000 or earlier, and points that arrive later draw as a new track.
            R.id.actionResetTrack -> {
                XPopup.Builder(requireContext()).asConfirm(
                    getString(R.string.hint),
                    getString(R.string.reset_track_hint),
                    getString(R.string.cancel), getString(R.string.ok),
                    {
                        DataStoreUtils.putSyncData(
                            "RESET_TRACK_TIME",
                            System.currentTimeMillis() / 1000
                        )
                        dogList.forEach { dog ->
                            trackMap[dog.imei]?.let {
                                if (it.isNotEmpty()) {
                                    showPolyline(dog, it)
                                }
                            }
                        }
                    },
                    {}, false
                ).show()
            }

            R.id.actionOpenDrawer -> showAndHideDogListView()
            R.id.tabMap -> showPreferencesDialog()
            // Opens the Bluetooth screen when all permissions are granted; otherwise it posts
            // RequestPermissions for another subscriber.
            R.id.tabBle -> {
                if (SystemUtils.hasAllPermissions(requireContext())) {
                    findNavController().navigate(R.id.action_map_to_bluetooth)
                } else {
                    EventBus.getDefault().post(RequestPermissions())
                }
            }
            R.id.tabFeature -> {
                try {
                    // IllegalStateException and IllegalArgumentException from navigation are
                    // ignored here.
                    findNavController().navigate(R.id.action_map_to_features)
                } catch (e: IllegalStateException) {

                } catch (e: IllegalArgumentException) {

                }
            }
            // Moves to the user position when all permissions are granted; otherwise it asks for
            // them the same way as the BLE tab.
            R.id.actionMyLocation -> {
                if (SystemUtils.hasAllPermissions(requireContext())) {
                    mapTool.moveMyLocation()
                } else {
                    EventBus.getDefault().post(RequestPermissions())
                }
            }
            // Resets map heading and tilt to 0.
            R.id.actionCompass -> {
                mapTool.bearing(0F)
                mapTool.tilt(0F)
            }
            // Opens tag creation at the user position. Nothing happens while that position is
            // unknown.
            R.id.actionAddTag -> {
                if (::mapTool.isInitialized.not()) {
                    return
                }
                mapTool.myPosition?.let {
                    val bundle = Bundle()
                    bundle.putDouble("LATITUDE", it.lat)
                    bundle.putDouble("LONGITUDE", it.lng)
                    findNavController().navigate(R.id.action_map_to_create_tag, bundle)
                }
            }
            // Deletes the tag whose marker was last shown. The TagEntity is rebuilt with only its
            // id filled in for ObjectBox.removeEntity, then the info window and marker are
            // removed. The entry stays in tagMarkers until the next showMarkerTag or
            // hideMarkerTag.
            R.id.actionDelete -> {
                binding.markerMenu.visibility = View.GONE
                XPopup.Builder(requireContext()).asConfirm(
                    getString(R.string.hint),
                    getString(R.string.whether_to_delete_tag),
                    getString(R.string.cancel), getString(R.string.ok),
                    {
                        curShowWindowMarker?.let {
                            tagMarkers.forEach { it1 ->
                                val key = it1.key
                                val value = it1.value
                                // Markers are matched by their underlying bMarker reference.
                                if (it.bMarker == value.bMarker) {
                                    val tagEntity =
                                        TagEntity(0.0, 0.0, "", 0L, null, null, key)
                                    ObjectBox.removeEntity(TagEntity::class.java, tagEntity)
                                    mapTool.hideInfoWindow()
                                    mapTool.removeMarker(it)
                                }
                            }
                        }
                    },
                    {},
                    false
                ).show()
            }
            // Hands the last shown marker's location, through MapUtils.wgs2gcj, and its title to
            // MapUtils.showMarker.
            R.id.actionToMap -> {
                binding.markerMenu.visibility = View.GONE
                curShowWindowMarker?.let {
                    it.bMarker?.let { tagMarker ->
                        val latLng = MapUtils.wgs2gcj(
                            tagMarker.location.position.latitude,
                            tagMarker.location.position.longitude
                        )
                        MapUtils.showMarker(
                            requireContext(),
                            latLng.first,
                            latLng.second,
                            tagMarker.title
                        )
                    }

                }
            }
        }
    }

    /**
     * Layer 4 keeps mapType 4 with a white scale bar, and any other layer sets 1 with a black one.
     * It then redraws every dog marker and track, the tags and fences when their switches are on,
     * and recentres on the last settled camera at the current zoom.
     */
    private val layerSelectListener = object : PreferencesDrawerPopupView.LayerSelectListener {
        override fun onLayerSelected(layer: Int) {
            if (layer == 4) {
                mapType = 4
                binding.blc.changeColor(Color.WHITE)
            } else {
                mapType = 1
                binding.blc.changeColor(Color.BLACK)
            }
            mapTool.mapType = mapType
            for (dog in dogList) {
                updateDogMarker(dog)
                trackMap[dog.imei]?.let {
                    if (it.isNotEmpty()){
                        showPolyline(dog, it)
                    }
                }
            }
            if (DataStoreUtils.getSyncData(
                    "SHOW_TAG",
                    false
                )
            ) {
                showMarkerTag()
            }
            if (DataStoreUtils.getSyncData(
                    "SHOW_FENCE",
                    false
                )
            ) {
                showFence()
            }
            curCameraPosition?.bCameraPosition?.let {
                val position =  Position(it.location.position.latitude, it.location.position.longitude)
                mapTool.moveCamera(
                    position, mMapView.zoomLevel.toFloat()
                )
            }
        }
    }

    private fun showPreferencesDialog() {
        // Nothing opens until mapTool exists, because the popup is built from its current mapType.
        if (::mapTool.isInitialized.not()) {
            return
        }
        // The popup is built once and reused, so its layer and switch listeners are set only here.
        // The switches show or hide tags and fences at once.
        if (preferencesDrawerPopupView == null) {
            preferencesDrawerPopupView = PreferencesDrawerPopupView(requireActivity(), mapTool.mapType)
            preferencesDrawerPopupView!!.setLayerSelectListener(layerSelectListener)
            preferencesDrawerPopupView!!.setSwitchChangeListener(object : PreferencesDrawerPopupView.SwitchChangeListener {
                override fun onSwitchChange(key: String, isChecked: Boolean) {
                    when (key) {
                        "SHOW_TAG" -> {
                            if (isChecked) {
                                showMarkerTag()
                            } else {
                                hideMarkerTag()
                            }
                        }

                        "SHOW_FENCE" -> {
                            if (isChecked) {
                                showFence()
                            } else {
                                hideFence()
                            }
                        }

                        else -> {

                        }
                    }
                }
            })
        }
        val builder = XPopup.Builder(requireContext())
            .popupPosition(PopupPosition.Right)
        builder.asCustom(preferencesDrawerPopupView).show();
    }

    /**
     * Hides or shows the dog list. Hiding slides the list 150 dp to the right and the open button
     * back over 200 ms, then rotates the button from 180 to 0 degrees. Showing makes the list
     * visible first and plays the reverse. The list becomes GONE only after its slide ends.
     */
    private fun showAndHideDogListView() {
        if (binding.dogListView.visibility == View.VISIBLE) {
            val animator1 = ObjectAnimator.ofFloat(
                binding.actionOpenDrawer,
                "translationX",
                -dp2px(150).toFloat(),
                0F
            )
            animator1.duration = 200
            animator1.addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {

                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    val rotationAnimator = ObjectAnimator.ofFloat(
                        binding.actionOpenDrawer,
                        "rotation",
                        180F,
                        0F
                    )
                    rotationAnimator.duration = 100
                    rotationAnimator.start()
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {

                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {

                }

            })
            animator1.start()
            val animator2 =
                ObjectAnimator.ofFloat(
                    binding.dogListView,
                    "translationX",
                    0F,
                    dp2px(150).toFloat()
                )
            animator2.duration = 200
            animator2.addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    binding.dogListView.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {

                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {

                }

            })
            animator2.start()
        } else {
            binding.dogListView.visibility = View.VISIBLE
            val animator1 = ObjectAnimator.ofFloat(
                binding.actionOpenDrawer,
                "translationX",
                0F,
                -dp2px(150).toFloat(),
            )
            animator1.duration = 200
            animator1.addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {

                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    val rotationAnimator = ObjectAnimator.ofFloat(
                        binding.actionOpenDrawer,
                        "rotation",
                        0F,
                        180F
                    )
                    rotationAnimator.duration = 100
                    rotationAnimator.start()
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {

                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {

                }

            })
            animator1.start()
            val animator2 = ObjectAnimator.ofFloat(
                binding.dogListView,
                "translationX",
                dp2px(150).toFloat(),
                0F
            )
            animator2.duration = 200
            animator2.start()
        }
    }

    /**
     * Replaces the dog list with the dogs reported over BLE, carrying the track toggle over by
     * imei. The lists are changed on the calling thread and the views on the UI thread. An empty
     * report slides the drawer button back and clears every dog marker and track.
     */
    override fun onDogListData(data: CopyOnWriteArrayList<Dog>) {
        super.onDogListData(data)
        myLog("dog list>>>$data")
        val showTackList = hashMapOf<String, Boolean>()
        dogList.iterator().forEach { dog ->
            if (dog.isShowTack) {
                showTackList[dog.imei] = true
            }
        }

        dogList.clear()
        dogMaps.clear()
        data.forEach {
            if (showTackList.containsKey(it.imei)) {
                it.isShowTack = true
            }
            dogList.add(it)
            dogMaps[it.imei] = it
        }
        activity?.runOnUiThread {
            if (data.size == 0) {
                binding.dogListView.visibility = View.GONE
                if (binding.actionOpenDrawer.visibility == View.VISIBLE) {
                    val animator1 = ObjectAnimator.ofFloat(
                        binding.actionOpenDrawer,
                        "translationX",
                        -dp2px(150).toFloat(),
                        0F
                    )
                    animator1.duration = 200
                    animator1.addListener(object : android.animation.Animator.AnimatorListener {
                        override fun onAnimationStart(animation: android.animation.Animator) {

                        }

                        override fun onAnimationEnd(animation: android.animation.Animator) {
                            val rotationAnimator = ObjectAnimator.ofFloat(
                                binding.actionOpenDrawer,
                                "rotation",
                                180F,
                                0F
                            )
                            rotationAnimator.duration = 100
                            rotationAnimator.start()
                        }

                        override fun onAnimationCancel(animation: android.animation.Animator) {

                        }

                        override fun onAnimationRepeat(animation: android.animation.Animator) {

                        }

                    })
                    animator1.start()
                }
            }
            binding.actionOpenDrawer.visibility = if (data.size > 0) View.VISIBLE else View.GONE
            dogListAdapter.setList(dogList)
            if (data.size == 0) {
                clearDogMarkerAndTrack()
            }
        }
    }

    /**
     * Empties the dog list and dogMaps on the calling thread, then hides the drawer button and
     * removes all dog markers and tracks on the UI thread.
     */
    override fun onGetDogListFail() {
        super.onGetDogListFail()
        dogList.clear()
        dogMaps.clear()

        activity?.runOnUiThread {
            binding.actionOpenDrawer.visibility = View.GONE
            dogListAdapter.setList(dogList)
            clearDogMarkerAndTrack()
        }
    }

    /**
     * Each BLE fix is applied on the UI thread as a live point, with offline 1.
     */
    override fun onDogGpsData(gps: DogTrack) {
        super.onDogGpsData(gps)
        activity?.runOnUiThread {
            updateUi(gps, 1)
        }
    }

    /**
     * Flags the newest in-memory point, and the row ObjectBox returns for the last two minutes, as
     * lost signal on the calling thread. It then shows the dog offline and redraws its marker on
     * the UI thread, finding the entry with dogList.indexOf(dog).
     */
    override fun onDogOffline(dog: Dog) {
        super.onDogOffline(dog)
        trackMap[dog.imei]?.let { list ->
            if (list.isNotEmpty()) {
                list[list.size - 1].isLostSignal = true
            }
        }
        val time = (System.currentTimeMillis() / 1000) + 5
        val firstTrackByImei = ObjectBox.getFirstTrackByImei(dog.imei, time - 120, time)
        if (firstTrackByImei != null) {
            firstTrackByImei.isLostSignal = true
            ObjectBox.putEntity(DogTrack::class.java, firstTrackByImei)
        }
        activity?.runOnUiThread {
            val indexOf = dogList.indexOf(dog)
            dogList[indexOf].offline = 0
            dogList[indexOf].status = 0
            dogList[indexOf].sensor = 0
            updateDogMarker(dogList[indexOf])
            dogListAdapter.setList(dogList)
        }
    }

    /**
     * Shows stay time on markers of dogs that have offline == 1 and are still: status 0, or status
     * 1 with sensor 0. Markers whose imei is missing from the map have their stay time cleared. A
     * listed dog that fails those conditions keeps its current stay text. The map is first copied
     * into the field so the dog list observer can apply it again.
     */
    override fun onDogStayTime(stayTimeMap: HashMap<String, Long>) {
        super.onDogStayTime(stayTimeMap)
        this.stayTimeMap.clear()
        this.stayTimeMap.putAll(stayTimeMap)
        myLog("stay map $stayTimeMap")
        for ((imei, marker) in dogMarkers.entries) {
            if (stayTimeMap.containsKey(imei)) {
                // The probe Dog carries only the imei. It finds a list entry only if Dog's
                // equality treats the probe as equal to the listed dog with that imei.
                val indexOf = dogList.indexOf(
                    Dog(imei, "", 1, 1, 1, "", "", 0.0, 0.0, -1, false, false, -1f, 0, 0)
                )
                if (indexOf != -1) {
                    val dog = dogList[indexOf]
                    val stayTime = stayTimeMap[imei]
                    if (stayTime != null && dog.offline == 1 && (dog.status == 0 || (dog.status == 1 && dog.sensor == 0))) {
                        activity?.runOnUiThread {
                            // The stay time is scaled by 1000 before formatting, and the open info
                            // window is shown again to pick up the change.
                            marker.updateStayTime(ConvertUtils.generateStayTime(requireContext(), stayTime * 1000))
                            curShowWindowMarker?.showInfoWindow()
                        }
                    }
                }
            } else {
                activity?.runOnUiThread {
                    marker.updateStayTime(null)
                    curShowWindowMarker?.showInfoWindow()
                }
            }
        }
    }

}
