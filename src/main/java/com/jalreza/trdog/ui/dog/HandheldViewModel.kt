/*
 * Sends handheld-device requests through NetworkService.apiService and reports each outcome
 * through LiveData for a UI to observe. Every method removes one leading "0" from the IMEI, builds
 * a request map, and runs the call inside launch with a success block and a failure block. Results
 * are written to loadState, queryStatus or lastLocation according to the response's success flag
 * and code.
 */
package com.jalreza.trdog.ui.dog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.jalreza.trdog.entity.LastLocation
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.SingleLiveEvent
import com.jalreza.trdog.expansion.launch
import com.jalreza.trdog.network.NetworkService

class HandheldViewModel : ViewModel() {

    /**
     * Shared by four request methods, so an observer cannot tell from the state alone which
     * request produced it.
     */
    var loadState = SingleLiveEvent<LoadState>()
    /**
     * Holds the data of the most recent successful queryLastLocation and keeps its old value when
     * a query fails.
     */
    var lastLocation = MutableLiveData<LastLocation>()
    /**
     * Written only by queryStatus, separately from loadState.
     */
    var queryStatus = SingleLiveEvent<LoadState>()

    fun queryIccid(imei: String, deviceType: String) {
        launch({
            loadState.distinctUntilChanged()
            loadState.value = LoadState.Loading()
            // Only one leading zero is stripped: "0123" becomes "123", "00123" becomes "0123", and
            // an empty string is left unchanged.
            var i = imei
            if (i.startsWith("0")) {
                i = imei.substring(1, imei.length)
            }
            NetworkService.apiService.queryIccid(mapOf("imei" to i, "deviceType" to deviceType)).let {
                if (it.success) {
                    loadState.value = LoadState.Success()
                } else {
                    // A server-side failure keeps the response code so observers can react to it.
                    loadState.value = LoadState.Error(code = it.code)
                }
            }
        }, {
            // The second lambda given to launch sets an Error without a code.
            loadState.value = LoadState.Error()
        })
    }

    fun noticeHandheldUploadGps(imei: String) {
        launch({
            loadState.distinctUntilChanged()
            loadState.value = LoadState.Loading()
            var i = imei
            if (i.startsWith("0")) {
                i = imei.substring(1, imei.length)
            }
            NetworkService.apiService.noticeHandheldUploadGps(mapOf("imei" to i)).let {
                if (it.success) {
                    loadState.value = LoadState.Success()
                } else {
                    loadState.value = LoadState.Error(code = it.code)
                }
            }
        }, {
            loadState.value = LoadState.Error()
        })
    }

    fun queryLastLocation(imei: String, deviceType: String) {
        launch({
            loadState.distinctUntilChanged()
            loadState.value = LoadState.Loading()
            var i = imei
            if (i.startsWith("0")) {
                i = imei.substring(1, imei.length)
            }
            NetworkService.apiService.queryLastLocation(mapOf("imei" to i, "deviceType" to deviceType)).let {
                if (it.success) {
                    loadState.value = LoadState.Success()
                    // Set only on success, after loadState has already become Success.
                    lastLocation.value = it.data
                } else {
                    loadState.value = LoadState.Error(code = it.code)
                }
            }
        }, {
            loadState.value = LoadState.Error()
        })
    }

    fun noticeHandheldBell(imei: String) {
        launch({
            // Posts no Loading or Success, so loadState changes only when the bell request fails.
            var i = imei
            if (i.startsWith("0")) {
                i = imei.substring(1, imei.length)
            }
            NetworkService.apiService.noticeHandheldBell(mapOf("imei" to i)).let {
                if (!it.success) {
                    loadState.value = LoadState.Error(code = it.code)
                }
            }
        }, {
            loadState.value = LoadState.Error()
        })
    }

    fun queryStatus(imei: String) {
        launch({
            var i = imei
            if (i.startsWith("0")) {
                i = imei.substring(1, imei.length)
            }
            // deviceType is fixed at "03" here instead of being passed in.
            NetworkService.apiService.queryStatus(mapOf("imei" to i, "deviceType" to "03")).let {
                if (it.success) {
                    // A status of 1 gives Success, any other status gives Error with code 0, and a
                    // failed response gives Error without a code.
                    if (it.data.status == 1) {
                        queryStatus.value = LoadState.Success()
                    } else {
                        queryStatus.value = LoadState.Error(code = 0)
                    }
                } else {
                    queryStatus.value = LoadState.Error()
                }
            }
        }, {
            queryStatus.value = LoadState.Error()
        })
    }

}
