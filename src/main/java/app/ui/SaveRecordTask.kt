/*
 * Downloads one audio recording by id, saves it as an .amr file under the app's files directory,
 * and then shares or plays it from the record list fragment. RecordListLoader runs on the main
 * thread with step 0 before the request and with step 1 if the request fails. Only the Base64
 * decode and the file write switch to the IO dispatcher, and every fragment call returns to Main.
 */
package app.ui

import android.util.Base64
import com.jalreza.trdog.network.NetworkService
import com.jalreza.trdog.objectbox.ObjectBox

import com.jalreza.trdog.App
import com.jalreza.trdog.entity.PendingDownloadRecord
import com.jalreza.trdog.entity.RecordItem
import com.jalreza.trdog.ui.app.RecordListFragment
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SaveRecordTask(item: RecordItem, fragment: RecordListFragment, position: Int) {
    withContext(Dispatchers.Main) {
        RecordListLoader(fragment, null, 0).invokeSuspend(Unit)
    }
    val map = Collections.singletonMap("id", item.recordId)
    val response = NetworkService.apiService.downloadAudioById(map)
    if (!response.success) {
        withContext(Dispatchers.Main) { RecordListLoader(fragment, null, 1).invokeSuspend(Unit) }
    } else {
        // The pending download entry is removed as soon as the server returns the audio, before
        // the file is written.
        val pendingItem = item.pendingDownloadRecord
        if (pendingItem != null) {
            val box = ObjectBox.boxStore.boxFor(
                PendingDownloadRecord::class.java
            )
            box.remove(pendingItem)
        }
        val recordContent = response.data!!.content.record
        val app = App.instance
        val internalDir =
                "${app.filesDir.absolutePath}${File.separator}record"
        val parentFile = File(internalDir)
        if (!parentFile.exists()) {
            parentFile.mkdir()
        }
        val joinPath =
                "${parentFile.absolutePath}${File.separator}${item.imei}"
        val userDir = File(joinPath)
        if (!userDir.exists()) {
            userDir.mkdir()
        }
        // The path is record/<imei>/<date>.amr inside filesDir; mkdir creates only one level, so
        // record must exist before the imei folder is made.
        val filePath = "${userDir.absolutePath}${File.separator}${item.date}.amr"
        val file = File(filePath)
        withContext(Dispatchers.IO) {
            val data = Base64.decode(recordContent, Base64.NO_WRAP)
            file.writeBytes(data)
        }
        // The item keeps its saved file, so the share or click handler called next can reach the
        // recording.
        item.file = file
        withContext(Dispatchers.Main) {
            // Downloaded: the loading dialog goes, then the recording is shared or played.
            fragment.hideLoading()
            if (fragment.shareOnLoad) fragment.shareRecord() else fragment.onItemClick(fragment.adapter, fragment.requireView(), position)
        }
    }
}
