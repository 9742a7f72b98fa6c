/*
 * Applies one kind of setting change from a flow to the map screen, chosen by the `type` passed at
 * construction. Types 0 to 2 set simple view or Bluetooth values. Type 3 rebuilds every dog marker
 * with the new label mode. Type 4 centres the map on the selected tag. Any other type treats the
 * value as the stored first-start time and may redirect to the Bluetooth screen. All work goes
 * through the shared `mapFragment`, whose `dogMarkers` map, keyed by IMEI, is rebuilt in place.
 */
package app.map.listener

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.fragment.findNavController
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.Dog_
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.entity.TagEntity
import com.jalreza.trdog.ui.map.AMapFragment
import app.map.MapImageUtils
import app.ble3.DogBle
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.utils.DataStoreUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.delay
import java.io.File

class DogMarkerRefresher(
    val mapFragment: AMapFragment,
    val type: Int
) : FlowCollector<Any> {

    // Stores the first start time; later, if no handheld device is saved and nothing is connected, opens the Bluetooth screen
    suspend fun handleFirstInit(firstInit: Long) {
        // A zero value means no start time has been stored yet. The current time is saved under
        // "FIRST_INIT" and nothing else happens on this call.
        if (firstInit == 0L) {
            DataStoreUtils.putData(
                "FIRST_INIT", System.currentTimeMillis()
            )
            return
        }
        // 30 * 60 * 1000 is 1,800,000 ms, or thirty minutes. For example, a start time 10 minutes
        // old returns here, and the redirect is only considered once the gap is more than thirty
        // minutes.
        if (System.currentTimeMillis() - firstInit <= 30 * 60 * 1000) {
            return
        }
        val box = ObjectBox.boxStore
        val query = box.boxFor(
            Dog::class.java
        )
            .query()
        // Only `Dog` rows with `type` 1 count here, the same type that is drawn with the `people`
        // icon in the marker rebuild below.
        query.equal(Dog_.type, 1L)
        val list = query.build().find()
        if (list.isNotEmpty() || DogBle.isConnected()) {
            return
        }
        // `releaseMapView` runs before navigating, so the map view is let go before the fragment
        // leaves for the Bluetooth screen.
        delay(500)
        try {
            mapFragment.releaseMapView()
            // `findNavController` throws IllegalStateException when the fragment has no
            // NavController. `navigate` throws IllegalArgumentException when the action is unknown
            // from the current destination. Both are swallowed, so the redirect is simply skipped.
            mapFragment.findNavController()
                .navigate(R.id.action_map_to_bluetooth, null)
        } catch (exception2: IllegalStateException) {
        } catch (exception1: IllegalArgumentException) {
        }
    }

    /**
     * Each branch casts `data` to the type its flow sends. A value of another type makes the cast
     * throw ClassCastException.
     */
    override suspend fun emit(data: Any) {
        if (type == 0) {
            // Only the exact string "1" turns the speed display on. Any other string turns it off.
            mapFragment.barkingAdapter.showSpeed = (data as String) == "1"
            return Unit
        }
        if (type == 1) {
            // The string must parse as a float, otherwise `toFloat` throws NumberFormatException.
            // The same radius goes to the fragment and to `DogBle.maxDistance`.
            val value = (data as String).toFloat()
            mapFragment.fenceRadius = value
            DogBle.maxDistance = value
            return Unit
        }
        if (type == 2) {
            // "1" shows the compass button. Any other value removes it from layout with GONE
            // rather than INVISIBLE.
            mapFragment.binding.actionToCompass.visibility = if ((data as String) == "1") View.VISIBLE else View.GONE
            return Unit
        }
        if (type == 3) {
            // 0: no label, 1: sort number as label, otherwise the dog's name
            mapFragment.labelMode = (data as Number).toInt()
            // The new mode is stored first, so the next drawing uses it even when the map has not
            // loaded and the rebuild is skipped here.
            if (!mapFragment.mapLoaded) {
                return Unit
            }
            // Every dog's marker is removed and added again, because the label is part of the icon
            // bitmap and cannot be changed on the existing marker.
            for (dog in DogBle.dogs) {
                val markers = mapFragment.dogMarkers
                val degrees = 360.0
                // The heading is made relative to the camera bearing, then mirrored from 360. For
                // example, angle 30 and bearing 10 give 360 − 20 = 340. Angle 0 and bearing 20
                // give 380, which the next check wraps to 20. Only one wrap is done, and a result
                // of exactly 360 is left as is.
                var rotation = degrees - (dog.angle - mapFragment.mapTool.getMap().cameraPosition.bearing)
                if (rotation > degrees) {
                    rotation -= degrees
                }
                // The dog's stored latitude and longitude pass through `wgs84ToGcj02`, and the
                // converted pair is the position the new marker is placed at.
                val gcj02Pair = MapImageUtils.wgs84ToGcj02(dog.latitude, dog.longitude)
                val gcj02Latitude = gcj02Pair.first
                val gcj02Longitude = gcj02Pair.second
                val gcj02Location = LatLng(gcj02Latitude, gcj02Longitude)
                val i = dog.imei
                var mapMarker = markers[i]
                mapMarker?.remove()
                markers.remove(dog.imei)
                var icon: Bitmap
                // Icon choice: with no local photo, a tinted drawable is chosen from type, online
                // flag, status, sensor and barking. With a photo, moving dogs get a direction ring
                // and all others get a round avatar.
                if (dog.localImage.isEmpty()) {
                    // Type 1 dogs use the `people` drawable. With a label, they always show
                    // `name`, never the sort number.
                    if (dog.type == 1) {
                        val root = AppCompatResources.getDrawable(mapFragment.requireContext(), R.drawable.people)
                        if (mapFragment.labelMode == 0) {
                            icon = MapImageUtils.createTintedPaddedBitmap(
                                mapFragment.requireContext(),
                                root!!.toBitmap(),
                                Color.parseColor(dog.color)
                            )
                        } else {
                            icon = MapImageUtils.createTintedPaddedBitmapWithLabel(
                                mapFragment.requireContext(),
                                root!!.toBitmap(),
                                dog.name,
                                Color.parseColor(dog.color)
                            )
                        }
                    } else if (dog.offline == 0) {
                        val j = dog.imei
                        mapMarker = markers[j]
                        mapMarker?.rotate(0F)
                        val root = AppCompatResources.getDrawable(mapFragment.requireContext(), R.drawable.dog)
                        if (mapFragment.labelMode == 0) {
                            icon = MapImageUtils.createTintedPaddedBitmap(
                                mapFragment.requireContext(),
                                root!!.toBitmap(),
                                Color.parseColor(dog.color)
                            )
                        } else {
                            icon = MapImageUtils.createTintedPaddedBitmapWithLabel(
                                mapFragment.requireContext(),
                                root!!.toBitmap(),
                                if (mapFragment.labelMode == 1) dog.sort.toString() else dog.name,
                                Color.parseColor(dog.color)
                            )
                        }
                    } else {
                        // The two resource ids hold defaults. The branches below override them by
                        // state, and whichever id is left is then loaded.
                        val i2 = dog.offline
                        var stillIcon = R.drawable.dog_still_right
                        var movingIcon = R.drawable.dog_barking_right
                        // Status 0 with `offline` equal to 1 draws the still picture, swapped for
                        // the barking picture when `barking` is 1.
                        if (i2 == 1 && dog.status == 0) {
                            val j = dog.imei
                            mapMarker = markers[j]
                            mapMarker?.rotate(0F)
                            if (dog.barking == 1) {
                                stillIcon = R.drawable.dog_barking_right
                            }
                            val root3 = AppCompatResources.getDrawable(mapFragment.requireContext(), stillIcon)
                            if (mapFragment.labelMode == 0) {
                                icon = MapImageUtils.createTintedPaddedBitmap(
                                    mapFragment.requireContext(),
                                    root3!!.toBitmap(),
                                    Color.parseColor(dog.color)
                                )
                            } else {
                                icon = MapImageUtils.createTintedPaddedBitmapWithLabel(
                                    mapFragment.requireContext(),
                                    root3!!.toBitmap(),
                                    if (mapFragment.labelMode == 1) dog.sort.toString() else dog.name,
                                    Color.parseColor(dog.color)
                                )
                            }
                        } else if (dog.offline == 1 && dog.status == 2) {
                            // running: the picture faces left for headings between 0 and 180 degrees
                            if (rotation > 0.0f && rotation < 180.0f) {
                                movingIcon =
                                    if (dog.barking == 1) R.drawable.dog_barking_left else R.drawable.dog_run_left
                            } else if (dog.barking != 1) {
                                movingIcon = R.drawable.dog_run_right
                            }
                            val drawable = AppCompatResources.getDrawable(mapFragment.requireContext(), movingIcon)
                            if (mapFragment.labelMode == 0) {
                                // Moving dogs get a direction ring drawn with `rotation`. The
                                // still branches above and below use a padded bitmap instead.
                                icon = MapImageUtils.createTintedDirectionRing(
                                    mapFragment.requireContext(),
                                    drawable!!.toBitmap(),
                                    rotation,
                                    Color.parseColor(dog.color)
                                )
                            } else {
                                icon = MapImageUtils.createTintedDirectionRingWithLabel(
                                    mapFragment.requireContext(),
                                    drawable!!.toBitmap(),
                                    rotation,
                                    if (mapFragment.labelMode == 1) dog.sort.toString() else dog.name,
                                    Color.parseColor(dog.color)
                                )
                            }
                        } else if (dog.offline == 1 && dog.status == 1 && dog.sensor == 1) {
                            // walking: the picture faces left for headings between 0 and 180 degrees
                            if (rotation > 0.0f && rotation < 180.0f) {
                                movingIcon =
                                    if (dog.barking == 1) R.drawable.dog_barking_left else R.drawable.dog_walk_left
                            } else if (dog.barking != 1) {
                                movingIcon = R.drawable.dog_walk_right
                            }
                            val root2 = AppCompatResources.getDrawable(mapFragment.requireContext(), movingIcon)
                            if (mapFragment.labelMode == 0) {
                                icon = MapImageUtils.createTintedDirectionRing(
                                    mapFragment.requireContext(),
                                    root2!!.toBitmap(),
                                    rotation,
                                    Color.parseColor(dog.color)
                                )
                            } else {
                                icon = MapImageUtils.createTintedDirectionRingWithLabel(
                                    mapFragment.requireContext(),
                                    root2!!.toBitmap(),
                                    rotation,
                                    if (mapFragment.labelMode == 1) dog.sort.toString() else dog.name,
                                    Color.parseColor(dog.color)
                                )
                            }
                        } else {
                            // This branch covers every `offline` value other than 0 and 1, and any
                            // status not matched above. It always draws the right-facing still
                            // picture.
                            val j = dog.imei
                            mapMarker = markers[j]
                            mapMarker?.rotate(0F)
                            val drawable0 = AppCompatResources.getDrawable(
                                mapFragment.requireContext(),
                                R.drawable.dog_still_right
                            )
                            if (mapFragment.labelMode == 0) {
                                icon = MapImageUtils.createTintedPaddedBitmap(
                                    mapFragment.requireContext(),
                                    drawable0!!.toBitmap(),
                                    Color.parseColor(dog.color)
                                )
                            } else {
                                icon = MapImageUtils.createTintedPaddedBitmapWithLabel(
                                    mapFragment.requireContext(),
                                    drawable0!!.toBitmap(),
                                    if (mapFragment.labelMode == 1) dog.sort.toString() else dog.name,
                                    Color.parseColor(dog.color)
                                )
                            }
                        }
                    }
                } else if (dog.offline == 1 && (dog.status == 2 || dog.status == 1 && dog.sensor == 1)) {
                    // The photo is read from the file named by `localImage` in the "image" folder
                    // under the app's internal files directory.
                    val bitmap = MapImageUtils.loadCircularPhoto(
                        mapFragment.requireContext().filesDir.absolutePath + File.separator + "image" + File.separator + dog.localImage
                    )
                    // As with the drawable icons, type 1 labels always use `name`. Other dogs use
                    // the sort number when `labelMode` is 1.
                    if (dog.type == 1) {
                        if (mapFragment.labelMode == 0) {
                            icon =
                                MapImageUtils.createDirectionRing(
                                    mapFragment.requireContext(),
                                    bitmap,
                                    rotation,
                                    Color.parseColor(dog.color)
                                )
                        } else {
                            icon =
                                MapImageUtils.createDirectionRingWithLabel(
                                    mapFragment.requireContext(),
                                    bitmap,
                                    rotation,
                                    dog.name,
                                    Color.parseColor(dog.color)
                                )
                        }
                    } else if (mapFragment.labelMode == 0) {
                        icon = MapImageUtils.createDirectionRing(
                            mapFragment.requireContext(),
                            bitmap,
                            rotation,
                            Color.parseColor(dog.color)
                        )
                    } else {
                        icon =
                            MapImageUtils.createDirectionRingWithLabel(
                                mapFragment.requireContext(),
                                bitmap,
                                rotation,
                                if (mapFragment.labelMode == 1) dog.sort.toString() else dog.name,
                                Color.parseColor(dog.color)
                            )
                    }
                } else {
                    // Photos for non-moving states, including any dog whose `offline` is not 1,
                    // become a round avatar without a heading.
                    val j = dog.imei
                    mapMarker = markers[j]
                    mapMarker?.rotate(0F)
                    val bitmap = MapImageUtils.loadCircularPhoto(
                        mapFragment.requireContext().filesDir.absolutePath + File.separator + "image" + File.separator + dog.localImage
                    )
                    if (dog.type == 1) {
                        if (mapFragment.labelMode == 0) {
                            icon = MapImageUtils.createCircleAvatar(
                                mapFragment.requireContext(),
                                bitmap,
                                Color.parseColor(dog.color)
                            )
                        } else {
                            icon = MapImageUtils.createCircleAvatarWithLabel(
                                mapFragment.requireContext(),
                                bitmap,
                                dog.name,
                                Color.parseColor(dog.color)
                            )
                        }
                    } else if (mapFragment.labelMode == 0) {
                        icon = MapImageUtils.createCircleAvatar(
                            mapFragment.requireContext(),
                            bitmap,
                            Color.parseColor(dog.color)
                        )
                    } else {
                        icon = MapImageUtils.createCircleAvatarWithLabel(
                            mapFragment.requireContext(),
                            bitmap,
                            if (mapFragment.labelMode == 1) dog.sort.toString() else dog.name,
                            Color.parseColor(dog.color)
                        )
                    }
                }
                // The marker is added at the converted position. `addDogMarker` also receives the
                // dog and the label mode.
                val mapMarker2 = mapFragment.mapTool.addDogMarker(
                    Position(
                        gcj02Location.latitude,
                        gcj02Location.longitude
                    ), icon, dog, mapFragment.labelMode
                )
                markers[dog.imei] = mapMarker2
            }
            return Unit
        }
        if (type == 4) {
            // Only true acts. A false value leaves the map unchanged.
            val value: Boolean = data as Boolean
            if (value) {
                // When no marker exists for `selectedTagId`, nothing happens. When one exists, its
                // `aMarker` must not be null, and its attached object must be a `TagEntity`, or
                // the `!!` and cast throw.
                val selectedTagMarker = mapFragment.tagMarkers[mapFragment.selectedTagId]
                if (selectedTagMarker != null) {
                    val rawMarker: Marker = selectedTagMarker.aMarker!!
                    val tagEntity = (rawMarker.`object` as TagEntity)
                    val position = Position(tagEntity.latitude, tagEntity.longitude)
                    // 16 is the fallback zoom, used when `cameraHolder` or its stored camera
                    // position is null. Otherwise the current zoom is kept while the map moves to
                    // the tag.
                    var zoom = 16.0f
                    val cameraPosition = (mapFragment.cameraHolder?.aCameraPosition as CameraPosition?)
                    if (cameraPosition != null) {
                        zoom = cameraPosition.zoom
                    }
                    mapFragment.mapTool.animateToPosition(position, zoom)
                    selectedTagMarker.showInfoWindow()
                    // The selected tag marker, with its info window open, is also recorded as the
                    // fragment's `handheldMarker`.
                    mapFragment.handheldMarker = selectedTagMarker
                }
            }
            return Unit
        }
        // Any type not handled above ends here. The value must be a Number, and it is read as the
        // first-start time in milliseconds, with 0 meaning it has never been stored.
        return handleFirstInit((data as Number).toLong())
    }
}
