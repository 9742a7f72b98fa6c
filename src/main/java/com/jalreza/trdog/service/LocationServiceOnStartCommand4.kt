/*
 * Function object run with a LocationSettingsResponse, which it ignores. It starts fused location
 * updates with the given request and delivers them to the service's locationCallback on the main
 * looper. While the service's fusedLocationClient is null, it does nothing.
 */
package com.jalreza.trdog.service

import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsResponse

// 定位设置满足后开始请求位置更新
private class LocationServiceOnStartCommand4 internal constructor(
    private val service: LocationService,
    private val locationRequest: LocationRequest
) : (LocationSettingsResponse) -> Unit {
    override fun invoke(response: LocationSettingsResponse) {
        service.fusedLocationClient?.requestLocationUpdates(
            locationRequest,
            service.locationCallback,
            Looper.getMainLooper()
        )
    }
}
