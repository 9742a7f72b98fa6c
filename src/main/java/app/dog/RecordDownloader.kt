/*
 * Downloads a recorded audio clip for a dog and saves it, or queues the download when the request
 * fails. On success, the response's record string goes to Base64FileWriter on the IO dispatcher.
 * RecordingSavedDialog then runs on the main thread for the new file.
 */
package app.dog

import androidx.lifecycle.lifecycleScope
import com.jalreza.trdog.network.NetworkService
import com.jalreza.trdog.MainActivity
import com.jalreza.trdog.entity.CommonResponseBean
import com.jalreza.trdog.entity.RecordAudio
import app.ui.Base64FileWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Collections
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.App

class RecordDownloader(
    private val dogId: Int,
    private val dogName: String,
    private val recordId: Long,
    private val activity: MainActivity,
    private val macAddress: String,
) {
    suspend fun run() {
        DataStoreUtils.putData("LAST_SEND_COMMAND_TIMESTAMP",0L)
        val param = Collections.singletonMap("id", dogId)
        val responseBean =
            NetworkService.apiService.downloadAudioById(param)
        if (!responseBean.success) {
            activity.lifecycleScope.launch {
                // Uses the (Int, String, Long) constructor, so a PendingDownloadRecord holding
                // dogId, dogName and recordId is stored.
                DogStateTask(dogId,dogName,recordId).run()
            }
        }else {
            val apply: String =
                (responseBean.data as RecordAudio).content.record
            val filesDir = App.instance.filesDir
            val file =
                File("${filesDir.absolutePath}${File.separator}record")
            if (!file.exists()) {
                file.mkdir()
            }
            val file2 = File("${file.absolutePath}${File.separator}$dogName")
            if (!file2.exists()) {
                file2.mkdir()
            }
            val file3 =
                File("${file2.absolutePath}${File.separator}$recordId.amr")
            withContext(Dispatchers.IO) {
                Base64FileWriter(file3, apply, null, 0).invokeSuspend(Unit)
            }
            withContext(Dispatchers.Main) {
                RecordingSavedDialog(activity, file3,macAddress,recordId, null).invokeSuspend(Unit)
            }
        }
    }
}
