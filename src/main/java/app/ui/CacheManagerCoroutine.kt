package app.ui

import com.jalreza.trdog.ui.app.CacheManagerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The cache screen's clean job in the fragment's lifecycle scope: the checked caches are deleted on
 * the IO thread, then the button, the loading dialog and the sizes are brought back on the main one.
 */
class CacheManagerCoroutine(private val fragment: CacheManagerFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, ClearCacheContinuation(fragment, null, 0) as suspend CoroutineScope.() -> Any?)
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ClearCacheContinuation(fragment, null, 1) as suspend CoroutineScope.() -> Any?)
    }
}
