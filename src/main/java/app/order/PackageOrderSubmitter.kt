/*
 * Builds a JSON order that buys one package type for the given SIM combos, posts it through
 * createOrder and reports the outcome through the view model. submit must be called from a
 * coroutine. loadState moves to Loading first, then to Success, with the response data sent as
 * messageEvent, or to Error carrying the server code.
 */
package app.order

import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.PackageInfo
import com.jalreza.trdog.entity.SimCombo
import com.jalreza.trdog.network.TRNetworkService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class PackageOrderSubmitter(
    private val viewModel: OrderManagementViewModel,
    private val payType: String,
    private val packageInfo: PackageInfo,
    private val combos: ArrayList<SimCombo>,
) {

    suspend fun submit() {
        viewModel.loadState.value = LoadState.Loading()

        val jsonObject = JSONObject()
        jsonObject.put("payType", payType)
        jsonObject.put("orderType", "virtual")
        jsonObject.put("packageTypeId", packageInfo.packageTypeId)
        val jsonArray = JSONArray()
        combos.forEach {
            val goodsObject = JSONObject()
            goodsObject.put("cardType", "ESIMX")
            var imei = it.imei
            // Only one leading zero is removed, so "00123" becomes "0123". SimComboLoader trims
            // IMEIs the same way before it queries or matches them.
            if (it.imei.startsWith("0")) {
                imei = it.imei.substring(1, it.imei.length)
            }
            goodsObject.put("imei", imei)
            // Device type 1 maps to "03", and every other type value maps to "01".
            goodsObject.put("deviceType", if (it.type == 1) "03" else "01")
            jsonArray.put(goodsObject)
        }

        jsonObject.put("checkedGoods", jsonArray)

        val body =
            jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        var resultData = TRNetworkService.apiService.createOrder(body)

        if (resultData.success) {
            viewModel.loadState.value = LoadState.Success()
            viewModel.messageEvent.value = resultData.data
        } else {
            viewModel.loadState.value = LoadState.Error(code = resultData.code)
        }
    }
}
