/*
 * Function object that takes a fix that may be null. When the fix is present and both latitude and
 * longitude are non-zero, it publishes the fix as a LocationChanged on App.instance and EventBus
 * and stores it in the service's location, with coordinates left unchanged.
 */
package com.jalreza.trdog.service

import android.location.Location
import com.jalreza.trdog.App
import com.jalreza.trdog.entity.eventbus.LocationChanged
import org.greenrobot.eventbus.EventBus

// 收到位置后更新当前位置并通知
private class LocationServiceOnStartCommand3 internal constructor(
    private val service: LocationService
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        location?.run {
            if (latitude != 0.0 && longitude != 0.0) {
                val changed = LocationChanged(this)
                App.instance.locationChanged = changed
                EventBus.getDefault().post(changed)
                service.location = this
            }
        }
    }
}
