/*
 * Handles taps on rows of the fence list adapter. A tap opens the fence editor with the row's uid
 * in a bundle under FENCE_UID. A long press shows a one-entry menu, and its click goes to
 * DialogActionListener in mode 0, which then asks for confirmation before deleting.
 */
package handlers;

import androidx.appcompat.app.AlertDialog;

import android.os.Bundle;
import android.view.View;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.FenceEntity;
import com.jalreza.trdog.ui.fence.FenceListFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import androidx.navigation.fragment.NavHostFragment;


public final class FenceListItemListener implements OnItemClickListener, OnItemLongClickListener {
    public final FenceListFragment fragment;

    public FenceListItemListener(FenceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FenceEntity fenceEntity = (FenceEntity) adapter.getData().get(position);
        // A null row is ignored, so nothing is navigated to.
        if (fenceEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("FENCE_UID", fenceEntity.getUid());
            NavHostFragment.findNavController(this.fragment).navigate(R.id.action_fence_list_to_add_fence_amap, bundle);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        FenceListFragment fragment = this.fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        // The menu has a single entry. Its index is always 0, and DialogActionListener does not
        // read it.
        String[] menuItems = {fragment.getString(R.string.delete)};
        // The adapter and position are passed on so that the delete step can find the same row
        // later.
        DialogActionListener listener = new DialogActionListener(fragment, adapter, position, 0);
        builder.setItems(menuItems, listener);
        builder.show();
        // Returning true marks the long press as handled.
        return true;
    }
}
