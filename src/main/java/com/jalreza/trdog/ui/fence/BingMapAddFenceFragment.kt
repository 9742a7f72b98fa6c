/*
 * Lets the user draw a fence polygon on a Bing `MapView` and save it. The user taps the map to add
 * points, drags markers, undoes or clears points, and saves. Every edit mutates
 * `fenceEntity.positions` and then calls `updateMap`, which redraws the numbered markers and the
 * polygon and recomputes which buttons are enabled. A `FENCE_UID` argument puts the screen into
 * edit mode: the stored fence is loaded into both `curFence` and `fenceEntity`, and `isChange`
 * records whether anything was edited. Saving runs on an IO coroutine: it writes a PNG snapshot of
 * the map and then stores the positions and the fence in ObjectBox. The screen subscribes to
 * EventBus location events only between `onStart` and `onStop`.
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
import androidx.lifecycle.lifecycleScope
import com.microsoft.maps.GeoboundingBox
import com.microsoft.maps.Geopoint
import com.microsoft.maps.Geoposition
import com.microsoft.maps.MapRenderMode
import com.microsoft.maps.MapView
import com.jalreza.trdog.App
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentBingMapAddFenceBinding
import com.jalreza.trdog.entity.FenceEntity
import com.jalreza.trdog.entity.FenceEntity_
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.entity.eventbus.LocationChanged
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.expansion.viewBinding
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.bingmap.BingMapTool
import com.jalreza.trdog.map.model.MyCameraPosition
import com.jalreza.trdog.map.model.MyLatLngBounds
import com.jalreza.trdog.map.model.MyMarker
import com.jalreza.trdog.map.model.MyPolygon
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.base.BaseFragment
import com.jalreza.trdog.utils.ConvertUtils
import com.jalreza.trdog.utils.MapUtils
import com.jalreza.trdog.utils.UIUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also acts as the click listener for every toolbar-style action button; `onClick` dispatches on
 * the view id.
 */
class BingMapAddFenceFragment : BaseFragment(R.layout.fragment_bing_map_add_fence), View.OnClickListener {
    private var mMapView: MapView? = null

    private lateinit var mapTool: MapTool
    private val binding: FragmentBingMapAddFenceBinding by viewBinding(FragmentBingMapAddFenceBinding::bind)

    /**
     * The fence being drawn. In edit mode this is the loaded entity itself, so edits change that
     * object before it is stored again.
     */
    private var fenceEntity = FenceEntity()
    private var curCameraPosition: MyCameraPosition? = null
    /**
     * The marker whose info window may be open, remembered so a map tap can close it.
     */
    private var curShowWindowTagMarker: MyMarker? = null
    /**
     * Numbered fence-point markers, one per position, rebuilt by `updateMap`.
     */
    private val markers = arrayListOf<MyMarker>()
    private val dogMarkers = arrayListOf<MyMarker>()
    private var myPolygon: MyPolygon? = null

    /**
     * Non-null only when an existing fence was loaded; it selects the edit-mode rules for enabling
     * save and drawing the polygon.
     */
    private var curFence: FenceEntity? = null
    /**
     * Set by every geometry edit (add, drag end, undo, clear) so that an unchanged loaded fence
     * cannot be re-saved with the same name.
     */
    private var isChange = false
    /**
     * Toggled between 1 and 4 by the layer button and passed straight to `mapTool.setMapType`.
     */
    private var mapType = 1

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

        // No points exist yet, so clear, undo and save all start disabled; `updateMap` and the
        // text watcher enable them later.
        binding.actionClear.isEnabled = false
        binding.actionPre.isEnabled = false
        binding.actionSaveFence.isEnabled = false

        binding.fenceEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Save needs at least 3 points and a non-empty name. In edit mode it also needs an
            // edit or a changed name. Example: a loaded fence "Yard" with 4 points and no edits
            // enables save while the text reads "Yard2" and disables it again at "Yard".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (curFence != null) {
                    binding.actionSaveFence.isEnabled =
                        fenceEntity.positions.size >= 3 && s?.length ?: 0 > 0 && (isChange || s?.toString() != curFence?.name)
                } else {
                    binding.actionSaveFence.isEnabled = fenceEntity.positions.size >= 3 && s?.length ?: 0 > 0
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })

        // The map view is created in code and added to `mapLayout`, so each lifecycle callback
        // below must forward to it by hand.
        mMapView = MapView(requireContext(), MapRenderMode.RASTER)
        mMapView?.onCreate(savedInstanceState);

        mMapView?.setCredentialsKey("YOUR_BING_MAPS_KEY")

        binding.mapLayout.addView(mMapView)

        // `initBingMap` receives the last camera position recorded by the camera listener, which
        // is null until one has been reported.
        mapTool = BingMapTool(requireContext().applicationContext)
        mapTool.initBingMap(mMapView!!, curCameraPosition)
        mapTool.setMaxZoomLevel(18.1f)
        mapTool.setMapType(mapType)
        mapTool.setCompassView(binding.actionCompass)

        // Applies the last known location held by `App` right away instead of waiting for the next
        // `LocationChanged` event.
        App.instance.locationChanged?.let { locationChanged1 ->
            locationChanged1.location?.let {
                (mapTool as? BingMapTool)?.onLocationChanged(it)
            }
        }

        mapTool.setOnInfoWindowClickListener(object : MapTool.OnInfoWindowClickListener {
            override fun onInfoWindowClick(myMarker: MyMarker?) {
                // MapTool's listeners take nullable values; this screen was written for non-null ones.
                myMarker!!
                myMarker.bMarker?.let { bMarker ->
                    MapUtils.showMarker(
                        requireContext(),
                        bMarker.location.position.latitude,
                        bMarker.location.position.longitude,
                        bMarker.title
                    )
                }
            }
        })

        mapTool.setOnMapClickListener(object : MapTool.OnMapClickListener {
            // A tap anywhere on the map appends a fence point; it also closes any open info
            // window.
            override fun onMapClick(position: Position?) {
                position!!
                addFence2Map(position)
                if (curShowWindowTagMarker?.isInfoWindowShown() == true) {
                    curShowWindowTagMarker?.hideInfoWindow()
                }
            }
        })

        mapTool.setOnCameraChangeListener(object : MapTool.OnCameraChangeListener {
            override fun onCameraChangeFinish(myCameraPosition: MyCameraPosition?) {
                // Kept so that switching layers can restore the same target and zoom.
                curCameraPosition = myCameraPosition
                binding.blc.refreshScaleView(mMapView!!)
            }

            override fun onCameraChange(myCameraPosition: MyCameraPosition?) {

            }
        })

        mapTool.setOnMarkerClickListener(object : MapTool.OnMarkerClickListener {
            override fun onMarkerClick(myMarker: MyMarker?) {
                curShowWindowTagMarker = myMarker
            }
        })

        mapTool.setOnMarkerDragListener(object : MapTool.OnMarkerDragListener {
            // Fence markers are titled with their list index, so the counter finds the matching
            // position. For example, a marker titled "2" updates `positions[2]` with the dragged
            // coordinates.
            override fun onMarkerDrag(marker: MyMarker?) {
                marker!!
                // fence marker titles hold the index of their position
                var index = 0
                fenceEntity.positions.forEach {
                    if (marker.bMarker!!.title.toString() == index.toString()) {
                        it.lat = marker.bMarker!!.location.position.latitude
                        it.lng = marker.bMarker!!.location.position.longitude
                        marker.bMarker!!.location = Geopoint(it.lat, it.lng)
                    }
                    index++
                }
            }

            override fun onMarkerDragEnd(marker: MyMarker?) {
                // Only the end of a drag triggers a full redraw; during the drag only the position
                // values are updated.
                isChange = true
                updateMap()
            }

            override fun onMarkerDragStart(marker: MyMarker?) {

            }
        })

        addDogMarkers()

        // -1 means no fence was passed, so a new fence is drawn.
        var fenceUid: Long = -1
        arguments?.let {
            fenceUid = it.getLong("FENCE_UID", -1)
        }

        // For an existing fence the camera is framed on the fence's bounding box further down.
        if (fenceUid != -1L) {
            mapTool.setMoveCenter(false)
        }

        fenceUid.takeIf { it != -1L }?.let {
            // If no entity has this uid, `curFence` stays null and the screen behaves as if
            // creating a new fence.
            ObjectBox.getUniqueEntity(FenceEntity::class.java, FenceEntity_.uid, it)?.let { fenceEntity1 ->
                curFence = fenceEntity1
                fenceEntity = fenceEntity1

                binding.fenceEditText.setText(fenceEntity.name)
                updateMap()

                // Builds a bounding box from every stored point and moves the camera to fit it.
                fenceEntity1.positions.map { position ->
                    Geoposition(position.lat, position.lng)
                }.let { positions ->
                    GeoboundingBox(positions)
                }.let { geoboundingBox ->
                    mapTool.moveCamera(MyLatLngBounds(geoboundingBox))
                }
            }
        }
    }

    /**
     * Removes the previous dog markers and adds one marker per dog from ObjectBox, so calling it
     * again (after a layer change) does not duplicate them.
     */
    private fun addDogMarkers() {
        dogMarkers.forEach {
            mapTool.removeMarker(it)
        }
        ObjectBox.getDogs().forEach { dog ->
            var bitmap: Bitmap
            // A dog without a local image uses the default dog drawable tinted with its colour
            // string. Otherwise the bitmap is loaded from `filesDir/image/<localImage>`.
            if (dog.localImage.isEmpty()) {
                bitmap = AppCompatResources.getDrawable(requireContext(), R.drawable.dog)!!.toBitmap()
                bitmap = UIUtils.changeBitmapColor(bitmap, Color.parseColor(dog.color))
            } else {
                val imagePath =
                    requireContext().filesDir.absolutePath + File.separator + "image" + File.separator + dog.localImage
                bitmap = UIUtils.fileToBitmap(imagePath)
            }

            // The coordinates pass through `MapUtils.wgs2gcj` before the marker is placed. The
            // snippet formats `dog.time` as seconds, multiplied by 1000 to get milliseconds.
            val latLng = MapUtils.wgs2gcj(dog.latitude, dog.longitude)
            val marker = mapTool.addMarker(
                Position(latLng.first, latLng.second),
                bitmap,
                dog.name,
                ConvertUtils.millis2Str(dog.time * 1000, "yyyy-MM-dd HH:mm:ss")
            )
            dogMarkers.add(marker!!)
        }
    }

    private fun addFence2Map(position: Position) {
        isChange = true
        // Stores a copy of the tapped position, so later drags mutate only the fence's own object.
        fenceEntity.positions.add(Position(position.lat, position.lng))
        updateMap()
    }

    /**
     * Redraws from scratch. It removes the polygon and the markers, then adds one draggable pin
     * per position titled with its index, which is the title the drag listener matches on.
     */
    private fun updateMap() {
        myPolygon?.let {
            mapTool.removePolygon(it)
        }
        markers.forEach {
            mapTool.removeMarker(it)
        }
        var index = 0
        fenceEntity.positions.forEach {
            markers.add(mapTool.addMarker(it, R.drawable.red_pin_lift, index.toString(), true)!!)
            index++
        }

        binding.actionClear.isEnabled = fenceEntity.positions.size > 0
        binding.actionPre.isEnabled = fenceEntity.positions.size > 0

        // Unlike the text watcher, edit mode here requires `isChange` and does not compare the
        // name with the stored one.
        if (curFence != null) {
            binding.actionSaveFence.isEnabled =
                fenceEntity.positions.size >= 3 && binding.fenceEditText.text!!.length > 0 && isChange
        } else {
            binding.actionSaveFence.isEnabled = fenceEntity.positions.size >= 3 && binding.fenceEditText.text!!.length > 0
        }

        // In edit mode the polygon is drawn using the fence's stored file path. A new fence gets a
        // polygon only once it has 3 or more points, drawn with the fence colour, `Color.BLUE` and
        // `0f`.
        if (curFence != null) {
            myPolygon = mapTool.addPolygon(fenceEntity.positions, curFence!!.filePath!!)
        } else {
            if (fenceEntity.positions.size >= 3) {
                myPolygon = mapTool.addPolygon(fenceEntity.positions, ContextCompat.getColor(requireContext(), R.color.fence_color), Color.BLUE, 0f)
            }
        }
    }

    /**
     * The name is trimmed but not checked for emptiness here; only the point count is guarded,
     * with a hint toast.
     */
    private fun saveFence() {
        val fenceName = binding.fenceEditText.text.toString().trim()
        if (fenceEntity.positions.size < 3) {
            showToast(getString(R.string.set_fence_hint))
            return
        }
        putFence2Box(fenceName)
    }

    private fun putFence2Box(fenceName: String) {
        // The work runs on IO inside the view lifecycle scope, switching to Main for the dialog
        // and the navigation.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { showDialog() }
            val baseFile = File(requireContext().filesDir.absolutePath + File.separator + "fence")
            if (!baseFile.exists()) baseFile.mkdir()
            // Snapshot files are named by the current time in milliseconds with a ".fence"
            // extension, inside `filesDir/fence`.
            val snapshotFile: File = File(baseFile.absolutePath + File.separator + System.currentTimeMillis() + ".fence")
            // The map bitmap is written as a PNG at quality 100 when `getBitmap` returns one. The
            // file path is recorded on the fence either way.
            mapTool.getBitmap()?.let { bitmap ->
                FileOutputStream(snapshotFile).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            fenceEntity.filePath = snapshotFile.absolutePath
            fenceEntity.name = fenceName

            // Each position is put individually before the fence entity itself is stored.
            fenceEntity.positions.forEach {
                ObjectBox.putEntity(Position::class.java, it)
            }
            ObjectBox.putEntity(FenceEntity::class.java, fenceEntity)

            // After saving, the progress dialog is closed and the screen navigates back.
            withContext(Dispatchers.Main) {
                dismissDialog()
                activity?.onBackPressed()
            }
        }
    }

    private fun removeLastPosition() {
        // Undo on an empty list does nothing, and no redraw happens.
        if (fenceEntity.positions.size > 0) {
            fenceEntity.positions.removeAt(fenceEntity.positions.size - 1)
            updateMap()
        }
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
        mapTool.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
        mapTool.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView?.onSaveInstanceState(outState)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.actionClear -> {
                // Clear and undo mark the fence as changed before mutating it, so `updateMap` can
                // enable save in edit mode.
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
                // The compass button resets the rotation and the tilt to 0.
                mapTool.bearing(0f)
                mapTool.tilt(0f)
            }
            // After the map type changes, the fence overlays are redrawn and the camera is moved
            // back to the stored target and zoom. The dog markers are then rebuilt.
            R.id.actionChangeLayer -> {
                if (mapType == 1) {
                    binding.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite)
                    mapType = 4
                } else {
                    binding.actionChangeLayer.setImageResource(R.drawable.map_layer_normal)
                    mapType = 1
                }
                mapTool.setMapType(mapType)
                updateMap()
                curCameraPosition?.let {
                    it.aCameraPosition?.let { position ->
                        mapTool.moveCamera(Position(position.target.latitude, position.target.longitude), position.zoom)
                    }
                }
                addDogMarkers()
            }
            R.id.actionMyLocation -> {
                mapTool.moveMyLocation()
            }
        }
    }

    /**
     * EventBus registration is paired with `onStop`, so location events arrive only while the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        mMapView?.onStart()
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationChanged(locationChanged: LocationChanged) {
        // Events are applied only while the fragment is visible and `mapTool` is an initialised
        // `BingMapTool`.
        if (isVisible) {
            locationChanged.location?.let {
                if (::mapTool.isInitialized && mapTool is BingMapTool) {
                    (mapTool as BingMapTool).onLocationChanged(it)
                }
            }
        }
    }
}
