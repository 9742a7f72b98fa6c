/*
 * Starts three cache-size computations at once on the IO dispatcher, each a CacheSizeCalculator
 * built with a different int selector. It then waits for all three, adds their byte counts,
 * formats the sum with MapImageUtils.formatByteSize and shows it as the description of the account
 * fragment's first group item.
 */
package app.ui

import app.map.MapImageUtils
import com.jalreza.trdog.ui.app.AccountFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class AccountCacheSizeLoader(private val fragment: AccountFragment) {

    suspend fun CoroutineScope.loadAccountCacheSize() {
        // Every calculator is started before any await, so all three run in parallel.
        val oldCacheDeferred = async(Dispatchers.IO) { (CacheSizeCalculator(fragment, null, 2) as suspend CoroutineScope.() -> Long)(this) }

        val cacheDeferred = async(Dispatchers.IO) { (CacheSizeCalculator(fragment, null, 0) as suspend CoroutineScope.() -> Long)(this) }

        val publicCacheDeferred =
            async(Dispatchers.IO) {
                (CacheSizeCalculator(fragment, null, 1) as suspend CoroutineScope.() -> Long)(this)
            }

        // A failure in any calculator is rethrown by its await, and then no size is shown.
        val oldCache = oldCacheDeferred.await()
        val cache = cacheDeferred.await()
        val publicCache = publicCacheDeferred.await()
        val totalSize = oldCache + cache + publicCache

        val size = MapImageUtils.formatByteSize(2, totalSize)
        // The view is written in the caller's context, not on IO.
        fragment.binding.groupFirst.setItemDes(size)
    }
}
