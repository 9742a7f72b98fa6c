package app.barking;

import core.Unit;
import functions.Function1;
import helpers.ImageLoadUtils;

/**
 * Every type does the same: reject a null argument, then pass loadState to
 * ImageLoadUtils.emitDefault.
 */
public final class DogLoadingNotifier implements Function1 {
    public final int type;
    public final OrderViewModel viewModel;

    public DogLoadingNotifier(OrderViewModel orderViewModel, int i) {
        this.type = i;
        this.viewModel = orderViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // A null argument throws NullPointerException here.
                obj.getClass();
                ImageLoadUtils.emitDefault(null, 0, 3, null, this.viewModel.loadState);
                return Unit.INSTANCE;
            case 1:
                obj.getClass();
                ImageLoadUtils.emitDefault(null, 0, 3, null, this.viewModel.loadState);
                return Unit.INSTANCE;
            default:
                obj.getClass();
                ImageLoadUtils.emitDefault(null, 0, 3, null, this.viewModel.loadState);
                return Unit.INSTANCE;
        }
    }
}
