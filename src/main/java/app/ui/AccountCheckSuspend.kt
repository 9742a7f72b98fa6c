/*
 * Checks an account on the server and, depending on mode and on whether the account exists,
 * requests an SMS code, reporting through the view model's loading, result and error holders. The
 * phone literal and the key go through MapImageUtils.encryptAes for the check, while the SMS
 * request encrypts the key locally with AES/ECB/PKCS5Padding and sends it as Base64 with NO_WRAP.
 */
package app.ui

import app.map.MapImageUtils
import com.jalreza.trdog.entity.CheckAccount
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.network.TRNetworkService
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

suspend fun ActionViewModel.accountCheck(key: String, mode: Boolean) {
    // Every branch below replaces this Loading state except the mode-true early return, which
    // leaves loading unchanged.
    loading.value = LoadState.Loading()
    val response = TRNetworkService.apiService.checkAccount(
        MapImageUtils.encryptAes("AES_KEY_16_BYTES", "phone"),
        MapImageUtils.encryptAes("AES_KEY_16_BYTES", key)
    )
    if (response.success) {
        if (mode) {
            // In mode true an existing account stops here with result true, so only a missing
            // account gets an SMS code.
            if ((response.data as CheckAccount).account) {
                result.value = true
                return
            }
            val keySpec = SecretKeySpec("AES_KEY_16_BYTES".toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec)
            val encryptedData = cipher.doFinal(key.toByteArray())
            val encryptedString = android.util.Base64.encodeToString(encryptedData, android.util.Base64.NO_WRAP)
            val resVerify = TRNetworkService.apiService.sendSmsCode(encryptedString)
            if (resVerify.success) {
                loading.value = LoadState.Success()
                // On success the SMS response data is stored in error while loading reports
                // Success.
                error.value = resVerify.data
            } else {
                loading.value = LoadState.Error(code = resVerify.code)
            }
        } else {
            // Mode false inverts the check: only an existing account gets a code, and a missing
            // one sets Error without a code plus result false.
            if ((response.data as CheckAccount).account) {
                val keySpec = SecretKeySpec("AES_KEY_16_BYTES".toByteArray(), "AES")
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, keySpec)
                val encryptedData = cipher.doFinal(key.toByteArray())
                val encryptedString = android.util.Base64.encodeToString(encryptedData, android.util.Base64.NO_WRAP)
                val resVerify = TRNetworkService.apiService.sendSmsCode(encryptedString)
                if (resVerify.success) {
                    loading.value = LoadState.Success()
                    error.value = resVerify.data
                } else {
                    loading.value = LoadState.Error(code = resVerify.code)
                }
            } else {
                loading.value = LoadState.Error()
                result.value = false
            }
        }
    } else {
        // A failed account check keeps the server code and never reaches the SMS step.
        loading.value = LoadState.Error(code = response.code)
    }
}
