/*
 * Loads dog tracks from the ObjectBox store and publishes them to a DetailLiveDataViewModel,
 * choosing one of three paths by the mode passed in. Mode 0 shows loading on the main thread, then
 * on the IO dispatcher rebuilds the shared DogBle caches for every visible dog: its recent tracks,
 * moved distance, barking points and solid or dotted line packs. It finally publishes a
 * dog-to-tracks map. Mode 1 publishes today's tracks for the handheld as a list. Any other mode
 * publishes a loading state and then runs mode 1 on IO.
 */
package app.barking

import android.location.Location
import app.ble3.DogBle
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.utils.DataStoreUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.DogTrack
import com.jalreza.trdog.entity.DogTrack_
import com.jalreza.trdog.entity.Dog_
import com.jalreza.trdog.entity.TrackPack
import com.jalreza.trdog.entity.TrackType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Is itself a suspend function of a CoroutineScope, so an instance can be handed straight to a
 * coroutine builder; mode picks the branch in run.
 */
class DogSyncTask(
    private val ownerVm: DetailLiveDataViewModel,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; all dispatching is done with withContext inside run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (mode) {
            0 -> {
                withContext(Dispatchers.Main) {
                    // The loading step runs on Main and finishes before the IO work starts,
                    // because withContext suspends until its block returns.
                    app.barking.ShowLoadingSuspend(ownerVm, null).invokeSuspend(Unit)
                }
                withContext(Dispatchers.IO) {
                    ownerVm.refreshTracks()
                }
            }

            1 -> {
                // When no handheld is stored, list stays empty and an empty list is still
                // published below.
                val map = ObjectBox.getShowHandheld()
                val list = ArrayList<DogTrack>()
                if (map != null) {
                    val dog = ObjectBox.getShowHandheld()
                    val str7 = dog!!.imei
                    val currentTimeMillis = System.currentTimeMillis()
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = currentTimeMillis
                    // Fields 11 to 14 of java.util.Calendar are hour of day, minute, second and
                    // millisecond, so zeroing them gives local midnight of the current day.
                    calendar.set(11, 0)
                    calendar.set(12, 0)
                    calendar.set(13, 0)
                    calendar.set(14, 0)
                    // Converts to whole seconds, the unit used for track times here; for example,
                    // 1_700_000_000_000 ms becomes 1_700_000_000.
                    val timeInMillis = calendar.timeInMillis / 1000L
                    list.addAll(ObjectBox.getDogTrack(str7, timeInMillis))

                }
                withContext(Dispatchers.Main) {
                    app.barking.PublishListSuccess(ownerVm, list, null).invokeSuspend(Unit)
                }
            }

            else -> {
                withContext(Dispatchers.Main) {
                    app.barking.PublishLoadingState(ownerVm, null).invokeSuspend(Unit)
                }
                withContext(Dispatchers.IO) {
                    // Runs the mode 1 branch directly in the current coroutine on IO, so its list
                    // publish follows the loading state.
                    DogSyncTask(ownerVm, 1).run()
                }
            }
        }
    }

    /**
     * Clears the shared DogBle collections first so each call rebuilds them from the store.
     * pendingTracks and trackPacks are not cleared; their entries are only added or replaced. The
     * 200 ms delay runs before anything is read.
     */
    private suspend fun DetailLiveDataViewModel.refreshTracks() {
        delay(200L)
        DogBle.dogs.clear()
        DogBle.trackCache.clear()
        DogBle.barkSegments.clear()
        val map: Dog? = ObjectBox.getShowHandheld()
        DogBle.deviceName = map?.imei
        val query: io.objectbox.query.QueryBuilder<Dog> = ObjectBox.boxStore.boxFor(
            Dog::class.java
        ).query()
        // Only dogs that are not deleted and are marked shown are loaded, ordered by their sort
        // field, so later selection and map order follow that sort.
        query.equal(Dog_.delete, false)
        query.equal(Dog_.isShow, true)
        query.order(Dog_.sort)
        val list = query.build().find()
        // LinkedHashMap keeps dogs in query order for the published map.
        val linkedHashMap = LinkedHashMap<Dog, List<DogTrack?>>()
        for (idx in list.indices) {
            val dog = list[idx]
            // These runtime fields are zeroed before the current-position track is built below, so
            // that track always carries status 0 and sensor 0.
            dog.offline = 0
            dog.sensor = 0
            dog.status = 0
            dog.stayTime = 0
            // Replace a stored color written with look-alike Cyrillic letters and save the dog again
            if (dog.color == "#9\u0421\u041033\u0412") {
                dog.color = "#9DA34C"
                val store = ObjectBox.boxStore
                val box = store.boxFor(Dog::class.java)
                box.put(dog)
            }
            // Dogs of type 1 are skipped unless shared; skipped dogs appear in no cache and not in
            // the map.
            if (dog.type != 1 || dog.isShare) {
                // The first dog that passes the filter above is selected, since the map is still
                // empty at that point.
                dog.isSelected = linkedHashMap.isEmpty()
                // Reads the reset time from DataStore each loop pass, taking the first emitted
                // value and defaulting to 0 (no reset).
                val resetTrackTime = (DataStoreUtils.getData(
                    "RESET_TRACK_TIME",
                    0L
                ).first() as Long).toLong()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.set(11, 0)
                calendar.set(12, 0)
                calendar.set(13, 0)
                calendar.set(14, 0)
                var timeInMillis = calendar.timeInMillis / 1000L
                val str = dog.imei
                // Load tracks from the later of the start of today and the last reset
                if (resetTrackTime > timeInMillis) {
                    timeInMillis = resetTrackTime
                }
                val box = ObjectBox.boxStore.boxFor(
                    DogTrack::class.java
                )
                val f = box.query(DogTrack_.imei.equal(str))
                // The comparison is strictly greater, so a track stamped exactly at the cutoff is
                // left out.
                f.greater(DogTrack_.time, timeInMillis)
                val d = f.build()
                val list2 = d.find()
                // Builds a track from the dog's current stored position and appends it, so the
                // list always ends at the dog's latest location and has at least one point.
                val dogTrack = DogTrack(
                    dog.imei,
                    dog.number,
                    dog.latitude,
                    dog.longitude,
                    dog.altitude,
                    dog.power,
                    dog.status,
                    dog.sensor,
                    dog.angle,
                    dog.speed,
                    dog.time
                )
                list2.add(dogTrack)
                // An existing pending entry for this imei is kept as is; only a missing one is
                // filled with a copy of the list.
                if (!DogBle.pendingTracks.containsKey(dog.imei)) {
                    DogBle.pendingTracks.put(dog.imei, CopyOnWriteArrayList(list2))
                }
                var f2 = 0f
                var index2 = 0

                // Sums metres between consecutive points after the reset where both points have
                // non-zero coordinates. Example: steps of 50 m and 30 m give 80; a step touching a
                // 0.0 latitude adds nothing.
                while (index2 < list2.size) {
                    val track2 = list2[index2]
                    if (index2 > 0 && track2.time > resetTrackTime && track2.latitude != 0.0 && track2.longitude != 0.0 && list2[index2 - 1].latitude != 0.0 && list2[index2 - 1].longitude != 0.0) {
                        val results = FloatArray(1)
                        Location.distanceBetween(
                            list2[index2 - 1].latitude,
                            list2[index2 - 1].longitude,
                            track2.latitude,
                            track2.longitude,
                            results
                        )
                        f2 += results[0]
                    }
                    index2++
                }

                dog.movingDistance = f2
                linkedHashMap.put(dog, list2)
                DogBle.trackCache.put(dog.imei, dog)
                if (!DogBle.dogs.contains(dog)) {
                    DogBle.dogs.add(dog)
                }
                if (list2.isNotEmpty()) {
                    // The threshold is stored as text and parsed as a float; a value that is not a
                    // number makes toFloat throw.
                    val valueInternal = DataStoreUtils.getData(
                        "DASHED_MIN_DISTANCE",
                        "400"
                    ).first() as String
                    val str2 = valueInternal
                    val minLength = str2.toFloat()
                    // dogTrack2 is the last accepted point; it starts at the first track, which is
                    // never processed itself because index6 must be above 0.
                    var dogTrack2 = list2[0]
                    val list3 = ArrayList<TrackPack>()
                    var pack = TrackPack(TrackType.UNDEFINED, ArrayList(), false, isBarking = false)
                    // Split the tracks into solid (short step) and dotted (long step) segments, separating barking runs
                    for (index6 in list2.indices) {
                        val track3 = list2[index6]
                        // Points with a zero coordinate or at or before the reset are skipped
                        // without moving dogTrack2, so the next step is measured from the last
                        // accepted point.
                        if (!(track3.latitude == 0.0 || track3.longitude == 0.0) && track3.time > resetTrackTime && index6 > 0) {
                            val next = if (index6 < list2.size - 1) list2[index6 + 1] else null
                            val track5 = dogTrack2
                            // Records a lone barking point, one whose previous accepted point and
                            // next point are both not barking; the last point never qualifies
                            // because next is null.
                            if (track5.barking == 0 && (track3.barking == 1 && next != null && next.barking == 0)) {
                                val map3 = DogBle.barkSegments
                                if (map3.containsKey(dog.imei)) {
                                    (map3.get(dog.imei) as MutableList<DogTrack>?)?.add(track3)
                                } else {
                                    map3.put(dog.imei, arrayListOf(track3))
                                }
                            }
                            // Measures this step from the previous accepted point, in metres.
                            val results = FloatArray(1)
                            Location.distanceBetween(
                                track3.latitude,
                                track3.longitude,
                                track5.latitude,
                                track5.longitude,
                                results
                            )
                            val dist = results[0]
                            // A step shorter than minLength is drawn solid; anything else falls to
                            // the dotted branches below.
                            if (!track5.isLostSignal && !track5.isImport && !track3.isImport && dist < minLength || dist < minLength) {
                                // A step where both ends bark extends an open barking pack, and
                                // the pack's type becomes this step's type; otherwise the open
                                // pack is closed and a barking pack starts.
                                if (track5.barking == 1 && track3.barking == 1) {
                                    if (pack.isBarking) {
                                        (pack.tracks as MutableList<DogTrack>).add(track3)
                                        pack.trackType = TrackType.SOLID_LINE
                                    } else {
                                        list3.add(pack)
                                        // New packs start with both step ends, so each segment
                                        // shares its first point with the end of the previous one
                                        // and drawn lines connect.
                                        pack = TrackPack(
                                            TrackType.SOLID_LINE,
                                            arrayListOf(track5, track3),
                                            false,
                                            isBarking = true
                                        )
                                    }
                                } else {
                                    // A non-barking short step closes a barking pack or a dotted
                                    // pack and starts a solid one; a solid pack is extended.
                                    if (pack.isBarking) {
                                        list3.add(pack)
                                        pack = TrackPack(
                                            TrackType.SOLID_LINE,
                                            arrayListOf(track5, track3),
                                            false,
                                            isBarking = false
                                        )
                                    }
                                    else if (pack.trackType != TrackType.UNDEFINED) {
                                        if (pack.trackType != TrackType.SOLID_LINE) {
                                            list3.add(pack)
                                            pack = TrackPack(
                                                TrackType.SOLID_LINE,
                                                arrayListOf(track5, track3),
                                                false,
                                                isBarking = false
                                            )
                                        } else {
                                            (pack.tracks as MutableList<DogTrack>).add(track3)
                                            pack.trackType = TrackType.SOLID_LINE
                                        }
                                    } else {
                                        (pack.tracks as MutableList<DogTrack>).add(track3)
                                        pack.trackType = TrackType.SOLID_LINE
                                    }
                                }
                            } else if (track5.barking == 1 && track3.barking == 1) {
                                if (pack.isBarking) {
                                    (pack.tracks as MutableList<DogTrack>).add(track3)
                                    pack.trackType = TrackType.DOTTED_LINE
                                } else {
                                    list3.add(pack)
                                    pack = TrackPack(
                                        TrackType.DOTTED_LINE,
                                        arrayListOf(track5, track3),
                                        false,
                                        isBarking = true
                                    )
                                }
                            } else {
                                // A non-barking long step closes a barking or solid pack and
                                // starts a dotted one, or extends a dotted pack.
                                if (pack.isBarking) {
                                    list3.add(pack)
                                    pack = TrackPack(
                                        TrackType.DOTTED_LINE,
                                        arrayListOf(track5, track3),
                                        false,
                                        isBarking = false
                                    )
                                } else if (pack.trackType != TrackType.UNDEFINED) {
                                    if (pack.trackType != TrackType.DOTTED_LINE) {
                                        list3.add(pack)
                                        pack = TrackPack(
                                            TrackType.DOTTED_LINE,
                                            arrayListOf(track5, track3),
                                            false,
                                            isBarking = false
                                        )
                                    } else {
                                        (pack.tracks as MutableList<DogTrack>).add(track3)
                                        pack.trackType = TrackType.DOTTED_LINE
                                    }
                                } else {
                                    (pack.tracks as MutableList<DogTrack>).add(track3)
                                    pack.trackType = TrackType.DOTTED_LINE
                                }
                            }

                            dogTrack2 = track3
                        }
                    }
                    // The last open pack is only kept when it holds points.
                    if (pack.tracks.isNotEmpty()) {
                        list3.add(pack)
                    }
                    // Replaces this dog's packs with the newly built list.
                    DogBle.trackPacks.put(dog.imei, list3)
                }
            }
        }
        // Publishes the dog-to-tracks map on Main after every dog has been processed.
        withContext(Dispatchers.Main) {
            app.barking.PublishMapSuccess(ownerVm, linkedHashMap, null).invokeSuspend(Unit)
        }
    }
}
