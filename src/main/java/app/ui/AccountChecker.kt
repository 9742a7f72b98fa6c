/*
 * Checks whether an email address already has an account, may then ask the server to send an email
 * code for login or registration, and reports the outcome through the holders of the given
 * ActionViewModel. check() is the only entry point: it sets loading to Loading and calls
 * checkAccount. Only after a successful reply does it branch on isRegister and the
 * CheckAccount.account flag. Every request argument, including the literal field name, goes
 * through MapImageUtils.encryptAes with the same key argument.
 */
package app.ui

import app.map.MapImageUtils
import com.jalreza.trdog.entity.CheckAccount
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.network.TRNetworkService

class AccountChecker(
    private val viewModel: ActionViewModel,
    private val email: String,
    private val isRegister: Boolean,
    private val password: String,
) {

    suspend fun check() {
        // Local aliases for the view-model holders; writing through them or through viewModel
        // directly changes the same objects.
        val loading = viewModel.loading
        val success = viewModel.success
        val result = viewModel.result
        viewModel.loading.value = LoadState.Loading()
        val commonResponseBean = TRNetworkService.apiService.checkAccount(
            MapImageUtils.encryptAes("YOUR_ENCRYPT_KEY", "email"),
            MapImageUtils.encryptAes("YOUR_ENCRYPT_KEY", email)
        )

        // A failed existence check ends here with Error carrying the server code, and success and
        // result are left unchanged.
        if (!commonResponseBean.success) {
            loading.value = LoadState.Error(code = commonResponseBean.code)
            return
        }

        // Login flow: an existing account is sent a code. An unknown account reports Error with no
        // code and sets result to false.
        if (!isRegister) {
            // The cast throws if data is null or not a CheckAccount.
            val checkAccount = commonResponseBean.data as CheckAccount
            if (checkAccount.account) {
                // The code request sends the address and the password, each encrypted separately.
                val loginResponse = TRNetworkService.apiService.sendEmailCode(
                    MapImageUtils.encryptAes("YOUR_ENCRYPT_KEY", email),
                    MapImageUtils.encryptAes("YOUR_ENCRYPT_KEY", password)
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
        // Loading. An unknown address is sent a code at once.
        if (checkAccount.account) {
            result.value = true
        } else {
            val loginResponse = TRNetworkService.apiService.sendEmailCode(
                MapImageUtils.encryptAes("YOUR_ENCRYPT_KEY", email),
                MapImageUtils.encryptAes("YOUR_ENCRYPT_KEY", password)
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
