package app.listener

import com.jalreza.trdog.entity.LoadState
import network.ApiClient

suspend fun OrderViewModel.orderDetailLoad(orderId: Int) {
    refreshState.value = LoadState.Loading()
    val response = ApiClient.orderApi.orderDetail(orderId = orderId)
    if (response.success) {
        refreshState.value = LoadState.Success()
        payState.value = response.data
    } else {
        refreshState.value = LoadState.Error(code = response.code)
    }
}
