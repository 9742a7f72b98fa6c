package app.barking

import androidx.core.content.FileProvider
import com.jalreza.trdog.ui.dog.DogDetailFragment
import java.io.File

/**
 * Takes a photo for the dog's avatar: the camera writes into a temporary file of the external
 * cache, shared through the app's FileProvider; its Uri is kept in imageUri for the result.
 */
fun takeDogPhoto(fragment: DogDetailFragment) {
    val tmpFile = File.createTempFile("dog_image_tmp", ".jpg", fragment.requireContext().externalCacheDir).apply {
        createNewFile()
        deleteOnExit()
    }
    val uri = FileProvider.getUriForFile(fragment.requireContext().applicationContext, "com.jalreza.trdog.provider", tmpFile)
    fragment.imageUri = uri
    fragment.cropLauncher.launch(uri)
}
