package app.ui

import app.api.ApiClient
import app.map.MapImageUtils
import com.bumptech.glide.d_2
import com.jalreza.trdog.entity.AccountEntity
import com.jalreza.trdog.entity.LoadState

// 登录
suspend fun LoginTask(viewModel: ActionViewModel, accountType: String, areaCode: Int, phone: String, password: String) {
    val app = viewModel.loading
    app.value = LoadState.Loading()
    val params = LinkedHashMap<String, String>()
    val str = if (accountType == "phone") {
        "$areaCode$phone"
    } else {
        phone
    }
    val plainText = MapImageUtils.encryptAes("AES_KEY_16_BYTES", str)
    params["account"] = plainText
    params["password"] = MapImageUtils.encryptAes("AES_KEY_16_BYTES", password)
    val loginResponse = ApiClient.orderApi.login(params)
    if (loginResponse.success) {
        d_2.p()?.let { existingAccount ->
            d_2.O(existingAccount.id)
        }
        loginResponse.data!!.localAccount = phone
        loginResponse.data!!.accountType = accountType
        loginResponse.data!!.areaCode = areaCode
        d_2.N(AccountEntity::class.java, loginResponse.data!!)
        app.value = LoadState.Success()
    } else {
        app.value = LoadState.Error(code = loginResponse.code)
    }
}
