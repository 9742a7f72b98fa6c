/*
 * Bottom sheet for editing a stay time in seconds, persisted under "STAY_TIME_PREFERENCE" with a
 * default of 60. The slider runs from 0 to 600, and any position below 10 snaps to 0, which stands
 * for the 10-second minimum. onProgressChanged refreshes the label on every change, whether from a
 * drag or a button. A drag is saved when it ends, while each plus or minus tap is saved at once.
 * onDestroy posts an empty result under "StayTimePreferenceDialog".
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat;

import com.jalreza.trdog.R;

import kotlin.jvm.internal.Intrinsics;


import java.util.Arrays;
import com.jalreza.trdog.utils.DataStoreUtils;
import androidx.fragment.app.FragmentKt;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;


public final class StayTimePreferenceDialog extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * View fields are null until onViewCreated binds them; earlier accesses throw
     * UninitializedPropertyAccessException.
     */
    public SeekBar seekBar;
    public TextView timeTextView;
    public ImageView reduceView;
    public ImageView plusView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        return inflater.inflate(R.layout.dialog_stay_time_preference, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An empty bundle is posted on every destroy, whether the sheet was closed by Cancel or
        // otherwise.
        FragmentKt.setFragmentResult(this, "StayTimePreferenceDialog", new Bundle(0));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        View findViewById = view.findViewById(R.id.seekBar);
        findViewById.getClass();
        seekBar = (SeekBar) findViewById;

        findViewById = view.findViewById(R.id.timeStr);
        findViewById.getClass();
        timeTextView = (TextView) findViewById;

        View findViewById2 = view.findViewById(R.id.actionReduce);
        findViewById2.getClass();
        reduceView = (ImageView) findViewById2;

        findViewById = view.findViewById(R.id.actionPlus);
        findViewById.getClass();
        plusView = (ImageView) findViewById;

        if (reduceView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionReduceView");
            throw null;
        }
        reduceView.setOnClickListener(this);
        if (plusView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actionPlusView");
            throw null;
        }
        plusView.setOnClickListener(this);

        // Both range labels use the argument 10. The seconds format gives the 10-second minimum,
        // and the minutes format gives 10 minutes, the 600-second maximum set below.
        TextView tvMinTime = (TextView) view.findViewById(R.id.tvMinTime);
        String minTimeStr = getString(R.string.map_stay_s);
        minTimeStr.getClass();

        Object[] minTimeArgs = new Object[]{10};
        String formattedMinTime = String.format(minTimeStr, Arrays.copyOf(minTimeArgs, 1));
        tvMinTime.setText(formattedMinTime);

        TextView tvMaxTime = (TextView) view.findViewById(R.id.tvMaxTime);
        String maxTimeStr = getString(R.string.map_stay_m);
        maxTimeStr.getClass();

        Object[] maxTimeArgs = new Object[]{10};
        String maxTimeStrFormatted = String.format(maxTimeStr, Arrays.copyOf(maxTimeArgs, 1));
        tvMaxTime.setText(maxTimeStrFormatted);

        ((TextView) view.findViewById(R.id.actionCancel)).setOnClickListener(this);
        ProgressBar seekBar = this.seekBar;

        if (seekBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            throw null;
        }

        // Progress equals seconds from 10 upward, and 0 stands for 10.
        seekBar.setMax(600);
        // Defaults to 60 when nothing is stored; the stored value is cast to Number and read as an
        // int.
        Object configValue = DataStoreUtils.getSyncData("STAY_TIME_PREFERENCE", 60);
        int timeValue = ((Number) configValue).intValue();
        ProgressBar seekBar2 = this.seekBar;

        if (seekBar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            throw null;
        }

        // A stored 10 seconds is shown as the slider's start position
        seekBar2.setProgress(timeValue != 10 ? timeValue : 0);
        // The label uses the stored value, not the slider position, so a stored 10 reads as 10
        // seconds while the slider sits at 0.
        updateTimeText(timeValue);

        SeekBar seekBar3 = this.seekBar;
        if (seekBar3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            throw null;
        }

        // Registered after the initial progress and label are set, so that first setProgress does
        // not call onProgressChanged.
        seekBar3.setOnSeekBarChangeListener(this);
    }

    /**
     * Ignores fromUser, so progress set by the plus and minus buttons also updates the label.
     * Example: a drag to 7 resets the slider to 0 and shows 10 seconds, while a drag to 90 shows 1
     * minute and 30 seconds through updateTimeText.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress < 10) {
            if (seekBar != null) {
                // Resetting to 0 calls this method again with 0. That call repeats the reset
                // without any further change and shows 10 again.
                seekBar.setProgress(0);
            }
            updateTimeText(10);
        } else {
            updateTimeText(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Saves only when a drag ends, raising positions below 10 to the 10-second minimum; positions
     * passed during the drag are shown but not stored.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar != null) {
            if (seekBar.getProgress() < 10) {
                DataStoreUtils.putSyncData("STAY_TIME_PREFERENCE", 10);
            } else {
                DataStoreUtils.putSyncData("STAY_TIME_PREFERENCE", seekBar.getProgress());
            }
        }
    }

    /**
     * Formats seconds for the label. Below 60 it uses the seconds format alone; otherwise it gives
     * whole minutes and appends the seconds format for any remainder. Examples: 45 gives the
     * seconds text for 45, 120 the minutes text for 2, and 125 the minutes text for 2 followed
     * directly by the seconds text for 5.
     */
    public final void updateTimeText(int timeSeconds) {
        String formattedTime;
        if (timeSeconds < 60) {
            String stayFormat = getString(R.string.map_stay_s);
            stayFormat.getClass();
            Object[] stayArgs = new Object[]{timeSeconds};
            formattedTime = String.format(stayFormat, Arrays.copyOf(stayArgs, 1));
        } else {
            int timeMinutes = timeSeconds / 60;
            int time = timeSeconds % 60;
            if (time > 0) {
                String minuteFormat = getString(R.string.map_stay_m);
                minuteFormat.getClass();
                Object[] minuteArgs = new Object[]{timeMinutes};
                String minutePart = String.format(minuteFormat, Arrays.copyOf(minuteArgs, 1));

                String secondFormat = getString(R.string.map_stay_s);
                secondFormat.getClass();
                Object[] secondArgs = new Object[]{time};
                String secondPart = String.format(secondFormat, Arrays.copyOf(secondArgs, 1));

                formattedTime = minutePart + secondPart;
            } else {
                String minuteFormat = getString(R.string.map_stay_m);
                minuteFormat.getClass();
                Object[] minuteArgs = new Object[]{timeMinutes};
                formattedTime = String.format(minuteFormat, Arrays.copyOf(minuteArgs, 1));
            }
        }

        TextView timeStr2 = this.timeTextView;
        if (timeStr2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timeTextView");
            throw null;
        }

        timeStr2.setText(formattedTime);
    }

    /**
     * Each plus or minus press moves the slider one step and saves the new value immediately,
     * independent of onStopTrackingTouch.
     */
    @Override
    public void onClick(View view) {
        Integer num;
        if (view != null) {
            num = view.getId();
        } else {
            num = null;
        }
        if (num != null && num == R.id.actionReduce) {
            ProgressBar r2 = this.seekBar;
            if (r2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seekBar");
                throw null;
            }
            int prog = r2.getProgress();
            // From 0 it stays at 0. From 10 or 11 it drops to 0, which means 10 seconds, so 11
            // steps down to 10. Above 11 it steps down by 1; for example, 45 becomes 44.
            int newProg = prog != 0 ? (prog > 11 ? prog - 1 : 0) : 0;
            r2.setProgress(newProg);

            ProgressBar r3 = this.seekBar;
            if (r3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seekBar");
                throw null;
            }

            int newProg2 = 10;
            // A slider at 0 is saved as 10, matching the snapping in onProgressChanged.
            if (r3.getProgress() < 10) {
                DataStoreUtils.putSyncData("STAY_TIME_PREFERENCE", newProg2);
            } else {

                ProgressBar r4 = this.seekBar;
                if (r4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("seekBar");
                    throw null;
                }

                DataStoreUtils.putSyncData("STAY_TIME_PREFERENCE", r4.getProgress());
            }
        } else if (num != null && num == R.id.actionPlus) {

            ProgressBar r5 = this.seekBar;
            if (r5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seekBar");
                throw null;
            }

            int newProg2;
            // At 600 it stays. From a position below 10, normally 0 for 10 seconds, it jumps by 11
            // to 11 seconds. Otherwise it steps up by 1.
            int r6 = r5.getProgress();
            if (r6 != 600) {
                if (r6 < 10) {
                    newProg2 = r6 + 11;
                } else {
                    newProg2 = r6 + 1;
                }
            } else {
                newProg2 = 600;
            }

            r5.setProgress(newProg2);

            ProgressBar r7 = this.seekBar;
            if (r7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("seekBar");
                throw null;
            }

            int nowProg3 = 10;
            if (r7.getProgress() < 10) {
                DataStoreUtils.putSyncData("STAY_TIME_PREFERENCE", nowProg3);
            } else {

                ProgressBar r8 = this.seekBar;
                if (r8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("seekBar");
                    throw null;
                }

                DataStoreUtils.putSyncData("STAY_TIME_PREFERENCE", r8.getProgress());
            }
        } else if (num != null && num == R.id.actionCancel) {
            // Cancel only dismisses; values already saved by taps or drags stay saved, and
            // onDestroy still posts the result.
            dismiss();
        }
    }

    @Override
    public void onStart() {
        // Requests dark icons on the status and navigation bars, which is possible here because
        // the dialog's window exists once it has started.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();

                new WindowInsetsControllerCompat(window, decorView)
                        .setAppearanceLightStatusBars(true);

                View decorView2 = window.getDecorView();

                new WindowInsetsControllerCompat(window, decorView2)
                        .setAppearanceLightNavigationBars(true);
            }
        }
    }

}
