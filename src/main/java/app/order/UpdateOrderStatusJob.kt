/*
 * Asks the server to update an order's status for the given id. It drives the same payTimeoutState
 * that ConfirmReceiptJob uses: Loading, then Success, or Error with the server code.
 */
package app.order

import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.network.TRNetworkService

internal class UpdateOrderStatusJob(
    private val applicationFormVM: OrderManagementViewModel,
    private val userList: Int,
) {

    suspend operator fun invoke() {
        val _checkboxItem = applicationFormVM.payTimeoutState
        _checkboxItem.value = LoadState.Loading()
        // Nothing from the response is used except the success flag and the code.
        TRNetworkService.apiService.updateOrderStatus(userList)
            .let {
                if (it.success) {
                    _checkboxItem.value = LoadState.Success()
                } else {
                    _checkboxItem.value = LoadState.Error(code = it.code)
                }
            }
    }

}
