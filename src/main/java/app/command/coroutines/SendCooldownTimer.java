package app.command.coroutines;

import app.ui.CountdownFinishedAction;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.v0_2;
import androidx.lifecycle.x_2;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.control.ControlFragment;

import gb.b_2;

import java.util.Arrays;

import kb.y_2;

/**
 * Counts down on the send button in one-second ticks. When it finishes, the button is restored and
 * a follow-up action starts.
 */
public final class SendCooldownTimer extends CountDownTimer {
    public final ControlFragment fragment;

    public SendCooldownTimer(long millisInFuture, ControlFragment controlFragment) {
        super(millisInFuture, 1000L);
        this.fragment = controlFragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms shows as 4.
        long secondsUntilFinished = millisUntilFinished / 1000;

        b_2[] bindingProperties = ControlFragment.bindingProperties;


        TextView sendText = fragment.getBinding10().actionSend;
        String string = fragment.getString(R.string.map_stay_s);
        string.getClass();

        String format = String.format(string, Arrays.copyOf(new Object[]{Long.valueOf(secondsUntilFinished)}, 1));


        sendText.setText(format);
    }

    /**
     * Re-enables the button before restoring its label. CountdownFinishedAction is started with
     * the fragment's view lifecycle owner.
     */
    @Override
    public final void onFinish() {
        Button sendBtn = fragment.getBinding10().actionSend;
        sendBtn.setEnabled(true);
        Button sendBtn2 = fragment.getBinding10().actionSend;
        sendBtn2.setText(R.string.send_cmd);


        x_2 viewLifecycleOwner = fragment.getViewLifecycleOwner();
        viewLifecycleOwner.getClass();
        y_2.k(v0_2.e(viewLifecycleOwner), null, new CountdownFinishedAction(fragment, null, 2), 3);


    }
}
