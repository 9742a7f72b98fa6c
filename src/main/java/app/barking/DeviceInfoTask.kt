/*
 * Queries the device's last location for an IMEI and reports progress through the view model.
 * loadState moves to Loading, then to Success or to Error carrying the response code. On success
 * the response data also goes to stateHolder.
 */
package app.barking

import androidx.lifecycle.distinctUntilChanged
import com.jalreza.trdog.network.NetworkService
import com.jalreza.trdog.entity.LoadState

/**
 * 设备信息查询任务：将加载状态写入 viewModel.loadState，成功时把返回数据写入 viewModel.stateHolder。
 */
class DeviceInfoTask(
    private val viewModel: ActionViewModel,
    private val imei: String,
) {
    suspend fun execute() {
        val loadState = viewModel.loadState
        loadState.distinctUntilChanged()
        loadState.value = LoadState.Loading()
        // Only one leading zero is dropped: "0861" becomes "861", and "00861" becomes "0861".
        val imei = if (imei.startsWith("0")) imei.removePrefix("0") else imei
        val result = NetworkService.apiService.queryLastLocation(mapOf("imei" to imei, "deviceType" to "03"))
        if (result.success) {
            // Success is posted before stateHolder receives the data.
            loadState.value = LoadState.Success()
            viewModel.stateHolder.value = result.data
        } else {
            loadState.value = LoadState.Error(code = result.code)
        }
    }
}
