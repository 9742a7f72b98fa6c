/*
 * Loads recharge pricing into confirmState, with progress in detailEvents.
 */
package app.listener

import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.network.TRNetworkService

suspend fun OrderViewModel.orderInfoLoad() {
    detailEvents.value = LoadState.Loading()
    val response = TRNetworkService.apiService.rechargePrice()
    if (response.success) {
        // The data is stored before Success is posted to detailEvents, the reverse of the other
        // loaders.
        confirmState.value = response.data
        detailEvents.value = LoadState.Success()
    } else {
        detailEvents.value = LoadState.Error(code = response.code)
    }
}
