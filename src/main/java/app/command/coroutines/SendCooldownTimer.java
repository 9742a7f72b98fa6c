/*
 * Counts down the send button's cooldown, writing the remaining seconds into the button text on
 * each tick through ControlFragment's binding. On finish it re-enables the button and launches
 * controlTimerCoroutine.
 */
package app.command.coroutines;


import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.control.ControlFragment;


import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SendCooldownTimer extends CountDownTimer {
    public final ControlFragment fragment;

    public SendCooldownTimer(long millisInFuture, ControlFragment controlFragment) {
        // One tick per second; the caller sets the total length.
        super(millisInFuture, 1000L);
        this.fragment = controlFragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 9500 ms left shows as 9.
        long secondsUntilFinished = millisUntilFinished / 1000;



        TextView sendText = fragment.getBinding().actionSend;
        String string = fragment.getString(R.string.map_stay_s);
        string.getClass();

        String format = String.format(string, Arrays.copyOf(new Object[]{Long.valueOf(secondsUntilFinished)}, 1));


        sendText.setText(format);
    }

    /**
     * Re-enables the button before restoring its label. The last selection is restored in the
     * fragment's view lifecycle scope.
     */
    @Override
    public final void onFinish() {
        Button sendBtn = fragment.getBinding().actionSend;
        sendBtn.setEnabled(true);
        Button sendBtn2 = fragment.getBinding().actionSend;
        sendBtn2.setText(R.string.send_cmd);


        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        viewLifecycleOwner.getClass();
        // The coroutine runs in the view's lifecycle scope, so it is cancelled if the fragment's
        // view is destroyed first. The 0 goes to controlTimerCoroutine as given.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, completion) -> ControlTimerCoroutineKt.controlTimerCoroutine(fragment, 0, completion));


    }
}
