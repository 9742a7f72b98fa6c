package app.ui

import android.util.Base64
import app.api.RecordApiClient
import com.bumptech.glide.d_2
import com.bumptech.glide.f_2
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
        RecordListLoader(fragment)
    }
    val map = Collections.singletonMap("id", item.recordId)
    val response = RecordApiClient.recordApi.getRecordAudio(map)
    if (!response.success) {
        withContext(Dispatchers.Main) { RecordListLoader(fragment, isEmpty = false) }
    } else {
        val pendingItem = item.pendingDownloadRecord
        if (pendingItem != null) {
            val box = d_2.b.c(
                PendingDownloadRecord::class.java
            )
            val cursor = box.d()
            try {
                cursor.deleteEntity(cursor.getId(pendingItem))
                box.a(cursor)
            } finally {
                box.h(cursor)
            }
        }
        val recordContent = response.data!!.content.record
        val app = App.instance
        val internalDir =
                "${f_2.C().filesDir.absolutePath}${File.separator}record"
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
        val filePath = "${userDir.absolutePath}${File.separator}${item.date}.amr"
        val file = File(filePath)
        withContext(Dispatchers.IO) {
            val data = Base64.decode(recordContent, Base64.NO_WRAP)
            file.writeBytes(data)
        }
        item.file = file
        withContext(Dispatchers.Main) {
            PdfTaskContinuation(fragment, position, item, file)
        }
    }
}
