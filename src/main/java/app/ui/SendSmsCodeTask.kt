/*
 * Asks the server's resetPassword endpoint to send a code, with the phone and the area code each
 * AES-encrypted. It reports Loading, Success, or Error with the response code through the view
 * model's loading state.
 */
package app.ui

import com.jalreza.trdog.network.TRNetworkService
import app.map.MapImageUtils
import com.jalreza.trdog.entity.LoadState
import kotlinx.coroutines.delay

suspend fun SendSmsCodeTask(viewModel: ActionViewModel, phone: String, areaCode: String) {
    val app = viewModel.loading
    app.value = LoadState.Loading()
    val plainText = TRNetworkService.apiService.resetPassword(MapImageUtils.encryptAes("AES_KEY_16_BYTES", phone), MapImageUtils.encryptAes("AES_KEY_16_BYTES", areaCode))
    if (plainText.success) {
        // Success is reported 1.5 seconds after the server accepts the request.
        delay(1500)
        app.value = LoadState.Success()
    } else {
        app.value = LoadState.Error(code = plainText.code)
    }
}
