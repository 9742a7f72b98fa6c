/*
 * Fetches the app version from the server, moving the view model's loading state through Loading
 * to Success or Error with the response code, and storing the Android version in its state on
 * success.
 */
package app.ui

import com.jalreza.trdog.network.TRNetworkService
import com.jalreza.trdog.entity.LoadState

// 获取版本信息
suspend fun CheckVersionTask(viewModel: ActionViewModel) {
    val app = viewModel.loading
    app.value = LoadState.Loading()
    val response = TRNetworkService.apiService.getAppVersion()
    if (response.success) {
        app.value = LoadState.Success()
        viewModel.state.value = response.data!!.android
    } else {
        app.value = LoadState.Error(code = response.code)
    }
}
