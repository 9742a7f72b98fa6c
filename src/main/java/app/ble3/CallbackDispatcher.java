/*
 * Runs one DogBle event, chosen by an event type set at construction. Most types call one
 * DogEventListener method on every listener in DogBle.bleInfoCallbacks. Type 0 also writes a line
 * to the device, moves the connecting device into the connected slot, enables scanning and
 * reschedules handler message 123. Each case reads the shared DogBle statics when run is called,
 * not when the runnable is built.
 */
package app.ble3;

import android.os.Handler;

import com.rajat.pdfviewer.PdfRendererView;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackDispatcher implements Runnable {
    public final int eventType;

    /**
     * The view argument is not read. The type is fixed at 10, which has no case in run, so running
     * this instance does nothing.
     */
    public CallbackDispatcher(PdfRendererView view) {
        this.eventType = 10;
    }

    @Override
    public final void run() {
        int i = this.eventType;
        switch (i) {
            case 0:
                // Sends a fixed text line ending in CR LF through DogBle before any listener is
                // told to clear.
                DogBle.writeText("Puback0_v5.0\r\n");
                CopyOnWriteArrayList copyOnWriteArrayList = DogBle.bleInfoCallbacks;
                // The list is a lateinit property, so reading it before it is set throws
                // UninitializedPropertyAccessException here, before any listener is called. The
                // same guard repeats in every case.
                if (copyOnWriteArrayList == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                // A CopyOnWriteArrayList iterator walks a snapshot, so listeners added or removed
                // during onClear neither join this pass nor cause a
                // ConcurrentModificationException.
                Iterator it = copyOnWriteArrayList.iterator();
                while (it.hasNext()) {
                    ((DogEventListener) it.next()).onClear();
                }
                Handler handler = DogBle.handler;
                // Drops any pending message 126 before the connected device is set.
                handler.removeMessages(126);
                DogBle.scanEnabled = true;
                // Whatever device was being connected becomes the connected one; the connecting
                // field itself is left unchanged.
                DogBle.connectedDevice = DogBle.connectingDevice;
                // Removing 123 first keeps at most one such message queued. If this case runs
                // twice in a row, 123 still fires once, 2000 ms after the later call.
                handler.removeMessages(123);
                handler.sendEmptyMessageDelayed(123, 2000L);
                return;
            // Cases 1 to 8 each call a single no-argument listener method: 1 onUpdate, 2 onReady,
            // 3 onBusy, 4 onStarted, 5 onFinished, 6 onReset, 7 onRelease, 8 onClear.
            case 1:
                CopyOnWriteArrayList copyOnWriteArrayList2 = DogBle.bleInfoCallbacks;
                if (copyOnWriteArrayList2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                Iterator it2 = copyOnWriteArrayList2.iterator();
                while (it2.hasNext()) {
                    ((DogEventListener) it2.next()).onUpdate();
                }
                return;
            case 2:
                CopyOnWriteArrayList copyOnWriteArrayList3 = DogBle.bleInfoCallbacks;
                if (copyOnWriteArrayList3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                Iterator it3 = copyOnWriteArrayList3.iterator();
                while (it3.hasNext()) {
                    ((DogEventListener) it3.next()).onReady();
                }
                return;
            case 3:
                CopyOnWriteArrayList copyOnWriteArrayList4 = DogBle.bleInfoCallbacks;
                if (copyOnWriteArrayList4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                Iterator it4 = copyOnWriteArrayList4.iterator();
                while (it4.hasNext()) {
                    ((DogEventListener) it4.next()).onBusy();
                }
                return;
            case 4:
                CopyOnWriteArrayList copyOnWriteArrayList5 = DogBle.bleInfoCallbacks;
                if (copyOnWriteArrayList5 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                Iterator it5 = copyOnWriteArrayList5.iterator();
                while (it5.hasNext()) {
                    ((DogEventListener) it5.next()).onStarted();
                }
                return;
            case 5:
                CopyOnWriteArrayList copyOnWriteArrayList6 = DogBle.bleInfoCallbacks;
                if (copyOnWriteArrayList6 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                Iterator it6 = copyOnWriteArrayList6.iterator();
                while (it6.hasNext()) {
                    ((DogEventListener) it6.next()).onFinished();
                }
                return;
            case 6:
                CopyOnWriteArrayList copyOnWriteArrayList7 = DogBle.bleInfoCallbacks;
                if (copyOnWriteArrayList7 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                Iterator it7 = copyOnWriteArrayList7.iterator();
                while (it7.hasNext()) {
                    ((DogEventListener) it7.next()).onReset();
                }
                return;
            case 7:
                CopyOnWriteArrayList copyOnWriteArrayList8 = DogBle.bleInfoCallbacks;
                if (copyOnWriteArrayList8 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                Iterator it8 = copyOnWriteArrayList8.iterator();
                while (it8.hasNext()) {
                    ((DogEventListener) it8.next()).onRelease();
                }
                return;
            // Type 8 sends the same onClear as type 0 but without the device write, the message
            // handling or the connection change.
            case 8:
                CopyOnWriteArrayList copyOnWriteArrayList9 = DogBle.bleInfoCallbacks;
                if (copyOnWriteArrayList9 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                Iterator it9 = copyOnWriteArrayList9.iterator();
                while (it9.hasNext()) {
                    ((DogEventListener) it9.next()).onClear();
                }
                return;
            // Type 9 reports the fixed error code -3 to every listener.
            case 9:
                CopyOnWriteArrayList copyOnWriteArrayList10 = DogBle.bleInfoCallbacks;
                if (copyOnWriteArrayList10 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                Iterator it10 = copyOnWriteArrayList10.iterator();
                while (it10.hasNext()) {
                    ((DogEventListener) it10.next()).onErrorCode(-3);
                }
                return;
            // Unmatched types, including the 10 set by the view constructor, only read the field
            // and return.
            default:
                int i2 = this.eventType;
                return;
        }
    }

    /**
     * General constructor; the caller picks the event type, and only 0 to 9 do anything in run.
     */
    public CallbackDispatcher(int i) {
        this.eventType = i;
    }
}
