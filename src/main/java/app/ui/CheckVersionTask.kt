package app.ui

import app.api.ApiClient
import com.jalreza.trdog.entity.LoadState

// 获取版本信息
suspend fun CheckVersionTask(viewModel: ActionViewModel) {
    val app = viewModel.loading
    app.value = LoadState.Loading()
    val response = ApiClient.orderApi.getAppVersion()
    if (response.success) {
        app.value = LoadState.Success()
        viewModel.state.value = response.data!!.android
    } else {
        app.value = LoadState.Error(code = response.code)
    }
}
