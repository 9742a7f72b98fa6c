package app.listener

import com.jalreza.trdog.entity.LoadState
import network.ApiClient

suspend fun OrderViewModel.cancelOrderLoad(orderId: Int) {
    refreshState.value = LoadState.Loading()
    val response = ApiClient.orderApi.cancelOrder(orderId = orderId)
    if (response.success) {
        refreshState.value = LoadState.Success()
        pendingOrders.value = true
    } else {
        refreshState.value = LoadState.Error(code = response.code)
    }
}
