/*
 * Downloads the file at helpBean.url into the fragment's cache directory and returns it, or
 * returns null when the server does not answer HTTP 200. Bytes are copied in 8 KB chunks. After
 * each chunk, the fragment's progress bar is updated on the Main dispatcher. The streams and the
 * connection are closed in finally blocks, so they are released on error too.
 */
package app.ui

import com.jalreza.trdog.entity.HelpBean
import com.jalreza.trdog.ui.app.PdfFragment
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfDownloader(
    private val helpBean: HelpBean,
    private val fragment: PdfFragment
) {

    suspend fun download(): File? {

        // Takes the text after the last slash, so ".../guide.pdf" gives "guide.pdf". With no
        // slash, lastIndexOf is -1 and the whole URL is kept.
        val fileName = helpBean.url.let {
            it.substring(it.lastIndexOf("/") + 1)
        }
        val urlConnection =
            URL(helpBean.url).openConnection() as HttpURLConnection
        try {
        urlConnection.run {
            setRequestProperty("cache-control", "no-cache")
            setConnectTimeout(10000)
            setReadTimeout(10000)

            val responseCode = getResponseCode()
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val totalLength = getContentLength().toLong()
                val file = File(fragment.context?.cacheDir, fileName)
                // The result of createNewFile is ignored. If the file already exists,
                // FileOutputStream truncates it, so an earlier download is overwritten.
                file.createNewFile()
                val fis = FileOutputStream(file)
                var length: Long = 0
                val byteArray = ByteArray(1024 * 8)
                val inputStream = inputStream
                try {
                while (true) {
                    val len = inputStream.read(byteArray)
                    if (len != -1) {
                        fis.write(byteArray, 0, len)
                        length += len
                        // Percent of Content-Length, so 4096 of 8192 bytes gives 50. When the
                        // length is -1 (unknown) or 0, the check below leaves the bar unchanged.
                        val progress = ((length.toFloat() / totalLength) * 100).toInt()
                        if (totalLength > 0) withContext(Dispatchers.Main) {
                            fragment.getBinding().progress.progress = progress
                        }
                        fis.flush()
                    } else break
                }
                } finally {
                fis.close()
                inputStream.close()
                }
                return file
            }
        }
        } finally {
            // Runs on every path: after a 200, after any other code, and after an exception.
            urlConnection.disconnect()
        }
        return null
    }
}
