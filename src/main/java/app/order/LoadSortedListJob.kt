/*
 * Requests a list for the given string, sorts it, and stores it in deleteState, with loadState
 * going to Loading, then Success, or Error carrying the server code.
 */
package app.order

import app.ui.SortComparator2
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.network.TRNetworkService

internal class LoadSortedListJob(
    private val loadRetryCount: OrderManagementViewModel,
    private val extractIdsFromData: String,
) {

    suspend operator fun invoke() {
        val _layoutManager = loadRetryCount.loadState
        _layoutManager.value = LoadState.Loading()
        TRNetworkService.apiService.getSortedList(
            extractIdsFromData
        ).let {
            if (it.success) {
                // Sorting is done on the client with SortComparator2(10) before publishing.
                // deleteState receives the new list from sortedWith, not the response's own list.
                loadRetryCount.deleteState.value = it.data.sortedWith(SortComparator2(10))
                _layoutManager.value = LoadState.Success()
            } else {
                _layoutManager.value = LoadState.Error(code = it.code)
            }
        }

    }

}
