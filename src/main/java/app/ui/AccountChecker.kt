package app.ui

import app.network.ApiClient
import app.util.aesEncryptHex
import com.jalreza.trdog.entity.CheckAccount
import com.jalreza.trdog.entity.LoadState

class AccountChecker(
    private val viewModel: ActionViewModel,
    private val email: String,
    private val isRegister: Boolean,
    private val password: String,
) {

    suspend fun check() {
        val loading = viewModel.loading
        val success = viewModel.success
        val result = viewModel.result
        // loading, success and result are the view model's own holders, so writing the locals
        // updates the view model. The field name and the address are both encrypted with the same
        // key before the lookup.
        viewModel.loading.value = LoadState.Loading()
        val commonResponseBean = ApiClient.api.checkAccount(
            aesEncryptHex("YOUR_ENCRYPT_KEY", "email"),
            aesEncryptHex("YOUR_ENCRYPT_KEY", email)
        )

        if (!commonResponseBean.success) {
            loading.value = LoadState.Error(code = commonResponseBean.code)
            return
        }

        // Login flow: an existing account is logged in. An unknown account reports Error with no
        // code and sets result to false.
        if (!isRegister) {
            val checkAccount = commonResponseBean.data as CheckAccount
            if (checkAccount.account) {
                val loginResponse = ApiClient.api.emailLogin(
                    aesEncryptHex("YOUR_ENCRYPT_KEY", email),
                    aesEncryptHex("YOUR_ENCRYPT_KEY", password)
                )
                if (loginResponse.success) {
                    loading.value = LoadState.Success()
                    success.value = loginResponse.data
                } else {
                    loading.value = LoadState.Error(code = loginResponse.code)
                }
            } else {
                loading.value = LoadState.Error()
                result.value = false
            }
            return
        }
        //注册
        val checkAccount = commonResponseBean.data as CheckAccount
        // Registration flow: an existing account only sets result to true and leaves loading at
        // Loading. An unknown address goes straight to emailLogin with the same credentials.
        if (checkAccount.account) {
            result.value = true
        } else {
            val loginResponse = ApiClient.api.emailLogin(
                aesEncryptHex("YOUR_ENCRYPT_KEY", email),
                aesEncryptHex("YOUR_ENCRYPT_KEY", password)
            )
            if (loginResponse.success) {
                loading.value = LoadState.Success()
                success.value = loginResponse.data
            } else {
                loading.value = LoadState.Error(code = loginResponse.code)
            }
        }
    }
}
