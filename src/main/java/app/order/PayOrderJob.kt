/*
 * Pays an order by posting a JSON body with orderId and payType. It reports through
 * cancelOrderState and hands the response data to messageEvent on success.
 */
package app.order

import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.network.TRNetworkService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class PayOrderJob(
    private val deleteLabelId: OrderManagementViewModel,
    private val headerContentProvider: Int,
    private val cancelReplyId: String,
) {

    suspend operator fun invoke() {
        val _hasMember = deleteLabelId.cancelOrderState
        _hasMember.value = LoadState.Loading()
        // The body is a JSON object serialized to a string and sent as application/json with a
        // UTF-8 charset. orderId goes in as a number and payType as a string.
        JSONObject()
            .apply {
                put("orderId", headerContentProvider)
                put("payType", cancelReplyId)
            }
            .let {
                it.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            }.let {
                TRNetworkService.apiService.payOrder(
                    it
                ).apply {
                    // Inside apply, success, data and code are read from the payOrder response
                    // itself.
                    if (success) {
                        deleteLabelId.cancelOrderState.value = LoadState.Success()
                        deleteLabelId.messageEvent.value = data
                    } else {
                        _hasMember.value = LoadState.Error(code = code)
                    }
                }
            }
    }

}
