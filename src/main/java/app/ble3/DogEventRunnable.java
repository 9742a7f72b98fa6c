/*
 * Carries a Dog and a kind. When run, it tells every DogBle listener either that the dog connected
 * or that it was removed.
 */
package app.ble3;

import com.jalreza.trdog.entity.Dog;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DogEventRunnable implements Runnable {
    public final int kind;
    public final Dog dog;

    /**
     * Argument order is dog, then kind; kind 0 announces a connection and any other value a
     * removal.
     */
    public DogEventRunnable(Dog dog, int i) {
        this.kind = i;
        this.dog = dog;
    }

    @Override
    public final void run() {
        int i = this.kind;
        switch (i) {
            case 0:
                CopyOnWriteArrayList copyOnWriteArrayList = DogBle.bleInfoCallbacks;
                if (copyOnWriteArrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                Iterator it = copyOnWriteArrayList.iterator();
                while (it.hasNext()) {
                    ((DogEventListener) it.next()).onDogConnected(this.dog);
                }
                return;
            // Removal first resets the dog's barking to 0 and takes it out of DogBle.pendingAck,
            // so both changes are in place when onDogRemoved runs.
            default:
                Dog dog = this.dog;
                dog.setBarking(0);
                DogBle.pendingAck.remove(dog);
                CopyOnWriteArrayList copyOnWriteArrayList2 = DogBle.bleInfoCallbacks;
                // The barking reset and the pendingAck removal happen before this check, so they
                // stand even if the list is unset and this throws.
                if (copyOnWriteArrayList2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                Iterator it2 = copyOnWriteArrayList2.iterator();
                while (it2.hasNext()) {
                    ((DogEventListener) it2.next()).onDogRemoved(dog);
                }
                return;
        }
    }
}
