// Stand-in for library FastBle (not served by the registry): the entry point: scan, connect, notify, write and
// disconnect Bluetooth LE devices on top of android.bluetooth, with the app's callbacks on the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.clj.fastble.bluetooth.BleBluetooth;
import com.clj.fastble.bluetooth.MultipleBluetoothController;
import com.clj.fastble.bluetooth.SplitWriter;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.scan.BleScanner;
import com.clj.fastble.utils.BleLog;

import java.util.List;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    // Set by init(); public as the app reads them in place.
    public Context context;
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    public MultipleBluetoothController multipleBluetoothController;
    public BleScanRuleConfig bleScanRuleConfig;

    private int reConnectCount = 0;
    private long reConnectInterval = 5000;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;
    private int splitWriteNum = 20;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        if (context == null && app != null) {
            context = app;
            if (isSupportBle()) {
                bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            }
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            multipleBluetoothController = new MultipleBluetoothController();
            bleScanRuleConfig = new BleScanRuleConfig();
        }
    }

    public Context getContext() {
        return context;
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public MultipleBluetoothController getMultipleBluetoothController() {
        return multipleBluetoothController;
    }

    public BleScanRuleConfig getBleScanRuleConfig() {
        return bleScanRuleConfig;
    }

    public void initScanRule(BleScanRuleConfig config) {
        this.bleScanRuleConfig = config;
    }

    public BleManager enableLog(boolean enable) {
        BleLog.isPrint = enable;
        return this;
    }

    public int getReConnectCount() {
        return reConnectCount;
    }

    public long getReConnectInterval() {
        return reConnectInterval;
    }

    /** Failed connection attempts are retried count times, interval ms apart. */
    public BleManager setReConnectCount(int count, long interval) {
        // FastBle caps the count at 10; this stub has no upper cap, and raises a negative count to
        // 0.
        this.reConnectCount = Math.max(0, count);
        this.reConnectInterval = Math.max(0, interval);
        return this;
    }

    public long getConnectOverTime() {
        return connectOverTime;
    }

    /** How long a connection attempt may take, in ms. */
    public BleManager setConnectOverTime(long time) {
        this.connectOverTime = time > 0 ? time : 100;
        return this;
    }

    public long getOperateTimeout() {
        return operateTimeout;
    }

    /** How long a notify or write may wait for the device's answer, in ms. */
    public BleManager setOperateTimeout(long time) {
        this.operateTimeout = time;
        return this;
    }

    public int getSplitWriteNum() {
        return splitWriteNum;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) this.splitWriteNum = num;
        return this;
    }

    public boolean isSupportBle() {
        return context != null && context.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public void scan(BleScanCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleScanCallback can not be Null!");
        }
        if (!isBlueEnable()) {
            BleLog.e("Bluetooth not enable!");
            callback.onScanStarted(false);
            return;
        }
        // Only the rule's service UUIDs and timeout reach the scanner here; FastBle also passes
        // the rule's device names, MAC and fuzzy flag, so this stub ignores those filters.
        BleScanner.getInstance().scan(bleScanRuleConfig.getServiceUuids(), bleScanRuleConfig.getScanTimeOut(), callback);
    }

    public void cancelScan() {
        BleScanner.getInstance().stopLeScan();
    }

    public BleScanState getScanSate() {
        return BleScanner.getInstance().getScanState();
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleGattCallback can not be Null!");
        }
        if (!isBlueEnable()) {
            BleLog.e("Bluetooth not enable!");
            callback.onConnectFail(bleDevice, new OtherException("Bluetooth not enable!"));
            return null;
        }
        if (Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper()) {
            BleLog.w("Be careful: currentThread is not MainThread!");
        }
        if (bleDevice == null || bleDevice.getDevice() == null) {
            callback.onConnectFail(bleDevice, new OtherException("Not Found Device Exception Occurred!"));
            return null;
        }
        BleBluetooth bleBluetooth = multipleBluetoothController.buildConnectingBle(bleDevice);
        // FastBle passes the scan rule's isAutoConnect() here; this stub always connects with
        // autoConnect false, whatever the rule says.
        return bleBluetooth.connect(bleDevice, false, callback);
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        return connect(new BleDevice(bluetoothAdapter.getRemoteDevice(mac)), callback);
    }

    public void notify(BleDevice bleDevice, String uuid_service, String uuid_notify, BleNotifyCallback callback) {
        notify(bleDevice, uuid_service, uuid_notify, false, callback);
    }

    public void notify(BleDevice bleDevice, String uuid_service, String uuid_notify, boolean useCharacteristicDescriptor,
            BleNotifyCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleNotifyCallback can not be Null!");
        }
        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth == null) {
            callback.onNotifyFailure(new OtherException("This device not connect!"));
        } else {
            bleBluetooth.newBleConnector().withUUIDString(uuid_service, uuid_notify)
                    .enableCharacteristicNotify(callback, uuid_notify, useCharacteristicDescriptor);
        }
    }

    public boolean stopNotify(BleDevice bleDevice, String uuid_service, String uuid_notify) {
        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        // Unlike FastBle, a successful stop here does not remove the callback registered for
        // uuid_notify from the BleBluetooth.
        return bleBluetooth != null && bleBluetooth.newBleConnector().withUUIDString(uuid_service, uuid_notify)
                .disableCharacteristicNotify(false);
    }

    public void write(BleDevice bleDevice, String uuid_service, String uuid_write, byte[] data, BleWriteCallback callback) {
        write(bleDevice, uuid_service, uuid_write, data, true, callback);
    }

    public void write(BleDevice bleDevice, String uuid_service, String uuid_write, byte[] data, boolean split,
            BleWriteCallback callback) {
        write(bleDevice, uuid_service, uuid_write, data, split, true, 0, callback);
    }

    /** Data longer than the split size is written in packets when split is set (see SplitWriter). */
    public void write(BleDevice bleDevice, String uuid_service, String uuid_write, byte[] data, boolean split,
            boolean sendNextWhenLastSuccess, long intervalBetweenTwoPackage, BleWriteCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleWriteCallback can not be Null!");
        }
        if (data == null) {
            BleLog.e("data is Null!");
            callback.onWriteFailure(new OtherException("data is Null!"));
            return;
        }
        BleBluetooth bleBluetooth = multipleBluetoothController.getBleBluetooth(bleDevice);
        if (bleBluetooth == null) {
            callback.onWriteFailure(new OtherException("This device not connect!"));
        } else if (split && data.length > splitWriteNum) {
            new SplitWriter().splitWrite(bleBluetooth, uuid_service, uuid_write, data, sendNextWhenLastSuccess,
                    intervalBetweenTwoPackage, callback);
        } else {
            bleBluetooth.newBleConnector().withUUIDString(uuid_service, uuid_write).writeCharacteristic(data, callback, uuid_write);
        }
    }

    /** BluetoothProfile.STATE_CONNECTED and so on, as Android's BluetoothManager reports the device. */
    public int getConnectState(BleDevice bleDevice) {
        // A null bluetoothManager, as when BLE is unsupported or init() has not run, gives
        // STATE_DISCONNECTED here, where FastBle would throw NullPointerException.
        return bleDevice != null && bluetoothManager != null
                ? bluetoothManager.getConnectionState(bleDevice.getDevice(), BluetoothProfile.GATT)
                : BluetoothProfile.STATE_DISCONNECTED;
    }

    public boolean isConnected(BleDevice bleDevice) {
        return getConnectState(bleDevice) == BluetoothProfile.STATE_CONNECTED;
    }

    public boolean isConnected(String mac) {
        for (BleDevice bleDevice : getAllConnectedDevice()) {
            if (bleDevice != null && bleDevice.getMac().equals(mac)) return true;
        }
        return false;
    }

    public List<BleDevice> getAllConnectedDevice() {
        // FastBle returns null here before init(); in this stub the null controller throws
        // NullPointerException, as it does in isConnected(String), disconnect, disconnectAllDevice
        // and destroy.
        return multipleBluetoothController.getDeviceList();
    }

    public BleBluetooth getBleBluetooth(BleDevice bleDevice) {
        return multipleBluetoothController.getBleBluetooth(bleDevice);
    }

    public void disconnect(BleDevice bleDevice) {
        multipleBluetoothController.disconnect(bleDevice);
    }

    public void disconnectAllDevice() {
        multipleBluetoothController.disconnectAllDevice();
    }

    public void destroy() {
        multipleBluetoothController.destroy();
    }
}
