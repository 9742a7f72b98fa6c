/*
 * Click handler for the tag list's back and to-map actions. Mode 0 performs a back press through
 * the activity's dispatcher when the fragment is attached. Any other mode posts a sticky ToMap
 * event and navigates up.
 */
package app.tag;

import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import org.greenrobot.eventbus.EventBus;

import com.jalreza.trdog.entity.eventbus.ToMap;
import com.jalreza.trdog.ui.tag.TagListFragment;

public final class TagListClickListener implements View.OnClickListener {

    public final int mode;
    public final TagListFragment fragment;

    public TagListClickListener(TagListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: // Back
                FragmentActivity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached, in which case the click
                // does nothing.
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
                break;
            default: // To map
                // The event is posted sticky before navigating, so a subscriber that registers on
                // the destination still receives it.
                EventBus.getDefault().postSticky(new ToMap());
                NavHostFragment.findNavController(fragment).navigateUp();
                break;
        }
    }
}
