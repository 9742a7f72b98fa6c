/*
 * One TimerTask class whose taskType picks one of five jobs run on the Timer's background thread:
 * three one-second countdowns for different fragments, a sweep that moves old orders to a
 * timed-out status, and a location poll that packs a fix into a hex command for DogBle.sendQueue.
 * UI work is posted with runOnUiThread because run is not on the main thread. The countdown fields
 * it decrements live on the fragments and are also used by the runnables it posts. Any other
 * taskType does nothing.
 */
package app.ui;

import android.app.Activity;
import android.location.Location;

import app.ble3.DogBle;
import app.callbacks.PositionRunnable;
import app.order.PayCountdownRunnable;
/* Used only by the default kind, which nothing builds (kept as text only):
import app.timing.TimerCallback;
*/

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.entity.Order2;
import com.jalreza.trdog.ui.app.DeleteAccountConfirmFragment;
import com.jalreza.trdog.ui.app.RegisterFragment;
import com.jalreza.trdog.ui.sim.OrderDetailFragment2;
import com.jalreza.trdog.ui.sim.OrderManagementFragment;

import kotlin.text.StringsKt;

import java.util.Timer;
import java.util.TimerTask;
import com.jalreza.trdog.expansion.ExpansionKt;

public final class ActionTimerTask extends TimerTask {
    /**
     * Each value from 0 to 4 casts target to a different class, so the pair passed in must match
     * or run throws ClassCastException.
     */
    public final int taskType;
    public final Object target;

    public ActionTimerTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0: {
                DeleteAccountConfirmFragment fragment = (DeleteAccountConfirmFragment) target;
                // A detached fragment has no activity; the tick's UI post is skipped but the
                // countdown still advances.
                Activity act0 = fragment.getActivity();
                if (act0 != null) act0.runOnUiThread(new CountdownRunnable2(fragment, 0));
                // Each run takes one second off, and the finishing branch needs the value to land
                // exactly on zero, so the start must be a multiple of 1000 ms; e.g. 60000 reaches
                // 0 on the 60th run.
                fragment.countdownRemaining -= 1000L;
                if (fragment.countdownRemaining == 0L) {
                    Timer t = fragment.countdownTimer;
                    // Cancelling stops further runs; the one-second pause after it delays the
                    // final UI callback on this thread.
                    if (t != null) t.cancel();
                    // An interrupt during the pause is rethrown unchecked out of run.
                    try { Thread.sleep(1000L); } catch (InterruptedException e) { throw sneakyThrow(e); }
                    Activity act1 = fragment.getActivity();
                    if (act1 != null) act1.runOnUiThread(new CountdownRunnable2(fragment, 1));
                }
                break;
            }
            case 1: {
                // Same steps as kind 0, on RegisterFragment's remainingMillis and countDownTimer,
                // posting CountdownRunnable.
                RegisterFragment fragment = (RegisterFragment) target;
                Activity act0 = fragment.getActivity();
                if (act0 != null) act0.runOnUiThread(new CountdownRunnable(fragment, 0));
                fragment.remainingMillis -= 1000L;
                if (fragment.remainingMillis == 0L) {
                    Timer t = fragment.countDownTimer;
                    if (t != null) t.cancel();
                    try { Thread.sleep(1000L); } catch (InterruptedException e) { throw sneakyThrow(e); }
                    Activity act1 = fragment.getActivity();
                    if (act1 != null) act1.runOnUiThread(new CountdownRunnable(fragment, 1));
                }
                break;
            }
            case 2: {
                // Same steps again for OrderDetailFragment2, posting PayCountdownRunnable.
                OrderDetailFragment2 fragment = (OrderDetailFragment2) target;
                Activity act0 = fragment.getActivity();
                if (act0 != null) act0.runOnUiThread(new PayCountdownRunnable(fragment, 0));
                fragment.remainingMillis -= 1000L;
                if (fragment.remainingMillis == 0L) {
                    Timer t = fragment.countdownTimer;
                    if (t != null) t.cancel();
                    try { Thread.sleep(1000L); } catch (InterruptedException e) { throw sneakyThrow(e); }
                    Activity act1 = fragment.getActivity();
                    if (act1 != null) act1.runOnUiThread(new PayCountdownRunnable(fragment, 1));
                }
                break;
            }
            case 3: {
                // Marks unpaid orders older than 30 minutes as payment timed out
                OrderManagementFragment fragment = (OrderManagementFragment) target;
                // The size is taken once, and every pass also checks the live size, so rows
                // removed meanwhile end the loop early instead of indexing past the end.
                int size = fragment.getAdapter().getData().size();
                for (int i = 0; i < size && i < fragment.getAdapter().getData().size(); i++) {
                    if (((Order2) fragment.getAdapter().getData().get(i)).getOrderStatus() == 101) {
                        // Age in whole seconds; getCreateTime must be epoch milliseconds for this
                        // to hold. E.g. an order created 1,830,000 ms ago gives 1830, over the
                        // 1800 limit.
                        long second = (System.currentTimeMillis() - ((Order2) fragment.getAdapter().getData().get(i)).getCreateTime()) / 1000;
                        ExpansionKt.myLog(new Object[]{"index:" + i + "|second:" + second});
                        if (second > 30*60) {
                            ExpansionKt.myLog(new Object[]{"index:" + i + "|改为支付超时"});
                            ((Order2) fragment.getAdapter().getData().get(i)).setOrderStatus(103);
                            // The status is rewritten here on the timer thread; only the refresh
                            // of row i goes to the UI thread through PositionRunnable.
                            Activity act0 = fragment.getActivity();
                            if (act0 != null) act0.runOnUiThread(new PositionRunnable(fragment, i, 2));
                        }
                    }
                }
                break;
            }
            case 4: {
                // Builds a location command from an accurate fix and queues it for sending
                MainActivity activity = (MainActivity) target;
                // Nothing is sent while polling is false, or until the last fix has accuracy under
                // 10 and an altitude.
                if (activity.polling) {
                    Location location = activity.lastLocation;
                    if (location != null && location.hasAccuracy() && location.getAccuracy() < 10 && location.hasAltitude()) {
                        double lon = location.getLongitude();
                        double lat = location.getLatitude();
                        // Absolute values are scaled and truncated to int; the signs travel
                        // separately as bits in mergeBinary.
                        int lonInt = (int) (Math.abs(lon) * 90000);
                        int latInt = (int) (Math.abs(lat) * 180000);
                        String lonHex = Integer.toString(lonInt, 16);
                        // Odd-length hex gets a leading zero so it fills whole bytes, e.g. abc
                        // becomes 0abc.
                        if (lonHex.length() % 2 != 0) {
                            lonHex = "0" + lonHex;
                        }
                        String latHex = Integer.toString(latInt, 16);
                        if (latHex.length() % 2 != 0) {
                            latHex = "0" + latHex;
                        }
                        // Altitude truncated to int, written in base 2 and left-padded to 14
                        // digits; e.g. 5 becomes 00000000000101.
                        String altHex = Integer.toString((int) location.getAltitude(), 2);
                        while (altHex.length() < 14) {
                            altHex = "0" + altHex;
                        }
                        // Latitude sign bit then longitude sign bit, 1 for non-negative, ahead of
                        // the altitude bits: 16 digits when the altitude fits in 14 bits.
                        String mergeBinary = "" + (lat < 0 ? 0 : 1) + (lon < 0 ? 0 : 1) + altHex;
                        // A negative altitude puts a minus sign in the base-2 text, and such fixes
                        // are not sent.
                        if (!StringsKt.contains(mergeBinary, "-", false)) {
                            // Reads the binary digit string as a number
                            long ii = Long.parseLong(mergeBinary);
                            int ix = 0;
                            int sum = 0;
                            // Takes decimal digits from the right and adds 2^ix for each 1; e.g.
                            // 11 followed by 00000000000101 gives 32768 + 16384 + 5 = 49157, hex
                            // c005.
                            while ((int) ii != 0) {
                                long digit = ii % 10;
                                ii /= 10;
                                sum += (int) (Math.pow(2, ix) * digit);
                                ix++;
                            }
                            String satellite = Integer.toString(sum, 16);
                            if (satellite.length() % 2 != 0) {
                                satellite = "0" + satellite;
                            }
                            // getTime is in milliseconds; dividing gives whole seconds since the
                            // epoch.
                            long time = location.getTime() / 1000;
                            String timeHex = Long.toString(time, 16);
                            if (timeHex.length() % 2 != 0) {
                                timeHex = "0" + timeHex;
                            }
                            // Fixed hex lead and tail around latitude, longitude, packed bits and
                            // time in that order; decodeHex turns the text into the bytes queued
                            // for sending.
                            String longTime = "7179730E0C" + latHex + lonHex + satellite + timeHex;
                            StringBuilder url = new StringBuilder(longTime);
                            url.append("717965");
                            String commandHex = url.toString();
                            DogBle.sendQueue.add(ExpansionKt.decodeHex(commandHex));
                        }
                    }
                }
                break;
            }
            default: {
                /* Nothing in the app builds other task types; kept as text only:
                ((TimerCallback) target).onTimer();
                */
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object propagates; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
