package app.tag

import android.view.View
import androidx.core.content.FileProvider
import com.jalreza.trdog.entity.TagEntity
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.tag.CreateTagFragment
import com.jalreza.trdog.ui.tag.TagListFragment
import java.io.File

/**
 * Background jobs of the tag screens, launched on the screens' lifecycle scopes.
 */

/**
 * Lists every stored tag, newest first; with none, the empty hint and its map action show.
 */
suspend fun loadTags(fragment: TagListFragment) {
    val tags = ObjectBox.getEntity(TagEntity::class.java).sortedByDescending { it.createTime }
    fragment.adapter.submitList(tags.toMutableList())
    fragment.getBinding().emptyGroup.visibility = if (tags.isEmpty()) View.VISIBLE else View.GONE
}

/**
 * Takes a photo for a tag: the camera writes into a temporary file of the external cache, shared
 * through the app's FileProvider; its Uri is kept in photoUri for the result.
 */
fun takeTagPhoto(fragment: CreateTagFragment) {
    val tmpFile = File.createTempFile("tag_image_tmp", ".jpg", fragment.requireContext().externalCacheDir).apply {
        createNewFile()
        deleteOnExit()
    }
    val uri = FileProvider.getUriForFile(fragment.requireContext().applicationContext, "com.jalreza.trdog.provider", tmpFile)
    fragment.photoUri = uri
    fragment.documentLauncher.launch(uri)
}
