/*
 * LiveData that counts its updates. Every setValue increments an AtomicInteger, starting from -1,
 * before the value is delivered. Every observer is registered wrapped in a VersionGatedObserver
 * that records the count at the time it subscribes. clear stores null without touching the
 * counter.
 */
package app.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;

import app.observer.VersionGatedObserver;

import java.util.concurrent.atomic.AtomicInteger;

public final class EventLiveData extends LiveData {
    // Bumped on every setValue; observers are wrapped with the version current when they subscribe.
    public final AtomicInteger version = new AtomicInteger(-1);

    public final void clear() {
        super.setValue(null);
    }

    @Override
    public final void observe(LifecycleOwner owner, Observer observer) {
        int previousVersion = this.version.get();
        super.observe(owner, new VersionGatedObserver(this, observer, previousVersion));
    }

    @Override
    public final void observeForever(Observer observer) {
        int previousVersion = this.version.get();
        super.observeForever(new VersionGatedObserver(this, observer, previousVersion));
    }

    @Override
    public final void removeObserver(Observer observer) {
        // An observer whose class can hold a VersionGatedObserver is removed as given. Any other
        // observer is wrapped with version -1 before removal.
        if (observer.getClass().isAssignableFrom(VersionGatedObserver.class)) {
            super.removeObserver(observer);
        } else {
            super.removeObserver(new VersionGatedObserver(this, observer, -1));
        }
    }

    @Override
    public void setValue(Object obj) {
        this.version.getAndIncrement();
        super.setValue(obj);
    }
}
