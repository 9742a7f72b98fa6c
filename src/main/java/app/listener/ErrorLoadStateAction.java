/*
 * Function1 that null-checks its Integer argument and then stores a fresh LoadState.Error in one
 * of OrderViewModel's LiveData fields, chosen by the constructor's type. Types 0, 4 and 5 go to
 * refreshState, 1 to detailError, 2 to detailEvents, 3 to listState, and any other value to
 * payError. OrderActionClickListener passes 4 and 5, and SubmitOrderClickListener passes 1.
 */
package app.listener;

import androidx.lifecycle.MutableLiveData;

import com.jalreza.trdog.entity.LoadState;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorLoadStateAction implements Function1 {
    public final int type;

    public final OrderViewModel viewModel;

    public ErrorLoadStateAction(OrderViewModel orderViewModel, int i) {
        this.type = i;
        this.viewModel = orderViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch calls setValue, which LiveData allows only on the main thread, so invoke
        // must be called there. It always returns Unit.INSTANCE, as Function1 requires.
        switch (this.type) {
            case 0:
                ((Integer) obj).getClass();
                MutableLiveData liveData = this.viewModel.refreshState;
                // Every branch builds a new Error with the same constructor arguments, so
                // observers can tell callers apart only by which field changed.
                liveData.setValue(new LoadState.Error(null, 0, 3, null));
                break;
            case 1:
                ((Integer) obj).getClass();
                OrderViewModel orderViewModel = this.viewModel;
                orderViewModel.detailError.setValue(new LoadState.Error(null, 0, 3, null));
                break;
            case 2:
                ((Integer) obj).getClass();
                OrderViewModel orderViewModel2 = this.viewModel;
                orderViewModel2.detailEvents.setValue(new LoadState.Error(null, 0, 3, null));
                break;
            case 3:
                ((Integer) obj).getClass();
                MutableLiveData liveData2 = this.viewModel.listState;
                liveData2.setValue(new LoadState.Error(null, 0, 3, null));
                break;
            case 4:
                ((Integer) obj).getClass();
                MutableLiveData liveData3 = this.viewModel.refreshState;
                liveData3.setValue(new LoadState.Error(null, 0, 3, null));
                break;
            case 5:
                ((Integer) obj).getClass();
                MutableLiveData liveData4 = this.viewModel.refreshState;
                liveData4.setValue(new LoadState.Error(null, 0, 3, null));
                break;
            default:
                ((Integer) obj).getClass();
                OrderViewModel orderViewModel4 = this.viewModel;
                orderViewModel4.payError.setValue(new LoadState.Error(null, 0, 3, null));
                break;
        }
        return Unit.INSTANCE;
    }
}
