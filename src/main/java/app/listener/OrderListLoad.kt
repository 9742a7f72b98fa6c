/*
 * Loads one page of ten orders filtered by status, recording the status in listType and the page's
 * content in cancelEvents on success.
 */
package app.listener

import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.OrderListResult
import com.jalreza.trdog.network.TRNetworkService

suspend fun OrderViewModel.orderListLoad(pageNo: Int, status: Int) {
    val orderList = cancelEvents.value
    // The size logged belongs to the list held before this request; null prints as null.
    myLog("order list size:" + (orderList as List<*>?)?.size)
    listState.value = LoadState.Loading()
    val response = TRNetworkService.apiService.queryOrder(
        pageNumber = pageNo,
        pageSize = 10,
        showType = status,
    )
    if (response.success) {
        listState.value = LoadState.Success()
        listType = status
        // The new page replaces the previous value, so earlier pages are not kept here.
        cancelEvents.value = (response.data as OrderListResult).content
    } else {
        listState.value = LoadState.Error(code = response.code)
    }
}
