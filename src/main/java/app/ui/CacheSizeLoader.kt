package app.ui

import com.jalreza.trdog.ui.app.CacheManagerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

// 计算缓存大小
class CacheSizeLoader(private val owner: CacheManagerFragment) {
    /**
     * The three sizes are computed at the same time on Dispatchers.IO.
     */
    suspend fun CoroutineScope.loadCacheSizes() {
        val titleDeferred =
            async(Dispatchers.IO) {
                ClearCacheContinuation(
                    owner,
                    4
                )
            }
        val labelDeferred =
            async(Dispatchers.IO) {
                ClearCacheContinuation(
                    owner,
                    2
                )
            }
        val noticeDeferred =
            async(Dispatchers.IO) {
                ClearCacheContinuation(
                    owner,
                    3
                )
            }

        // The views are set on the caller's dispatcher, not IO. Each text waits only for its own
        // result, in the order title, label, notice.
        owner.binding.run {
            titleText.text = titleDeferred.await()
            secondLabel.text = labelDeferred.await()
            noticeText.text = noticeDeferred.await()
        }
    }

    suspend fun collectItems(
        input: Any?,
        source: List<Any?>,
        items: ArrayList<Any?>
    ): Any? {
        for (item in source) {
            if (item != null) {
                UnexpectedItem.handle()
                return null
            }
            // a null entry always ends in a NullPointerException
            throw NullPointerException()
        }
        return input
    }
}
