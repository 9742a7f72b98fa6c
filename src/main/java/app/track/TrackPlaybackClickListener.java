/*
 * Handles two kinds of click, chosen by action. Action 0 dismisses the fragment's pendingTask
 * dialog if one exists. Any other value sends a back press through the activity's dispatcher, and
 * does nothing when the fragment has no activity.
 */
package app.track;

import android.view.View;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.jalreza.trdog.ui.track.AMapTrackPlayBackFragment;

public final class TrackPlaybackClickListener implements View.OnClickListener {
    /**
     * 0 closes the dialog; every other value is treated as back navigation.
     */
    public final int action;
    public final AMapTrackPlayBackFragment fragment;

    public TrackPlaybackClickListener(AMapTrackPlayBackFragment aMapTrackPlayBackFragment, int action) {
        this.action = action;
        this.fragment = aMapTrackPlayBackFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // A null pendingTask means no dialog is open, so the click does nothing.
                AlertDialog dialog = this.fragment.pendingTask;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                FragmentActivity activity = this.fragment.getActivity();
                if (activity == null) {
                    return;
                }
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the default behaviour.
                OnBackPressedDispatcher onBackPressDispatcher = activity.getOnBackPressedDispatcher();
                if (onBackPressDispatcher != null) {
                    onBackPressDispatcher.onBackPressed();
                    return;
                }
                return;
        }
    }
}
