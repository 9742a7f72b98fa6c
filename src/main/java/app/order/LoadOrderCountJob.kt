/*
 * Fetches an order count for the given id and publishes it: loadState goes to Loading, then to
 * Success with the response data written into orderDetailState, or to Error with the server code.
 */
package app.order

import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.network.TRNetworkService

internal class LoadOrderCountJob(
    private val _loadingState: OrderManagementViewModel,
    private val bundleUrl: Int,
) {

    suspend operator fun invoke() {
        // This local shadows the constructor property, so this._loadingState is needed below to
        // reach the view model itself.
        val _loadingState = this._loadingState.loadState
        _loadingState.value = LoadState.Loading()
        TRNetworkService.apiService.getOrderCount(bundleUrl)
            .let {
                if (it.success) {
                    _loadingState.value = LoadState.Success()
                    this._loadingState.orderDetailState.value = it.data
                } else {
                    _loadingState.value = LoadState.Error(code = it.code)
                }
            }
    }

}
