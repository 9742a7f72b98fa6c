/*
 * Calls logout on the server, then removes any locally stored account and reports Success whatever
 * the server replies, since the response is never checked.
 */
package app.ui

import com.jalreza.trdog.network.TRNetworkService
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.entity.AccountEntity
import com.jalreza.trdog.entity.LoadState

// 登出
suspend fun LogoutTask(viewModel: ActionViewModel) {
    val app = viewModel.loading
    app.value = LoadState.Loading()
    TRNetworkService.apiService.logout()

    ObjectBox.getAccount()?.let { account ->
        ObjectBox.removeEntity(AccountEntity::class.java, account.id)
    }
    app.value = LoadState.Success()
}
