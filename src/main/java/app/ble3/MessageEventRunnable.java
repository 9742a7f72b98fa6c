/*
 * Carries a string, an int code and a kind. When run, it passes the code and string to every
 * DogBle listener, as onCommand for kind 0 and onDataReceived for any other kind.
 */
package app.ble3;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageEventRunnable implements Runnable {
    public final int code;
    public final String message;
    public final int kind;

    /**
     * Argument order is message, code, kind; the kind comes last.
     */
    public MessageEventRunnable(String str, int i, int i2) {
        this.kind = i2;
        this.message = str;
        this.code = i;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.code;
        switch (i) {
            case 0:
                // Reading the lateinit listener list before DogBle sets it throws
                // UninitializedPropertyAccessException, and no listener is called.
                CopyOnWriteArrayList copyOnWriteArrayList = DogBle.bleInfoCallbacks;
                if (copyOnWriteArrayList == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                Iterator it = copyOnWriteArrayList.iterator();
                while (it.hasNext()) {
                    ((DogEventListener) it.next()).onCommand(i2, this.message);
                }
                return;
            default:
                CopyOnWriteArrayList copyOnWriteArrayList2 = DogBle.bleInfoCallbacks;
                if (copyOnWriteArrayList2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                Iterator it2 = copyOnWriteArrayList2.iterator();
                while (it2.hasNext()) {
                    ((DogEventListener) it2.next()).onDataReceived(i2, this.message);
                }
                return;
        }
    }
}
