/*
 * Wires the offline-map fragment to the download service binder. On connect it stores the binder
 * on the fragment, adds the fragment to the binder's listeners and copies the binder's started
 * flag into downloading. On disconnect it only clears the stored binder.
 */
package app.offlinemap;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.notify.DownloadBinder;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.ui.offline.OfflineMapFragment;

public final class OfflineMapServiceConnection2 implements ServiceConnection {

    public final OfflineMapFragment fragment;

    public OfflineMapServiceConnection2(OfflineMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        ExpansionKt.myLog(new Object[]{"Download Service onServiceConnected..."});

        // The service must hand back a DownloadBinder, or this cast throws.
        DownloadBinder downloadBinder = (DownloadBinder) service;
        fragment.downloadBinder = downloadBinder;
        downloadBinder.listeners.add(fragment);
        // 判断是否已经在下载中
        DownloadBinder binder = fragment.downloadBinder;
        fragment.downloading = binder != null && binder.started;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ExpansionKt.myLog(new Object[]{"Download Service onServiceDisconnected..."});

        // downloading keeps its last value here.
        fragment.downloadBinder = null;
    }

}
