// Stand-in for library FastBle (not served by the registry): runs one LE scan at a time through
// BluetoothAdapter.startLeScan, reports each device to the callback on the main thread, and stops at the
// time-out or on stopLeScan().
package com.clj.fastble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.utils.BleLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleScanner {
    private static final BleScanner INSTANCE = new BleScanner();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BleDevice> results = new ArrayList<>();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private BleScanCallback callback;
    private final Runnable timeout = this::stopLeScan;

    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            long time = SystemClock.elapsedRealtimeNanos();
            mainHandler.post(() -> onDeviceFound(new BleDevice(device, rssi, scanRecord, time)));
        }
    };

    public static BleScanner getInstance() {
        return INSTANCE;
    }

    /**
     * Takes only service UUIDs and a time-out; FastBle's scan also takes device names, a MAC
     * address and a fuzzy flag to filter by, which this stub cannot do.
     */
    public synchronized void scan(UUID[] serviceUuids, long timeOut, BleScanCallback callback) {
        if (scanState != BleScanState.STATE_IDLE) {
            BleLog.w("scan action already exists, complete the previous scan action first");
            callback.onScanStarted(false);
            return;
        }
        this.callback = callback;
        results.clear();
        boolean success = BleManager.getInstance().getBluetoothAdapter().startLeScan(serviceUuids, leScanCallback);
        scanState = success ? BleScanState.STATE_SCANNING : BleScanState.STATE_IDLE;
        mainHandler.post(() -> callback.onScanStarted(success));
        if (success && timeOut > 0) {
            mainHandler.postDelayed(timeout, timeOut);
        }
    }

    public synchronized void stopLeScan() {
        if (scanState != BleScanState.STATE_SCANNING) {
            return;
        }
        BleManager.getInstance().getBluetoothAdapter().stopLeScan(leScanCallback);
        scanState = BleScanState.STATE_IDLE;
        mainHandler.removeCallbacks(timeout);
        BleScanCallback finished = callback;
        List<BleDevice> found = new ArrayList<>(results);
        mainHandler.post(() -> finished.onScanFinished(found));
    }

    public BleScanState getScanState() {
        return scanState;
    }

    private synchronized void onDeviceFound(BleDevice device) {
        if (scanState != BleScanState.STATE_SCANNING) {
            return;
        }
        callback.onLeScan(device);
        for (BleDevice known : results) {
            if (known.getDevice().equals(device.getDevice())) {
                return;
            }
        }
        results.add(device);
        callback.onScanning(device);
    }
}
