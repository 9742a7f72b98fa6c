package app.ui

import android.util.Size
import app.api.DeviceApi
import app.marker.MarkerRenderer
import app.viewer.BitmapPool
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.jalreza.trdog.entity.SynchronizeParameters

internal suspend fun syncSettings() {
    val dog = d_2.v() ?: return
    val requestParams = mapOf(
        "imei" to (if (dog.imei.startsWith("0")) {
            dog.imei.substring(1, dog.imei.length)
        } else {
            dog.imei
        }),
        "deviceType" to "03"
    )
    val response = DeviceApi.service.syncParameters(requestParams)
    if (response.success) {
        val resp = (response.data as SynchronizeParameters).synchronizeParameters
        e_2.K("synchronizeParameters==$resp")
        if (resp == null) return
        val stayTimeX = resp.substring(104, 106).toInt(16)
        // The hex value is parsed first, then negated through its decimal text
        val rfSignalX = ("-" + resp.substring(62, 64).toInt(16)).toInt()
        c_2.L("STAY_TIME_X", stayTimeX)
        c_2.L("RF_SIGNAL_X", rfSignalX)
        c_2.L(
            "SWITCH_RF_CALCULATE",
            (response.data as SynchronizeParameters).switchRFCalculate
        )
        c_2.L(
            "SWITCH_SHOW_COMPASS",
            (response.data as SynchronizeParameters).switchShowCompass
        )
        c_2.L(
            "SWITCH_SHOW_TRACK_STAY_POINT",
            (response.data as SynchronizeParameters).switchShowTrackStayPoint
        )
        c_2.L(
            "STAY_WARING_TIME",
            (response.data as SynchronizeParameters).stayWaringTime
        )
        c_2.L(
            "SWITCH_SHARE_TRACE",
            (response.data as SynchronizeParameters).switchShareTrace
        )
        c_2.L(
            "DASHED_MIN_DISTANCE",
            (response.data as SynchronizeParameters).dashedMinDistance
        )
        c_2.L(
            "SIM_CARD_EXPIRATION_REMINDER_DAYS",
            (response.data as SynchronizeParameters).simCardExpirationReminderDays
        )
        c_2.L(
            "SWITCH_SHOW_SIM_CARD_DAYS",
            (response.data as SynchronizeParameters).switchShowSimCardDays
        )
        c_2.L(
            "RECHARGE_REMINDER",
            (response.data as SynchronizeParameters).rechargeReminder
        )
        c_2.L(
            "SWITCH_SHOW_SPEED",
            (response.data as SynchronizeParameters).switchShowSpeed
        )
        e_2.K("stayTimeX==$stayTimeX||rfSignalX==$rfSignalX")
    }
}

internal suspend fun loadMarkerIcon(
    renderer: MarkerRenderer,
    id: Int,
    size: Int,
    color: Int
) {
    val srcSize = renderer.loadIconSize(id) {}
        ?: Size(size, color)
    val intrinsicW = srcSize.width
    val intrinsicH = srcSize.height
    val ratio = intrinsicW.toFloat() / intrinsicH.toFloat()
    val unify = (size / ratio).toInt()
    val bitmap = BitmapPool.obtain(size, unify.coerceAtLeast(1))
    renderer.setIcon(id, bitmap) { bitmap.recycle() }
}
