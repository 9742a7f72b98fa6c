package app.ui

import app.api.UserApi
import com.jalreza.trdog.entity.LoadState
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

suspend fun AuthViewModel.sendVerifyCode(key: String) {
    loadState.value = LoadState.Loading()
    val keySpec = SecretKeySpec("AES_KEY_16_BYTES".toByteArray(), "AES")
    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, keySpec)
    val encryptedData = cipher.doFinal(key.toByteArray())
    val encryptedString = android.util.Base64.encodeToString(encryptedData, android.util.Base64.NO_WRAP)
    val response = UserApi.service.requestVerifyCode(encryptedString)
    if (response.success) {
        loadState.value = LoadState.Success()
    } else {
        loadState.value = LoadState.Error(code = response.code)
    }
}
