package app.ui;

import app.util.ImageLoadUtils;

public final class LiveDataObserver implements za.l_2 {
    public final int kind;
    public final StateViewModel viewModel;

    public LiveDataObserver(StateViewModel stateViewModel, int n) {
        this.kind = n;
        this.viewModel = stateViewModel;
    }

    @Override
    public final Object a(Object object) {
        la.m_2 unit;
        // Every kind takes the same path and posts to the view model's loadingState, so neither
        // the kind nor the argument changes the outcome.
        switch (this.kind) {
            default: {
                StateViewModel model = this.viewModel;
                ImageLoadUtils.postEvent(null, 0, 3, null, model.loadingState);
                unit = la.m_2.a;
                return unit;
            }
            case 1: {
                StateViewModel model = this.viewModel;
                ImageLoadUtils.postEvent(null, 0, 3, null, model.loadingState);
                unit = la.m_2.a;
                return unit;
            }
            case 0: 
        }
        StateViewModel model = this.viewModel;
        ImageLoadUtils.postEvent(null, 0, 3, null, model.loadingState);
        unit = la.m_2.a;
        return unit;
    }
}
