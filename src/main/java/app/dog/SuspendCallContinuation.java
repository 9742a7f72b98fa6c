/*
 * Continuation state for BarkingSelector.loadBarking; on resume it keeps the result and calls
 * loadBarking again with itself.
 */
package app.dog;

import com.jalreza.trdog.MainActivity;

public final class SuspendCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MainActivity activity;
    public Object result;
    public int label;
    public final BarkingSelector owner;

    public SuspendCallContinuation(BarkingSelector barkingSelector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = barkingSelector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption, so loadBarking continues
        // from its saved label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadBarking(0, this);
    }
}
