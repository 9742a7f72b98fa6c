/*
 * Carries out the delete chosen from an item dialog for one of two lists, picked by kind. Kind 0
 * deletes an offline map shown by OfflineMapFragment, and any other kind deletes a favorite track
 * from FavoriteTracksListFragment. Each branch removes the record from its ObjectBox box first,
 * then drops the row from the adapter, then updates the empty state. The position is fixed when
 * the dialog is built, so it must still match the row when the dialog is answered.
 */
package app.offlinemap;

import app.ui.ViewTypeAdapter;
import app.notify.DownloadBinder;

import android.content.DialogInterface;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.FavoriteTrack;
import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.ui.offline.OfflineMapFragment;
import com.jalreza.trdog.ui.track.FavoriteTracksListFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.objectbox.ObjectBox;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public final class OfflineMapDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseFragment target;
    public final int position;

    /**
     * Argument order is (fragment, position, kind), while the fields are assigned kind first;
     * OfflineMapItemListener passes kind 0.
     */
    public OfflineMapDialogListener(BaseFragment baseFragment, int i, int i2) {
        this.kind = i2;
        this.target = baseFragment;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // The dialog's own item index is not read; any item runs the action for this listener's
        // kind.
        int i2 = this.position;
        BaseFragment baseFragment = this.target;
        switch (this.kind) {
            case 0: {
                OfflineMapFragment offlineMapFragment = (OfflineMapFragment) baseFragment;
                BaseQuickAdapter baseItemAdapter = offlineMapFragment.adapter;
                // A map that is still downloading is refused with a hint and left in place,
                // because the running download keeps writing progress into its row.
                if (((OfflineMap) baseItemAdapter.getData().get(i2)).isDownloading()) {
                    String string = offlineMapFragment.getString(R.string.downloading_action_delete_hint);
                    ExpansionKt.showToast(offlineMapFragment, string);
                    return;
                }
                BaseQuickAdapter baseItemAdapter2 = offlineMapFragment.adapter;
                ((OfflineMap) baseItemAdapter2.getData().get(i2)).setDelete(true);
                BaseQuickAdapter baseItemAdapter3 = offlineMapFragment.adapter;
                // The entity is read from the adapter before removeAt, because after removal index
                // i2 points at the next row.
                Object obj = baseItemAdapter3.getData().get(i2);
                BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                Box boxFor = boxStore.boxFor(OfflineMap.class);
                boxFor.remove(obj);
                ViewTypeAdapter viewTypeAdapter = offlineMapFragment.adapter;
                viewTypeAdapter.removeAt(i2);
                // A download in a row below the deleted one now reports to the row one up.
                DownloadBinder binder = offlineMapFragment.downloadBinder;
                if (binder != null && binder.taskIndex > i2) {
                    binder.taskIndex--;
                }
                String string2 = offlineMapFragment.getString(R.string.successfully_deleted);
                ExpansionKt.showToast(offlineMapFragment, string2);
                BaseQuickAdapter baseItemAdapter4 = offlineMapFragment.adapter;
                // When the last row is gone, the empty view takes over the list.
                if (baseItemAdapter4.getData().isEmpty()) {
                    offlineMapFragment.setEmptyView();
                }
                return;
            }
            default: {
                FavoriteTracksListFragment favoriteTracksListFragment = (FavoriteTracksListFragment) baseFragment;
                FavoriteTrack it = (FavoriteTrack) favoriteTracksListFragment.getAdapter().getItems().get(i2);
                if (it != null) {
                    long id = it.getId();
                    BoxStore boxStore2 = ObjectBox.INSTANCE.getBoxStore();
                    Box boxFor2 = boxStore2.boxFor(FavoriteTrack.class);
                    boxFor2.remove(id);
                    favoriteTracksListFragment.getAdapter().removeAt(i2);
                    // 0 is View.VISIBLE and 8 is View.GONE, so the empty view shows only once no
                    // track rows remain.
                    favoriteTracksListFragment.getBinding().emptyView.setVisibility(favoriteTracksListFragment.getAdapter().getItemCount() == 0 ? 0 : 8);
                }
                return;
            }
        }
    }
}
