package app.ui

import app.api.ApiClient
import com.bumptech.glide.d_2
import com.jalreza.trdog.entity.LoadState

// 登出
suspend fun LogoutTask(viewModel: ActionViewModel) {
    val app = viewModel.loading
    app.value = LoadState.Loading()
    ApiClient.orderApi.logout()

    d_2.p()?.let { account ->
        d_2.O(account.id)
    }
    app.value = LoadState.Success()
}
