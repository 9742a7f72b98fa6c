package app.dog;

import android.app.DownloadManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalreza.trdog.MainActivity;

import app.ble3.DogBle;
import app.map.ApkDownloader;

/**
 * One receiver for several broadcasts; kind picks the target: 1 MainActivity (Bluetooth turned on
 * or off), 3 ApkDownloader (its download completed).
 */
public final class StateReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public StateReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 1: {
                MainActivity mainActivity = (MainActivity) this.target;
                // Once Bluetooth is back on, the last handheld is looked for again.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON
                        && !DogBle.isConnected()) {
                    mainActivity.startDataSync();
                }
                return;
            }
            default: {
                ApkDownloader apkDownloader = (ApkDownloader) this.target;
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())
                        && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) == apkDownloader.downloadId) {
                    context.unregisterReceiver(this);
                    if (apkDownloader.dialog != null) {
                        apkDownloader.dialog.dismiss();
                    }
                    // The apk is in place now, so this installs it.
                    apkDownloader.startDownload();
                }
            }
        }
    }
}
