/*
 * One-argument callback that ignores its argument and marks a view model state as failed, setting
 * a new LoadState.Error on each call; kind picks which state is changed.
 */
package app.offlinemap;

import androidx.lifecycle.MutableLiveData;

import com.jalreza.trdog.entity.LoadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OfflineMapStateNotifier implements Function1 {
    // 0: download state, otherwise: load state
    public final int kind;
    public final OfflineMapViewModel viewModel;

    public OfflineMapStateNotifier(OfflineMapViewModel offlineMapViewModel, int i) {
        this.kind = i;
        this.viewModel = offlineMapViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableLiveData activeLiveData;
        switch (kind) {
            case 0:
                activeLiveData = viewModel.downloadState;
                break;
            default:
                activeLiveData = viewModel.loadState;
                break;
        }
        // setValue requires the main thread, so this callback must be invoked there.
        activeLiveData.setValue(new LoadState.Error(null, 0, 3, null));
        return Unit.INSTANCE;
    }
}
