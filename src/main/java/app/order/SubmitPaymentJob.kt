/*
 * Submits a payment with paymentId and orderSn in a JSON body and reflects the outcome in
 * actionState: Loading first, then Success, or Error with the response code.
 */
package app.order

import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.network.TRNetworkService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class SubmitPaymentJob(
    private val commitMemberState: OrderManagementViewModel,
    private val orderNo: String,
    private val xhProgressBarJob: String,
) {

    suspend operator fun invoke() {
        val _emailNotifyEnabled = commitMemberState.actionState
        _emailNotifyEnabled.value = LoadState.Loading()
        // The response is kept in a local so that the state update can follow the call as a single
        // expression.
        val response = JSONObject()
            .apply {
                // paymentId is filled from orderNo and orderSn from xhProgressBarJob, and both are
                // sent as strings.
                put("paymentId", orderNo)
                put("orderSn", xhProgressBarJob)
            }
            .let {
                it.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            }.let {
                TRNetworkService.apiService.submitPayment(
                    it
                )
            }
        // This is set after submitPayment returns, from its result. If the call throws, the
        // launch's error action sets actionState to Error.
        _emailNotifyEnabled.value = if (response.success) LoadState.Success() else LoadState.Error(code = response.code)
    }

}
