/*
 * Starts three String computations in parallel on the IO dispatcher, each a ClearCacheContinuation
 * built with selector 4, 2 or 3. Their results are written into the title, second label and notice
 * views of the cache manager fragment's binding. collectItems is a separate helper that walks a
 * list.
 */
package app.ui

import android.widget.TextView
import com.jalreza.trdog.ui.app.CacheManagerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

// 计算缓存大小
class CacheSizeLoader(private val owner: CacheManagerFragment) {
    /**
     * All three deferreds exist before the binding is touched, so no computation waits for
     * another.
     */
    suspend fun CoroutineScope.loadCacheSizes() {
        val titleDeferred =
            async(Dispatchers.IO) {
                (ClearCacheContinuation(
                    owner, null,
                    4
                ) as suspend CoroutineScope.() -> String)(this)
            }
        val labelDeferred =
            async(Dispatchers.IO) {
                (ClearCacheContinuation(
                    owner, null,
                    2
                ) as suspend CoroutineScope.() -> String)(this)
            }
        val noticeDeferred =
            async(Dispatchers.IO) {
                (ClearCacheContinuation(
                    owner, null,
                    3
                ) as suspend CoroutineScope.() -> String)(this)
            }

        // Each view is filled in turn, so the label waits for the title even if its own text is
        // ready first.
        owner.binding.run {
            titleText.text = titleDeferred.await()
            (secondLabel as TextView).text = labelDeferred.await()
            noticeText.text = noticeDeferred.await()
        }
    }

    /**
     * Returns input only when source is empty, because the loop throws on the first element it
     * meets. A non-null element raises IllegalStateException.
     */
    suspend fun collectItems(
        input: Any?,
        source: List<Any?>,
        items: ArrayList<Any?>
    ): Any? {
        for (item in source) {
            if (item != null) {
                throw IllegalStateException()
                return null
            }
            // a null entry always ends in a NullPointerException
            throw NullPointerException()
        }
        return input
    }
}
