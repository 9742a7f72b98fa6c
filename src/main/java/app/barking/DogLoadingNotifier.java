/*
 * Failure callback for DetailLiveDataViewModel work. Whatever its type, it null-checks the
 * received value, otherwise ignores it, sets loadingState to a LoadState.Error built with default
 * arguments, and returns Unit.
 */
package app.barking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.jalreza.trdog.entity.LoadState;

public final class DogLoadingNotifier implements Function1 {
    /**
     * type does not change behaviour, because every branch sets the same error state.
     */
    public final int type;
    public final DetailLiveDataViewModel viewModel;

    public DogLoadingNotifier(DetailLiveDataViewModel orderViewModel, int i) {
        this.type = i;
        this.viewModel = orderViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                obj.getClass();
                // MutableLiveData.setValue must run on the main thread, so this callback has to be
                // invoked there.
                this.viewModel.loadingState.setValue(new LoadState.Error(null, 0, 3, null));
                return Unit.INSTANCE;
            case 1:
                obj.getClass();
                this.viewModel.loadingState.setValue(new LoadState.Error(null, 0, 3, null));
                return Unit.INSTANCE;
            default:
                obj.getClass();
                this.viewModel.loadingState.setValue(new LoadState.Error(null, 0, 3, null));
                return Unit.INSTANCE;
        }
    }
}
