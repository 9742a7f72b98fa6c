/*
 * Takes an Integer from a view-model request and writes a LoadState.Error into one of the
 * OrderManagementViewModel's state LiveData fields. Index 3 passes the received value into the
 * error. Every other branch builds the error from fixed arguments and uses the value only for a
 * null check. Indices 0, 2, 4, 5, 6 and 7 and the default go to actionState, loadState,
 * cancelOrderState, loadState, loadState, loadState and payTimeoutState, and 1 also goes to
 * payTimeoutState.
 */
package app.order;

import androidx.lifecycle.MutableLiveData;

import com.jalreza.trdog.entity.LoadState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Callback for view-model requests; the index selects which state of the view model is updated.
public final class StatusDispatchFunction implements Function1 {
    /**
     * Any value outside 0 to 7, such as the 8 used by OrderDetailClickListener, takes the default
     * branch.
     */
    public final int i;
    public final OrderManagementViewModel owner;

    public StatusDispatchFunction(OrderManagementViewModel orderManagementViewModel, int i) {
        this.i = i;
        this.owner = orderManagementViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.i;
        MutableLiveData state = null;
        Integer num = (Integer) obj;
        switch (i) {
            case 0:
                // getClass throws NullPointerException when the callback receives null, so these
                // branches never write a state for a null value.
                num.getClass();
                state = this.owner.actionState;
                state.setValue(new LoadState.Error(null, 0, 3, null));
                break;
            case 1:
                num.getClass();
                state = this.owner.payTimeoutState;
                state.setValue(new LoadState.Error(null, 0, 3, null));
                break;
            case 2:
                num.getClass();
                state = this.owner.loadState;
                state.setValue(new LoadState.Error(null, 0, 3, null));
                break;
            case 3:
                // This branch has no null check, so a null value is passed on into the error
                // rather than rejected.
                this.owner.loadState.setValue(new LoadState.Error(null, num, 1, null));
                break;
            case 4:
                num.getClass();
                state = this.owner.cancelOrderState;
                state.setValue(new LoadState.Error(null, 0, 3, null));
                break;
            case 5:
                num.getClass();
                state = this.owner.loadState;
                state.setValue(new LoadState.Error(null, 0, 3, null));
                break;
            case 6:
                num.getClass();
                state = this.owner.loadState;
                state.setValue(new LoadState.Error(null, 0, 3, null));
                break;
            case 7:
                num.getClass();
                state = this.owner.loadState;
                state.setValue(new LoadState.Error(null, 0, 3, null));
                break;
            // The default writes to payTimeoutState exactly as case 1 does.
            default:
                num.getClass();
                state = this.owner.payTimeoutState;
                state.setValue(new LoadState.Error(null, 0, 3, null));
                break;
        }
        return Unit.INSTANCE;
    }
}
