/*
 * Runs one of four startup steps chosen by step: syncing with the server time, disconnecting BLE,
 * reading the auto-connect flag, or, for any other value, saving the permission-rejected flag.
 */
package app.ui

import com.jalreza.trdog.network.NetworkService
import app.ble3.DogBle
import app.dog.CachedFlagSetter
import com.jalreza.trdog.App
import kotlinx.coroutines.delay
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.expansion.myLog

suspend fun StartupTask(step: Int) {
    when (step) {
        0 -> {
            val serverTime = NetworkService.apiService.getServerTime()
            if (serverTime.success) {
                val startedAt = System.currentTimeMillis()
                App.instance
                // The offset is server time minus phone time; for example, server 1000500 and
                // phone 1000000 give 500, so adding it to the phone clock yields server time.
                App.instance.timeOffset = serverTime.timestamp - startedAt
                myLog("服务器时间:${serverTime.timestamp}|手机当前时间:" +
                        "$startedAt|时间差:${serverTime.timestamp - startedAt}")
            }
        }
        1 -> {
            delay(500)
            DogBle.reconnectEnabled = false
            DogBle.retrySent = true
            DogBle.disconnect()
        }
        2 -> {
            // collect suspends here and hands each emitted value, which defaults to true, to
            // CachedFlagSetter.INSTANCE.
            DataStoreUtils.getData("AUTO_CONNECT_BLE", true).collect(CachedFlagSetter.INSTANCE)
        }
        else -> {
            DataStoreUtils.putData("REJECT_PERMISSION", true)
        }
    }
}
