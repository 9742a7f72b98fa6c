package app.ui

import app.map.MapImageUtils
import com.jalreza.trdog.ui.app.AccountFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class AccountCacheSizeLoader(private val fragment: AccountFragment) {

    /**
     * The three sizes are fetched in parallel on Dispatchers.IO. Only their sum is formatted and
     * shown.
     */
    suspend fun CoroutineScope.loadAccountCacheSize() {
        val oldCacheDeferred = async(Dispatchers.IO) { FragmentCallback(fragment, 2) }

        val cacheDeferred = async(Dispatchers.IO) { FragmentCallback(fragment, 0) }

        val publicCacheDeferred =
            async(Dispatchers.IO) {
                FragmentCallback(fragment, 1)
            }

        val oldCache = oldCacheDeferred.await()
        val cache = cacheDeferred.await()
        val publicCache = publicCacheDeferred.await()
        val totalSize = oldCache + cache + publicCache

        val size = MapImageUtils.formatSize(2, totalSize)
        fragment.binding.groupFirst.setItemDes(size)
    }
}
