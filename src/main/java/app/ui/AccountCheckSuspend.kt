package app.ui

import app.api.UserApi
import app.crypto.CryptoUtils
import com.jalreza.trdog.entity.CheckAccount
import com.jalreza.trdog.entity.LoadState
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

suspend fun AuthViewModel.accountCheck(key: String, mode: Boolean) {
    loadState.value = LoadState.Loading()
    val response = UserApi.service.checkAccount(
        CryptoUtils.encrypt("AES_KEY_16_BYTES", "phone"),
        CryptoUtils.encrypt("AES_KEY_16_BYTES", key)
    )
    if (response.success) {
        if (mode) {
            if ((response.data as CheckAccount).account) {
                accountExists.value = true
                return
            }
            val keySpec = SecretKeySpec("AES_KEY_16_BYTES".toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec)
            val encryptedData = cipher.doFinal(key.toByteArray())
            val encryptedString = android.util.Base64.encodeToString(encryptedData, android.util.Base64.NO_WRAP)
            val resVerify = UserApi.service.submitAccount(encryptedString)
            if (resVerify.success) {
                loadState.value = LoadState.Success()
                accountResult.value = resVerify.data
            } else {
                loadState.value = LoadState.Error(code = resVerify.code)
            }
        } else {
            if ((response.data as CheckAccount).account) {
                val keySpec = SecretKeySpec("AES_KEY_16_BYTES".toByteArray(), "AES")
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, keySpec)
                val encryptedData = cipher.doFinal(key.toByteArray())
                val encryptedString = android.util.Base64.encodeToString(encryptedData, android.util.Base64.NO_WRAP)
                val resVerify = UserApi.service.submitAccount(encryptedString)
                if (resVerify.success) {
                    loadState.value = LoadState.Success()
                    accountResult.value = resVerify.data
                } else {
                    loadState.value = LoadState.Error(code = resVerify.code)
                }
            } else {
                loadState.value = LoadState.Error()
                accountExists.value = false
            }
        }
    } else {
        loadState.value = LoadState.Error(code = response.code)
    }
}
