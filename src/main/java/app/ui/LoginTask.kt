/*
 * Logs in with an AES-encrypted account and password. On success it replaces any stored account
 * with the returned one, filled in with the login details, then reports Success through the
 * loading state.
 */
package app.ui

import com.jalreza.trdog.network.TRNetworkService
import app.map.MapImageUtils
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.entity.AccountEntity
import com.jalreza.trdog.entity.LoadState

// 登录
suspend fun LoginTask(viewModel: ActionViewModel, accountType: String, areaCode: Int, phone: String, password: String) {
    val app = viewModel.loading
    app.value = LoadState.Loading()
    val params = LinkedHashMap<String, String>()
    // For phone accounts the area code is put directly in front of the number, so area code 86 and
    // phone 13800000000 give 8613800000000; other account types send phone unchanged.
    val str = if (accountType == "phone") {
        "$areaCode$phone"
    } else {
        phone
    }
    val plainText = MapImageUtils.encryptAes("AES_KEY_16_BYTES", str)
    params["account"] = plainText
    params["password"] = MapImageUtils.encryptAes("AES_KEY_16_BYTES", password)
    val loginResponse = TRNetworkService.apiService.login(params)
    if (loginResponse.success) {
        // Only one account is kept locally, so the old one is removed before the new one is put.
        ObjectBox.getAccount()?.let { existingAccount ->
            ObjectBox.removeEntity(AccountEntity::class.java, existingAccount.id)
        }
        // The stored value is the raw phone as entered, not the prefixed or encrypted account
        // string.
        loginResponse.data!!.localAccount = phone
        loginResponse.data!!.accountType = accountType
        loginResponse.data!!.areaCode = areaCode
        ObjectBox.putEntity(AccountEntity::class.java, loginResponse.data!!)
        app.value = LoadState.Success()
    } else {
        app.value = LoadState.Error(code = loginResponse.code)
    }
}
