/*
 * Routes user actions on the map screen back into the AMapFragment it is built with. These actions
 * are taps and long presses on the dog list, button presses on the dog cards, results from
 * dialogs, and window insets. Every handler reads and changes the fragment's shared state
 * directly: dogList, the marker and polyline maps keyed by imei, hasTrackPanel, tileType and the
 * binding. The binding must therefore be non-null whenever any of them runs. onFragmentResult
 * picks its branch from the constructor's type, so one instance handles only one kind of result.
 * Dog tracks come from DogBle's stored packs, and the phone's own track is cut into segments
 * before it is drawn.
 */
package app.map.listener

import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import app.ble3.DogBle
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.entity.PositionPack
import com.jalreza.trdog.entity.TagEntity
import com.jalreza.trdog.entity.eventbus.NetworkLocation
import com.jalreza.trdog.ui.map.AMapFragment
import app.dialog.CollarMenuDialog
import app.dialog.CopyCoordinateDialog
import java.text.SimpleDateFormat
import java.util.Locale
import app.map.MapImageUtils
import com.jalreza.trdog.map.model.MyPolyline
import org.greenrobot.eventbus.EventBus
import androidx.appcompat.app.AlertDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.jalreza.trdog.App
import com.jalreza.trdog.expansion.dp2px
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.utils.DataStoreUtils
import java.util.Date

/**
 * type picks the onFragmentResult branch. 3, 4 and 5 have their own branches, and any other value
 * takes the branch that copies the selected dog's coordinates.
 */
class MapFragmentHandler(
    @JvmField
    val fragment: AMapFragment,
    val type: Int
) : FragmentResultListener,
    OnApplyWindowInsetsListener,
    OnItemClickListener,
    OnItemLongClickListener
{
    // Opens the dog card pager on the tapped dog. resetFollowMode runs on every path, including
    // the one where the dog has no marker.
    private fun onDogItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val adapter = fragment.dogListAdapter
        val dog = adapter.data[position] as Dog
        // Markers are keyed by imei. A dog without one only gets a toast, and the pager is left as
        // it is.
        val marker = fragment.dogMarkers[dog.imei]
        if (marker == null) {
            val text: String = fragment.getString(R.string.the_dog_no_location)
            fragment.showToast(text)
        }
        if (marker != null) {
            // position indexes dogListAdapter's data, but the pager is indexed by dogList, so the
            // same dog is looked up again there. A result of -1 means the dog is not in the pager
            // list, and nothing opens.
            val index = fragment.dogList.indexOf(dog)
            if (index != -1) {
                fragment.hasTrackPanel = true
                fragment.binding!!.viewPager.visibility = View.VISIBLE
                // The camera is moved here only when the pager already shows this dog. When it
                // shows another page, this method does not move the camera.
                if (fragment.binding!!.viewPager.currentItem == index) {
                    fragment.selectedDog = dog
                    // The dog's stored coordinates are converted before they are placed on the
                    // map. The pair's first value is used as latitude and the second as longitude.
                    val location = MapImageUtils.wgs84ToGcj02(dog.latitude, dog.longitude)
                    val latLng = LatLng(location.first, location.second)
                    fragment.mapTool.animateToPosition(
                        Position(latLng.latitude, latLng.longitude),
                        if (fragment.mapTool.getZoom() < 16.0f) 16.0f else fragment.mapTool
                            .getZoom()
                    )
                    fragment.resetFollowMode()
                }
                // The page change is posted, so it runs on a later turn of the UI thread, after
                // the visibility change made above.
                fragment.binding!!.viewPager.post(PagePositionRunnable(fragment, index, 0))
            }
        }
        fragment.resetFollowMode()
    }

    /**
     * A long press on a dog card shows or hides that dog's track.
     */
    fun onCollarLongClick(position: Int) {
        // position here is an index into dogList, the list behind barkingAdapter.
        // onDogItemLongClick does the same toggle from dogListAdapter's positions.
        val dog = fragment.dogList[position] as Dog
        dog.isShowTack = !dog.isShowTack
        fragment.barkingAdapter.notifyItemChanged(position)
        // The flag lives on the shared Dog object, so the same dog's row in the other list is
        // refreshed too, if it is present.
        val index = fragment.dogListAdapter.data.indexOf(dog)
        if (index != -1 && index < fragment.dogListAdapter.itemCount) {
            fragment.dogListAdapter.notifyItemChanged(index)
        }
        if (dog.isShowTack) {
            // Turning a track on only draws when DogBle holds packs for this imei. Otherwise only
            // the flag flips.
            val packs = DogBle.trackPacks[dog.imei] as List<*>?
            if (packs != null && packs.isNotEmpty()) {
                fragment.drawTrackStart(dog, packs)
                fragment.redrawDogTracks(dog)
            }
        } else {
            // Map.remove returns the removed value, so each overlay is dropped from its map and
            // from the map view in one step. A missing entry is skipped.
            fragment.trackStartMarkers.remove(dog.imei)?.remove()
            fragment.trackLinesByImei.remove(dog.imei)?.forEach { it.remove() }
            fragment.barkingMarkers.remove(dog.imei)?.forEach { it.remove() }
        }
    }

    /**
     * A tap on a dog card closes the cards.
     */
    fun onClose(position: Int) {
        fragment.binding!!.viewPager.visibility = View.GONE
        fragment.hasTrackPanel = false
    }

    /**
     * While a finger is on a card's button the cards are not redrawn under it.
     */
    fun onStay(view: View, event: MotionEvent) {
        // Only DOWN sets the flag and only UP or CANCEL clears it. MOVE and other actions leave it
        // unchanged.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> fragment.barkingAdapter.enabled = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> fragment.barkingAdapter.enabled = false
        }
    }

    // Dispatches on the clicked view's id. actionNavi opens the collar menu for the card's dog,
    // bleStateView goes to the Bluetooth screen, and actionClose hides the pager. Any other id
    // does nothing.
    fun onTrack(view: View, position: Int) {
        val id = view.id
        if (id == R.id.actionNavi) {
            val dog = fragment.dogList[position] as Dog
            val dialog = CollarMenuDialog()
            dialog.setArguments(bundleOf(Pair("DOG_ENTITY", dog)))
            dialog.show(fragment.getChildFragmentManager(), "CollarMenuDialog")
            return
        } else if (id != R.id.bleStateView) {
            if (id != R.id.actionClose) {
                return
            }
            fragment.binding!!.viewPager.visibility = View.GONE
            fragment.hasTrackPanel = false
            return
        } else {
            fragment.findNavController()
                .navigate(R.id.action_map_to_bluetooth, null)
            return
        }
    }

    // The branch is chosen by the constructor's type. requestKey is never read.
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (type) {
            3 -> {
                // The three action keys are checked in this order, so when several are true only
                // the first one acts.
                if (bundle.getBoolean("ACTION_CHANGE", false)) {
                    val marker = fragment.handheldMarker
                    if (marker != null) {
                        // The map view is torn down only after navigate succeeds.
                        try {
                            val navController = fragment.findNavController()
                            val bundle1 = Bundle()
                            // The marker's object must be a TagEntity. Only
                            // IllegalArgumentException is caught, which NavController.navigate
                            // throws when the action is not valid from the current destination.
                            val markerObj = marker.aMarker?.`object`!! as TagEntity
                            bundle1.putLong("TAG_ENTITY_ID", markerObj.id)
                            navController.navigate(R.id.action_map_to_create_tag, bundle1)
                            fragment.binding!!.textureMapView.onDestroy()
                        } catch (ignored: IllegalArgumentException) {
                            // 导航目标不可用时忽略
                        }
                    }
                } else if (bundle.getBoolean("ACTION_DELETE", false)) {
                    // Deletion waits for the positive button. Cancel closes the dialog without a
                    // listener.
                    val dialog = AlertDialog.Builder(fragment.requireContext())
                    dialog.setTitle(R.string.hint)
                    dialog.setMessage(R.string.whether_to_delete_tag)
                    dialog.setNegativeButton(R.string.cancel, null)
                    dialog.setPositiveButton(R.string.ok, MapDialogClickListener(fragment, 2))
                    dialog.show()
                } else if (bundle.getBoolean("ACTION_COPY_COORDINATE", false)) {
                    val handheldMarker = fragment.handheldMarker
                    if (handheldMarker != null) {
                        val marker = handheldMarker.aMarker
                        if (marker?.`object` is TagEntity) {
                            val bleTag = marker?.`object`!! as TagEntity
                            val name = bleTag.name
                            // Only an empty name is replaced by the marker_point string. A null or
                            // non-empty name is passed through as it is.
                            val title = if (name != null && name.length == 0) {
                                fragment.getString(R.string.marker_point)
                            } else {
                                bleTag.name
                            }
                            val dialog = CopyCoordinateDialog()
                            dialog.setArguments(bundleOf(
                                Pair(
                                    "LATITUDE",
                                    bleTag.latitude
                                ), Pair(
                                    "LONGITUDE",
                                    bleTag.longitude
                                ), Pair(
                                    "SHOW_TITLE",
                                    title
                                )
                            ))
                            dialog.show(fragment.getChildFragmentManager(), "CopyCoordinateDialog")
                        }
                    }
                }
                return
            }
            4 -> {
                // A missing TILE_TYPE keeps the current value, so the switch below reapplies the
                // current layer.
                fragment.tileType = bundle.getString(
                    "TILE_TYPE",
                    fragment.tileType
                )
                // An unmatched tileType skips all layer changes, but tags, fences, camera and list
                // below are still refreshed.
                when (fragment.tileType) {
                    "MAP_NORMAL" -> {
                        fragment.binding!!.actionChangeLayer.setImageResource(R.drawable.map_layer_normal)
                        fragment.mapType = 1
                        fragment.mapTool.setMapType2(1)
                        // The normal layer removes the single map overlay and every tile overlay.
                        // The satellite branches add them back through addMapOverlays.
                        fragment.mapOverlay?.remove()
                        for (overlay in fragment.tileOverlays) {
                            overlay.remove()
                        }
                        fragment.binding!!.blc.changeColor(Color.BLACK)
                        val activity = fragment.activity
                        if (activity != null) {
                            val it3 = activity.window
                            if (it3 != null) {
                                val it5 = it3.decorView
                                // Only the normal map gets light status bars.
                                WindowCompat.getInsetsController(it3, it5).isAppearanceLightStatusBars = true
                            }
                        }
                    }
                    "MAP_SATELLITE_1" -> {
                        fragment.binding!!.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite)
                        fragment.mapType = 4
                        fragment.mapTool.setMapType2(4)
                        fragment.addMapOverlays()
                        fragment.binding!!.blc.changeColor(Color.WHITE)
                        // Only the two satellite choices are written to TILE_TYPE_AMAP. Choosing
                        // the normal map does not write this key.
                        DataStoreUtils.putSyncData("TILE_TYPE_AMAP", "MAP_SATELLITE_1")
                        val activity2 = fragment.activity
                        if (activity2 != null) {
                            val it3 = activity2.window
                            if (it3 != null) {
                                val it5 = it3.decorView
                                WindowCompat.getInsetsController(it3, it5).isAppearanceLightStatusBars = false
                            }
                        }
                    }
                    "MAP_SATELLITE_2" -> {
                        fragment.binding!!.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite)
                        fragment.mapType = 4
                        fragment.mapTool.setMapType2(4)
                        fragment.addMapOverlays()
                        fragment.binding!!.blc.changeColor(Color.WHITE)
                        DataStoreUtils.putSyncData("TILE_TYPE_AMAP", "MAP_SATELLITE_2")
                        val activity3 = fragment.activity
                        if (activity3 != null) {
                            val it3 = activity3.window
                            if (it3 != null) {
                                val it5 = it3.decorView
                                WindowCompat.getInsetsController(it3, it5).isAppearanceLightStatusBars = false
                            }
                        }
                    }
                }
                // These settings are read from the data store. Tags and fences are
                // redrawn after a layer change only when their switches are on.
                if (DataStoreUtils.getSyncData("SHOW_TAG", false)) {
                    fragment.reloadTags()
                }
                if (DataStoreUtils.getSyncData("SHOW_FENCE", false)) {
                    fragment.reloadFences()
                }

                // The camera is re-animated to the position held in cameraHolder, at its zoom. It
                // stays put when either the holder or its position is null.
                val cameraHolder = fragment.cameraHolder
                if (cameraHolder != null) {
                    val cameraPosition = cameraHolder.aCameraPosition
                    if (cameraPosition != null) {
                        val target = cameraPosition.target
                        fragment.mapTool
                            .animateToPosition(
                                Position(
                                    target.latitude,
                                    target.longitude
                                ), cameraPosition.zoom
                            )
                    }
                }

                val adapter = fragment.getDogListAdapter()
                // The list adapter's empty view is used on every map type except 1, and the whole
                // list is rebound.
                adapter.isUseEmpty = fragment.mapType != 1
                adapter.notifyDataSetChanged()
                return
            }
            5 -> {
                when {
                    // The barking-sound action takes precedence. Switch changes are read only when
                    // it is absent or false.
                    bundle.getBoolean("ACTION_DOG_BARKING_SOUND", false) -> {
                        fragment.findNavController().navigate(R.id.action_map_to_barking_list, null)
                    }
                    else -> {
                        val switchType = bundle.getString("SWITCH_CHANGE")
                        // IS_CHECKED reads as false when absent, so a switch result without it
                        // turns that feature off.
                        val isChecked = bundle.getBoolean("IS_CHECKED")

                        // A null or unknown SWITCH_CHANGE changes nothing.
                        if (switchType != null) {
                            when (switchType) {
                                "NETWORK_LOCATION" -> {
                                    if (isChecked) EventBus.getDefault().post(NetworkLocation(true))
                                    else EventBus.getDefault().post(NetworkLocation(false))
                                }
                                "SHOW_TAG" -> {
                                    if (isChecked) fragment.reloadTags() else fragment.clearTagMarkers()
                                }
                                "SHOW_FENCE" -> {
                                    if (isChecked) fragment.reloadFences() else {
                                        fragment.fenceOverlays.forEach { it.remove() }
                                        fragment.fenceOverlays.clear()
                                    }
                                }
                                "SHOW_PHONE_POLYLINE" -> {
                                    // measurePoints holds the polylines of the phone's own track.
                                    // They are removed and replaced together with extraMarker, the
                                    // start marker.
                                    val overlays = fragment.measurePoints
                                    if (isChecked) {
                                        // 只有当轨迹点大于 1 时才进行绘制
                                        if (App.instance.myLocationList.size > 1) {
                                            overlays.forEach { it.remove() }
                                            fragment.extraMarker?.remove()

                                            val trackPacks = ArrayList<PositionPack>()
                                            var visibleStartTime = 0L

                                            // With no stored reset time the threshold is 0, so
                                            // every point with nonzero coordinates is used.
                                            val resetTime = DataStoreUtils.getSyncData("RESET_TRACK_TIME", 0L)

                                            if (App.instance.myLocationList.size > 1) {
                                                // previousTrack starts at the list's first element.
                                                // When that element is accepted it is compared with
                                                // itself (distance 0) and begins a continuous
                                                // segment.
                                                var previousTrack = App.instance.myLocationList[0]
                                                var currentPack = ArrayList<Position>()
                                                val tracks = App.instance.myLocationList
                                                // 分段类型：1 为连续段，0 为与上一点相距过远的断开段，-1 为尚未开始
                                                var segmentType = -1

                                                // Example with A, B, C, D, where only B to C is at
                                                // least fenceRadius apart. A and B form [A,B],
                                                // stored as type 1 when C arrives. [B,C] becomes the
                                                // current pack and is stored as type 0 when D
                                                // arrives. The last pack, [C,D], is added after the
                                                // loop as type 1.
                                                for (track in tracks) {
                                                    // 跳过没有经纬度或者重置时间之前的点
                                                    if (track.latitude != 0.0 && track.longitude != 0.0 && track.time >= resetTime) {
                                                        val current = MapImageUtils.wgs84ToGcj02(track.latitude, track.longitude)
                                                        val previous = MapImageUtils.wgs84ToGcj02(previousTrack.latitude, previousTrack.longitude)
                                                        val results = FloatArray(1)
                                                        Location.distanceBetween(
                                                            track.latitude, track.longitude,
                                                            previousTrack.latitude, previousTrack.longitude,
                                                            results
                                                        )
                                                        val distance = results[0]
                                                        // A step counts as continuous only when it is
                                                        // shorter than fenceRadius, the previous point is
                                                        // not marked lost-signal or imported, and the
                                                        // current point is not imported.
                                                        if (!previousTrack.isLostSignal && !previousTrack.isImport
                                                            && !track.isImport && distance < fragment.fenceRadius) {
                                                            if (segmentType == 1 || segmentType == -1) {
                                                                currentPack.add(Position(current.first, current.second, time = track.time))
                                                            }
                                                            if (segmentType == 0) {
                                                                if (currentPack.size > 1) {
                                                                    // When the kind changes, the finished pack is kept
                                                                    // only if it has at least two points. The new pack
                                                                    // repeats the previous point, so adjacent segments
                                                                    // share an end point.
                                                                    trackPacks.add(PositionPack(0, currentPack))
                                                                }
                                                                currentPack = ArrayList()
                                                                currentPack.add(Position(previous.first, previous.second, time = previousTrack.time))
                                                                currentPack.add(Position(current.first, current.second, time = track.time))
                                                            }
                                                            segmentType = 1
                                                        } else if (!(distance < fragment.fenceRadius)) {
                                                            if (segmentType == 0 || segmentType == -1) {
                                                                currentPack.add(Position(current.first, current.second, time = track.time))
                                                            }
                                                            if (segmentType == 1) {
                                                                if (currentPack.size > 1) {
                                                                    trackPacks.add(PositionPack(1, currentPack))
                                                                }
                                                                currentPack = ArrayList()
                                                                currentPack.add(Position(previous.first, previous.second, time = previousTrack.time))
                                                                currentPack.add(Position(current.first, current.second, time = track.time))
                                                            }
                                                            segmentType = 0
                                                        } else {
                                                            if (segmentType == 1 || segmentType == -1) {
                                                                currentPack.add(Position(current.first, current.second, time = track.time))
                                                            }
                                                            if (segmentType == 0) {
                                                                if (currentPack.size > 1) {
                                                                    trackPacks.add(PositionPack(0, currentPack))
                                                                }
                                                                currentPack = ArrayList()
                                                                currentPack.add(Position(previous.first, previous.second, time = previousTrack.time))
                                                                currentPack.add(Position(current.first, current.second, time = track.time))
                                                            }
                                                            segmentType = 1
                                                        }

                                                        // Only accepted points update these values.
                                                        // visibleStartTime becomes the first accepted
                                                        // point's time, and skipped points never become
                                                        // previousTrack.
                                                        if (visibleStartTime == 0L) {
                                                            visibleStartTime = track.time
                                                        }
                                                        previousTrack = track
                                                    }
                                                }

                                                // The last pack is added even when it has one point,
                                                // tagged with the last segment kind, which is -1
                                                // only if no point was accepted.
                                                if (currentPack.isNotEmpty()) {
                                                    trackPacks.add(PositionPack(segmentType, currentPack))
                                                }
                                            }

                                            // 只有确实存在有效轨迹包时，才绘制图标和线条
                                            if (trackPacks.isNotEmpty()) {
                                                val startDrawable = AppCompatResources.getDrawable(fragment.requireContext(), R.drawable.track_start)
                                                // The start icon drawable is turned into a bitmap
                                                // and tinted the same colour as the track lines.
                                                val bitmap = MapImageUtils.tintBitmap(Color.parseColor("#548AF1"), startDrawable!!.toBitmap())

                                                // The start marker sits on the first point of the
                                                // first pack. Its label multiplies the time by 1000,
                                                // so track times are treated as seconds.
                                                fragment.extraMarker = fragment.mapTool.addMarker(
                                                    trackPacks[0].positions[0],
                                                    bitmap,
                                                    SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(
                                                        Date(visibleStartTime * 1000)
                                                    ), 0f, false
                                                )

                                                val allPolylines = ArrayList<MyPolyline>()
                                                // Each pack becomes one polyline. The fourth
                                                // argument is true only for broken, type-0 packs.
                                                trackPacks.forEach { pack ->
                                                    allPolylines.add(fragment.mapTool.addStyledPolyline(
                                                        pack.positions,
                                                        Color.parseColor("#548AF1"),
                                                        8f,
                                                        pack.type == 0
                                                    ))
                                                }
                                                // measurePoints is replaced only when something was
                                                // drawn. With no valid packs the old lines are
                                                // already gone and the list keeps the removed
                                                // objects.
                                                overlays.clear()
                                                overlays.addAll(allPolylines)
                                            }
                                        }
                                    } else {
                                        // Turning the switch off removes the lines and the start
                                        // marker from the map. It does not clear measurePoints or
                                        // set extraMarker to null.
                                        overlays.forEach { it.remove() }
                                        fragment.extraMarker?.remove()
                                    }
                                }
                                "SHOW_HANDHELD_TRACK" -> {
                                    if (isChecked) {
                                        // Turning it on redraws the handheld marker and, when a
                                        // dog is connected, that dog's lines from
                                        // DogBle.trackBuffer.
                                        fragment.updateHandheldMarker()
                                        DogBle.connectedDog?.let { dog ->
                                            fragment.drawTrackLines(dog, DogBle.trackBuffer)
                                        }
                                    } else {
                                        // Turning it off removes only the connected dog's lines
                                        // and start marker, then drops the previous handheld
                                        // marker and clears its reference.
                                        val lastPos = fragment.trackStartMarkers
                                        val trackOverlays = fragment.trackLinesByImei
                                        DogBle.connectedDog?.let { dog ->
                                            trackOverlays[dog.imei]?.forEach { it.remove() }
                                            trackOverlays.remove(dog.imei)
                                            lastPos[dog.imei]?.remove()
                                            lastPos.remove(dog.imei)
                                            trackOverlays.remove(dog.imei)
                                        }
                                        fragment.handheldMarkerOld?.remove()
                                        fragment.handheldMarkerOld = null
                                    }
                                }
                            }
                        }
                    }
                }
                return
            }
            else -> {
                if (bundle.getBoolean("ACTION_COPY_COORDINATE", false)) {
                    // Without a selected dog, nothing is shown.
                    val dog = fragment.selectedDog ?: return
                    val dialog2 = CopyCoordinateDialog()
                    // The dog's stored latitude and longitude are passed as they are, without the
                    // wgs84ToGcj02 conversion used for drawing.
                    dialog2.setArguments(
                        bundleOf(
                            Pair("LATITUDE", dog.latitude),
                            Pair("LONGITUDE", dog.longitude),
                            Pair("SHOW_TITLE", dog.name)
                        )
                    )
                    dialog2.show(fragment.childFragmentManager, "CopyCoordinateDialog")
                }
                return
            }
        }
    }

    // Both click listeners forward to private handlers that take positions in dogListAdapter's
    // data.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onDogItemClick(adapter, view, position)
    }

    // Returns true so the long press is reported as handled.
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        onDogItemLongClick(adapter, view, position)
        return true
    }

    // Toggles track display for the long-pressed dog, using the same draw and removal steps as
    // onCollarLongClick.
    private fun onDogItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val list = fragment.dogList
        val map = fragment.barkingMarkers
        val map2 = fragment.trackLinesByImei
        val map3 = fragment.trackStartMarkers
        val dog = fragment.dogListAdapter.data[position] as Dog
        // showTack is the value before the toggle, so a false value means the track has just been
        // turned on.
        val showTack = (fragment.dogListAdapter.data[position] as Dog).isShowTack
        val z2 = !showTack
        (fragment.dogListAdapter.data[position] as Dog).isShowTack = z2
        fragment.dogListAdapter.notifyItemChanged(position)
        // The pager list is searched for the same Dog so its card shows the new state.
        val indexOf = list.indexOf(dog)
        if (indexOf != -1 && indexOf < list.size) {
            fragment.getBarkingAdapter().notifyItemChanged(indexOf)
        }
        if (!showTack) {
            val track = DogBle.trackPacks[dog.imei] as List<*>?
            if (track != null && track.isNotEmpty()) {
                fragment.drawTrackStart(dog, track)
                fragment.redrawDogTracks(dog)
            }
            return
        }
        // Turning a track off clears this dog's start marker, its track polylines and its barking
        // markers, both from the map and from their maps.
        map3[dog.imei]?.remove()
        map3.remove(dog.imei)
        val polylines = map2[dog.imei]
        if (polylines != null) {
            for (polyline in polylines) {
                polyline.remove()
            }
        }
        map2.remove(dog.imei)
        val markers = map[dog.imei]
        if (markers != null) {
            for (item in markers) {
                item.remove()
            }
        }
        map.remove(dog.imei)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 获取状态栏 + 导航栏插值
        val systemBar = insets.getInsets(647)
        val sysTop: Int = systemBar.top
        val insetsBottom: Int = systemBar.bottom
        // The bottom inset is kept on the fragment and copied into the card adapter, and every
        // card is rebound so each picks it up.
        fragment.bottomInset = insetsBottom
        val barkingList: DogInfoAdapter = fragment.getBarkingAdapter()
        barkingList.bottomInset = fragment.bottomInset
        barkingList.notifyDataSetChanged()
        val topControls = fragment.binding!!.dogListView
        val top = topControls.layoutParams as ConstraintLayout.LayoutParams
        // Margins are fixed dp values plus the live inset. At 3 pixels per dp with a 24px top
        // inset, this gives 18 + 24 = 42px.
        top.topMargin = fragment.dp2px(6) + sysTop
        // The params are assigned back so the view lays out again with the new margin.
        topControls.layoutParams = top
        val bottomControls = fragment.binding!!.bottomView
        val params = bottomControls.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = fragment.dp2px(20) + insetsBottom
        bottomControls.layoutParams = params
        val locateButton = fragment.binding!!.actionOpenDrawer
        val layerParams = locateButton.layoutParams as ConstraintLayout.LayoutParams
        layerParams.topMargin = fragment.dp2px(58) + sysTop
        locateButton.layoutParams = layerParams
        // The insets are returned unconsumed, so they are still passed on to other views.
        return insets
    }
}
