/*
 * Receives the fragment's observed values through one Function1 type, with kind choosing the
 * stream. Kind 0 takes a Boolean into the fragment's needsReload flag, kind 1 takes the loaded
 * list of offline maps, and any other kind takes a LoadState and shows or hides the progress
 * dialog. Kind 1 reads the flag that kind 0 sets, so a new flag value only affects a list that
 * arrives after it.
 */
package app.offlinemap;

import app.ui.ViewTypeAdapter;

import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.ui.offline.OfflineMapFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class OfflineMapLoadObserver implements Function1 {
    public final int kind;
    public final OfflineMapFragment fragment;

    public OfflineMapLoadObserver(OfflineMapFragment offlineMapFragment, int i) {
        this.kind = i;
        this.fragment = offlineMapFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        OfflineMapFragment this_apply = this.fragment;
        switch (this.kind) {
            case 0: {
                Boolean it = (Boolean) obj;
                this_apply.needsReload = it.booleanValue();
                ExpansionKt.myLog(new Object[]{"isNeedDownload::::" + this_apply.needsReload});
                return unit;
            }
            case 1: {
                List<? extends OfflineMap> it2 = (List) obj;
                // An empty list only shows the empty view and leaves the adapter's previous rows
                // untouched, since setList runs only on the non-empty path.
                if (!it2.isEmpty()) {
                    ViewTypeAdapter viewTypeAdapter = this_apply.adapter;
                    viewTypeAdapter.setList(it2);
                    ExpansionKt.myLog(new Object[]{"load data finish:" + it2.size() + "|" + this_apply.needsReload});
                    if (this_apply.needsReload) {
                        // continue with the last map in the list
                        BaseQuickAdapter baseItemAdapter = this_apply.adapter;
                        OfflineMapFragment offlineMapFragment = this_apply;
                        // Resumes with the last row: for a list of 3 maps pendingPosition becomes
                        // 2. The download starts only if that map is not yet fully downloaded.
                        int itemAdapter2 = baseItemAdapter.getData().size() - 1;
                        offlineMapFragment.pendingPosition = itemAdapter2;
                        BaseQuickAdapter baseItemAdapter2 = this_apply.adapter;
                        OfflineMap offlineMap = (OfflineMap) baseItemAdapter2.getData().get(this_apply.pendingPosition);
                        if (offlineMap != null && !offlineMap.isDownloaded()) {
                            this_apply.downloadMap(this_apply.pendingPosition);
                        }
                    }
                    return unit;
                }
                this_apply.setEmptyView();
                return unit;
            }
            default: {
                LoadState it3 = (LoadState) obj;
                if (it3 instanceof LoadState.Loading) {
                    this_apply.showDialog();
                    return unit;
                } else if (it3 instanceof LoadState.Success) {
                    this_apply.dismissDialog();
                    return unit;
                } else if (it3 instanceof LoadState.Error) {
                    this_apply.dismissDialog();
                    return unit;
                } else {
                    // A LoadState subtype other than Loading, Success or Error fails here instead
                    // of leaving the dialog in an unknown state.
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
    }
}
