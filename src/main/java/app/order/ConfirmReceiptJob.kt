/*
 * Sends a receipt confirmation for one id and reports progress through the view model's
 * payTimeoutState: Loading before the call, then Success, or Error carrying the server code.
 */
package app.order

import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.network.TRNetworkService

internal class ConfirmReceiptJob(
    private val getInList : OrderManagementViewModel,
    private val imagePosition: Int,
) {
    suspend operator fun invoke() {
        val _checkboxItem = getInList.payTimeoutState
        _checkboxItem.value = LoadState.Loading()
        // Only the response's success flag and code decide the outcome; no response data is
        // stored.
        TRNetworkService.apiService.confirmReceipt(imagePosition)
            .let {
                if (it.success) {
                    _checkboxItem.value = LoadState.Success()
                } else {
                    _checkboxItem.value = LoadState.Error(code = it.code)
                }
            }
    }
}
