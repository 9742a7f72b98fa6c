/*
 * Handles the results of several dialogs on the track playback screen, plus window insets, all
 * acting on one AMapTrackPlayBackFragment. The mode given at construction fixes which branch of
 * onFragmentResult runs. Each branch reads its own keys from the result Bundle, writes fields on
 * the fragment, and then calls the fragment's redraw or load methods. Modes 4 and 6 share state in
 * order: mode 4 stores timeCursor before it opens SelectDogDialog, and the import path of mode 6
 * later passes that value to showImportDialog. The insets path keeps the bottom inset off the root
 * padding and adds it to the size or margins of four bottom views instead.
 */
package app.track

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import app.ble3.DogBle
import app.dialog.SelectDogDialog
import com.jalreza.trdog.expansion.dp2px
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.Dog_
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.ui.track.AMapTrackPlayBackFragment
import java.util.ArrayList
import java.util.Date

// Handles the playback screen's fragment results (mode selects which one) and window insets.
class PlayBackFragmentListener(val fragment: AMapTrackPlayBackFragment, val mode: Int) : OnApplyWindowInsetsListener, FragmentResultListener {

    /**
     * requestKey is never read. Only mode decides what happens, so each mode expects a different
     * set of bundle keys.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (mode) {
            1 -> {
                // Every existing stay marker is removed before each dog in dogList is drawn again,
                // so markers are not drawn twice.
                for (o in fragment.stayMarkers) {
                    o.remove()
                }
                for (o2 in fragment.dogList) {
                    fragment.drawStayPoints(o2)
                }
            }

            2 -> {
                // If TILE_TYPE is missing, the current tileType is kept. An unknown value skips
                // the layer changes, but tracks, camera and tag markers are still redrawn below.
                fragment.tileType =
                    result.getString("TILE_TYPE",  fragment.tileType)
                when ( fragment.tileType) {
                    "MAP_NORMAL" -> {
                        fragment.binding.actionChangeLayer.setImageResource(R.drawable.map_layer_normal)
                        fragment.layerState = 1
                        fragment.mapTool.setMapType2(1)
                        // The normal map removes the mask overlay and each tile overlay. The two
                        // satellite types run identical steps and re-apply tiles through
                        // applyTileLayer.
                        var tileOverlay = fragment.maskOverlay
                        if (tileOverlay != null) {
                            tileOverlay.remove()
                        }
                        for (overlay in fragment.tileOverlays) {
                            overlay.remove()
                        }
                        // The color is black on the normal map and white on either satellite
                        // layer.
                        fragment.binding.blc.changeColor(Color.BLACK)
                    }
                    "MAP_SATELLITE_1" -> {
                        fragment.binding.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite)
                        fragment.layerState = 4
                        fragment.mapTool.setMapType2(4)
                        fragment.applyTileLayer()
                        fragment.binding.blc.changeColor(Color.WHITE)
                    }
                    "MAP_SATELLITE_2" -> {
                        fragment.binding.actionChangeLayer.setImageResource(R.drawable.map_layer_satellite)
                        fragment.layerState = 4
                        fragment.mapTool.setMapType2(4)
                        fragment.applyTileLayer()
                        fragment.binding.blc.changeColor(Color.WHITE)
                    }
                }
                // After any layer change, all track overlays are cleared and each dog's track is
                // drawn again.
                fragment.clearTrackOverlays()
                for (o3 in fragment.dogList) {
                    fragment.drawDogTrack(o3)
                }
                val currentDog2 = fragment.currentDog
                if (currentDog2 != null) {
                    val list = fragment.tracksByDog[currentDog2]
                    // The seek bar is reset only when the current dog has a track list and
                    // currentIndex differs from its size. For example, 50 points give a range of
                    // 0..49, and the map moves to the point at currentIndex.
                    if (list != null && fragment.currentIndex != list.size) {
                        fragment.binding.seekBar.setMax(list.size - 1)
                        fragment.moveToTrack(list[fragment.currentIndex])
                        fragment.binding.seekBar.setProgress(fragment.currentIndex)
                    }
                }
                // A stored camera position is restored by its target and zoom. Nothing moves if
                // pendingRequest or its camera position is null.
                val cameraState = fragment.pendingRequest
                if (cameraState != null) {
                    val cameraPosition =
                        cameraState.aCameraPosition
                    if (cameraPosition != null) {
                        fragment.mapTool.animateToPosition(
                            Position(
                                cameraPosition.target.latitude,
                                cameraPosition.target.longitude
                            ),
                            cameraPosition.zoom
                        )
                    }
                }
                // Tag markers are reloaded last, after tracks and camera.
                fragment.loadTagMarkers()
            }
            3 -> {
                // A missing SPEED_TEXT returns early and leaves speed and interval unchanged.
                val speedText = result.getString("SPEED_TEXT", null)
                if (speedText != null) {
                    fragment.binding.actionSpeed.text = speedText
                    fragment.selectedSpeedText = speedText
                    // A speed label that is not found in speedOptions falls back to a 1000L
                    // interval.
                    val selectedSpeedFactor = fragment.speedOptions[speedText]
                    fragment.playbackInterval = selectedSpeedFactor ?: 1000L
                } else {
                    return
                }
            }

            4 -> {
                // If SELECTED_TIME is absent, 0L is used.
                val currentStartTime = result.getLong("SELECTED_TIME", 0L)
                // Dogs are offered for import only while DogBle reports a connection. Otherwise
                // only a toast is shown.
                if (DogBle.isConnected()) {
                    // The query keeps dogs that are not deleted and are shown, ordered by their
                    // sort field.
                    val builder = ObjectBox.boxStore.boxFor(Dog::class.java).query()
                    builder.equal(Dog_.delete, false)
                    builder.equal(Dog_.isShow, true)
                    builder.order(Dog_.sort)
                    val list = builder.build().find()
                    // The size is read before removeAt runs, so the first dog moves to the end.
                    // For example, [A,B,C,D] becomes [B,C,D,A]. An empty result is left as is; the
                    // query must return an ArrayList for the cast below.
                    if (list.isNotEmpty()) list.add(list.size - 1, list.removeAt(0))
                    // timeCursor has to be set here, because the import path of mode 6 reads it
                    // when it opens the import dialog.
                    fragment.timeCursor = currentStartTime
                    val selectDogDialog = SelectDogDialog()
                    // IS_IMPORT true marks this dialog request as an import. Mode 6 branches on an
                    // IS_IMPORT flag in its own result.
                    selectDogDialog.arguments = android.os.Bundle().apply {
                        putParcelableArrayList("DOGS_LIST", list as ArrayList<Dog>)
                        putBoolean("IS_IMPORT", true)
                    }
                    selectDogDialog.show(
                        fragment.childFragmentManager,
                        "SelectDogDialog"
                    )
                } else {
                    fragment.showToast(
                        fragment.getString(R.string.bluetooth_not_connected)
                    )
                }
            }
            5 -> {
                // getLong without a default yields 0 when the key is absent. The label uses the
                // device's locale date format.
                fragment.selectedTime = result.getLong("SELECTED_TIME")
                fragment.binding.actionTime.text =
                    android.text.format.DateFormat.getDateFormat(fragment.context)
                        .format(Date(fragment.selectedTime))
                fragment.loadTrackData(
                    result.getLong("START_TIME"),
                    result.getLong("END_TIME")
                )
            }
            6 -> {
                val selectedDogs = fragment.selectedDogs
                // The non-import path replaces selectedDogs completely and reloads data for the
                // fragment's current startTime to endTime. A null list leaves the selection as it
                // was.
                if (!result.getBoolean("IS_IMPORT")) {
                    val dogList =
                        BundleCompat.getParcelableArrayList(
                            result,
                            "DOGS_LIST",
                            Dog::class.java
                        )
                    if (dogList != null) {
                        selectedDogs.clear()
                        selectedDogs.addAll(dogList)
                        fragment.loadTrackData(fragment.startTime, fragment.endTime)
                    }
                } else {
                    // Only dogs flagged isSelected are kept. importedImei is cleared and
                    // importList is replaced before showImportDialog receives the timeCursor saved
                    // in mode 4.
                    BundleCompat.getParcelableArrayList(
                        result,
                        "DOGS_LIST",
                        Dog::class.java
                    )?.let { list ->
                        val arrayList = ArrayList<Dog>()
                        for (obj in list) {
                            if (obj.isSelected) {
                                arrayList.add(obj)
                            }
                        }
                        DogBle.importedImei = null
                        DogBle.importList.run {
                            clear()
                            addAll(arrayList)
                        }
                        fragment.showImportDialog(fragment.timeCursor)
                    }
                }
            }
            else ->{
                // Picking the dog that is already current does nothing, because dogs are compared
                // by imei. A dog with no track entry, or an empty one, is also ignored.
                BundleCompat.getParcelable(
                    result,
                    "SELECTED_DOG",
                    Dog::class.java
                )?.let { dog ->
                    if (dog.imei != fragment.currentDog?.imei) {
                        fragment.tracksByDog[dog]
                            ?.firstOrNull()
                            ?.let { track ->
                                dog.isSelected = true
                                // Playback restarts at the dog's first track point.
                                fragment.currentIndex = 0
                                fragment.showDogTrack(dog, track)
                                fragment.currentMarkerOverlay?.let { marker ->
                                    val overlay = marker.aMarker!!
                                    // Zoom is raised to at least 16. For example, 12 becomes 16,
                                    // while 18 stays 18.
                                    val zoomLevel = if (fragment.mapTool.getZoom() < 16.0f) 16.0f else fragment.mapTool.getZoom()
                                    fragment.mapTool.animateToPosition(Position(overlay.position.latitude, overlay.position.longitude), zoomLevel)
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * The bottom inset k is added to each bottom view's fixed size. For example, with k = 48 px
     * and dp2px(110) = 330 px, the panel height becomes 378 px. The insets are returned as
     * received, so they are not consumed here.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // 647 is the inset type mask handled here
        val insetsValue = insets.getInsets(647)
        val k = insetsValue.bottom
        // The bottom padding is 0, so the map reaches the screen edge while the bottom controls
        // are moved up through their margins.
        view.setPadding(insetsValue.left, insetsValue.top, insetsValue.right, 0)
        val bottomPanel = fragment.binding.line
        bottomPanel.layoutParams = (bottomPanel.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = k + fragment.dp2px(110)
        }
        val seekBar = fragment.binding.seekBar
        seekBar.layoutParams = (seekBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = k + fragment.dp2px(30)
        }
        val bottomBar = fragment.binding.actionPlayState
        bottomBar.layoutParams = (bottomBar.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = k + fragment.dp2px(5)
        }
        val bottomView = fragment.binding.bottomView
        bottomView.layoutParams = (bottomView.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin = k + fragment.dp2px(16)
        }
        return insets
    }
}
