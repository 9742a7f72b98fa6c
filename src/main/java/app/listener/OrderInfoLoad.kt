package app.listener

import com.jalreza.trdog.entity.LoadState
import network.ApiClient

suspend fun OrderViewModel.orderInfoLoad() {
    detailEvents.value = LoadState.Loading()
    val response = ApiClient.orderApi.orderInfo()
    if (response.success) {
        confirmState.value = response.data
        detailEvents.value = LoadState.Success()
    } else {
        detailEvents.value = LoadState.Error(code = response.code)
    }
}
