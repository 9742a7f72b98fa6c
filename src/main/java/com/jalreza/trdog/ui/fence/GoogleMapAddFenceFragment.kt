/*
 * Lets the user draw a polygon fence on a Google map by tapping vertices, dragging their pins,
 * undoing or clearing points, and then saves it by name to ObjectBox. When a FENCE_UID argument is
 * passed, it loads that fence for editing and fits the camera to it. All map work starts in the
 * map-ready callback, which creates mapTool. Before that, clicks and location events that need the
 * map are ignored. The shared fenceEntity.positions list is the single source of truth. updateMap
 * redraws pins, the polygon and the button states from it after every edit. EventBus location
 * updates are received only between onStart and onStop.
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
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.TileOverlayOptions
import com.lxj.xpopup.XPopup
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentGoogleMapAddFenceBinding
import com.jalreza.trdog.entity.FenceEntity
import com.jalreza.trdog.entity.FenceEntity_
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.entity.eventbus.LocationChanged
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.expansion.viewBinding
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.MapToolFactory
import com.jalreza.trdog.map.googlemap.CustomMapTileProvider
import com.jalreza.trdog.map.googlemap.GoogleMapInfoWindowAdapter
import com.jalreza.trdog.map.model.MyCameraPosition
import com.jalreza.trdog.map.model.MyLatLngBounds
import com.jalreza.trdog.map.model.MyMarker
import com.jalreza.trdog.map.model.MyPolygon
import com.jalreza.trdog.map.model.MyTileOverlay
import com.jalreza.trdog.map.model.MyTileProvider
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.base.BaseFragment
import com.jalreza.trdog.utils.ConvertUtils
import com.jalreza.trdog.utils.CountryUtils
import com.jalreza.trdog.utils.NetworkHelper
import com.jalreza.trdog.utils.UIUtils
import com.jalreza.trdog.views.SelectTileDialog
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GoogleMapAddFenceFragment : BaseFragment(R.layout.fragment_google_map_add_fence),
    View.OnClickListener, NetworkHelper.NetworkStateListener {
    private val binding: FragmentGoogleMapAddFenceBinding by viewBinding(
        FragmentGoogleMapAddFenceBinding::bind
    )
    /**
     * Passed to initGoogleMap as the starting camera. If its aCameraPosition is set, it is also
     * used to move the camera back after a layer change.
     */
    private var curCameraPosition: MyCameraPosition? = null
    private lateinit var mapTool: MapTool
    /**
     * Set by dragging, clearing or undoing. It only matters when editing an existing fence, where
     * the save highlight also needs a change.
     */
    private var isChange = false
    /**
     * Ensures the camera jumps to the user's location only on the first location event.
     */
    private var isMoveMyLocation = false
    /**
     * The polygon currently drawn. It is removed at the start of every updateMap and redrawn only
     * when there are at least three vertices.
     */
    private var myPolygon: MyPolygon? = null
    /**
     * Vertex pins added by updateMap. Each redraw removes them before adding new ones.
     */
    private val markers: MutableList<MyMarker> = mutableListOf()
    /**
     * Non-null only when editing a stored fence. It then refers to the same object as fenceEntity.
     */
    private var curFence: FenceEntity? = null
    /**
     * Numeric type handed to setMapType. The layer handler sets 1 for MAP_NORMAL, 4 for
     * MAP_SATELLITE_1, 3 for MAP_TERRAIN, and 0 for the two custom-overlay layers.
     */
    private var mapType = 3
    private var myTileOverlay: MyTileOverlay? = null
    /**
     * Key of the selected layer. It is passed to SelectTileDialog as the current choice and reused
     * by networkUnavailable to rebuild the overlay.
     */
    private var mTileType = "MAP_NORMAL"

    /**
     * Runs once the map is ready. Until it assigns mapTool, onClick and locationChanged skip the
     * map-dependent actions by checking isInitialized.
     */
    private val callback = OnMapReadyCallback { googleMap ->
        mapTool = MapToolFactory.getGoogleMapTool(requireContext())
        mapTool.initGoogleMap(
            googleMap,
            curCameraPosition,
            true
        )
        mapTool.myLocationEnabled(true)
        googleMap.setInfoWindowAdapter(GoogleMapInfoWindowAdapter(requireContext()))
        mapTool.setCompassView(binding.actionCompass)
        // -1 means a new fence. A stored id turns off setMoveCenter before the camera is fitted to
        // the fence's bounds further down.
        val fenceId = arguments?.getLong("FENCE_UID", -1L) ?: -1L
        if (fenceId != -1L) {
            mapTool.setMoveCenter(false)
        }
        // Each tap appends a vertex at the end of the list, so the polygon's edge order follows
        // tap order.
        mapTool.setOnMapClickListener(object : MapTool.OnMapClickListener {
            override fun onMapClick(position: Position) {
                addFence2Map(position)
            }
        })
        mapTool.setOnMarkerDragListener(object : MapTool.OnMarkerDragListener {
            override fun onMarkerDrag(myMarker: MyMarker) {
                // marker titles hold the index of their fence position
                fenceEntity.positions.forEachIndexed { index, position ->
                    val gMarker = myMarker.gMarker!!
                    if (gMarker.title.toString() == "$index") {
                        position.lat = gMarker.position.latitude
                        position.lng = gMarker.position.longitude
                        gMarker.position = LatLng(position.lat, position.lng)
                    }
                }
            }

            // Redraws the polygon once at drag end and marks the fence as changed.
            override fun onMarkerDragEnd(myMarker: MyMarker) {
                isChange = true
                updateMap()
            }

            override fun onMarkerDragStart(myMarker: MyMarker) {
            }
        })
        val dogs = ObjectBox.getDogs()
        // A dog is skipped if either coordinate is exactly 0.0. Without a local image, the default
        // dog drawable is tinted with the dog's color. Otherwise the file is read from
        // filesDir/image/.
        dogs.forEach {
            if (it.latitude != 0.0 && it.longitude != 0.0) {
                val bitmap: Bitmap = if (it.localImage.isEmpty()) {
                    val bm = AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.dog
                    )!!.toBitmap()
                    UIUtils.changeBitmapColor(bm, Color.parseColor(it.color))
                } else {
                    UIUtils.fileToBitmap(
                        requireContext().filesDir.absolutePath + File.separator + "image" + File.separator + it.localImage
                    )
                }
                mapTool.addMarker(
                    Position(it.latitude, it.longitude),
                    bitmap,
                    it.name, ConvertUtils.millis2Str(it.time * 1000, "yyyy-MM-dd HH:mm:ss")
                )
            }
        }
        if (fenceId != -1L) {
            val fence =
                ObjectBox.getUniqueEntity(FenceEntity::class.java, FenceEntity_.uid, fenceId)
            if (fence != null) {
                // curFence and fenceEntity become the same object. Setting the name text fires
                // onTextChanged before updateMap draws the stored vertices.
                curFence = fence
                fenceEntity = fence
                binding.fenceEditText.setText(fenceEntity.name)
                updateMap()
                // Fits the camera to a box containing every stored vertex.
                val builder = LatLngBounds.Builder()
                fence.positions.forEach {
                    builder.include(it.toGoogleLatLng())
                }
                val bounds = builder.build()
                mapTool.moveCamera(MyLatLngBounds(bounds))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.add_fence)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.actionClear.setOnClickListener(this)
        binding.actionPre.setOnClickListener(this)
        binding.actionSaveFence.setOnClickListener(this)
        binding.actionCompass.setOnClickListener(this)
        binding.actionChangeLayer.setOnClickListener(this)
        binding.actionMyLocation.setOnClickListener(this)
        // Clear and undo stay disabled until a vertex exists. Save stays enabled, and its selected
        // state marks whether the fence is ready to save.
        binding.actionClear.isEnabled = false
        binding.actionPre.isEnabled = false
        binding.actionSaveFence.isEnabled = true
        binding.actionSaveFence.isSelected = false
        binding.fenceEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // A new fence is highlighted when it has at least 3 points and a non-empty name. An
            // edited fence additionally needs a geometry change or a name different from the
            // stored one. Example: renaming a stored four-point "Yard" to "Yard2" selects it, and
            // typing "Yard" back with no drags deselects it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (curFence != null) {
                    binding.actionSaveFence.isSelected =
                        fenceEntity.positions.size >= 3 && (s?.length ?: 0) > 0 && (isChange || s?.toString() != curFence?.name)
                } else {
                    binding.actionSaveFence.isSelected =
                        fenceEntity.positions.size >= 3 && (s?.length ?: 0) > 0
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Requested last, so the callback always finds the view listeners already set.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(callback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops NetworkHelper and detaches this fragment as its listener when the view is torn
        // down.
        NetworkHelper.stopListen()
        NetworkHelper.removeNetworkStateListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so location events are delivered only while the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. Events are dropped while hidden or before the map is ready.
     * Every fix updates the my-position marker, but only the first moves the camera.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationChanged(locationChanged: LocationChanged) {
        if (isVisible) {
            val location = locationChanged.location
            if (location != null && this::mapTool.isInitialized) {
                val position = Position(location.latitude, location.longitude)
                mapTool.setMyPosition(position)
                if (!isMoveMyLocation) {
                    isMoveMyLocation = true
                    mapTool.moveCamera(Position(location.latitude, location.longitude))
                }
            }
        }
    }


    /**
     * The fence being built or edited. Every edit changes its positions list and then calls
     * updateMap.
     */
    internal var fenceEntity = FenceEntity()

    private fun addFence2Map(position: Position) {
        fenceEntity.positions.add(Position(position.lat, position.lng))
        updateMap()
    }


    /**
     * Each pin's title is its vertex index, which the drag handler relies on to find the vertex to
     * update. Unlike the text watcher, the edit branch here requires isChange and ignores a
     * renamed name. With two points, pins are drawn, but there is no polygon and save is not
     * highlighted.
     */
    private fun updateMap() {
        myPolygon?.remove()
        markers.forEach {
            it.remove()
        }
        fenceEntity.positions.forEachIndexed { index, position ->
            markers.add(mapTool.addMarker(position, R.drawable.red_pin_lift, "$index", true))
        }
        binding.actionClear.isEnabled = fenceEntity.positions.size > 0
        binding.actionPre.isEnabled = fenceEntity.positions.size > 0
        if (curFence != null) {
            binding.actionSaveFence.isSelected =
                fenceEntity.positions.size >= 3 && binding.fenceEditText.text.length > 0 && isChange
        } else {
            binding.actionSaveFence.isSelected =
                fenceEntity.positions.size >= 3 && binding.fenceEditText.text.isNotEmpty()
        }
        if (fenceEntity.positions.size >= 3) {
            myPolygon = mapTool.addPolygon(
                fenceEntity.positions, ContextCompat.getColor(
                    requireContext(),
                    R.color.fence_color
                ), Color.BLUE, 2f
            )
        }
    }

    /**
     * Checks the point count before the name. A name of only spaces trims to empty and shows a
     * toast.
     */
    private fun saveFence() {
        if (fenceEntity.positions.size < 3) {
            val message = getString(R.string.set_fence_hint)
            showToast(message)
            return
        }
        val name = binding.fenceEditText.text.toString().trim()
        if (name.isEmpty()) {
            val message = getString(R.string.please_enter_a_name)
            showToast(message)
            return
        }
        putFence2Box(name)
    }

    /**
     * Puts each Position before the fence entity itself, then leaves the screen through the back
     * action.
     */
    private fun putFence2Box(fenceName: String) {
        fenceEntity.name = fenceName
        fenceEntity.positions.forEach {
            ObjectBox.putEntity(Position::class.java, it)
        }
        ObjectBox.putEntity(FenceEntity::class.java, fenceEntity)
        activity?.onBackPressed()
    }

    /**
     * Does nothing on an empty list. The caller has already set isChange either way.
     */
    private fun removeLastPosition() {
        if (fenceEntity.positions.size > 0) {
            fenceEntity.positions.removeAt(fenceEntity.positions.size - 1)
            updateMap()
        }
    }

    override fun onClick(v: View?) {
        // Only compass, layer and my-location need the map here. Clear, undo and save pass through
        // even before it is ready.
        if (!this::mapTool.isInitialized && (v?.id == R.id.actionCompass || v?.id == R.id.actionChangeLayer || v?.id == R.id.actionMyLocation)) return
        when (v?.id) {
            R.id.actionClear -> {
                isChange = true
                fenceEntity.positions.clear()
                updateMap()
            }
            R.id.actionPre -> {
                isChange = true
                removeLastPosition()
            }
            R.id.actionSaveFence -> saveFence()
            R.id.actionCompass -> {
                mapTool.bearing(0f)
                mapTool.tilt(0f)
            }
            R.id.actionChangeLayer -> {
                val selectTileDialog = SelectTileDialog(requireContext(), mTileType)
                selectTileDialog.setOnTileSelectListener(object :
                    SelectTileDialog.OnTileSelectListener {
                    override fun onTileSelect(tileType: String) {
                        // The two MAP_SATELLITE_2/3 layers cap zoom at 17.6, zooming out first if
                        // the camera is beyond it, and then add a custom overlay. The other layers
                        // allow zoom up to 23 and remove any overlay.
                        mTileType = tileType
                        when (tileType) {
                            "MAP_NORMAL" -> {
                                mapTool.setMaxZoomLevel(23f)
                                mapType = 1
                                mapTool.setMapType(mapType)
                                myTileOverlay?.remove()
                            }
                            "MAP_SATELLITE_1" -> {
                                mapTool.setMaxZoomLevel(23f)
                                mapType = 4
                                mapTool.setMapType(mapType)
                                myTileOverlay?.remove()
                            }
                            "MAP_SATELLITE_2" -> {
                                mapTool.setMaxZoomLevel(17.6f)
                                if (mapTool.getZoom() > 17.6) {
                                    mapTool.zoomTo(17.6f)
                                }
                                mapType = 0
                                mapTool.setMapType(mapType)
                                addTileOverlay("MAP_SATELLITE_2")
                            }
                            "MAP_SATELLITE_3" -> {
                                mapTool.setMaxZoomLevel(17.6f)
                                if (mapTool.getZoom() > 17.6) {
                                    mapTool.zoomTo(17.6f)
                                }
                                mapType = 0
                                mapTool.setMapType(mapType)
                                addTileOverlay("MAP_SATELLITE_3")
                            }
                            "MAP_TERRAIN" -> {
                                mapTool.setMaxZoomLevel(23f)
                                mapType = 3
                                mapTool.setMapType(mapType)
                                myTileOverlay?.remove()
                            }
                        }
                        // After switching, redraws the fence and restores the camera from
                        // curCameraPosition when it is set.
                        updateMap()
                        curCameraPosition?.aCameraPosition?.let {
                            mapTool.moveCamera(
                                Position(
                                    it.target.latitude,
                                    it.target.longitude
                                ), it.zoom
                            )
                        }
                    }
                })
                XPopup.Builder(context).asCustom(selectTileDialog).show()
            }
            R.id.actionMyLocation -> {
                mapTool.moveMyLocation()
            }
        }
    }

    /**
     * Removes any previous overlay first, so at most one is held in myTileOverlay. MAP_SATELLITE_2
     * uses HERE_TILE with the language from CountryUtils. Any other key, including non-satellite
     * ones passed by networkUnavailable, gets ARCGIS_TILE with "en".
     */
    private fun addTileOverlay(tileType: String) {
        myTileOverlay?.remove()
        val options = TileOverlayOptions()
        val absolutePath = requireContext().filesDir.absolutePath
        val type = if (tileType == "MAP_SATELLITE_2") "HERE_TILE" else "ARCGIS_TILE"
        val mapLanguage = if (tileType == "MAP_SATELLITE_2") CountryUtils.getLanguage() else "en"
        options.tileProvider(CustomMapTileProvider(absolutePath, type, mapLanguage))
        myTileOverlay = mapTool.addTileOverlay(MyTileProvider(options))
    }

    /**
     * Drops the custom overlay when the network returns.
     */
    override fun networkAvailable() {
        myTileOverlay?.remove()
    }

    /**
     * Rebuilds the overlay from the last selected layer key when the network is lost.
     */
    override fun networkUnavailable() {
        addTileOverlay(mTileType)
    }
}
