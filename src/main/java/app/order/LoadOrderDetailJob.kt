/*
 * Loads goods detail for one goods id plus a string argument, stores the result in cancelState,
 * and tracks the request in the shared loadState.
 */
package app.order

import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.network.TRNetworkService

internal class LoadOrderDetailJob(
    private val inlineActiveGoods: OrderManagementViewModel,
    private val goodsId: Int,
    private val unregisterModule: String,
) {

    suspend operator fun invoke() {
        val _layoutManager = inlineActiveGoods.loadState
        _layoutManager.value = LoadState.Loading()
        TRNetworkService.apiService.getGoodsDetail(goodsId, unregisterModule)
            .let {
                if (it.success) {
                    // The data is written before Success, so anything reacting to loadState
                    // finishing can already read cancelState.
                    inlineActiveGoods.cancelState.value = it.data
                    _layoutManager.value = LoadState.Success()
                } else {
                    _layoutManager.value = LoadState.Error(code = it.code)
                }
            }
    }

}
