/*
 * Asks the server to cancel one order by id, publishing Loading, then Success or Error with the
 * response code, in refreshState.
 */
package app.listener

import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.network.TRNetworkService

suspend fun OrderViewModel.cancelOrderLoad(orderId: Int) {
    refreshState.value = LoadState.Loading()
    val response = TRNetworkService.apiService.cancelOrder(orderId = orderId)
    if (response.success) {
        refreshState.value = LoadState.Success()
        // pendingOrders is set to true only after a successful cancel.
        pendingOrders.value = true
    } else {
        refreshState.value = LoadState.Error(code = response.code)
    }
}
