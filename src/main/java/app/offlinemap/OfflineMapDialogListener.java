package app.offlinemap;

import app.ui.ViewTypeAdapter;

import android.content.DialogInterface;

import base.BaseFragment;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.FavoriteTrack;
import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.ui.offline.OfflineMapFragment;
import com.jalreza.trdog.ui.track.FavoriteTracksListFragment;

import e4.k0_2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;

import itemadapter.BaseItemAdapter;

/**
 * kind 0 deletes an offline map and any other kind deletes a favorite track. The target must be
 * the matching fragment type, or the cast throws ClassCastException.
 */
public final class OfflineMapDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseFragment target;
    public final int position;

    public OfflineMapDialogListener(BaseFragment baseFragment, int i, int i2) {
        this.kind = i2;
        this.target = baseFragment;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int i2 = this.position;
        BaseFragment baseFragment = this.target;
        switch (this.kind) {
            case 0: {
                OfflineMapFragment offlineMapFragment = (OfflineMapFragment) baseFragment;
                BaseItemAdapter baseItemAdapter = offlineMapFragment.adapter;
                // A map still downloading is kept. The user only sees a hint and nothing changes.
                if (((OfflineMap) baseItemAdapter.data.get(i2)).isDownloading()) {
                    String string = offlineMapFragment.getString(R.string.downloading_action_delete_hint);
                    com.bumptech.glide.f_2.b0(offlineMapFragment, string);
                    return;
                }
                BaseItemAdapter baseItemAdapter2 = offlineMapFragment.adapter;
                ((OfflineMap) baseItemAdapter2.data.get(i2)).setDelete(true);
                BaseItemAdapter baseItemAdapter3 = offlineMapFragment.adapter;
                Object obj = baseItemAdapter3.data.get(i2);
                BoxStore boxStore = com.bumptech.glide.d_2.b;
                io.objectbox.a_2 boxFor = boxStore.c(OfflineMap.class);
                Cursor openCursor = boxFor.d();
                // h runs in finally whether or not the delete throws. a runs only after a
                // successful delete.
                try {
                    openCursor.deleteEntity(openCursor.getId(obj));
                    boxFor.a(openCursor);
                } finally {
                    boxFor.h(openCursor);
                }
                ViewTypeAdapter viewTypeAdapter = offlineMapFragment.adapter;
                // Removed from the adapter data only after the store delete has completed.
                BaseItemAdapter.remove(viewTypeAdapter, i2);
                k0_2 baseAdapter2 = offlineMapFragment.adapter;
                baseAdapter2.a.e(i2, 1);
                String string2 = offlineMapFragment.getString(R.string.successfully_deleted);
                com.bumptech.glide.f_2.b0(offlineMapFragment, string2);
                BaseItemAdapter baseItemAdapter4 = offlineMapFragment.adapter;
                // Deleting the last map switches to the empty view.
                if (baseItemAdapter4.data.isEmpty()) {
                    offlineMapFragment.setEmptyView();
                }
                return;
            }
            default: {
                FavoriteTracksListFragment favoriteTracksListFragment = (FavoriteTracksListFragment) baseFragment;
                FavoriteTrack it = (FavoriteTrack) favoriteTracksListFragment.getAdapter().data.get(i2);
                // A null item is skipped without any message.
                if (it != null) {
                    long id = it.getId();
                    BoxStore boxStore2 = com.bumptech.glide.d_2.b;
                    io.objectbox.a_2 boxFor2 = boxStore2.c(FavoriteTrack.class);
                    Cursor openCursor2 = boxFor2.d();
                    try {
                        openCursor2.deleteEntity(id);
                        boxFor2.a(openCursor2);
                    } finally {
                        boxFor2.h(openCursor2);
                    }
                    BaseItemAdapter.remove(favoriteTracksListFragment.getAdapter(), i2);
                    // 0 is View.VISIBLE and 8 is View.GONE, so the empty view shows only when no
                    // tracks remain.
                    favoriteTracksListFragment.getBinding().emptyView.setVisibility(favoriteTracksListFragment.getAdapter().c() == 0 ? 0 : 8);
                }
                return;
            }
        }
    }
}
