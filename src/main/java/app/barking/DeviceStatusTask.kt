/*
 * Queries the device status for an IMEI and reports the outcome through errorEvent rather than
 * loadState, with no Loading step first. A successful response counts as Success only when the
 * status is 1. Any other status, and any failed response, posts an Error.
 */
package app.barking

import com.jalreza.trdog.network.NetworkService
import com.jalreza.trdog.entity.DeviceStatus
import com.jalreza.trdog.entity.LoadState

/**
 * 设备状态查询任务：状态为 1 时写入成功，否则写入错误，结果写入 viewModel.errorEvent。
 */
class DeviceStatusTask(private val viewModel: ActionViewModel, private val imei: String) {
    suspend fun execute() {
        val data = viewModel.errorEvent
        // Strips a single leading zero, as the other tasks do.
        val imei = if (imei.startsWith("0")) imei.removePrefix("0") else imei
        val doorResponse = NetworkService.apiService.queryStatus(mapOf("imei" to imei, "deviceType" to "03"))
        if (doorResponse.success) {
            when ((doorResponse.data as DeviceStatus).status) {
                1 -> {
                    data.value = LoadState.Success()
                }

                else -> {
                    // Code 0 marks a successful call whose status is not 1, while a failed call
                    // posts Error with no code given.
                    data.value = LoadState.Error(code = 0)
                }
            }
        } else {
            data.value = LoadState.Error()
        }
    }
}
