package app.map.listener

import android.graphics.Color
import app.barking.DetailLiveDataViewModel
import app.barking.DogSyncTask
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.entity.TagEntity
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.model.MyMarker
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.map.AMapFragment
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.utils.UIUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.io.File

/**
 * The home map's work in its view's lifecycle scope, one job a kind: 0 to 3 follow the speed,
 * dashed-distance, compass and marker-title settings, 4 loads the dogs and their tracks, 5 focuses
 * the tag picked in the tag list, 6 checks the first start and 7 draws the tag markers.
 */
class MapInitCoroutine(private val fragment: AMapFragment, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {

    /** The shape MapLoadedCallback calls (a continuation slot that is always null). */
    constructor(fragment: AMapFragment, @Suppress("UNUSED_PARAMETER") unused: Any?, kind: Int) : this(fragment, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> DataStoreUtils.getData("SWITCH_SHOW_SPEED", "1").collect(DogMarkerRefresher(fragment, 0))
            1 -> DataStoreUtils.getData("DASHED_MIN_DISTANCE", "400").collect(DogMarkerRefresher(fragment, 1))
            2 -> DataStoreUtils.getData("SWITCH_SHOW_COMPASS", "1").collect(DogMarkerRefresher(fragment, 2))
            3 -> DataStoreUtils.getData("MAP_DOG_MARKER_TITLE_TYPE", 0).collect(DogMarkerRefresher(fragment, 3))
            4 -> DogSyncTask(fragment.viewModel.value as DetailLiveDataViewModel, 0).invoke(scope)
            5 -> DogMarkerRefresher(fragment, 4).emit(DataStoreUtils.getData("SHOW_TAG", false).first())
            6 -> DogMarkerRefresher(fragment, 5).emit(DataStoreUtils.getData("FIRST_INIT", 0L).first())
            else -> {
                // Photo tags show their picture, the others their icon asset; the snippet is the
                // distance from the phone when its position is known.
                for (tag in ObjectBox.getEntity(TagEntity::class.java)) {
                    val mine = fragment.mapTool.myPosition
                    val distance = if (mine == null) "" else MapTool.formatDistance(
                        AMapUtils.calculateLineDistance(LatLng(mine.lat, mine.lng), LatLng(tag.latitude, tag.longitude))
                    )
                    val position = Position(tag.latitude, tag.longitude)
                    val marker: MyMarker? = if (tag.localImage != null) {
                        val filePath = fragment.requireContext().filesDir.absolutePath + File.separator + "tagimage" +
                            File.separator + tag.localImage
                        fragment.mapTool.addMarker(
                            position, UIUtils.addBorderToCircularBitmap(UIUtils.fileToBitmap(filePath, 130, 130), 8, Color.WHITE),
                            tag.name, distance, false
                        )
                    } else {
                        fragment.mapTool.addMarkerWithAssert(position, tag.icon!!, tag.name, distance, false)
                    }
                    marker?.aMarker?.setObject(tag)
                    fragment.tagMarkers[tag.id] = marker
                }
            }
        }
    }
}
