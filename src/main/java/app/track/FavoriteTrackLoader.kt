package app.track

import android.location.Location
import androidx.lifecycle.r
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.DogTrack
import com.jalreza.trdog.entity.Dog_
import com.jalreza.trdog.entity.FavoriteTrack
import com.jalreza.trdog.entity.StayPoint
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.track.FavoriteTracksPlayBackFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the favourite track named by the FAVORITE_TRACK_ID argument and hands its points to the
 * playback screen, per selected dog: the dogs to choose from are the track's own (by its IMEIs,
 * all selected at first), each with its stay points and running distance.
 */
internal class FavoriteTrackLoader(private val fragment: FavoriteTracksPlayBackFragment) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load() {
        withContext(Dispatchers.Main, DateLabelUpdater(fragment, null, 0) as suspend CoroutineScope.() -> Any?)
        val id = fragment.arguments?.getLong("FAVORITE_TRACK_ID") ?: 0L
        // Ids start at 1; 0 is no track.
        val favoriteTrack = if (id != 0L) ObjectBox.boxStore.boxFor(FavoriteTrack::class.java).get(id) else null
        fragment.favoriteTrack = favoriteTrack
        val loaded = LinkedHashMap<Dog, List<DogTrack>>()
        val stayPointsByDog = HashMap<Dog, List<StayPoint>>()
        if (favoriteTrack != null) {
            val selectableDogs = fragment.selectableDogs
            if (selectableDogs.isEmpty()) {
                for (imei in favoriteTrack.imeis) {
                    val dog = ObjectBox.getUniqueEntity(Dog::class.java, Dog_.imei, imei) ?: continue
                    dog.isSelected = true
                    selectableDogs.add(dog)
                }
            }
            val tracks = favoriteTrack.tracks.sortedBy { it.time }
            for (dog in selectableDogs) {
                if (!dog.isSelected) continue
                // A (0,0) point has no fix and is left out.
                val dogTracks = tracks.filter { it.imei == dog.imei && !(it.latitude == 0.0 && it.longitude == 0.0) }
                if (dogTracks.isEmpty()) continue
                loaded[dog] = dogTracks
                // A stayTime of 10 makes a stay point, as on the day playback screen.
                stayPointsByDog[dog] = dogTracks.filter { it.stayTime >= 10L }
                    .map { StayPoint(it.latitude, it.longitude, it.stayTime, it.time, it.altitude) }
                val distances = ArrayList<Float>()
                var distance = 0f
                for (index in dogTracks.indices) {
                    if (index > 0) {
                        val results = FloatArray(1)
                        Location.distanceBetween(
                            dogTracks[index - 1].latitude, dogTracks[index - 1].longitude,
                            dogTracks[index].latitude, dogTracks[index].longitude, results
                        )
                        distance += results[0]
                    }
                    distances.add(distance)
                }
                dog.totalDistance = distance
                fragment.distanceByDog[dog] = distances
            }
        }
        fragment.stayPointsByDog = stayPointsByDog
        withContext(Dispatchers.Main, DateLabelUpdater(fragment, null, 1) as suspend CoroutineScope.() -> Any?)
        withContext(Dispatchers.Main, r(fragment, loaded, null, 11) as suspend CoroutineScope.() -> Any?)
    }
}
