/*
 * Calls the handheld bell endpoint for an IMEI and reports only failure, as an Error with the
 * response code on loadState. Success leaves loadState untouched, and there is no Loading step.
 */
package app.barking

import com.jalreza.trdog.network.NetworkService
import com.jalreza.trdog.entity.LoadState

/**
 * 以 IMEI 调用接口，失败时将错误写入 viewModel.loadState。
 */
class ImeiRegisterTask(
    private val viewModel: ActionViewModel,
    private val imei: String,
) {
    suspend fun execute() {
        // Drops one leading zero before sending.
        val imei = if (imei.startsWith("0")) imei.removePrefix("0") else imei

        val result = NetworkService.apiService.noticeHandheldBell(
            mapOf("imei" to imei)
        )
        if (!result.success) {
            viewModel.loadState.value = LoadState.Error(code = result.code)
        }
    }
}
