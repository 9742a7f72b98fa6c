package app.ble3;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalreza.trdog.databinding.FragmentAmapTrackPlayBackBinding;
import com.jalreza.trdog.utils.TimeUtils;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.track.AMapTrackPlayBackFragment;



import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/* R8 merged library code into this class (the default kind below); nothing in the app builds it, so it is kept
   here as text only:
import presenter.PresenterContext;

import results.ResultHolder;

import viewstate.PresenterState;
import viewstate.StateEvent;
import viewstate.ViewState;
*/

/**
 * Kind 0 broadcasts a dog list, 1 refreshes track playback on a fragment, and others push an
 * active flag to a presenter. The payload type must match the kind or the cast throws.
 */
public final class FragmentUpdateTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final boolean flag;

    /**
     * Fixes kind to 1, so the payload is the playback fragment.
     */
    public FragmentUpdateTask(boolean z, AMapTrackPlayBackFragment aMapTrackPlayBackFragment) {
        this.kind = 1;
        this.flag = z;
        this.payload = aMapTrackPlayBackFragment;
    }

    @Override
    public final void run() {
        int i = this.kind;
        boolean z = this.flag;
        Object obj = this.payload;
        switch (i) {
            case 0:
                // flag is forwarded as the finished argument of onListUpdated.
                CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) obj;
                CopyOnWriteArrayList copyOnWriteArrayList2 = DogBle.bleInfoCallbacks;
                if (copyOnWriteArrayList2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                Iterator it = copyOnWriteArrayList2.iterator();
                while (it.hasNext()) {
                    ((DogEventListener) it.next()).onListUpdated(copyOnWriteArrayList, z);
                }
                return;
            case 1:
                AMapTrackPlayBackFragment aMapTrackPlayBackFragment = (AMapTrackPlayBackFragment) obj;
                // When flag is false nothing happens, not even the dialog.
                if (z) {
                    // Equal days reload the current range as is; otherwise the cursor
                    // becomes the new selection and a one-day range is loaded.
                    if (TimeUtils.INSTANCE.getZeroClockTimestamp(aMapTrackPlayBackFragment.timeCursor) == TimeUtils.INSTANCE.getZeroClockTimestamp(aMapTrackPlayBackFragment.selectedTime)) {
                        long j = aMapTrackPlayBackFragment.startTime;
                        aMapTrackPlayBackFragment.loadTrackData(j, aMapTrackPlayBackFragment.endTime);
                    } else {
                        aMapTrackPlayBackFragment.selectedTime = aMapTrackPlayBackFragment.timeCursor;
                        FragmentAmapTrackPlayBackBinding playBackBinding = aMapTrackPlayBackFragment.binding;
                        TextView textView = playBackBinding.actionTime;
                        long j2 = aMapTrackPlayBackFragment.selectedTime;
                        // The date text follows the device locale's date format.
                        java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(aMapTrackPlayBackFragment.getContext());
                        dateFormat.getClass();
                        String format = dateFormat.format(new Date(j2));
                        format.getClass();
                        textView.setText(format);
                        // Start is in seconds and the range spans 86400 s, e.g. a C value of
                        // 5,000,000 gives start 5,000 and end 91,400.
                        long C = TimeUtils.INSTANCE.getZeroClockTimestamp(aMapTrackPlayBackFragment.timeCursor) / 1000;
                        aMapTrackPlayBackFragment.startTime = C;
                        aMapTrackPlayBackFragment.endTime = C + 86400;
                        aMapTrackPlayBackFragment.loadTrackData(C, C + 86400);
                    }
                    // The completion dialog shows on both branches whenever flag is true.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(aMapTrackPlayBackFragment.requireContext());
                    alertDialogBuilder.setTitle(aMapTrackPlayBackFragment.getString(R.string.hint));
                    alertDialogBuilder.setMessage(aMapTrackPlayBackFragment.getString(R.string.track_import_complete));
                    alertDialogBuilder.setPositiveButton(R.string.ok, null);
                    alertDialogBuilder.show();
                    return;
                }
                return;
            default:
                /* the library's presenter flag (see the note at the imports):
                ViewState viewState = ((PresenterContext) obj).viewState;
                String str = ResultHolder.TAG;
                PresenterState presenterState = viewState.presenterState;
                // Only a change of active sends event 23, so repeated runs with the same flag
                // notify nobody.
                if (presenterState.active != z) {
                    presenterState.active = z;
                    presenterState.listeners.sendEvent(23, new StateEvent(z));
                }
                */
                return;
        }
    }

    public FragmentUpdateTask(Object obj, int i, boolean z) {
        this.kind = i;
        this.payload = obj;
        this.flag = z;
    }
}
