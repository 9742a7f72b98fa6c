package app.ble3;

import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.utils.DataStoreUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The scan that DogBle.startScan runs: every handheld seen is handed to the listeners, and the one
 * last connected is connected again as soon as it shows up.
 */
public final class DogScanCallback extends BleScanCallback {

    @Override
    public void onScanStarted(boolean success) {
        if (!success) {
            DogBle.scanning = false;
        }
    }

    @Override
    public void onScanning(BleDevice device) {
        if (DogBle.reconnectEnabled && !DogBle.isConnected() && DogBle.dayInitialized
                && Intrinsics.areEqual(device.getMac(), DataStoreUtils.getSyncData("LAST_CONNECTED_BLE_MAC", ""))) {
            DogBle.handler.removeMessages(125);
            DogBle.scanning = false;
            ExpansionKt.myLog(new Object[]{"TRDogBLE 开始连接蓝牙:" + device.getMac()});
            DogBle.connect(device.getRssi(), device.getMac());
        }
        for (Object listener : DogBle.bleInfoCallbacks) {
            ((DogEventListener) listener).onSessionStart(device);
        }
    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {
        DogBle.scanning = false;
    }
}
