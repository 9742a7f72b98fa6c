package app.ui

import app.api.RecordApiClient
import app.ble3.DogBle
import app.dog.CachedFlagSetter
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.bumptech.glide.f_2
import com.jalreza.trdog.App
import kotlinx.coroutines.delay

suspend fun StartupTask(step: Int) {
    when (step) {
        0 -> {
            val serverTime = RecordApiClient.recordApi.getServerTime()
            if (serverTime.success) {
                val startedAt = System.currentTimeMillis()
                App.instance
                f_2.C().timeOffset = serverTime.timestamp - startedAt
                e_2.K("服务器时间:${serverTime.timestamp}|手机当前时间:" +
                        "$startedAt|时间差:${serverTime.timestamp - startedAt}")
            }
        }
        1 -> {
            delay(500)
            DogBle.autoReconnect = false
            DogBle.retrySent = true
            DogBle.disconnect()
        }
        2 -> {
            c_2.u(true, "AUTO_CONNECT_BLE").collect(CachedFlagSetter)
        }
        else -> {
            c_2.L("REJECT_PERMISSION", true)
        }
    }
}
