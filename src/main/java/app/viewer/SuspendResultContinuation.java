/*
 * Resume state for CacheHolder.lazyLoadResult, following the same steps as SuspendContinuation. On
 * resumption it records the result, sets label's top bit and re-enters lazyLoadResult with itself
 * as the continuation.
 */
package app.viewer;

import cache.CacheHolder;

import coroutines.ContinuationImpl;

import intrinsics.CoroutineSingletons;

import results.ValueResult;

public final class SuspendResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CacheHolder holder;

    public SuspendResultContinuation(CacheHolder holder, ContinuationImpl completion) {
        super(completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.holder.lazyLoadResult(0, null, this);
        // The COROUTINE_SUSPENDED marker must pass through unwrapped; only a completed value is
        // wrapped in ValueResult.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new ValueResult(outcome);
    }
}
