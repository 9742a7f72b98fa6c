/*
 * Lists every stored TagEntity that ObjectBox.getEntity returns, or shows an empty view that links
 * to the map when there are none. Tapping a tag posts a sticky Move2Tag event, stores SHOW_TAG as
 * true and navigates back, so the earlier screen can react. A long press offers a delete action,
 * confirmed through an XPopup dialog. The deletion removes the entity from ObjectBox and from the
 * adapter's list together. tagListAdapter is created in onViewCreated before any handler or
 * showEmptyView touches it.
 */
package com.jalreza.trdog.ui.tag

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentTagListBinding
import com.jalreza.trdog.entity.TagEntity
import com.jalreza.trdog.entity.eventbus.Move2Tag
import com.jalreza.trdog.entity.eventbus.ToMap
import com.jalreza.trdog.expansion.viewBinding
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.base.BaseFragment
import com.jalreza.trdog.utils.DataStoreUtils
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus

class TagListFragment: BaseFragment(R.layout.fragment_tag_list) {

    private val binding by viewBinding(FragmentTagListBinding::bind)
    private lateinit var tagListAdapter: TagListAdapter
    /**
     * Inflated on first need and then reused for later empty states.
     */
    private var emptyView: View? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.title = getString(R.string.tag_list)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        tagListAdapter = TagListAdapter()
        binding.recyclerView.adapter = tagListAdapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        tagListAdapter.setOnItemClickListener { _, _, position ->
            val tagEntity = tagListAdapter.data[position]
            // The event is sticky, so it is kept until a subscriber registers, for example after
            // back navigation.
            EventBus.getDefault().postSticky(Move2Tag(tagEntity))
            DataStoreUtils.putSyncData("SHOW_TAG", true)
            activity?.onBackPressed()
        }

        // Returning true consumes the long press, so the normal click handler does not also fire.
        tagListAdapter.setOnItemLongClickListener { _, _, position ->
            val alertDialog = AlertDialog.Builder(requireContext())
            alertDialog.setItems(arrayOf(getString(R.string.delete))) { _, _ ->
                XPopup.Builder(requireContext())
                    .asConfirm(
                        getString(R.string.hint),
                        getString(R.string.whether_to_delete_tag),
                        getString(R.string.cancel),
                        getString(R.string.ok),
                        {
                            // The store, the backing list and the change notification are updated
                            // in this order so the adapter's data and the rows on screen stay in
                            // step.
                            ObjectBox.removeEntity(TagEntity::class.java, tagListAdapter.data[position])
                            tagListAdapter.data.removeAt(position)
                            tagListAdapter.notifyItemRemoved(position)
                            // Deleting the last remaining tag switches the list to the empty view.
                            if (tagListAdapter.data.size == 0) {
                                showEmptyView()
                            }
                        },
                        {

                        }, false
                    ).show()
            }
            alertDialog.show()
            true
        }

        // An empty result shows the empty view instead of setting data. Otherwise a mutable copy
        // is handed over, which lets removeAt work during deletes.
        ObjectBox.getEntity(TagEntity::class.java) { entityList ->
            if (entityList.isEmpty()) {
                showEmptyView()
            } else {
                tagListAdapter.setNewInstance(entityList.toMutableList())
            }
        }
    }

    private fun showEmptyView() {
        if (emptyView == null) {
            // The view is inflated with no parent because the adapter attaches it as its empty
            // view.
            emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_tag_layout, null)
            emptyView?.findViewById<TextView>(R.id.actionToMap)?.setOnClickListener {
                // ToMap is posted sticky for the same reason as Move2Tag, since this screen closes
                // right after.
                EventBus.getDefault().postSticky(ToMap())
                activity?.onBackPressed()
            }
        }

        emptyView?.let {
            // The previous empty view is removed before the same instance is set again.
            tagListAdapter.removeEmptyView()
            tagListAdapter.setEmptyView(it)
        }
    }
}
