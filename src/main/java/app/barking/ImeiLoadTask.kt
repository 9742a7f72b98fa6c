package app.barking

import androidx.lifecycle.v0_2
import app.network.ApiClient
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
        v0_2.c(loadState)
        // Loading is set before the request, so observers see it for the whole call.
        loadState.value = LoadState.Loading()
        // Strips one leading zero only, as in the other tasks.
        val imei = if (imei.startsWith("0")) imei.removePrefix("0") else imei
        val result = ApiClient.api.load(
            mapOf("imei" to imei)
        )
        if (result.success) {
            loadState.value = LoadState.Success()
        } else {
            loadState.value = LoadState.Error(code = result.code)
        }
    }
}
