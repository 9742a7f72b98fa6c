package app.map

import androidx.datastore.preferences.core.Preferences
import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

internal class RetryOnIoExceptionCoroutine(
    private val collector: FlowCollector<Preferences>,
    private val cause: Throwable
) {
    suspend fun run() {
        // Only an IOException is absorbed: its trace is printed and c_2.l() is emitted instead.
        // Any other cause is rethrown.
        when (cause) {
            is IOException -> {
                cause.printStackTrace()
                collector.emit(c_2.l())
            }
            else -> throw cause
        }
    }
}
