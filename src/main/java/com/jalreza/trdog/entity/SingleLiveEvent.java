/*
 * Makes a LiveData whose values are handed out once each: setValue raises a pending flag, and
 * every registered observer is wrapped so it receives a value only if it can atomically clear that
 * flag first.
 */
package com.jalreza.trdog.entity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    public static Unit dispatchEvent(SingleLiveEvent event, Observer observer, Object arg) {
        return dispatchToObserver(event, observer, arg);
    }

    // Forwards the value only while it is still pending, so each value is delivered once.
    private static final Unit dispatchToObserver(SingleLiveEvent event, Observer observer, Object arg) {
        if (event.mPending.compareAndSet(true, false)) observer.onChanged(arg);
        return Unit.INSTANCE;
    }

    public final void call() {
        setValue(null);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer observer) {
        hasActiveObservers();
        // Each call registers a fresh wrapper rather than the caller's observer. With several
        // observers, only the first to clear the flag gets a given value.
        super.observe(owner, new FunctionObserver((Function1) value -> dispatchEvent(this, observer, value)));
    }

    @Override
    public void setValue(T value) {
        // The flag must be raised before super.setValue dispatches to active observers, or the
        // wrappers would find nothing pending.
        this.mPending.set(true);
        super.setValue(value);
    }
}
