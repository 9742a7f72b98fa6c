package handlers;

import android.view.View;

import tasks.l0;
import tasks.p_2;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.fence.FenceListFragment;

import navigation.NavigationHelper;

import command.ControlCommandItem;

/**
 * Index 0 navigates back through the dispatcher. Every other index opens the add-fence screen.
 */
public final class FenceListClickListener implements View.OnClickListener {
    public final FenceListFragment fragment;
    public final int index;

    public FenceListClickListener(FenceListFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                FenceListFragment listFragment = this.fragment; {
                    ControlCommandItem[] properties = FenceListFragment.$$delegatedProperties;
                    p_2 activity = listFragment.getActivity();
                    if (activity != null) {
                        l0 dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.c();
                        }
                    }
                } break;
            default:
                FenceListFragment targetFragment = this.fragment; {
                    ControlCommandItem[] properties = FenceListFragment.$$delegatedProperties;
                    // The null arguments mean no FENCE_UID is supplied, unlike the item-click path
                    // that opens an existing fence.
                    NavigationHelper.findNavController(targetFragment).c(R.id.action_fence_list_to_add_fence_amap, null);
                } break;
        }
    }
}
