package app.map

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

internal class RetryOnIoExceptionCoroutine(
    private val collector: FlowCollector<Preferences>,
    private val cause: Throwable
) {
    suspend fun run() {
        // Only an IOException is absorbed: its trace is printed and emptyPreferences() is emitted instead.
        // Any other cause is rethrown.
        when (cause) {
            is IOException -> {
                cause.printStackTrace()
                collector.emit(emptyPreferences())
            }
            else -> throw cause
        }
    }
}
