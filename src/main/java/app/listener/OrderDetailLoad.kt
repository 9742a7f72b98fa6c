/*
 * Fetches one order's detail by id, tracking progress in refreshState and, on success, storing the
 * response data in payState without converting it.
 */
package app.listener

import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.network.TRNetworkService

suspend fun OrderViewModel.orderDetailLoad(orderId: Int) {
    refreshState.value = LoadState.Loading()
    val response = TRNetworkService.apiService.orderDetail(orderId = orderId)
    if (response.success) {
        refreshState.value = LoadState.Success()
        payState.value = response.data
    } else {
        refreshState.value = LoadState.Error(code = response.code)
    }
}
