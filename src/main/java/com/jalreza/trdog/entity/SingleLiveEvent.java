package com.jalreza.trdog.entity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.a1_2;
import androidx.lifecycle.i0_2;

import java.util.concurrent.atomic.AtomicBoolean;

import la.m_2;

/**
 * Delivers each value set through setValue at most once across all wrapped observers, because the
 * first dispatch clears mPending.
 */
public final class SingleLiveEvent<T> extends i0_2 {
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    public static m_2 dispatchEvent(SingleLiveEvent event, Observer observer, Object arg) {
        return dispatchToObserver(event, observer, arg);
    }

    // Forwards the value only while it is still pending, so each value is delivered once.
    private static final m_2 dispatchToObserver(SingleLiveEvent event, Observer observer, Object arg) {
        if (event.mPending.compareAndSet(true, false)) observer.onChanged(arg);
        return m_2.a;
    }

    /**
     * Marks a null value as pending, for events that carry no payload.
     */
    public final void call() {
        setValue(null);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer observer) {
        hasActiveObservers();
        super.observe(owner, new FunctionObserver(new a1_2(1, this, observer)));
    }

    @Override
    public void setValue(T value) {
        // Set before handing the value on, so any dispatch triggered by the base call already sees
        // it pending.
        this.mPending.set(true);
        super.setValue(value);
    }
}
