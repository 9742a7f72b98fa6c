/*
 * Carries an int and a kind and broadcasts one DogBle event to every listener: a dog state change
 * for kind 0, a progress value otherwise.
 */
package app.ble3;

import com.jalreza.trdog.entity.Dog;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IndexEventRunnable implements Runnable {
    public final int index;
    public final int kind;

    /**
     * Argument order is index, then kind, the reverse of the field declarations.
     */
    public IndexEventRunnable(int i, int i2) {
        this.kind = i2;
        this.index = i;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.index;
        switch (i) {
            case 0:
                CopyOnWriteArrayList copyOnWriteArrayList = DogBle.bleInfoCallbacks;
                if (copyOnWriteArrayList == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                Iterator it = copyOnWriteArrayList.iterator();
                while (it.hasNext()) {
                    ((DogEventListener) it.next()).onDogStateChanged((Dog) DogBle.dogs.get(i2), i2);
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
                    ((DogEventListener) it2.next()).onProgress(i2);
                }
                return;
        }
    }
}
