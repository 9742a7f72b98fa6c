/*
 * Calls the handheld GPS upload endpoint for an IMEI and tracks it on loadState: Loading first,
 * then Success, or Error carrying the response code. No data from the response body is kept.
 */
package app.barking

import androidx.lifecycle.distinctUntilChanged
import com.jalreza.trdog.network.NetworkService
import com.jalreza.trdog.entity.LoadState

/**
 * 以 IMEI 调用接口，并将加载状态写入 viewModel.loadState。
 */
class ImeiLoadTask(
    private val viewModel: ActionViewModel,
    private val imei: String,
) {
    suspend fun execute() {
        val loadState = viewModel.loadState
        loadState.distinctUntilChanged()
        loadState.value = LoadState.Loading()
        // A single leading zero is removed, so "0123" is sent as "123".
        val imei = if (imei.startsWith("0")) imei.removePrefix("0") else imei
        val result = NetworkService.apiService.noticeHandheldUploadGps(
            mapOf("imei" to imei)
        )
        if (result.success) {
            loadState.value = LoadState.Success()
        } else {
            loadState.value = LoadState.Error(code = result.code)
        }
    }
}
