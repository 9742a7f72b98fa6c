package app.command.coroutines;

import com.jalreza.trdog.ui.control.ControlFragment;

import ra.c_2;

/**
 * Keeps the step and result for resuming ControlFragment.restoreSelectedDogs.
 */
public final class ControlFragmentContinuation extends c_2 {
    public int label;
    public Object result;
    public final ControlFragment fragment;

    public ControlFragmentContinuation(ControlFragment controlFragment, c_2 completion) {
        super(completion);
        this.fragment = controlFragment;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // The sign bit on label marks this call as a resumption. The lower bits still hold the
        // step.
        this.label |= Integer.MIN_VALUE;
        return ControlFragment.restoreSelectedDogs(this.fragment, this);
    }
}
