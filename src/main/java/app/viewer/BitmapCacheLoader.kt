/*
 * Loads and checks per-page bitmaps for a CacheHolder, trying its in-memory cache first and then
 * files named after the page index in holder.cacheDir. Both disk steps are skipped when the cache
 * mode is DISABLE_CACHE. writeCache points holder.cacheDir at a folder named after holder.name
 * under the app cache directory, which is the folder the other methods read from.
 */
package app.viewer

import ac.CacheHolder
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.map.CacheWriteTask
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BitmapCacheLoader(
    private val holder: CacheHolder,
    private val pageIndex: Int
) {
    /**
     * A memory hit is returned even when caching is disabled. A decoded file is put back into
     * memory so the next call hits. The result is null if the file is missing or cannot be
     * decoded.
     */
    fun loadCached(): Bitmap? {
        val cache = holder.cache
        val cached = cache[pageIndex]
        if (cached != null) return cached
        if (holder.cacheMode == CacheMode.DISABLE_CACHE) return null
        val file = File(holder.cacheDir, pageIndex.toString() + ".jpg")
        val bitmap = if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
        if (bitmap != null) cache.put(pageIndex, bitmap)
        return bitmap
    }

    suspend fun writeCache() {
        val name = holder.name
        val cacheMode = holder.cacheMode
        if (cacheMode != CacheMode.DISABLE_CACHE) {
            val parent = holder.context.cacheDir
            val subdir = File(parent, "___pdf___cache___/$name")
            // Storing the folder on the holder lets later reads of holder.cacheDir resolve page
            // files there.
            holder.cacheDir = subdir
            if (!subdir.exists()) subdir.mkdirs()
            val cacheDir = holder.cacheDir
            withContext(Dispatchers.IO) {
                CacheWriteTask(cacheMode, cacheDir, name)
            }
        }
    }

    /**
     * Checks only the file on disk and ignores the in-memory cache.
     */
    fun isCached(): Boolean {
        if (holder.cacheMode == CacheMode.DISABLE_CACHE) return false
        val file = File(holder.cacheDir, pageIndex.toString() + ".jpg")
        return file.exists()
    }
}
