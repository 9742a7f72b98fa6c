/*
 * Observes three streams for the handheld-finding map, with observerKind choosing the handler.
 * Kind 0 watches a load state and reacts only to an error with code 305, by showing a toast. Kind
 * 1 filters incoming last locations and, for each accepted fix, redraws the handheld and its track
 * and updates the distance info. Any other kind follows a send request: it shows or dismisses the
 * progress dialog, and on success launches ImeiRegisterTask for the IMEI and starts a one-second
 * countdown on the title.
 */
package app.barking;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.LastLocation;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.ui.dog.AMapFindHandheldFragment;

import app.databinding.MapBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;
import java.util.Timer;

public final class HandheldStateObserver implements Observer {
    public final int observerKind;
    public final AMapFindHandheldFragment fragment;

    public HandheldStateObserver(AMapFindHandheldFragment fragment, int i) {
        this.observerKind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.observerKind;
        AMapFindHandheldFragment fragment = this.fragment;
        switch (i) {
            case 0:
                LoadState state = (LoadState) obj;
                state.getClass();
                // Loading and Success end in a silent return; any LoadState subtype other than
                // these three throws NoWhenBranchMatchedException.
                if (!(state instanceof LoadState.Loading) && !(state instanceof LoadState.Success)) {
                    if (state instanceof LoadState.Error) {
                        // Errors with any other code are ignored here.
                        if (state.getCode() == 305) {
                            String message = fragment.getString(R.string.the_handheld_unconnected_to_the_mobile_network);
                            message.getClass();
                            ExpansionKt.showToast(fragment, message);
                            return;
                        }
                        return;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                return;
            case 1:
                LastLocation location = (LastLocation) obj;
                location.getClass();
                // A location is used only when the map is ready, polling is scheduled and
                // searchKeyword equals dogImei; areEqual counts two nulls as equal.
                if (fragment.ready && fragment.pollScheduled && Intrinsics.areEqual(fragment.searchKeyword, fragment.dogImei)) {
                    // A fix whose latitude or longitude is exactly 0.0 is dropped.
                    if (!(location.getLat() == 0.0d)) {
                        if (!(location.getLng() == 0.0d)) {
                            if (fragment.lastLocation != null) {
                                long timestamp = location.getTimestamp();
                                LastLocation lastLocation = fragment.lastLocation;
                                lastLocation.getClass();
                                // Only a strictly newer fix replaces the stored one: with a stored
                                // timestamp of 1000, an update at 1000 is dropped and one at 1001
                                // is drawn.
                                if (timestamp > lastLocation.getTimestamp()) {
                                    fragment.lastLocation = location;
                                    fragment.drawHandheld();
                                    fragment.drawTrackLine();
                                    fragment.updateDistanceInfo();
                                    return;
                                }
                                return;
                            }
                            // When no location is stored yet, the first valid fix is accepted
                            // without a timestamp check.
                            fragment.lastLocation = location;
                            fragment.drawHandheld();
                            fragment.drawTrackLine();
                            fragment.updateDistanceInfo();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                LoadState state2 = (LoadState) obj;
                state2.getClass();
                if (state2 instanceof LoadState.Loading) {
                    fragment.showDialog();
                    return;
                }
                if (state2 instanceof LoadState.Success) {
                    fragment.dismissDialog();
                    String str = fragment.dogImei;
                    // With no IMEI selected, success only dismisses the dialog.
                    if (str != null) {
                        ActionViewModel actionViewModel = fragment.getViewModel();
                        // Launches ImeiRegisterTask for the current IMEI through
                        // ExpansionKt.launch on the view model, with LoadErrorHandler kind 3 for
                        // failures and a completion block that does nothing.
                        ExpansionKt.launch(actionViewModel, (scope, cont) -> new ImeiRegisterTask(actionViewModel, str).execute(cont), new LoadErrorHandler(actionViewModel, 3), () -> Unit.INSTANCE);
                        MapBinding mapBinding = fragment.binding;
                        mapBinding.getClass();
                        // 0 is View.VISIBLE, which shows the countdown text.
                        mapBinding.titleText.setVisibility(0);
                        // The fourth image button is made both disabled and unclickable.
                        MapBinding mapBinding2 = fragment.binding;
                        mapBinding2.getClass();
                        ((AppCompatImageView) mapBinding2.imageFourth).setEnabled(false);
                        MapBinding mapBinding3 = fragment.binding;
                        mapBinding3.getClass();
                        ((AppCompatImageView) mapBinding3.imageFourth).setClickable(false);
                        // The countdown starts at refreshInterval milliseconds, and the label
                        // shows whole seconds by integer division: 30000 gives "30 s" and 1500
                        // gives "1 s".
                        fragment.countdownRemaining = fragment.refreshInterval;
                        MapBinding mapBinding4 = fragment.binding;
                        mapBinding4.getClass();
                        TextView titleView = mapBinding4.titleText;
                        String format = String.format(Locale.getDefault(), "%d s", Arrays.copyOf(new Object[]{Integer.valueOf(fragment.countdownRemaining / 1000)}, 1));
                        titleView.setText(format);
                        fragment.countdownTimer = new Timer();
                        Timer timer = fragment.countdownTimer;
                        // CountdownTask kind 0 runs at once and then every 1000 ms on the new
                        // countdownTimer.
                        timer.schedule(new CountdownTask(fragment, 0), 0L, 1000L);
                        return;
                    }
                    return;
                }
                if (state2 instanceof LoadState.Error) {
                    // Code 0 is reported as the handheld being off the mobile network; every other
                    // code gets the general send-failure message.
                    if (state2.getCode() == 0) {
                        String s = fragment.getString(R.string.the_handheld_unconnected_to_the_mobile_network);
                        s.getClass();
                        ExpansionKt.showToast(fragment, s);
                    } else {
                        String s2 = fragment.getString(R.string.failed_to_send);
                        s2.getClass();
                        ExpansionKt.showToast(fragment, s2);
                    }
                    // The dialog is dismissed after the toast on both error paths.
                    fragment.dismissDialog();
                    return;
                }
                throw new NoWhenBranchMatchedException();
        }
    }
}
