package app.map.listener;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * DogMarkerRefresher.handleFirstInit 挂起调用的续体：保存恢复结果与状态标记，恢复时再次调用该方法。
 */
public final class SuspendContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final DogMarkerRefresher owner;

    public SuspendContinuation(DogMarkerRefresher owner, Continuation $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks this as a resumed call, so handleFirstInit continues from
        // the saved label.
        this.label |= 0x80000000;
        return owner.handleFirstInit(0L, this);
    }
}
