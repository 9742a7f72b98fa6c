/*
 * Carries a DogTrack, a position and a kind. When run, it hands the track and position to every
 * DogBle listener, as a data change for kind 0 and as a selection for any other kind.
 */
package app.ble3;

import com.jalreza.trdog.entity.DogTrack;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TrackEventRunnable implements Runnable {
    public final int kind;
    public final DogTrack track;
    public final int position;

    /**
     * Argument order is track, position, kind; the kind is read only by run to pick the callback.
     */
    public TrackEventRunnable(DogTrack dogTrack, int i, int i2) {
        this.kind = i2;
        this.track = dogTrack;
        this.position = i;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.position;
        switch (i) {
            case 0:
                DogTrack dogTrack = this.track;
                CopyOnWriteArrayList copyOnWriteArrayList = DogBle.bleInfoCallbacks;
                if (copyOnWriteArrayList == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                // The listener list is a CopyOnWriteArrayList, so this loop walks a snapshot and
                // is not disturbed by listeners registering or leaving meanwhile.
                Iterator it = copyOnWriteArrayList.iterator();
                while (it.hasNext()) {
                    ((DogEventListener) it.next()).onTrackDataChanged(dogTrack, i2);
                }
                return;
            default:
                DogTrack dogTrack2 = this.track;
                CopyOnWriteArrayList copyOnWriteArrayList2 = DogBle.bleInfoCallbacks;
                if (copyOnWriteArrayList2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                Iterator it2 = copyOnWriteArrayList2.iterator();
                while (it2.hasNext()) {
                    ((DogEventListener) it2.next()).onTrackSelected(dogTrack2, i2);
                }
                return;
        }
    }
}
