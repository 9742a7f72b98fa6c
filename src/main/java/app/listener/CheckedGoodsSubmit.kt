/*
 * Turns a list of SIM records into a JSON checkedGoods array, posts it as an order submission, and
 * on success decrypts the returned result and publishes the plaintext in listError. Progress and
 * failure go to detailError as Loading, then Success or Error with the response code. An empty
 * list still posts, with an empty array.
 */
package app.listener

import android.util.Base64
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.OrderResult
import com.jalreza.trdog.entity.SimInfo
import com.jalreza.trdog.network.TRNetworkService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject

suspend fun OrderViewModel.checkedGoodsSubmit(simInfos: List<SimInfo>) {
    detailError.value = LoadState.Loading()
    val checkedGoodsArray = JSONArray()
    simInfos.forEach {
        checkedGoodsArray.put(JSONObject().apply {
            put("cardType", it.cardType)
            put("iccid", it.iccid)
            // A leading zero is dropped from the IMEI
            put("imei", if (it.imei.startsWith("0")) it.imei.substring(1, it.imei.length) else it.imei)
            // Any type other than 1, including 0, maps to "01".
            put("deviceType", if (it.type == 1) "03" else "01")
            // The operators key is sent only for SPRUCE cards; other entries omit it.
            if (it.cardType == "SPRUCE") {
                put("operators", it.operators)
            }
        })
    }

    val json = JSONObject().apply {
        put("checkedGoods", checkedGoodsArray)
    }
    val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    val response = TRNetworkService.apiService.submitOrder(body = body)
    if (response.success) {
        // Success is published before the result is decoded and decrypted.
        detailError.value = LoadState.Success()
        val result = response.data as OrderResult
        // The result arrives Base64-encoded and AES-encrypted
        val decoded = Base64.decode(result.result, Base64.NO_WRAP)
        // ECB with PKCS5 padding takes no IV, so init needs only the key; doFinal strips the
        // padding.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        val secretKey = SecretKeySpec("PLACEHOLDER_KEY!".toByteArray(Charsets.UTF_8), "AES")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        // The plaintext is read as UTF-8 and stored in listError unchanged.
        val decrypted = String(cipher.doFinal(decoded), Charsets.UTF_8)
        myLog("result.." + decrypted)
        listError.value = decrypted
    } else {
        detailError.value = LoadState.Error(code = response.code)
    }
}
