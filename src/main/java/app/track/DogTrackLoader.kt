/*
 * Builds the playback data for the selected dogs within a time range and writes it into the
 * fragment. For each selected dog, load reads that dog's tracks ordered by time and skips points
 * at 0,0. It groups consecutive barking pairs into solid or dotted line packs keyed by IMEI, and
 * collects stay points, barking start points and cumulative distances. The fragment's dialog is
 * shown and its packs are cleared on the main thread first. The collected maps are handed over at
 * the end, with the last step again on the main thread.
 */
package app.track

import android.location.Location
import androidx.lifecycle.r
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.DogTrack
import com.jalreza.trdog.entity.DogTrack_
import com.jalreza.trdog.entity.StayPoint
import com.jalreza.trdog.entity.TrackPack
import com.jalreza.trdog.entity.TrackType
import com.jalreza.trdog.ui.track.AMapTrackPlayBackFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Holds the fragment to fill and the time bounds for the track query; each load reads the
 * fragment's selected dogs, threshold and pack map after the initial delay.
 */
internal class DogTrackLoader(
    private val fragment: AMapTrackPlayBackFragment,
    private val startTime: Long,
    private val endTime: Long
) {
    suspend fun load() {
        // Only the dialog and the clearing run on the main thread; once this block returns, the
        // rest of load continues in the caller's context.
        withContext(Dispatchers.Main) {
            fragment.showDialog()
            fragment.trackPacksByImei.clear()
        }
        delay(200L)
        val selectedDogs = fragment.selectedDogs
        val dashedMinDistance = fragment.dashedMinDistance
        val trackPacksByImei = fragment.trackPacksByImei
        // The stay and barking maps are keyed by a copy of each dog; distancesToUpdate is a
        // LinkedHashMap, so it keeps the order of selectedDogs.
        val stayPointsByDog = HashMap<Dog, MutableList<StayPoint>>()
        val barkingTracksByDog = HashMap<Dog, MutableList<DogTrack>>()
        val distancesToUpdate = LinkedHashMap<Dog, MutableList<DogTrack>>()

        for (dog in selectedDogs) {
            myLog("dog is selected " + dog.isSelected)
            if (!dog.isSelected) continue

            // 1. 查询时间范围内的轨迹点
            val imei = dog.imei
            val box = ObjectBox.boxStore.boxFor(DogTrack::class.java)
            val builder = box.query(DogTrack_.imei.equal(imei))
            builder.between(DogTrack_.time, startTime, endTime)
            builder.order(DogTrack_.time)
            // Gets this IMEI's tracks between startTime and endTime, oldest first; the query is
            // closed even when find throws.
            val collectedTracks = builder.build().let { query -> try { query.find() } finally { query.close() } }

            // 2. 处理轨迹
            val stayPointsToUpdate = mutableListOf<StayPoint>()
            val stayTracksToUpdate = mutableListOf<DogTrack>()
            val tracksToUpdate = mutableListOf<DogTrack>()

            if (collectedTracks.isNotEmpty()) {
                for (index in collectedTracks.indices) {
                    // Neighbours come from the raw list, so a 0,0 point can still be the previous
                    // or next point of a kept one; prevTrack is null at index 0.
                    val prevTrack = collectedTracks.getOrNull(index - 1)
                    val currentTrack = collectedTracks[index]
                    // A point at exactly 0,0 is left out of every list and pack built below.
                    if (currentTrack.latitude == 0.0 && currentTrack.longitude == 0.0) continue
                    
                    tracksToUpdate.add(currentTrack)
                    // A point with a stayTime of 10 or more becomes a stay point: a stayTime of 12
                    // qualifies, but 9 does not.
                    if (currentTrack.stayTime >= 10L) {
                        stayPointsToUpdate.add(
                            StayPoint(
                                currentTrack.latitude,
                                currentTrack.longitude,
                                currentTrack.stayTime,
                                currentTrack.time,
                                currentTrack.altitude
                            )
                        )
                    }

                    val nextIndex = index + 1
                    // The last point has no successor. It is recorded as a barking point if it
                    // barks, and the dog's last pack is archived when it holds more than one
                    // track.
                    if (nextIndex >= collectedTracks.size) {
                        if (currentTrack.barking == 1) stayTracksToUpdate.add(currentTrack)
                        trackPacksByImei[dog.imei]?.lastOrNull()?.let { lastPack ->
                            if (lastPack.tracks.size > 1) lastPack.isArchive = true
                        }
                        continue
                    }

                    val nextTrack = collectedTracks[nextIndex]
                    val results = FloatArray(1)
                    Location.distanceBetween(
                        currentTrack.latitude,
                        currentTrack.longitude,
                        nextTrack.latitude,
                        nextTrack.longitude,
                        results
                    )
                    // distanceBetween writes the distance in metres into results[0]; this distance
                    // to the next raw point decides the line type of the pair.
                    val distance = results[0]
                    // Only a pair where both points bark adds to the packs. The next point is what
                    // gets appended, because the current point was already appended as the
                    // previous pair's next point.
                    if (currentTrack.barking == 1 && nextTrack.barking == 1) {
                        if (trackPacksByImei.containsKey(dog.imei)) {
                            // A null list under a present key skips the rest of this point.
                            val trackPacks = trackPacksByImei[dog.imei] ?: continue
                            // If the list is empty or its last pack has no tracks, this pair adds
                            // nothing.
                            if (trackPacks.isNotEmpty() && trackPacks.last().tracks.isNotEmpty()) {
                                val currentPack = trackPacks.last()
                                // An archived pack is never extended; the pair starts a new pack
                                // holding both points.
                                if (currentPack.isArchive) {
                                    trackPacks.add(
                                        TrackPack(
                                            if (distance < dashedMinDistance) {
                                                TrackType.SOLID_LINE
                                            } else {
                                                TrackType.DOTTED_LINE
                                            },
                                            mutableListOf(currentTrack, nextTrack),
                                            false,
                                            true,
                                            false
                                        )
                                    )
                                } else if (
                                    (currentPack.trackType == TrackType.SOLID_LINE &&
                                        distance < dashedMinDistance) ||
                                    (currentPack.trackType == TrackType.DOTTED_LINE &&
                                        distance > dashedMinDistance)
                                ) {
                                    (currentPack.tracks as MutableList<DogTrack>).add(nextTrack)
                                } else {
                                    // A pack is extended only while the distance keeps its type: a
                                    // solid pack takes the next point below dashedMinDistance, and
                                    // a dotted pack takes it above. Otherwise a new pack starts
                                    // here, typed by the distance. For example, with a threshold
                                    // of 50, a solid pack followed by a 70 m step gets a new
                                    // dotted pack, while a 30 m step is appended.
                                    trackPacks.add(
                                        TrackPack(
                                            if (distance < dashedMinDistance) {
                                                TrackType.SOLID_LINE
                                            } else {
                                                TrackType.DOTTED_LINE
                                            },
                                            mutableListOf(currentTrack, nextTrack),
                                            false,
                                            true,
                                            false
                                        )
                                    )
                                }
                            }
                        } else {
                            // The first pair for this IMEI is SOLID_LINE below the threshold and
                            // DOTTED_LINE otherwise, so a distance equal to dashedMinDistance
                            // counts as dotted.
                            val trackPack = TrackPack(
                                if (distance < dashedMinDistance) {
                                    TrackType.SOLID_LINE
                                } else {
                                    TrackType.DOTTED_LINE
                                },
                                mutableListOf(currentTrack, nextTrack),
                                false,
                                true,
                                false
                            )
                            // Once this entry exists, later pairs for the dog take the branch
                            // above.
                            trackPacksByImei[dog.imei] = mutableListOf(trackPack)
                        }
                    } else {
                        // A barking point whose previous raw point did not bark marks the start of
                        // a barking run. At index 0 prevTrack is null, so the check fails.
                        if (currentTrack.barking == 1 && prevTrack?.barking == 0) {
                            stayTracksToUpdate.add(currentTrack)
                        }
                        // Any pair that is not fully barking closes the current pack by archiving
                        // it, unless the pack holds a single track. The next barking pair then
                        // starts a new pack.
                        if (trackPacksByImei.containsKey(dog.imei)) {
                            val trackPacks = trackPacksByImei[dog.imei]
                            if (!trackPacks.isNullOrEmpty()) {
                                val lastPack = trackPacks.last()
                                if (lastPack.tracks.size > 1) lastPack.isArchive = true
                            }
                        }
                    }
                }
            }

            // 3. 后处理
            val updatedDog = dog.copy()
            // Each list is stored under the dog's copy only if it gained entries.
            if (stayPointsToUpdate.isNotEmpty()) {
                stayPointsByDog[updatedDog] = stayPointsToUpdate
            }
            if (stayTracksToUpdate.isNotEmpty()) {
                barkingTracksByDog[updatedDog] = stayTracksToUpdate
            }
            if (tracksToUpdate.isNotEmpty()) {
                distancesToUpdate[updatedDog] = tracksToUpdate
                // This is the cumulative distance along kept points only, starting at 0. Steps of
                // 30 m and 40 m give [0, 30, 70], and the last entry becomes totalDistance.
                val distances = mutableListOf<Float>()
                var lastDistance = 0f
                var distanceIndex = 0
                for (track in tracksToUpdate) {
                    if (distanceIndex == 0) {
                        distances.add(0.0f)
                    } else {
                        val stepResults = FloatArray(1)
                        Location.distanceBetween(
                            tracksToUpdate[distanceIndex - 1].latitude,
                            tracksToUpdate[distanceIndex - 1].longitude,
                            track.latitude,
                            track.longitude,
                            stepResults
                        )
                        lastDistance += stepResults[0]
                        distances.add(lastDistance)
                    }
                    distanceIndex++
                }
                if (distances.isNotEmpty()) {
                    updatedDog.totalDistance = distances.last()
                    myLog("totalDistance:" + updatedDog.totalDistance)
                    // The distance list goes to the fragment under the original dog, while
                    // totalDistance is set on the copy.
                    fragment.distancesByDog[dog] = distances
                }
            }
        }

        // "1" is passed as the default; any other result skips the assignment and leaves the
        // fragment's earlier stayPointsByDog in place.
        val isTrackPlayBackNeedShowDog =
            DataStoreUtils.getSyncData("SWITCH_SHOW_TRACK_STAY_POINT", "1") == "1"
        if (isTrackPlayBackNeedShowDog) {
            fragment.stayPointsByDog = stayPointsByDog
        }
        // Barking start points are always assigned, even when the map is empty.
        fragment.barkingTracksByDog = barkingTracksByDog
        // The block built by r from the fragment and distancesToUpdate runs on the main thread
        // after the other fragment fields are set.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, r(fragment, distancesToUpdate, null, 9) as suspend CoroutineScope.() -> Any?)
    }
}
