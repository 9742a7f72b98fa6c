package app.offlinemap;

import androidx.lifecycle.f0_2;

import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.entity.OfflineMap_;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

/**
 * Lists every offline map not marked deleted into mapList. The work is bracketed by Loading and
 * Success on loadState.
 */
public final class LoadOfflineMapListJob extends ra.i implements za.p_2 {

    public final OfflineMapViewModel viewModel;

    public LoadOfflineMapListJob(OfflineMapViewModel offlineMapViewModel, pa.c_2 continuation) {
        super(2, continuation);
        this.viewModel = offlineMapViewModel;
    }

    @Override
    public final Object m(Object result) {
        a.a_2.S(result);
        com.bumptech.glide.e_2.K(new Object[]{"加载离线地图列表"});
        final f0_2 state = viewModel.loadState;
        state.setValue(new LoadState.Loading(null, 1, null));

        io.objectbox.k_2 isDelete = OfflineMap_.isDelete;
        BoxStore boxStore = com.bumptech.glide.d_2.b;
        if (boxStore == null) {
            ab.j_2.d("boxStore");
            throw null;
        }
        QueryBuilder builder = boxStore.c(OfflineMap.class).e();
        // Rows with isDelete true are skipped here but remain in the store.
        builder.h(isDelete, false);
        Object maps = builder.b().c();
        Iterable iterable = (Iterable) maps;
        // Fails with NullPointerException if the query result is null.
        iterable.getClass();
        for (OfflineMap offlineMap : (Iterable<OfflineMap>) iterable) {
            // downloading is cleared only on the loaded objects, with no put, so every listed map
            // starts out not downloading.
            offlineMap.setDownloading(false);
            com.bumptech.glide.e_2.K(new Object[]{offlineMap.toString()});
        }
        // An empty result is still published, followed by Success.
        viewModel.mapList.setValue(maps);
        state.setValue(new LoadState.Success(null, 1, null));

        return la.m_2.a;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        LoadOfflineMapListJob job = (LoadOfflineMapListJob) j((kb.v_2) scope, (pa.c_2) continuation);
        la.m_2 unit = la.m_2.a;
        job.m(unit);
        return unit;
    }

    @Override
    public final pa.c_2 j(Object value, pa.c_2 continuation) {
        return new LoadOfflineMapListJob(viewModel, continuation);
    }
}
