package app.tag

import android.view.View
import com.jalreza.trdog.entity.TagEntity
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.tag.TagListFragment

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
