/*
 * Error callback for ActionViewModel work that turns any failure into a LoadState.Error built with
 * the same fixed arguments. The value passed to invoke is ignored. Variant 1 posts to errorEvent,
 * and every other variant posts to loadState, so variants 0, 2 and the default behave the same.
 */
package app.barking;

import com.jalreza.trdog.entity.LoadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoadErrorHandler implements Function1 {
    public final int variant;
    public final ActionViewModel viewModel;

    public LoadErrorHandler(ActionViewModel actionViewModel, int i6) {
        this.variant = i6;
        this.viewModel = actionViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        ActionViewModel actionViewModel = this.viewModel;
        switch (variant) {
            case 0:
                // LiveData.setValue must be called on the main thread, or it throws.
                actionViewModel.loadState.setValue(new LoadState.Error(null, 0, 3, null));
                return Unit.INSTANCE;
            case 1:
                actionViewModel.errorEvent.setValue(new LoadState.Error(null, 0, 3, null));
                return Unit.INSTANCE;
            case 2:
                actionViewModel.loadState.setValue(new LoadState.Error(null, 0, 3, null));
                return Unit.INSTANCE;
            default:
                actionViewModel.loadState.setValue(new LoadState.Error(null, 0, 3, null));
                return Unit.INSTANCE;
        }
    }
}
