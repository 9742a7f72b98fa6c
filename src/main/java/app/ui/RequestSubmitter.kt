/*
 * Encrypts five strings with MapImageUtils.encryptAes under one fixed key and sends them to
 * createAccount. The view model's loading state moves from Loading to either Error, carrying the
 * response code, or Success. On success, progress is set to true.
 */
package app.ui

import app.map.MapImageUtils
import com.jalreza.trdog.entity.LoadState
import kotlinx.coroutines.delay
import com.jalreza.trdog.network.TRNetworkService

class RequestSubmitter(
    private val viewModel: ActionViewModel,
    private val first: String,
    private val second: String,
    private val third: String,
    private val fourth: String,
    private val fifth: String
) {
    suspend fun submit() {
        viewModel.run {
            // Loading is published before the request, so observers see it while the call
            // suspends.
            loading.value = LoadState.Loading()
            val response = TRNetworkService.apiService.createAccount(
                MapImageUtils.encryptAes("PLACEHOLDER_KEY_", first),
                MapImageUtils.encryptAes("PLACEHOLDER_KEY_", second),
                MapImageUtils.encryptAes("PLACEHOLDER_KEY_", third),
                MapImageUtils.encryptAes("PLACEHOLDER_KEY_", fourth),
                MapImageUtils.encryptAes("PLACEHOLDER_KEY_", fifth)
            )
            if (!response.success) {
                loading.value =
                    LoadState.Error(
                        code = response.code
                    )
                // Returning here leaves progress unchanged on failure.
                return
            }
            // Success and progress are set only after a 1500 ms pause.
            delay(1500)
            loading.value = LoadState.Success()
            progress.value =
                true
        }
    }
}
