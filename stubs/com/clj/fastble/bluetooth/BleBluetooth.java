// Stand-in for library FastBle (not served by the registry): one device's GATT connection. It connects through
// BluetoothDevice.connectGatt with its own BluetoothGattCallback, discovers the services, and turns the GATT
// events into the app's BleGattCallback / BleNotifyCallback / BleWriteCallback calls on the main thread.
package com.clj.fastble.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.ConnectException;
import com.clj.fastble.exception.GattException;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.exception.TimeoutException;
import com.clj.fastble.utils.BleLog;

import java.util.HashMap;
import java.util.Map;

public class BleBluetooth {
    public enum LastState {
        CONNECT_IDLE, CONNECT_CONNECTING, CONNECT_CONNECTED, CONNECT_FAILURE, CONNECT_DISCONNECT
    }

    private final BleDevice bleDevice;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
    final Map<String, BleWriteCallback> writeCallbacks = new HashMap<>();
    private BluetoothGatt bluetoothGatt;
    private BleGattCallback bleGattCallback;
    private LastState lastState = LastState.CONNECT_IDLE;
    private boolean isActiveDisconnect;
    private int connectRetryCount;
    private final Runnable connectTimeout = () -> {
        closeGatt();
        fail(new TimeoutException());
    };

    public BleBluetooth(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public BleDevice getDevice() {
        return bleDevice;
    }

    public String getDeviceKey() {
        return bleDevice.getKey();
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public LastState getLastState() {
        return lastState;
    }

    public BleConnector newBleConnector() {
        return new BleConnector(this);
    }

    public synchronized BluetoothGatt connect(BleDevice bleDevice, boolean autoConnect, BleGattCallback callback) {
        return connect(bleDevice, autoConnect, callback, 0);
    }

    /** connectRetryCount: the attempts made so far; a failed attempt is retried while it is below the manager's count. */
    public synchronized BluetoothGatt connect(BleDevice bleDevice, boolean autoConnect, BleGattCallback callback, int connectRetryCount) {
        bleGattCallback = callback;
        this.connectRetryCount = connectRetryCount;
        lastState = LastState.CONNECT_CONNECTING;
        if (connectRetryCount == 0 && callback != null) callback.onStartConnect();
        // This stub always calls connectGatt with TRANSPORT_LE, whereas FastBle passes the
        // transport only on Android M and later and uses the three-argument connectGatt before
        // that.
        bluetoothGatt = bleDevice.getDevice().connectGatt(BleManager.getInstance().getContext(), autoConnect,
                coreGattCallback, BluetoothDevice.TRANSPORT_LE);
        if (bluetoothGatt == null) {
            fail(new OtherException("GATT connect exception occurred!"));
        } else {
            mainHandler.postDelayed(connectTimeout, BleManager.getInstance().getConnectOverTime());
        }
        return bluetoothGatt;
    }

    /** Asks the device to drop the link; onDisConnected follows with isActiveDisConnected true. */
    public synchronized void disconnect() {
        isActiveDisconnect = true;
        if (bluetoothGatt != null) bluetoothGatt.disconnect();
    }

    /** Drops the link and forgets every callback, telling nobody. */
    public synchronized void destroy() {
        lastState = LastState.CONNECT_IDLE;
        if (bluetoothGatt != null) bluetoothGatt.disconnect();
        closeGatt();
        clearCallbacks();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * FastBle also refreshes the device's GATT cache through the hidden refresh method before
     * closing on a failure, a destroy or a disconnect, whereas this stub only closes.
     */
    private void closeGatt() {
        if (bluetoothGatt != null) bluetoothGatt.close();
    }

    private void clearCallbacks() {
        notifyCallbacks.clear();
        writeCallbacks.clear();
    }

    private void fail(BleException exception) {
        mainHandler.removeCallbacks(connectTimeout);
        BleManager manager = BleManager.getInstance();
        if (exception instanceof ConnectException && connectRetryCount < manager.getReConnectCount()) {
            BleLog.e("Connect fail, try reconnect " + manager.getReConnectInterval() + " millisecond later");
            closeGatt();
            mainHandler.postDelayed(() -> connect(bleDevice, false, bleGattCallback, connectRetryCount + 1),
                    manager.getReConnectInterval());
            return;
        }
        lastState = LastState.CONNECT_FAILURE;
        manager.getMultipleBluetoothController().removeConnectingBle(this);
        if (bleGattCallback != null) bleGattCallback.onConnectFail(bleDevice, exception);
    }

    private void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        bluetoothGatt = gatt;
        mainHandler.removeCallbacks(connectTimeout);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // This stub starts service discovery as soon as the link is up, whereas FastBle posts
            // the discovery about 500 ms after the connection.
            if (lastState == LastState.CONNECT_CONNECTING && !gatt.discoverServices()) {
                gatt.disconnect();
                closeGatt();
                fail(new OtherException("GATT discover services exception occurred!"));
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            if (lastState == LastState.CONNECT_CONNECTING) {
                closeGatt();
                fail(new ConnectException(gatt, status));
            } else if (lastState == LastState.CONNECT_CONNECTED) {
                lastState = LastState.CONNECT_DISCONNECT;
                BleManager.getInstance().getMultipleBluetoothController().removeBleBluetooth(this);
                closeGatt();
                clearCallbacks();
                mainHandler.removeCallbacksAndMessages(null);
                if (bleGattCallback != null) bleGattCallback.onDisConnected(isActiveDisconnect, bleDevice, gatt, status);
            }
        }
    }

    private void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (lastState != LastState.CONNECT_CONNECTING) return;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            gatt.disconnect();
            closeGatt();
            fail(new OtherException("GATT discover services exception occurred!"));
            return;
        }
        lastState = LastState.CONNECT_CONNECTED;
        isActiveDisconnect = false;
        MultipleBluetoothController controller = BleManager.getInstance().getMultipleBluetoothController();
        controller.removeConnectingBle(this);
        controller.addBleBluetooth(this);
        if (bleGattCallback != null) bleGattCallback.onConnectSuccess(bleDevice, gatt, status);
    }

    private void onNotified(String uuid, byte[] value) {
        BleNotifyCallback callback = find(notifyCallbacks, uuid);
        if (callback != null && value != null) callback.onCharacteristicChanged(value);
    }

    private void onNotifyDescriptorWritten(String uuid, int status) {
        BleNotifyCallback callback = find(notifyCallbacks, uuid);
        if (callback == null) return;
        mainHandler.removeCallbacksAndMessages(callback);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            callback.onNotifySuccess();
        } else {
            callback.onNotifyFailure(new GattException(status));
        }
    }

    private void onWritten(String uuid, byte[] value, int status) {
        BleWriteCallback callback = find(writeCallbacks, uuid);
        if (callback == null) return;
        mainHandler.removeCallbacksAndMessages(callback);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            callback.onWriteSuccess(1, 1, value);
        } else {
            callback.onWriteFailure(new GattException(status));
        }
    }

    private static <T> T find(Map<String, T> callbacks, String uuid) {
        synchronized (callbacks) {
            for (Map.Entry<String, T> entry : callbacks.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(uuid)) return entry.getValue();
            }
        }
        return null;
    }

    /** GATT events arrive on a binder thread; each is handled on the main thread. */
    private final BluetoothGattCallback coreGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mainHandler.post(() -> BleBluetooth.this.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mainHandler.post(() -> BleBluetooth.this.onServicesDiscovered(gatt, status));
        }

        // Only notifications reach a callback in this stub, whereas FastBle's BleBluetooth also
        // dispatches indications, characteristic reads, RSSI reads and MTU changes to their
        // callbacks.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            String uuid = characteristic.getUuid().toString();
            mainHandler.post(() -> onNotified(uuid, value));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            String uuid = characteristic.getUuid().toString();
            mainHandler.post(() -> onNotified(uuid, value));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            String uuid = descriptor.getCharacteristic().getUuid().toString();
            mainHandler.post(() -> onNotifyDescriptorWritten(uuid, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            String uuid = characteristic.getUuid().toString();
            mainHandler.post(() -> onWritten(uuid, value, status));
        }
    };
}
