package app.listener

import com.jalreza.trdog.entity.LoadState
import network.ApiClient

suspend fun OrderViewModel.confirmOrderLoad(orderId: Int) {
    refreshState.value = LoadState.Loading()
    val response = ApiClient.orderApi.confirmOrder(orderId = orderId)
    if (response.success) {
        refreshState.value = LoadState.Success()
        completedOrders.value = true
    } else {
        refreshState.value = LoadState.Error(code = response.code)
    }
}
