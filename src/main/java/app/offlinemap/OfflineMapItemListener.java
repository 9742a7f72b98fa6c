/*
 * Reacts to taps and long presses on offline-map rows. A tap opens a downloaded map for viewing,
 * pauses a map that is downloading, or starts the download of any other map, and then redraws the
 * tapped row. A long press offers a delete dialog that OfflineMapDialogListener carries out. The
 * fragment's pendingPosition, downloading flag and downloadBinder are the state these paths share
 * with the fragment and the binder.
 */
package app.offlinemap;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.entity.OfflineMap_;
import com.jalreza.trdog.ui.offline.OfflineMapFragment;

import app.notify.DownloadBinder;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.jalreza.trdog.objectbox.ObjectBox;

import androidx.navigation.fragment.NavHostFragment;

public final class OfflineMapItemListener implements OnItemClickListener, OnItemLongClickListener {
    public final OfflineMapFragment fragment;

    public OfflineMapItemListener(OfflineMapFragment offlineMapFragment) {
        this.fragment = offlineMapFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        OfflineMapFragment offlineMapFragment = this.fragment;
        BaseQuickAdapter itemAdapter = offlineMapFragment.adapter;
        OfflineMap item = (OfflineMap) itemAdapter.getData().get(i);
        // Recorded before branching, so the redraw at the end targets the tapped row.
        offlineMapFragment.pendingPosition = i;
        if (item.isDownloaded()) {
            Bundle bundle = new Bundle();
            bundle.putLong("OFFLINE_MAP_ID", item.getId());
            NavHostFragment.findNavController(offlineMapFragment).navigate(R.id.action_offline_map_to_show_amap, bundle);
            return;
        }
        if (item.isDownloading()) {
            // pause the running download
            offlineMapFragment.downloading = false;
            item.setDownloading(false);
            ObjectBox.INSTANCE.putEntity(OfflineMap.class, item);
            DownloadBinder downloadBinder = offlineMapFragment.downloadBinder;
            if (downloadBinder != null) {
                // Only the binder's flags change here; the fragment keeps its binder reference.
                downloadBinder.stopped = true;
                downloadBinder.started = false;
                // The binder's own map is looked up again by id and saved as not downloading. This
                // keeps its stored record in step with the tapped item even when the binder holds
                // a separate instance.
                io.objectbox.Property id = OfflineMap_.id;
                OfflineMap offlineMap = downloadBinder.offlineMap;
                OfflineMap offlineMap2 = (OfflineMap) ObjectBox.INSTANCE.getUniqueEntity(OfflineMap.class, id, offlineMap.getId());
                if (offlineMap2 != null) {
                    offlineMap2.setDownloading(false);
                    ObjectBox.INSTANCE.putEntity(OfflineMap.class, offlineMap2);
                }
            }
        } else {
            offlineMapFragment.downloading = true;
            offlineMapFragment.downloadMap(i);
        }
        RecyclerView.Adapter baseAdapter2 = offlineMapFragment.adapter;
        baseAdapter2.notifyItemChanged(offlineMapFragment.pendingPosition);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int i) {
        OfflineMapFragment offlineMapFragment = this.fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(offlineMapFragment.requireContext());
        // Offers a single Delete item; the listener gets this row's position and kind 0 for the
        // offline-map delete path.
        builder.setItems(new String[]{offlineMapFragment.getString(R.string.delete)}, new OfflineMapDialogListener(offlineMapFragment, i, 0));
        builder.show();
        // Returning true marks the long press as handled.
        return true;
    }
}
