/*
 * Fetches the app version and sets the StateViewModel's loading state to Loading, then to Success
 * or Error with the response code; on success the Android version is put into errorMessage.
 */
package app.ui

import com.jalreza.trdog.network.TRNetworkService
import com.jalreza.trdog.entity.LoadState

suspend fun FetchVersionTask(viewModel: StateViewModel) {
    val loading = viewModel.loadingState
    loading.value = LoadState.Loading()
    val response = TRNetworkService.apiService.getAppVersion()
    if (response.success) {
        loading.value = LoadState.Success()
        if (response.success) {
            loading.value = LoadState.Success()
            viewModel.errorMessage.value = response.data!!.android
        } else {
            loading.value = LoadState.Error(code = response.code)
        }
    } else {
        loading.value = LoadState.Error(code = response.code)
    }
}
