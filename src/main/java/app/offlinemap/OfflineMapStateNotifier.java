package app.offlinemap;

import androidx.lifecycle.i0_2;

import app.util.ImageLoadUtils;

/**
 * Chooses which view model state holder to pass on. Kind 0 selects downloadState, and any other
 * kind selects loadState.
 */
public final class OfflineMapStateNotifier implements za.l_2 {
    // 0: download state, otherwise: load state
    public final int kind;
    public final OfflineMapViewModel viewModel;

    public OfflineMapStateNotifier(OfflineMapViewModel offlineMapViewModel, int i) {
        this.kind = i;
        this.viewModel = offlineMapViewModel;
    }

    @Override
    public final Object a(Object obj) {
        i0_2 activeLiveData;
        switch (kind) {
            case 0:
                activeLiveData = viewModel.downloadState;
                break;
            default:
                activeLiveData = viewModel.loadState;
                break;
        }
        // The argument obj is ignored, so every call passes the same holder whatever value
        // triggered it.
        ImageLoadUtils.setErrorState(null, 0, 3, null, activeLiveData);
        return la.m_2.a;
    }
}
