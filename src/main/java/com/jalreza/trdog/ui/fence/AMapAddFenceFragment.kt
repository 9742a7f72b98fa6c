/*
 * Lets the user draw a fence polygon on an AMap by tapping points, or open a stored fence by its
 * uid argument and edit it, then saves the result to ObjectBox. onViewCreated wires the buttons
 * and the name watcher, and only after the map loads does it create mapTool and register the tap,
 * drag, marker and camera listeners. Every edit changes fenceEntity.positions and then calls
 * updateMap, which redraws the pins and the polygon and recomputes the button states. A non-null
 * curFence means an existing fence is being edited, so the save highlight also needs isChange. Map
 * lifecycle calls are forwarded to the map view, and the EventBus registration between onStart and
 * onStop delivers location updates.
 */
package com.jalreza.trdog.ui.fence

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.TileOverlayOptions
import com.lxj.xpopup.XPopup
import com.jalreza.trdog.App
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentAmapAddFenceBinding
import com.jalreza.trdog.entity.FenceEntity
import com.jalreza.trdog.entity.FenceEntity_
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
import com.jalreza.trdog.map.model.MyTileOverlay
import com.jalreza.trdog.map.model.MyTileProvider
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.base.BaseFragment
import com.jalreza.trdog.utils.ConvertUtils
import com.jalreza.trdog.utils.MapUtils
import com.jalreza.trdog.utils.UIUtils
import com.jalreza.trdog.views.SelectTileDialog
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AMapAddFenceFragment : BaseFragment(R.layout.fragment_amap_add_fence), View.OnClickListener {

    private val binding by viewBinding { FragmentAmapAddFenceBinding.bind(it) }
    lateinit var aMap: AMap

    /**
     * Set whenever a camera move finishes. It is passed to initAMap and used to move the camera
     * back after a layer switch.
     */
    var curCameraPosition: MyCameraPosition? = null
    /**
     * The fence being built. When a stored fence is opened, this is replaced by the loaded entity,
     * so its positions list is edited in place.
     */
    var fenceEntity = FenceEntity()
    /**
     * The marker whose info window was last opened by a tap. A map tap hides that window again.
     */
    var curShowWindowTagMarker: MyMarker? = null
    /**
     * Set by a finished drag, by clear and by undo. It only affects the save highlight when an
     * existing fence is open.
     */
    var isChange = false

    /**
     * Pin markers for the vertices, titled with each vertex's index. The drag listener matches a
     * pin to its position through that title.
     */
    private var markers: MutableList<MyMarker> = mutableListOf()
    private lateinit var mapTool: MapTool
    private var myPolygon: MyPolygon? = null
    /**
     * World-sized polygon that exists only while a satellite tile layer is shown.
     */
    private var grayPolygon: MyPolygon? = null
    /**
     * Non-null only when a stored fence was loaded by uid.
     */
    private var curFence: FenceEntity? = null
    private var dogMarkers: MutableList<MyMarker> = mutableListOf()
    /**
     * Map type passed to setMapType: 1 for the normal layer, 4 for either satellite layer.
     */
    private var mapType = 1
    private var myTileOverlays = mutableListOf<MyTileOverlay>()
    /**
     * Current layer choice. It preselects the option in SelectTileDialog and picks the tile source
     * in addTileOverlay.
     */
    private var mTileType = "MAP_NORMAL"


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view must receive onCreate with the saved state before its map is read below.
        binding.textureMapView.onCreate(savedInstanceState)

        binding.toolbar.title = getString(R.string.add_fence)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        binding.actionClear.setOnClickListener(this)
        binding.actionPre.setOnClickListener(this)
        binding.actionSaveFence.setOnClickListener(this)
        binding.actionCompass.setOnClickListener(this)
        binding.actionChangeLayer.setOnClickListener(this)
        binding.actionMyLocation.setOnClickListener(this)
        // Clear and undo stay disabled until a point exists. Save is always clickable and
        // isSelected only marks it as ready, because saveFence checks the input again itself.
        binding.actionClear.isEnabled = false
        binding.actionPre.isEnabled = false
        binding.actionSaveFence.isEnabled = true
        binding.actionSaveFence.isSelected = false
        binding.fenceEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Example: an existing fence named "A" with 4 points and no edits is not highlighted;
            // typing "AB" makes the name differ and highlights save; typing "A" again turns the
            // highlight off while isChange is false.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (curFence != null) {
                    binding.actionSaveFence.isSelected =
                        fenceEntity.positions.size >= 3 && s?.length ?: 0 > 0 && (isChange || s.toString() != curFence?.name)
                } else {
                    binding.actionSaveFence.isSelected = fenceEntity.positions.size >= 3 && s?.length ?: 0 > 0
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        aMap = binding.textureMapView.map
        // mapTool only exists from this callback on, which is why locationChanged checks that it
        // is initialized.
        aMap.setOnMapLoadedListener {
            mapTool = MapToolFactory.getAMapTool(requireActivity())
            // -1 marks a new fence; any other value is the uid of a stored fence to open.
            val uid = arguments?.getLong("FENCE_UID", -1) ?: -1
            if (uid != -1L) {
                //如果当前是查看围栏，那么就不移动地图
                mapTool.moveCenter = false
            }
            aMap.setInfoWindowAdapter(AMapInfoWindowAdapter(requireContext()))
            mapTool.initAMap(aMap, curCameraPosition)
            mapTool.setCompassView(binding.actionCompass)
            // Replays the last known location so the position shows without waiting for the next
            // event.
            App.instance.locationChanged?.let {
                locationChanged(it)
            }
            mapTool.setOnInfoWindowClickListener(object : MapTool.OnInfoWindowClickListener {
                override fun onInfoWindowClick(myMarker: MyMarker) {
                    val aMarker = myMarker.aMarker
                    if (aMarker != null) {
                        MapUtils.showMarker(
                            this@AMapAddFenceFragment.requireContext(),
                            aMarker.position.latitude,
                            aMarker.position.longitude,
                            aMarker.title
                        )
                    }
                }
            })
            mapTool.setOnMapClickListener(object : MapTool.OnMapClickListener {
                override fun onMapClick(position: Position) {
                    this@AMapAddFenceFragment.addFence2Map(position)
                    if (curShowWindowTagMarker != null && curShowWindowTagMarker!!.isInfoWindowShown) {
                        curShowWindowTagMarker?.hideInfoWindow()
                    }
                }
            })
            mapTool.setOnCameraChangeListener(object : MapTool.OnCameraChangeListener {

                override fun onCameraChangeFinish(myCameraPosition: MyCameraPosition) {
                    curCameraPosition = myCameraPosition
                    binding.blc.refreshScaleView(aMap)
                }

                override fun onCameraChange(myCameraPosition: MyCameraPosition) {
                }
            })
            mapTool.setOnMarkerClickListener(object : MapTool.OnMarkerClickListener {
                override fun onMarkerClick(myMarker: MyMarker) {
                    curShowWindowTagMarker = myMarker
                    myMarker.showInfoWindow()
                }
            })
            mapTool.setOnMarkerDragListener(object : MapTool.OnMarkerDragListener {
                // Finds the vertex whose index equals the dragged pin's title and copies the pin's
                // coordinates into it. For example, dragging pin "2" updates positions[2]; the
                // polygon is redrawn only when the drag ends.
                override fun onMarkerDrag(myMarker: MyMarker) {
                    fenceEntity.positions.forEachIndexed { index, position ->
                        val aMarker = myMarker.aMarker!!
                        if (aMarker.title.toString() == index.toString()) {
                            position.lat = aMarker.position.latitude
                            position.lng = aMarker.position.longitude
                            aMarker.position = LatLng(position.lat, position.lng)
                        }
                    }
                }

                override fun onMarkerDragStart(myMarker: MyMarker) {

                }

                // Marks the fence as edited and rebuilds pins and polygon from the updated
                // positions.
                override fun onMarkerDragEnd(myMarker: MyMarker) {
                    isChange = true
                    updateMap()
                }

            })
            // Dog markers are drawn first so they are already present when a stored fence is
            // loaded below.
            addDogMarkers()
            if (uid != -1L) {
                val fence = ObjectBox.getUniqueEntity(FenceEntity::class.java, FenceEntity_.uid, uid)
                if (fence != null) {
                    curFence = fence
                    // From here on, edits change the loaded entity itself. setText fires the
                    // watcher, which sets the save highlight before updateMap sets it again.
                    fenceEntity = fence
                    binding.fenceEditText.setText(fenceEntity.name)
                    updateMap()
                    // Fits the camera to the bounding box of all the stored vertices.
                    val boundsBuilder = LatLngBounds.Builder()
                    fence.positions.forEach { boundsBuilder.include(it.toAMapLatLng()) }
                    val latLngBounds = boundsBuilder.build()
                    mapTool.moveCamera(MyLatLngBounds(latLngBounds))
                }
            }
        }
    }


    /**
     * Removes the dog markers added before, then adds one marker per dog stored in ObjectBox. The
     * icon is the default dog drawable tinted with dog.color, or, when the dog has a local image,
     * that file under filesDir/image. dog.time is multiplied by 1000 before formatting, so it is
     * treated as seconds.
     */
    private fun addDogMarkers() {
        dogMarkers.forEach {
            it.remove()
        }
        val dogs = ObjectBox.getDogs()
        dogs.forEach { dog ->
            val bitmap: Bitmap = if (dog.localImage.isEmpty()) {
                val bitmap = AppCompatResources.getDrawable(requireContext(), R.drawable.dog)!!.toBitmap()
                UIUtils.changeBitmapColor(bitmap, Color.parseColor(dog.color))
            } else {
                UIUtils.fileToBitmap("${requireContext().filesDir.absolutePath}${File.separator}image${File.separator}${dog.localImage}")
            }
            // Dog coordinates pass through MapUtils.convertGps before they are placed on the map.
            val latLng = MapUtils.convertGps(requireContext(), LatLng(dog.latitude, dog.longitude))
            val marker = mapTool.addMarker(
                Position(latLng.latitude, latLng.longitude),
                bitmap,
                dog.name,
                ConvertUtils.millis2Str(dog.time * 1000, "yyyy-MM-dd HH:mm:ss"),
            )
            dogMarkers.add(marker)
        }
    }

    internal fun addFence2Map(position: Position) {
        // Stores a copy, so the Position object passed in by the map listener is not kept in the
        // fence.
        fenceEntity.positions.add(Position(position.lat, position.lng))
        updateMap()
    }

    /**
     * Redraws the fence from fenceEntity.positions: it removes the old polygon and pins, adds one
     * draggable pin per vertex, then updates the buttons. The polygon needs at least 3 points;
     * with 2 points only the pins show.
     */
    internal fun updateMap() {
        myPolygon?.remove()
        markers.forEach { it.remove() }
        fenceEntity.positions.forEachIndexed { index, position ->
            markers.add(mapTool.addMarker(position, R.drawable.red_pin_lift, index.toString(), true))
        }
        binding.actionClear.isEnabled = fenceEntity.positions.size > 0
        binding.actionPre.isEnabled = fenceEntity.positions.size > 0
        if (curFence != null) {
            // For an existing fence, the highlight also needs isChange; name edits are handled by
            // the text watcher.
            binding.actionSaveFence.isSelected = fenceEntity.positions.size >= 3 && binding.fenceEditText.text.isNotEmpty() && isChange
        } else {
            binding.actionSaveFence.isSelected = fenceEntity.positions.size >= 3 && binding.fenceEditText.text.isNotEmpty()
        }
        if (fenceEntity.positions.size >= 3) {
            myPolygon =
                mapTool.addPolygon(fenceEntity.positions, ContextCompat.getColor(requireContext(), R.color.fence_color), Color.BLUE, 2f)
        }
    }

    private fun saveFence() {
        // Points are checked before the name, so with fewer than 3 points only the point hint is
        // shown. The name is trimmed, so a name of only spaces counts as empty.
        if (fenceEntity.positions.size < 3) {
            showToast(this, getString(R.string.set_fence_hint))
            return
        }
        val name = binding.fenceEditText.text.toString().trim()
        if (name.isEmpty()) {
            showToast(this, getString(R.string.please_enter_a_name))
            return
        }
        putFence2Box(name)
    }

    /**
     * Each position is put before the fence entity that lists them. The screen then closes through
     * the activity's back handling.
     */
    private fun putFence2Box(fenceName: String) {
        fenceEntity.name = fenceName
        fenceEntity.positions.forEach {
            ObjectBox.putEntity(Position::class.java, it)
        }
        ObjectBox.putEntity(FenceEntity::class.java, fenceEntity)
        activity?.onBackPressed()
    }

    private fun removeLastPosition() {
        // Does nothing when the list is empty, which leaves the buttons and the map unchanged.
        if (fenceEntity.positions.size > 0) {
            fenceEntity.positions.removeAt(fenceEntity.positions.size - 1)
            updateMap()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.textureMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.textureMapView.onPause()
    }

    override fun onDestroyView() {
        // The map view is destroyed before super.onDestroyView, while the binding can still reach
        // it.
        binding.textureMapView.onDestroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.textureMapView.onSaveInstanceState(outState)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.actionClear -> {
                // isChange is set even when there are no points to clear.
                isChange = true
                fenceEntity.positions.clear()
                updateMap()
            }
            R.id.actionPre -> {
                isChange = true
                removeLastPosition()
            }
            R.id.actionSaveFence -> {
                saveFence()
            }
            R.id.actionCompass -> {
                // Resets the map to north-up and no tilt; the compass view is attached to the map
                // tool when the map loads.
                mapTool.bearing(0f)
                mapTool.tilt(0f)
            }
            R.id.actionChangeLayer -> {
                // The dialog opens with the current layer selected and reports the chosen type
                // string back.
                val builder = requireContext().let {
                    SelectTileDialog(it, mTileType).apply {
                        onTileSelectListener = object : SelectTileDialog.OnTileSelectListener {
                            override fun onTileSelect(tileType: String) {
                                mTileType = tileType
                                when (tileType) {
                                    "MAP_NORMAL" -> {
                                        binding.actionChangeLayer.setImageResource(R.drawable.map_layer_normal)
                                        mapType = 1
                                        mapTool.setMapType(mapType)
                                        // Going back to the normal layer removes the satellite
                                        // tile overlays and the gray polygon, and switches the
                                        // scale bar to black.
                                        grayPolygon?.remove()
                                        myTileOverlays.forEach { it.remove() }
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
                                // After a layer switch, the fence, the camera position from the
                                // last finished move and the dog markers are all restored.
                                updateMap()
                                curCameraPosition?.aCameraPosition?.let {
                                    mapTool.moveCamera(
                                        Position(
                                            it.target.latitude,
                                            it.target.longitude
                                        ), it.zoom
                                    )
                                }
                                addDogMarkers()
                            }
                        }
                    }
                }
                XPopup.Builder(context).asCustom(builder).show()
            }
            R.id.actionMyLocation -> {
                mapTool.moveMyLocation()
            }
        }
    }

    private fun addTileOverlay() {
        // Removes any earlier overlays first, so choosing a satellite layer again does not stack
        // duplicate layers.
        grayPolygon?.remove()
        myTileOverlays.forEach { it.remove() }
        val list = mutableListOf<Position>()
        // Corners at ±84.9 latitude and ±179.9 longitude span almost the whole map.
        list.add(Position(84.9, -179.9))
        list.add(Position(84.9, 179.9))
        list.add(Position(-84.9, 179.9))
        list.add(Position(-84.9, -179.9))
        grayPolygon = mapTool.addPolygon(list, Color.parseColor("#00D0D0D0"))
        //添加地图图层
        mapType = 4
        // Only the first tile provider is given the bytes of loading_amap.png; otherwise both are
        // built the same way.
        val bytes = requireContext().assets.open("loading_amap.png").use { it.readBytes() }
        val tileOverlayOptions = TileOverlayOptions()
        // "MAP_SATELLITE_1" selects the TR_TILE source, and any other satellite choice selects
        // GOOGLE_CN_TILE.
        tileOverlayOptions.tileProvider(
            AMapTileProvider(
                requireContext().filesDir.absolutePath,
                "y",
                if (mTileType == "MAP_SATELLITE_1") "TR_TILE" else "GOOGLE_CN_TILE",
                bytes
            )
        )
        val myTileOverlay = mapTool.addTileOverlay(MyTileProvider(tileOverlayOptions))
        val tileOverlayOptions2 = TileOverlayOptions()
        tileOverlayOptions2.tileProvider(
            AMapTileProvider(
                requireContext().filesDir.absolutePath,
                "y",
                if (mTileType == "MAP_SATELLITE_1") "TR_TILE" else "GOOGLE_CN_TILE"
            )
        )
        val myTileOverlay2 = mapTool.addTileOverlay(MyTileProvider(tileOverlayOptions2))
        myTileOverlays.add(myTileOverlay)
        myTileOverlays.add(myTileOverlay2)
    }

    override fun onStart() {
        super.onStart()
        // Location events are received only while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationChanged(locationChanged: LocationChanged) {
        // Hidden fragments ignore updates. This is also called directly after the map loads, with
        // the last known location.
        if (isVisible) {
            val location = locationChanged.location
            // The map tool only exists once the map has finished loading
            if (location != null && ::mapTool.isInitialized && mapTool is AMapTool) {
                (mapTool as AMapTool).onLocationChanged(location)
            }
        }
    }
}
