// Stand-in for library FastBle (not served by the registry): operations on one characteristic of a connected
// device, chosen with withUUIDString: notifications on and off (the characteristic's client configuration
// descriptor, 0x2902), and writes through BluetoothGatt.writeCharacteristic. Results come back through the
// BleBluetooth's gatt callback; an operation that gets no answer within the manager's operate time-out fails.
package com.clj.fastble.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Message;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleBaseCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.OtherException;
import com.clj.fastble.exception.TimeoutException;

import java.util.Map;
import java.util.UUID;

/**
 * This stub has only notify and write, whereas FastBle's BleConnector also reads characteristics,
 * turns indications on and off, reads RSSI and requests an MTU.
 */
public class BleConnector {
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BleBluetooth bleBluetooth;
    private final BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;

    BleConnector(BleBluetooth bleBluetooth) {
        this.bleBluetooth = bleBluetooth;
        this.gatt = bleBluetooth.getBluetoothGatt();
    }

    public BleConnector withUUIDString(String serviceUUID, String characteristicUUID) {
        characteristic = null;
        if (gatt != null && serviceUUID != null && characteristicUUID != null) {
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUUID));
            if (service != null) characteristic = service.getCharacteristic(UUID.fromString(characteristicUUID));
        }
        return this;
    }

    public void enableCharacteristicNotify(BleNotifyCallback callback, String uuid_notify, boolean useCharacteristicDescriptor) {
        if (characteristic == null || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            callback.onNotifyFailure(new OtherException("this characteristic not support notify!"));
            return;
        }
        register(bleBluetooth.notifyCallbacks, callback, uuid_notify,
                () -> callback.onNotifyFailure(new TimeoutException()));
        String error = setNotification(useCharacteristicDescriptor, true);
        if (error != null) {
            unregister(bleBluetooth.notifyCallbacks, callback);
            callback.onNotifyFailure(new OtherException(error));
        }
    }

    /** Whether the device was asked to stop notifying. */
    public boolean disableCharacteristicNotify(boolean useCharacteristicDescriptor) {
        return characteristic != null && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                && setNotification(useCharacteristicDescriptor, false) == null;
    }

    /** Null when the request went out, else why it did not. */
    private String setNotification(boolean useCharacteristicDescriptor, boolean enable) {
        if (!gatt.setCharacteristicNotification(characteristic, enable)) {
            return "gatt setCharacteristicNotification fail";
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(
                useCharacteristicDescriptor ? characteristic.getUuid() : CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            return "descriptor equals null";
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor) ? null : "gatt writeDescriptor fail";
    }

    public void writeCharacteristic(byte[] data, BleWriteCallback callback, String uuid_write) {
        if (data == null || data.length <= 0) {
            if (callback != null) callback.onWriteFailure(new OtherException("the data to be written is empty"));
            return;
        }
        if (characteristic == null || (characteristic.getProperties()
                & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            if (callback != null) callback.onWriteFailure(new OtherException("this characteristic not support write!"));
            return;
        }
        if (callback != null) {
            register(bleBluetooth.writeCallbacks, callback, uuid_write, () -> callback.onWriteFailure(new TimeoutException()));
        }
        characteristic.setValue(data);
        if (!gatt.writeCharacteristic(characteristic) && callback != null) {
            unregister(bleBluetooth.writeCallbacks, callback);
            callback.onWriteFailure(new OtherException("gatt writeCharacteristic fail"));
        }
    }

    /** Keeps the callback under the UUID and arms its time-out, a message tagged with the callback. */
    private <T extends BleBaseCallback> void register(Map<String, T> callbacks, T callback, String uuid, Runnable onTimeout) {
        callback.key = uuid;
        callback.handler = bleBluetooth.mainHandler;
        synchronized (callbacks) {
            callbacks.put(uuid, callback);
        }
        callback.handler.removeCallbacksAndMessages(callback);
        Message message = Message.obtain(callback.handler, () -> {
            unregister(callbacks, callback);
            onTimeout.run();
        });
        message.obj = callback;
        callback.handler.sendMessageDelayed(message, BleManager.getInstance().getOperateTimeout());
    }

    private <T extends BleBaseCallback> void unregister(Map<String, T> callbacks, T callback) {
        callback.handler.removeCallbacksAndMessages(callback);
        synchronized (callbacks) {
            callbacks.values().remove(callback);
        }
    }
}
