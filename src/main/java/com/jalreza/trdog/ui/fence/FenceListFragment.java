package com.jalreza.trdog.ui.fence;

import delegate.ViewBindingDelegate;

import common.FenceListAdapter;

import ab.m_2;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.FenceEntity;

import decoration.ListDividerDecoration;

import ext.UiExtensions;

import handlers.FenceListClickListener;
import handlers.FenceListItemListener;
import handlers.ViewBindingFactory;

import gb.b_2;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import o.u2_2;

import databinding.FragmentFenceListBinding;

import adapter.BaseItemAdapter;

/**
 * Lists the fences stored in the box. The toolbar menu and the add button lead to creating one.
 */
public final class FenceListFragment extends BaseFragment implements u2_2 {
    /**
     * getBinding passes entry 0 to the binding delegate as its property key, so this array and the
     * delegate must stay in step.
     */
    public static final b_2[] propertyDelegates = {new m_2(FenceListFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentFenceListBinding;", 0)};
    public final ViewBindingDelegate binding = com.bumptech.glide.f_2.l0(this, ViewBindingFactory.INSTANCE);
    public FenceListAdapter fenceListAdapter;

    public FenceListFragment() {
        super(R.layout.fragment_fence_list);
    }

    public final FragmentFenceListBinding getBinding() {
        b_2 property = propertyDelegates[0];
        return (FragmentFenceListBinding) binding.getValue(this, property);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Every menu item navigates to the add-fence screen, because the item is never checked.
        a.a_2.s(this).c(R.id.action_fence_list_to_add_fence_amap, null);
        return true;
    }

    @Override
    public final void onViewCreated(View view12, Bundle save) {
        super.onViewCreated(view12, save);
        ConstraintLayout constraintLayout = getBinding().rootLayout;
        UiExtensions.applyInsets(constraintLayout);
        getBinding().toolbar.setTitle(getString(R.string.fence_list));
        getBinding().toolbar.l(R.menu.fence_list_menu);
        getBinding().toolbar.setOnMenuItemClickListener(this);
        getBinding().toolbar.setNavigationOnClickListener(new FenceListClickListener(this, 0));
        getBinding().recyclerView.i(new ListDividerDecoration(requireContext()));
        this.fenceListAdapter = new FenceListAdapter(3, 5, null);
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setAdapter(this.fenceListAdapter);
        BaseItemAdapter itemAdapter = this.fenceListAdapter;
        // One listener class handles both click and long-click.
        itemAdapter.clickListener = new FenceListItemListener(this);
        itemAdapter.longClickListener = new FenceListItemListener(this);
        getBinding().addButton.setOnClickListener(new FenceListClickListener(this, 1));
        BoxStore boxStore = com.bumptech.glide.d_2.b;
        // All fences are read once when the view is created. With none, emptyView becomes visible
        // (0 is View.VISIBLE) and the adapter gets no items. Otherwise a copy of the result list
        // is handed to the adapter.
        List fenceList = boxStore.boxFor(FenceEntity.class).query().build().c();
        if (fenceList.isEmpty()) {
            getBinding().emptyView.setVisibility(0);
        } else {
            BaseItemAdapter.setItems(this.fenceListAdapter, new ArrayList<>(fenceList));
        }
    }
}
