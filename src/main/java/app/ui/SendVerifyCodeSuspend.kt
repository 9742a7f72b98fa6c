/*
 * Encrypts the key with the same AES/ECB/PKCS5Padding and NO_WRAP Base64 steps that accountCheck
 * uses for SMS codes, sends the result to updatePassword, and maps the outcome onto loading.
 */
package app.ui

import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.network.TRNetworkService
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

suspend fun ActionViewModel.sendVerifyCode(key: String) {
    loading.value = LoadState.Loading()
    val keySpec = SecretKeySpec("AES_KEY_16_BYTES".toByteArray(), "AES")
    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, keySpec)
    val encryptedData = cipher.doFinal(key.toByteArray())
    // NO_WRAP leaves the Base64 text on a single line with no trailing newline.
    val encryptedString = android.util.Base64.encodeToString(encryptedData, android.util.Base64.NO_WRAP)
    val response = TRNetworkService.apiService.updatePassword(encryptedString)
    if (response.success) {
        loading.value = LoadState.Success()
    } else {
        loading.value = LoadState.Error(code = response.code)
    }
}
