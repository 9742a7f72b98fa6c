package app.ble3;

import app.bluetooth.BluetoothDeviceInfo;

import broadcast.BroadcastHelper;

/**
 * Holds one device info under the name listener, fixed at construction.
 */
public final class DeviceCallbackHolder extends BroadcastHelper {
    public final BluetoothDeviceInfo listener;

    public DeviceCallbackHolder(BluetoothDeviceInfo bluetoothDeviceInfo) {
        this.listener = bluetoothDeviceInfo;
    }
}
