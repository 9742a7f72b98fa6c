/*
 * Sends the order id to the deleteOrder endpoint, publishing Loading, then Success or Error with
 * the response code, in refreshState.
 */
package app.listener

import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.network.TRNetworkService

suspend fun OrderViewModel.confirmOrderLoad(orderId: Int) {
    refreshState.value = LoadState.Loading()
    val response = TRNetworkService.apiService.deleteOrder(orderId = orderId)
    if (response.success) {
        refreshState.value = LoadState.Success()
        // completedOrders becomes true only when the call succeeds.
        completedOrders.value = true
    } else {
        refreshState.value = LoadState.Error(code = response.code)
    }
}
