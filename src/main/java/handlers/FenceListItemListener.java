package handlers;

import alert.AlertDialogBuilder;

import android.os.Bundle;
import android.view.View;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.FenceEntity;
import com.jalreza.trdog.ui.fence.FenceListFragment;

import recycleradapter.BaseItemAdapter;
import recycleradapter.OnItemClickListener;
import recycleradapter.OnItemLongClickListener;

import navigation.NavigationHelper;

import command.ControlCommandItem;

import dialogparams.AlertControllerParams;

public final class FenceListItemListener implements OnItemClickListener, OnItemLongClickListener {
    public final FenceListFragment fragment;

    public FenceListItemListener(FenceListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the add-fence screen for the tapped fence, passing its uid as FENCE_UID. A null item
     * at that position is ignored.
     */
    @Override
    public void onItemClick(BaseItemAdapter adapter, View view, int position) {
        ControlCommandItem[] properties = FenceListFragment.$$delegatedProperties;
        FenceEntity fenceEntity = (FenceEntity) adapter.items.get(position);
        if (fenceEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("FENCE_UID", fenceEntity.getUid());
            NavigationHelper.findNavController(this.fragment).c(R.id.action_fence_list_to_add_fence_amap, bundle);
        }
    }

    /**
     * A long press shows a one-item Delete menu. Choosing it (mode 0) only opens a confirmation,
     * and the fence is removed only when that is accepted.
     */
    @Override
    public void onItemLongClick(BaseItemAdapter adapter, View view, int position) {
        ControlCommandItem[] properties = FenceListFragment.$$delegatedProperties;
        FenceListFragment fragment = this.fragment;
        AlertDialogBuilder builder = new AlertDialogBuilder(fragment.requireContext());
        String[] menuItems = {fragment.getString(R.string.delete)};
        DialogActionListener listener = new DialogActionListener(fragment, adapter, position, 0);
        // items and onClickListener are written into the builder's params before show. The
        // listener ignores which entry was picked, which works only while the menu holds this
        // single entry.
        AlertControllerParams params = (AlertControllerParams) builder.params;
        params.items = menuItems;
        params.onClickListener = listener;
        builder.show();
    }
}
