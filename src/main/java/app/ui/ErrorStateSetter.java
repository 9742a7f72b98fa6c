/*
 * Sets an error state on the view model's loading holder each time it is invoked. The action
 * number only decides whether the invocation argument is used.
 */
package app.ui;

import com.jalreza.trdog.entity.LoadState;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ErrorStateSetter implements Function1 {
    /**
     * Only the value 4 changes behaviour; every other value, listed or not, takes the same path.
     */
    public final int action;
    public final ActionViewModel stateLiveData;

    @Override
    public final Object invoke(Object obj) {
        // Every kind except 4 ignores obj and builds the error with 0 as its second argument.
        switch (this.action) {
            case 0:
                stateLiveData.loading.setValue(new LoadState.Error((String) null, 0, 3, null));
                return Unit.INSTANCE;
            case 1:
                stateLiveData.loading.setValue(new LoadState.Error((String) null, 0, 3, null));
                return Unit.INSTANCE;
            case 2:
                stateLiveData.loading.setValue(new LoadState.Error((String) null, 0, 3, null));
                return Unit.INSTANCE;
            case 3:
                stateLiveData.loading.setValue(new LoadState.Error((String) null, 0, 3, null));
                return Unit.INSTANCE;
            case 4:
                // obj must be an Integer here: null throws NullPointerException on unboxing, and
                // any other type throws ClassCastException. Example: invoked with 5, the error
                // carries 5 where the other kinds put 0.
                stateLiveData.loading.setValue(new LoadState.Error((String) null, ((Integer) obj).intValue(), 1, null));
                return Unit.INSTANCE;
            case 5:
                stateLiveData.loading.setValue(new LoadState.Error((String) null, 0, 3, null));
                return Unit.INSTANCE;
            case 6:
                stateLiveData.loading.setValue(new LoadState.Error((String) null, 0, 3, null));
                return Unit.INSTANCE;
            case 7:
                stateLiveData.loading.setValue(new LoadState.Error((String) null, 0, 3, null));
                return Unit.INSTANCE;
            default:
                // The default branch also covers action numbers above 7 and below 0.
                stateLiveData.loading.setValue(new LoadState.Error((String) null, 0, 3, null));
                return Unit.INSTANCE;
        }
    }

    /**
     * The view model is kept for the life of this function object, and each invocation replaces
     * the value its loading holder holds.
     */
    public ErrorStateSetter(ActionViewModel actionViewModel, int i) {
        this.action = i;
        this.stateLiveData = actionViewModel;
    }
}
