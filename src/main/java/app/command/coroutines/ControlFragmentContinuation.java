/*
 * Holds the suspended state of ControlFragment.restoreSelectedDogs and resumes that method by
 * calling it again with itself.
 */
package app.command.coroutines;

import com.jalreza.trdog.ui.control.ControlFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ControlFragmentContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ControlFragment fragment;

    public ControlFragmentContinuation(ControlFragment controlFragment, Continuation completion) {
        super(completion);
        this.fragment = controlFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is the Kotlin continuation convention that marks this call
        // as a resumption rather than a first entry.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.restoreSelectedDogs(this);
    }
}
