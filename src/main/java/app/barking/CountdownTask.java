/*
 * Timer work for the handheld-finding map fragment, chosen by type. Type 0 is a countdown tick: it
 * posts a title update, subtracts 1000 ms, and on reaching zero cancels the timer and, one second
 * later, restores the control. Type 1 starts a device-info request for the fragment's dogImei, and
 * any other type asks the view model to load that IMEI. TimerTask runs on the timer's own thread,
 * so UI changes go through MapRefreshRunnable posted with runOnUiThread.
 */
package app.barking;

import android.app.Activity;

import com.jalreza.trdog.ui.dog.AMapFindHandheldFragment;

import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.Unit;

import java.util.Timer;
import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    /**
     * 0 selects the countdown tick, 1 the device-info request, and any other value the IMEI load.
     */
    public final int type;
    public final AMapFindHandheldFragment fragment;

    public CountdownTask(AMapFindHandheldFragment aMapFindHandheldFragment, int i) {
        this.type = i;
        this.fragment = aMapFindHandheldFragment;
    }

    @Override
    public final void run() {
        try {
            switch (this.type) {
                case 0:
                    // Once the fragment is detached or being removed, the tick does nothing, so no
                    // UI work is posted to a departing fragment.
                    if (!this.fragment.isDetached() && !this.fragment.isRemoving()) {
                        Activity activity2 = this.fragment.getActivity();
                        if (activity2 != null) {
                            activity2.runOnUiThread(new MapRefreshRunnable(this.fragment, 1));
                        }
                        AMapFindHandheldFragment aMapFindHandheldFragment = this.fragment;
                        // countdownRemaining is in milliseconds and must start at a positive
                        // multiple of 1000 for this equality test to reach zero. For example, 3000
                        // becomes 2000, then 1000, then 0, and only the third run ends the
                        // countdown.
                        if ((aMapFindHandheldFragment.countdownRemaining -= 1000) == 0) {
                            Timer timer = aMapFindHandheldFragment.countdownTimer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            // This blocks the timer thread for one more second after cancelling,
                            // then posts type 2 to hide the title and re-enable the control. An
                            // InterruptedException here leaves run through rethrow.
                            Thread.sleep(1000L);
                            Activity activity3 = this.fragment.getActivity();
                            if (activity3 != null) {
                                activity3.runOnUiThread(new MapRefreshRunnable(this.fragment, 2));
                            }
                        }
                    }
                    return;
                case 1:
                    // dogImei is read once; when it is null, no request is made.
                    String str = this.fragment.dogImei;
                    if (str != null) {
                        AMapFindHandheldFragment aMapFindHandheldFragment2 = this.fragment;
                        aMapFindHandheldFragment2.searchKeyword = str;
                        ActionViewModel viewModel = aMapFindHandheldFragment2.getViewModel();
                        // The IMEI becomes the search keyword before DeviceInfoTask is launched on
                        // the view model. Failures go to LoadErrorHandler with type 2, and the
                        // completion callback does nothing.
                        ExpansionKt.launch(viewModel, (scope, cont) -> new DeviceInfoTask(viewModel, str).execute(cont), new LoadErrorHandler(viewModel, 2), () -> Unit.INSTANCE);
                        return;
                    }
                    return;
                default:
                    String imei = this.fragment.dogImei;
                    if (imei != null) {
                        this.fragment.getViewModel().loadImei(imei);
                    }
                    return;
            }
        } catch (Throwable th) {
            // Any throwable, checked or not, leaves run unchanged and unwrapped, so the timer
            // thread receives it.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions such as InterruptedException without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only exists so callers can write throw rethrow(th).
        throw (T) thrown;
    }
}
