/*
 * Downloads a recording by id, decodes its Base64 payload into an AMR file in the cache directory,
 * and converts it with Media3 Transformer into an AAC file under filesDir/record/<imei>/. Progress
 * goes out through loadState: Loading before the request, then Success or Error. The finished file
 * goes out through recordAudioFile, which is set before Success so observers reacting to Success
 * can read it.
 */
package com.jalreza.trdog.ui.dog

import android.util.Base64
import androidx.annotation.OptIn
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.TransformationRequest
import androidx.media3.transformer.Transformer
import com.jalreza.trdog.App
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.SingleLiveEvent
import com.jalreza.trdog.expansion.launch
import com.jalreza.trdog.network.NetworkService
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioViewModel : ViewModel() {
    /**
     * Holds the latest converted AAC file; only the export listener's onCompleted assigns it.
     */
    var recordAudioFile = MutableLiveData<File>()

    var loadState = SingleLiveEvent<LoadState>()

    /**
     * 下载
     */
    fun downloadAudioById(id: Int, imei: String, date: Long) {
        launch({
            loadState.distinctUntilChanged()

            loadState.value = LoadState.Loading()
            // The request body is a map with the single key "id".
            val bean = NetworkService.apiService.downloadAudioById(mapOf("id" to id))
            // When the response is not successful, no files are written and the server message
            // becomes the Error.
            if (bean.success){
                launch {
                    val recordString = bean.data.content.record

                    // Each directory level is created on demand, giving the layout
                    // record/<imei>/<date>.aac.
                    val dirFile =
                        File(App.instance.filesDir.absolutePath + File.separator + "record")
                    if (!dirFile.exists()) {
                        dirFile.mkdir()
                    }

                    val imeiFile = File(dirFile.absolutePath + File.separator + imei)
                    if (!imeiFile.exists()) {
                        imeiFile.mkdir()
                    }

                    // The date's decimal string names both files, so date 42 yields 42.amr and
                    // 42.aac, and a repeat download for the same date overwrites them.
                    val fileName = date.toString()

                    val aacFile = File(imeiFile.absolutePath + File.separator + "$fileName.aac")

                    // The decoded AMR bytes go to the cache directory because they are only the
                    // input to the conversion.
                    val amrFile = File(App.instance.cacheDir.absolutePath + File.separator + "$fileName.amr")

                    // The write happens on the IO dispatcher, and the stream is closed before the
                    // Transformer is built, so the export reads a complete file.
                    withContext(Dispatchers.IO) {
                        FileOutputStream(amrFile).use { fileOutputStream ->
                            fileOutputStream.write(Base64.decode(recordString, Base64.DEFAULT))
                            fileOutputStream.flush()
                        }
                    }

                    @OptIn(UnstableApi::class)
                    val mediaItem = MediaItem.fromUri(amrFile.absolutePath)
                    val editedMediaItem = EditedMediaItem.Builder(mediaItem).build()
                    // Setting AAC as the audio MIME type makes the Transformer re-encode the AMR
                    // audio instead of copying it.
                    val transformer = Transformer.Builder(App.instance.applicationContext)
                        .setAudioMimeType(
                            MimeTypes.AUDIO_AAC
                        ).addListener(object : Transformer.Listener{
                            @OptIn(UnstableApi::class)
                            override fun onCompleted(
                                composition: Composition,
                                exportResult: ExportResult
                            ) {
                                super.onCompleted(composition, exportResult)

                                recordAudioFile.value = aacFile

                                loadState.value = LoadState.Success()
                            }

                            @OptIn(UnstableApi::class)
                            override fun onError(
                                composition: Composition,
                                exportResult: ExportResult,
                                exportException: ExportException
                            ) {
                                super.onError(composition, exportResult, exportException)
                                loadState.value = LoadState.Error()
                            }
                        })
                        .build()
                    // start returns before the export finishes; the outcome arrives only through
                    // the listener above.
                    transformer.start(editedMediaItem, aacFile.absolutePath)
                }
            }else{
                loadState.value = LoadState.Error(bean.message)
            }
        }, {
            // When launch runs this second block, the state becomes an Error with no message.
            loadState.value =  LoadState.Error()
        })
    }

}
