/*
 * Fetches the latest reported positions for a set of trackers by IMEI and publishes them through
 * LiveData. Each query method joins its IMEIs into one semicolon-separated string and sends it to
 * the same batch last-location endpoint. On success, it stores the raw list in its own LiveData.
 * All three then keep only recent fixes, turn them into DogTrack entries and overwrite the shared
 * dogTracksData, so the last call to succeed decides what dogTracksData holds.
 */
package com.jalreza.trdog.ui.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalreza.trdog.entity.DogTrack
import com.jalreza.trdog.entity.LastLocation
import com.jalreza.trdog.expansion.launch
import com.jalreza.trdog.network.NetworkService
import kotlin.math.abs

class LastLocationViewModel : ViewModel() {

    var lastLocationData = MutableLiveData<List<LastLocation>>()
    var onlineLastLocationData = MutableLiveData<List<LastLocation>>()
    var offlineLastLocationData = MutableLiveData<List<LastLocation>>()
    var dogTracksData = MutableLiveData<List<DogTrack>>()

    fun queryBatchLastLocation(imeis: List<String>) {
        launch({
            val builder = StringBuilder()
            // Builds a string like "a;b;c": the separator follows every entry except the last, and
            // an empty list yields an empty string.
            imeis.forEachIndexed { index, it ->
                var imei = it
                // Drop the leading "0" padding before sending to the server
                if (imei.startsWith("0")) {
                    // Only the first character is removed, so "00123" becomes "0123"; the online
                    // and offline queries below send their IMEIs unchanged.
                    imei = imei.substring(1, imei.length)
                }
                if (index == imeis.size - 1) {
                    builder.append(imei)
                } else {
                    builder.append(imei + ";")
                }
            }
            val imeisMap = mapOf("imeis" to builder.toString())
            val result = NetworkService.apiService.queryBatchLastLocation(imeisMap)
            if (result.success) {
                lastLocationData.value = result.data.content
                val dogTracks: MutableList<DogTrack> = mutableListOf()
                lastLocationData.value?.forEach {
                    // Only locations reported within the last minute
                    if (abs(System.currentTimeMillis() - it.timestamp * 1000) < 60 * 1000) {
                        // Pads an IMEI shorter than 16 characters with one leading "0", so a
                        // 15-character server IMEI comes back as 16 characters.
                        val imei = if (it.imei.length < 16) "0" + it.imei else it.imei
                        val location = DogTrack(
                            imei, 0, it.lat, it.lng, 0, it.power,
                            it.gpsStatus, it.gsensorStatus, it.track, 0, it.timestamp
                        )

                        dogTracks.add(location)
                    }
                }
                // Replaces the whole list, with an empty one when no fix is recent enough.
                dogTracksData.value = dogTracks
            }
        }, {

        })
    }

    /**
     * Sends the IMEIs without stripping any leading zero and fills onlineLastLocationData; the
     * set's iteration order decides the joined order.
     */
    fun queryOnlineLastLocation(imeis: Set<String>) {
        launch({
            val builder = StringBuilder()
            imeis.forEachIndexed { index, imei ->
                if (index == imeis.size - 1) {
                    builder.append(imei)
                } else {
                    builder.append(imei + ";")
                }
            }
            val imeisMap = mapOf("imeis" to builder.toString())
            val result = NetworkService.apiService.queryBatchLastLocation(imeisMap)
            if (result.success) {
                onlineLastLocationData.value = result.data.content
                val dogTracks: MutableList<DogTrack> = mutableListOf()
                onlineLastLocationData.value?.forEach {
                    // Timestamps are in seconds, hence the multiplication by 1000. Because of abs,
                    // fixes up to a minute ahead of the device clock also pass: a timestamp of
                    // 1000 s against a clock of 1,030,000 ms gives 30,000 ms, which is kept.
                    if (abs(System.currentTimeMillis() - it.timestamp * 1000) < 60 * 1000) {
                        val imei = if (it.imei.length < 16) "0" + it.imei else it.imei
                        val location = DogTrack(
                            imei, 0, it.lat, it.lng, 0, it.power,
                            it.gpsStatus, it.gsensorStatus, it.track, 0, it.timestamp
                        )

                        dogTracks.add(location)
                    }
                }
                dogTracksData.value = dogTracks
            }
        }, {})
    }


    /**
     * Same request and filtering as the online query, but the raw result goes to
     * offlineLastLocationData while its recent fixes still replace dogTracksData.
     */
    fun queryOfflineLastLocationData(imeis: Set<String>) {
        launch({
            val builder = StringBuilder()
            imeis.forEachIndexed { index, imei ->
                if (index == imeis.size - 1) {
                    builder.append(imei)
                } else {
                    builder.append(imei + ";")
                }
            }
            val imeisMap = mapOf("imeis" to builder.toString())
            val result = NetworkService.apiService.queryBatchLastLocation(imeisMap)
            if (result.success) {
                offlineLastLocationData.value = result.data.content
                val dogTracks: MutableList<DogTrack> = mutableListOf()
                offlineLastLocationData.value?.forEach {
                    if (abs(System.currentTimeMillis() - it.timestamp * 1000) < 60 * 1000) {
                        val imei = if (it.imei.length < 16) "0" + it.imei else it.imei
                        val location = DogTrack(
                            imei, 0, it.lat, it.lng, 0, it.power,
                            it.gpsStatus, it.gsensorStatus, it.track, 0, it.timestamp
                        )

                        dogTracks.add(location)
                    }
                }
                dogTracksData.value = dogTracks
            }
        }, {})
    }

}
