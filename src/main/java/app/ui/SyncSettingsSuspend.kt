package app.ui

import android.util.Size
import com.jalreza.trdog.network.NetworkService
import app.viewer.BitmapPool
import com.jalreza.trdog.entity.SynchronizeParameters
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.expansion.myLog

internal suspend fun syncSettings() {
    val dog = ObjectBox.getShowHandheld() ?: return
    val requestParams = mapOf(
        "imei" to (if (dog.imei.startsWith("0")) {
            dog.imei.substring(1, dog.imei.length)
        } else {
            dog.imei
        }),
        "deviceType" to "03"
    )
    val response = NetworkService.apiService.querySynchronizeParameters(requestParams)
    if (response.success) {
        val resp = (response.data as SynchronizeParameters).synchronizeParameters
        myLog("synchronizeParameters==$resp")
        if (resp == null) return
        val stayTimeX = resp.substring(104, 106).toInt(16)
        // The hex value is parsed first, then negated through its decimal text
        val rfSignalX = ("-" + resp.substring(62, 64).toInt(16)).toInt()
        DataStoreUtils.putData("STAY_TIME_X", stayTimeX)
        DataStoreUtils.putData("RF_SIGNAL_X", rfSignalX)
        DataStoreUtils.putData(
            "SWITCH_RF_CALCULATE",
            (response.data as SynchronizeParameters).switchRFCalculate
        )
        DataStoreUtils.putData(
            "SWITCH_SHOW_COMPASS",
            (response.data as SynchronizeParameters).switchShowCompass
        )
        DataStoreUtils.putData(
            "SWITCH_SHOW_TRACK_STAY_POINT",
            (response.data as SynchronizeParameters).switchShowTrackStayPoint
        )
        DataStoreUtils.putData(
            "STAY_WARING_TIME",
            (response.data as SynchronizeParameters).stayWaringTime
        )
        DataStoreUtils.putData(
            "SWITCH_SHARE_TRACE",
            (response.data as SynchronizeParameters).switchShareTrace
        )
        DataStoreUtils.putData(
            "DASHED_MIN_DISTANCE",
            (response.data as SynchronizeParameters).dashedMinDistance
        )
        DataStoreUtils.putData(
            "SIM_CARD_EXPIRATION_REMINDER_DAYS",
            (response.data as SynchronizeParameters).simCardExpirationReminderDays
        )
        DataStoreUtils.putData(
            "SWITCH_SHOW_SIM_CARD_DAYS",
            (response.data as SynchronizeParameters).switchShowSimCardDays
        )
        DataStoreUtils.putData(
            "RECHARGE_REMINDER",
            (response.data as SynchronizeParameters).rechargeReminder
        )
        DataStoreUtils.putData(
            "SWITCH_SHOW_SPEED",
            (response.data as SynchronizeParameters).switchShowSpeed
        )
        myLog("stayTimeX==$stayTimeX||rfSignalX==$rfSignalX")
    }
}

/* R8-merged library code kept as text: nothing in the app calls it, and its renderer class is not in the tree.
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
*/
