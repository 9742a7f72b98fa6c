/*
 * Requests prepayment for an order by posting its id, then decrypts the returned result and
 * publishes the plaintext in submitError. Progress and failure go to payError. Decryption uses the
 * same Base64-then-AES steps and key as the checked-goods submission.
 */
package app.listener

import android.util.Base64
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.OrderResult
import com.jalreza.trdog.network.TRNetworkService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

suspend fun OrderViewModel.orderResultLoad(orderId: Int) {
    payError.value = LoadState.Loading()
    // For orderId 42 the body is {"orderId":42}.
    val json = JSONObject().apply { put("orderId", orderId) }
    val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    val response = TRNetworkService.apiService.prepay(body = body)
    if (response.success) {
        payError.value = LoadState.Success()
        val result = response.data as OrderResult
        // The result arrives Base64-encoded and AES-encrypted
        val decoded = Base64.decode(result.result, Base64.NO_WRAP)
        // ECB with PKCS5 padding uses no IV, so only the key is passed to init.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        val secretKey = SecretKeySpec("PLACEHOLDER_KEY!".toByteArray(Charsets.UTF_8), "AES")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        val decrypted = String(cipher.doFinal(decoded), Charsets.UTF_8)
        myLog("result.." + decrypted)
        // The decrypted text goes to submitError, while payError only holds load states.
        submitError.value = decrypted
    } else {
        payError.value = LoadState.Error(code = response.code)
    }
}
