// Stand-in for library FastBle (not served by the registry): the devices being connected and the connected
// ones, each as its BleBluetooth, by device key.
package com.clj.fastble.bluetooth;

import android.bluetooth.BluetoothProfile;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultipleBluetoothController {
    /**
     * This stub keeps connected devices in a plain map with no size limit, whereas FastBle keeps
     * them in an LRU map capped at the manager's maximum connect count, which disconnects the
     * eldest device when the cap is exceeded.
     */
    private final Map<String, BleBluetooth> connected = new LinkedHashMap<>();
    private final Map<String, BleBluetooth> connecting = new HashMap<>();

    public synchronized BleBluetooth buildConnectingBle(BleDevice bleDevice) {
        BleBluetooth bleBluetooth = new BleBluetooth(bleDevice);
        if (!connecting.containsKey(bleBluetooth.getDeviceKey())) {
            connecting.put(bleBluetooth.getDeviceKey(), bleBluetooth);
        }
        return bleBluetooth;
    }

    public synchronized void removeConnectingBle(BleBluetooth bleBluetooth) {
        if (bleBluetooth != null) connecting.remove(bleBluetooth.getDeviceKey());
    }

    public synchronized void addBleBluetooth(BleBluetooth bleBluetooth) {
        if (bleBluetooth != null && !connected.containsKey(bleBluetooth.getDeviceKey())) {
            connected.put(bleBluetooth.getDeviceKey(), bleBluetooth);
        }
    }

    public synchronized void removeBleBluetooth(BleBluetooth bleBluetooth) {
        if (bleBluetooth != null) connected.remove(bleBluetooth.getDeviceKey());
    }

    public synchronized boolean isContainDevice(BleDevice bleDevice) {
        return bleDevice != null && connected.containsKey(bleDevice.getKey());
    }

    public synchronized BleBluetooth getBleBluetooth(BleDevice bleDevice) {
        return bleDevice != null ? connected.get(bleDevice.getKey()) : null;
    }

    public synchronized void disconnect(BleDevice bleDevice) {
        if (isContainDevice(bleDevice)) getBleBluetooth(bleDevice).disconnect();
    }

    public synchronized void disconnectAllDevice() {
        for (BleBluetooth bleBluetooth : new ArrayList<>(connected.values())) bleBluetooth.disconnect();
    }

    public synchronized void destroy() {
        for (BleBluetooth bleBluetooth : new ArrayList<>(connected.values())) bleBluetooth.destroy();
        for (BleBluetooth bleBluetooth : new ArrayList<>(connecting.values())) bleBluetooth.destroy();
        connected.clear();
        connecting.clear();
    }

    public synchronized List<BleBluetooth> getBleBluetoothList() {
        return new ArrayList<>(connected.values());
    }

    /** The connected devices, after dropping those Android no longer reports connected. */
    public synchronized List<BleDevice> getDeviceList() {
        refreshConnectedDevice();
        List<BleDevice> devices = new ArrayList<>();
        for (BleBluetooth bleBluetooth : connected.values()) devices.add(bleBluetooth.getDevice());
        return devices;
    }

    public synchronized void refreshConnectedDevice() {
        for (BleBluetooth bleBluetooth : new ArrayList<>(connected.values())) {
            if (BleManager.getInstance().getConnectState(bleBluetooth.getDevice()) != BluetoothProfile.STATE_CONNECTED) {
                removeBleBluetooth(bleBluetooth);
            }
        }
    }
}
