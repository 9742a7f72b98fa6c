/*
 * Sets the view model's loadingState to a new LoadState.Error each time it is invoked and returns
 * Unit. kind selects a branch, but 0, 1 and every other value do the same thing.
 */
package app.ui;

import com.jalreza.trdog.entity.LoadState;

public final class LiveDataObserver implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final StateViewModel viewModel;

    public LiveDataObserver(StateViewModel stateViewModel, int n) {
        this.kind = n;
        this.viewModel = stateViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        kotlin.Unit unit;
        switch (this.kind) {
            default: {
                StateViewModel model = this.viewModel;
                // MutableLiveData.setValue must run on the main thread, so invoke has to be called
                // there.
                model.loadingState.setValue(new LoadState.Error(null, 0, 3, null));
                unit = kotlin.Unit.INSTANCE;
                return unit;
            }
            case 1: {
                StateViewModel model = this.viewModel;
                model.loadingState.setValue(new LoadState.Error(null, 0, 3, null));
                unit = kotlin.Unit.INSTANCE;
                return unit;
            }
            case 0: 
        }
        StateViewModel model = this.viewModel;
        model.loadingState.setValue(new LoadState.Error(null, 0, 3, null));
        unit = kotlin.Unit.INSTANCE;
        return unit;
    }
}
