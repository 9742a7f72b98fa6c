/*
 * A click listener for two controls on the fence list screen, chosen by index. Index 0 goes back
 * through the activity's back-press dispatcher. Any other value opens the fence editor with no
 * arguments, while a row tap in FenceListItemListener passes the fence's FENCE_UID.
 */
package handlers;

import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.fence.FenceListFragment;

import androidx.navigation.fragment.NavHostFragment;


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
                    FragmentActivity activity = listFragment.getActivity();
                    // A detached fragment has no activity, so the click is dropped rather than
                    // failing.
                    if (activity != null) {
                        // Going through the dispatcher lets any registered back callbacks handle
                        // the press before the default back behaviour.
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }
                } break;
            // Every index other than 0 lands here, including negative values.
            default:
                FenceListFragment targetFragment = this.fragment; {
                    NavHostFragment.findNavController(targetFragment).navigate(R.id.action_fence_list_to_add_fence_amap, null);
                } break;
        }
    }
}
