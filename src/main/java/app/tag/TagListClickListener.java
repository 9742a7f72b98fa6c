package app.tag;

import android.view.View;

import tasks.l0;
import tasks.p_2;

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
        // Mode 0 goes back through the activity's back dispatcher and does nothing when there is
        // no activity or dispatcher. Any other mode acts as the map action.
        switch (mode) {
            case 0: // Back
                p_2 activity = fragment.getActivity();
                if (activity != null) {
                    l0 onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.c();
                    }
                }
                break;
            default: // To map
                // The ToMap event is posted before the navigation call.
                mc.d_2.b().h(new ToMap());
                a.a_2.s(fragment).d();
                break;
        }
    }
}
