/*
 * Shows the saved fences in a list and routes every add or edit to the fence-editing screen.
 * Fences are loaded from ObjectBox into FenceListAdapter when the view is created. Tapping a row
 * opens the editor with that fence's uid. Long-pressing a row offers a delete action that asks for
 * confirmation before removing the fence. When there are no fences, the list shows an empty view
 * whose action also opens the editor.
 */
package com.jalreza.trdog.ui.fence

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentFenceListBinding
import com.jalreza.trdog.entity.FenceEntity
import com.jalreza.trdog.expansion.viewBinding
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.base.BaseFragment

class FenceListFragment : BaseFragment(R.layout.fragment_fence_list), Toolbar.OnMenuItemClickListener {

    private val binding: FragmentFenceListBinding by viewBinding(FragmentFenceListBinding::bind)

    private lateinit var fenceListAdapter: FenceListAdapter

    /**
     * Holds the most recently inflated empty view; a new one is inflated on each call to
     * showEmptyView.
     */
    private var emptyView: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setTitle(getString(R.string.fence_list))
        binding.toolbar.inflateMenu(R.menu.fence_list_menu)
        binding.toolbar.setOnMenuItemClickListener(this)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        fenceListAdapter = FenceListAdapter()
        val recyclerView = binding.recyclerView
        recyclerView.adapter = fenceListAdapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        // The uid goes under the "FENCE_UID" key, so the editor gets an existing fence, whereas
        // add actions pass a null bundle.
        fenceListAdapter.setOnItemClickListener { _, _, i ->
            val fenceEntity = fenceListAdapter.data[i]
            val bundle = Bundle()
            bundle.putLong("FENCE_UID", fenceEntity.uid)
            toAddFence(
                bundle
            )
        }
        fenceListAdapter.setOnItemLongClickListener { _, _, i ->
            val builder = AlertDialog.Builder(requireContext())
            val items = arrayOf<CharSequence>(getString(R.string.delete))
            // The dialog has only the delete entry, so the tapped position is not checked.
            builder.setItems(items) { di, position ->
                XPopup.Builder(requireContext()).asConfirm(
                    getString(R.string.hint),
                    getString(R.string.whether_to_delete_the_fence),
                    getString(R.string.cancel),
                    getString(R.string.ok),
                    {
                        // The fence is deleted from the store first, then from the adapter's list,
                        // and the adapter is told that row is gone. The row index i is the one
                        // captured when the long press happened.
                        ObjectBox.removeEntity(FenceEntity::class.java, fenceListAdapter.data[i])
                        fenceListAdapter.data.removeAt(i)
                        fenceListAdapter.notifyItemRemoved(i)
                        // After the last row is deleted the empty view is attached, matching what
                        // an empty load shows.
                        if (fenceListAdapter.data.size == 0) {
                            showEmptyView()
                        }
                    },
                    {},
                    false).show()
            }
            builder.show()
            // Returning true marks the long press as handled.
            true
        }

        // The callback gets the stored fences; the adapter only receives a mutable copy when there
        // is at least one.
        ObjectBox.getEntity(FenceEntity::class.java, {
            if (it.isEmpty()) {
                showEmptyView()
            } else {
                fenceListAdapter.setNewInstance(it.toMutableList())
            }
        })
    }

    private fun showEmptyView() {
        emptyView = LayoutInflater.from(requireContext()).inflate(
            R.layout.empty_fence_layout, null
        )
        emptyView?.findViewById<TextView>(R.id.actionToAddFence)?.setOnClickListener {
            toAddFence(
                null
            )
        }
        emptyView?.let {
            // The adapter shows this view in place of rows while its data is empty.
            fenceListAdapter.setEmptyView(it)
        }
    }

    /**
     * Every route to the editor uses this one navigation action; a null bundle means a new fence.
     */
    private fun toAddFence(bundle: Bundle?) {
        findNavController().navigate(R.id.action_fence_list_to_add_fence_amap, bundle)
    }

    /**
     * Any toolbar menu item opens the editor for a new fence.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        toAddFence(null)
        return true
    }
}
