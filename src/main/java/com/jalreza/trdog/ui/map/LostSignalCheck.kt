/*
 * Walks the fragment's dog list, loading one track per IMEI from ObjectBox, flagging it and saving
 * it back.
 */
package com.jalreza.trdog.ui.map

import com.jalreza.trdog.entity.DogTrack
import com.jalreza.trdog.objectbox.ObjectBox

// Marks each dog's track found within the last hour as having lost signal.
fun checkLostSignals(fragment: BingMapFragment){
    // The fragment flag skips a call made while another pass is still running.
    if (fragment.isChangeLastTrackState) return
    fragment.isChangeLastTrackState = true
    // Times are in seconds since the epoch: at 1,000,000 s the window is 996,405 to 1,000,005.
    val maxDate = System.currentTimeMillis() / 1000 + 5
    val minDate = maxDate - 60 * 60
    for (dog in fragment.dogList) {
        val lastTrack = ObjectBox.getFirstTrackByImei(dog.imei, minDate, maxDate)
        if (lastTrack != null) {
            lastTrack.lostSignal = true
            ObjectBox.putEntity(DogTrack::class.java, lastTrack)
        }
    }
    fragment.isChangeLastTrackState = false
}
