/*
 * Hands the download service's binder to the offline-map fragment and starts downloading one map
 * once the bind completes. The row position and map are captured when the connection is created.
 * Disconnection clears the fragment's binder, which the item and dialog handlers check for null
 * before use.
 */
package app.offlinemap;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jalreza.trdog.entity.OfflineMap;
import com.jalreza.trdog.ui.offline.OfflineMapFragment;

import app.notify.DownloadBinder;

public final class OfflineMapServiceConnection implements ServiceConnection {
    public final OfflineMapFragment fragment;
    public final int position;
    public final OfflineMap offlineMap;

    public OfflineMapServiceConnection(OfflineMapFragment offlineMapFragment, int i, OfflineMap offlineMap) {
        this.fragment = offlineMapFragment;
        this.position = i;
        this.offlineMap = offlineMap;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast holds only when the service returns a DownloadBinder in the same process.
        DownloadBinder downloadBinder = (DownloadBinder) iBinder;
        OfflineMapFragment offlineMapFragment = this.fragment;
        offlineMapFragment.downloadBinder = downloadBinder;
        // The fragment is registered as a listener before start, so it is already listening when
        // the download begins.
        downloadBinder.listeners.add(offlineMapFragment);
        DownloadBinder downloadBinder2 = offlineMapFragment.downloadBinder;
        if (downloadBinder2 != null) {
            downloadBinder2.start(this.position, this.offlineMap);
        }
        offlineMapFragment.downloading = true;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.fragment.downloadBinder = null;
    }
}
