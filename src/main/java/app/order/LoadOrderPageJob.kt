/*
 * Loads one page of orders, always asking for 20 items, and publishes it to packageState while
 * loadState tracks the request. Before publishing, status-101 orders are checked against their
 * creation time. When determineCurrentMode is 1, the page keeps only status-101 orders.
 */
package app.order

import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.network.TRNetworkService

internal class LoadOrderPageJob(
    private val paint: OrderManagementViewModel,
    private val determineCurrentMode: Int,
    private val anceAllowedPeriod: Int,
) {

    suspend operator fun invoke() {
        val _checkboxHasIcon = paint.loadState
        _checkboxHasIcon.value = LoadState.Loading()
        TRNetworkService.apiService.getOrderPage(determineCurrentMode, anceAllowedPeriod, 20)
            .let {
                if (it.success) {
                    _checkboxHasIcon.value = LoadState.Success()
                    // orders in status 101 older than 30 minutes are switched to status 103
                    it.data.content.forEach { order ->
                        if (order.orderStatus == 101) {
                            // Age is counted in whole seconds: a createTime 1,900,000 ms before
                            // now gives 1900, which exceeds 1800 (60 * 30), so the order becomes
                            // 103; 1,700,000 ms gives 1700 and leaves it unchanged.
                            System.currentTimeMillis().let { now ->
                                (now - order.createTime) / 1000
                            }.apply {
                                myLog("diff second:$this")
                            }.takeIf {
                                it > 60 * 30
                            }?.let {
                                order.orderStatus = 103
                            }
                        }
                    }
                    // This runs after the status rewrite, so in mode 1 orders just moved to 103
                    // are filtered out. The page object itself is modified and then handed to
                    // packageState.
                    it.data.apply {
                        if (determineCurrentMode == 1) {
                            content = content.filter {
                                it.orderStatus == 101
                            }
                        }
                    }.also(
                        paint.packageState::setValue
                    )

                } else {
                    _checkboxHasIcon.value = LoadState.Error(code = it.code)
                }
            }
    }

}
