/*
 * Shows the saved fences in a RecyclerView with dividers, and offers a way to open the screen for
 * adding a new one. All fences are read from ObjectBox at once when the view is created; an empty
 * result shows the empty view instead of filling the adapter. Item clicks, long clicks, navigation
 * and the add button go to listener objects that get this fragment.
 */
package com.jalreza.trdog.ui.fence;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import com.jalreza.trdog.expansion.ExpansionKt;

import kotlin.jvm.internal.PropertyReference1Impl;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.FenceEntity;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.net.tls.Closeables;

import handlers.FenceListClickListener;
import handlers.FenceListItemListener;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.reflect.KProperty;

import com.jalreza.trdog.objectbox.ObjectBox;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.widget.Toolbar;

import com.jalreza.trdog.databinding.FragmentFenceListBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FenceListFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {
    /**
     * Property reference passed to the delegate's getValue; it must name the binding getter below.
     */
    public static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(FenceListFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentFenceListBinding;", 0)};
    /**
     * Binds the fragment's view lazily through FragmentFenceListBinding::bind, so getBinding works
     * only while the view exists.
     */
    public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, FragmentFenceListBinding::bind);
    public FenceListAdapter fenceListAdapter;

    public FenceListFragment() {
        super(R.layout.fragment_fence_list);
    }

    public final FragmentFenceListBinding getBinding() {
        KProperty property = $$delegatedProperties[0];
        return (FragmentFenceListBinding) binding.getValue(this, property);
    }

    /**
     * Every toolbar menu item opens the add-fence map screen, because the item is not checked.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        NavHostFragment.findNavController(this).navigate(R.id.action_fence_list_to_add_fence_amap, null);
        return true;
    }

    @Override
    public final void onViewCreated(View view12, Bundle save) {
        super.onViewCreated(view12, save);
        ConstraintLayout constraintLayout = getBinding().rootLayout;
        Closeables.applyInsets(constraintLayout);
        getBinding().toolbar.setTitle(getString(R.string.fence_list));
        getBinding().toolbar.inflateMenu(R.menu.fence_list_menu);
        getBinding().toolbar.setOnMenuItemClickListener(this);
        getBinding().toolbar.setNavigationOnClickListener(new FenceListClickListener(this, 0));
        getBinding().recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        this.fenceListAdapter = new FenceListAdapter();
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setAdapter(this.fenceListAdapter);
        BaseQuickAdapter itemAdapter = this.fenceListAdapter;
        itemAdapter.setOnItemClickListener(new FenceListItemListener(this));
        itemAdapter.setOnItemLongClickListener(new FenceListItemListener(this));
        getBinding().addButton.setOnClickListener(new FenceListClickListener(this, 1));
        // Loads every stored fence in one query on the calling thread, with no filter or order.
        List fenceList = ObjectBox.INSTANCE.getBoxStore().boxFor(FenceEntity.class).query().build().find();
        if (fenceList.isEmpty()) {
            // 0 is View.VISIBLE; with no fences the adapter is left empty and only the empty view
            // is shown.
            getBinding().emptyView.setVisibility(0);
        } else {
            // The adapter gets a new ArrayList copied from the query result.
            this.fenceListAdapter.setList(new ArrayList<>(fenceList));
        }
    }
}
