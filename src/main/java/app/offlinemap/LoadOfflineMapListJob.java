/*
 * Loads the saved offline map list as a coroutine body. It sets loadState to loading and queries
 * ObjectBox for every OfflineMap whose isDelete flag is false. It then clears each result's
 * downloading flag, logs the result, publishes the list on mapList and sets loadState to success.
 * Because it calls LiveData.setValue, it must run on the main thread.
 */
package app.offlinemap;

import androidx.lifecycle.MutableLiveData;

import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.entity.OfflineMap_;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.objectbox.ObjectBox;

import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LoadOfflineMapListJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OfflineMapViewModel viewModel;

    public LoadOfflineMapListJob(OfflineMapViewModel offlineMapViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = offlineMapViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ExpansionKt.myLog(new Object[]{"加载离线地图列表"});
        final MutableLiveData state = viewModel.loadState;
        state.setValue(new LoadState.Loading(null, 1, null));

        Property isDelete = OfflineMap_.isDelete;
        BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
        // Needs an initialised ObjectBox store; otherwise an exception ends the job with loadState
        // left at loading.
        if (boxStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
            throw null;
        }
        QueryBuilder builder = boxStore.boxFor(OfflineMap.class).query();
        builder.equal(isDelete, false);
        Object maps = builder.build().find();
        Iterable iterable = (Iterable) maps;
        iterable.getClass();
        for (OfflineMap offlineMap : (Iterable<OfflineMap>) iterable) {
            // The flag is cleared only on the loaded objects; nothing here puts them back into the
            // box.
            offlineMap.setDownloading(false);
            ExpansionKt.myLog(new Object[]{offlineMap.toString()});
        }
        // The list is published after the loop, so observers get maps whose downloading flag is
        // already cleared.
        viewModel.mapList.setValue(maps);
        state.setValue(new LoadState.Success(null, 1, null));

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs a fresh copy from create to completion and returns Unit.
        LoadOfflineMapListJob job = (LoadOfflineMapListJob) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadOfflineMapListJob(viewModel, continuation);
    }
}
