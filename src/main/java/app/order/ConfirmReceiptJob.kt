package app.order

import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.net.ApiClient

internal class ConfirmReceiptJob(
    private val getInList : OrderManagementViewModel,
    private val imagePosition: Int,
) {
    suspend operator fun invoke() {
        val _checkboxItem = getInList.payTimeoutState
        _checkboxItem.value = LoadState.Loading()
        // Only success or the error code is reported; any response data is discarded.
        ApiClient.orderApi.confirmReceipt(imagePosition)
            .let {
                if (it.success) {
                    _checkboxItem.value = LoadState.Success()
                } else {
                    _checkboxItem.value = LoadState.Error(code = it.code)
                }
            }
    }
}
