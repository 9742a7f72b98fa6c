/*
 * Wraps another observer so it receives values only after the shared counter has moved past a
 * recorded version, and never receives null. Equality and hashing use only the delegate, so two
 * wrappers around the same delegate count as one.
 */
package app.observer;

import androidx.lifecycle.Observer;

import app.livedata.EventLiveData;

import java.util.Objects;

// Forwards only non-null values published after the version it was created with.
public final class VersionGatedObserver implements Observer {

    public final EventLiveData versionCounter;
    public final Observer delegate;
    public final int minVersion;

    public VersionGatedObserver(EventLiveData versionCounter, Observer delegate, int minVersion) {
        this.versionCounter = versionCounter;
        this.delegate = delegate;
        this.minVersion = minVersion;
    }

    // Equality depends on the wrapped observer only.
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VersionGatedObserver that = (VersionGatedObserver) o;
        return Objects.equals(delegate, that.delegate);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(delegate);
    }

    @Override
    public final void onChanged(Object t) {
        // The test is strictly greater. With minVersion 3, a counter at 3 drops the value and a
        // counter at 4 passes it on, as long as the value is not null.
        if (versionCounter.version.get() > minVersion) {
            if (t != null) {
                delegate.onChanged(t);
            }
        }
    }
}
