/*
 * Resume state for a suspending call to CacheHolder.lazyLoad. On resumption it stores the result,
 * sets the top bit of label while keeping its lower bits, and re-enters lazyLoad with itself as
 * the continuation.
 */
package app.viewer;

import cache.CacheHolder;

import coroutines.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CacheHolder holder;

    public SuspendContinuation(CacheHolder holder, ContinuationImpl completion) {
        super(completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.holder.lazyLoad(0, null, this);
    }
}
