/*
 * For each dog, marks the newest in-memory track point and the first stored track from the last
 * hour as having lost signal.
 */
package com.jalreza.trdog.ui.map

import com.jalreza.trdog.entity.DogTrack
import com.jalreza.trdog.objectbox.ObjectBox

class DogTrackLostSignalUpdater(private val fragment: AMapFragment) {

    fun update() {
        // The flag is set for the whole pass and cleared afterwards, so a call that arrives while
        // it is true does nothing.
        if (!fragment.changeLastTrackState) {
            fragment.changeLastTrackState = true
            val endTime = System.currentTimeMillis() / 1000 + 5
            val startTime = endTime - 3600

            fragment.dogList.forEach { dog ->
                fragment.trackMap[dog.imei]?.let {
                    if (it.isNotEmpty()) it.last().lostSignal = true
                }

                ObjectBox.getFirstTrackByImei(dog.imei, startTime, endTime)?.let {
                    it.lostSignal = true
                    ObjectBox.putEntity(DogTrack::class.java, it)
                }
            }
            fragment.changeLastTrackState = false
        }
    }
}
