// Stand-in glue (tests only): Robolectric's Bluetooth as the air between the phone and a stand-in Handheld.
// While switched on and not connected the handheld advertises its service (ab00) and name once a second to
// every LE scan the phone runs; a GATT connection to its address is accepted, offers the service with its
// notify (ab01) and write (ab02) characteristics (ef01, ef02 from version 10), hands what the phone writes to Handheld.receive() and
// turns what the handheld sends into notifications. The link shows as connected to BluetoothManager
// while it is up.
package com.jalreza.trdog.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothManager;
import org.robolectric.shadows.ShadowLooper;

import com.clj.fastble.BleManager;
import com.clj.fastble.scan.BleScanner;

import com.jalreza.trdog.AppTestBase;

import app.ble3.DogBle;
import app.ble4.BleProtocolParser;
import org.robolectric.util.ReflectionHelpers;

public final class HandheldRadio {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long ADVERTISING_INTERVAL = 1000L;

    public final Handheld handheld;
    public final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable advertise = this::advertise;
    private boolean on;
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private BluetoothGattCharacteristic notifyCharacteristic;

    private HandheldRadio(Handheld handheld) {
        this.handheld = handheld;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(handheld.mac);
        shadowOf(device).setName(handheld.bluetoothName);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(device).setGattConnectionInterceptor(this::onGattConnection);
    }

    /** The handheld switched on near the phone: it advertises and accepts a connection. */
    public static HandheldRadio switchOn(Handheld handheld) {
        HandheldRadio radio = new HandheldRadio(handheld);
        radio.on = true;
        radio.main.post(radio.advertise);
        return radio;
    }

    /** Switched off (or out of range): the link, if any, drops as a lost link, and it no longer advertises. */
    public void switchOff() {
        on = false;
        main.removeCallbacks(advertise);
        if (gatt != null) {
            drop(gatt, 8);
        }
    }

    public boolean connected() {
        return gatt != null;
    }

    private void advertise() {
        if (!on) {
            return;
        }
        if (gatt == null) {
            byte[] record = scanRecord();
            for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
                scan.onLeScan(device, -60, record);
            }
        }
        main.postDelayed(advertise, ADVERTISING_INTERVAL);
    }

    /** Flags, the 16-bit service UUID ab00 and the complete local name, as LE advertising data. */
    private byte[] scanRecord() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        out.write(3);
        out.write(0x03);
        out.write(0x00);
        out.write(0xAB);
        byte[] name = handheld.bluetoothName.getBytes(StandardCharsets.UTF_8);
        out.write(name.length + 1);
        out.write(0x09);
        out.write(name, 0, name.length);
        return out.toByteArray();
    }

    /** The phone called connectGatt: the connection comes up (on the next turn of the main looper) if the handheld is on. */
    private void onGattConnection(BluetoothGatt newGatt) {
        if (!on) {
            return;
        }
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(Handheld.SERVICE_UUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString(handheld.notifyUuid()),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString(handheld.writeUuid()),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        shadowOf(newGatt).addDiscoverableService(service);
        shadowOf(newGatt).allowCharacteristicNotification(notify);
        BluetoothGattCallback app = shadowOf(newGatt).getGattCallback();
        shadowOf(newGatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED && g == gatt) {
                    gone(g);
                }
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] value = characteristic.getValue();
                app.onCharacteristicWrite(g, characteristic, status);
                if (characteristic.getUuid().equals(write.getUuid()) && value != null && g == gatt) {
                    handheld.receive(value.clone());
                }
            }
        });
        main.post(() -> {
            if (!on) {
                return;
            }
            gatt = newGatt;
            phone = app;
            notifyCharacteristic = notify;
            shadowOf(device).setConnected(true);
            Context context = ApplicationProvider.getApplicationContext();
            shadowOf(context.getSystemService(BluetoothManager.class)).addDevice(BluetoothProfile.GATT,
                    BluetoothProfile.STATE_CONNECTED, device);
            handheld.attach(this::notifyPhone);
            newGatt.connect();
        });
    }

    /** A notification of the notify characteristic, delivered only while notifications are on. */
    private void notifyPhone(byte[] value) {
        BluetoothGatt current = gatt;
        if (current == null) {
            return;
        }
        notifyCharacteristic.setValue(value);
        phone.onCharacteristicChanged(current, notifyCharacteristic, value.clone());
    }

    /** The link goes down from the handheld's side, as a lost link (status 8, connection timeout). */
    private void drop(BluetoothGatt g, int status) {
        BluetoothGattCallback callback = phone;
        gone(g);
        callback.onConnectionStateChange(g, status, BluetoothProfile.STATE_DISCONNECTED);
    }

    private void gone(BluetoothGatt g) {
        gatt = null;
        handheld.attach(null);
        shadowOf(device).setConnected(false);
        List<?> devices = connectedDevices();
        devices.removeIf(entry -> device.equals(ReflectionHelpers.callInstanceMethod(entry, "device")));
    }

    /** The devices Robolectric's BluetoothManager reports with their profile and state. */
    private static List<Object> connectedDevices() {
        return ReflectionHelpers.getStaticField(ShadowBluetoothManager.class, "bleDevices");
    }

    /** The app's side has verified the link and taken the handheld's collar list. */
    public static boolean linkReady() {
        return DogBle.deviceReady && DogBle.blePresent;
    }

    /**
     * Lets the link's looper threads (CmdService's writer, which looks at DogBle.sendQueue every 50 ms of the clock,
     * and DogBle.writeBytes' split writes) do what is due by now, and the app's BLE executor (the frame parser) finish
     * what it was handed so far: under load the writers could lag behind the clock, so that a frame went out after
     * what the clock let follow it, or after the app's resend and give-up timers. It waits without posting to them
     * (the split writer quits itself, and quitting drops what is queued).
     */
    public static void awaitPhone() {
        long end = System.currentTimeMillis() + 30_000;
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            Thread thread = looper.getThread();
            if (thread.getName().equals("ServiceStartArguments") || thread.getName().equals("splitWriter")) {
                while (thread.isAlive() && !shadowOf(looper).isIdle()) {
                    if (System.currentTimeMillis() > end) {
                        throw new AssertionError(thread.getName() + " still busy after 30 s");
                    }
                    Thread.yield();
                }
            }
        }
        try {
            DogBle.executor.submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Forgets the phone's side of the link (DogBle, FastBle, the parser): it is static and would carry into the next test. */
    public static void resetPhone() {
        BleScanner.getInstance().stopLeScan();
        BleManager.getInstance().destroy();
        DogBle.handler.removeCallbacksAndMessages(null);
        DogBle.scanning = false;
        DogBle.connecting = false;
        DogBle.deviceReady = false;
        DogBle.blePresent = false;
        DogBle.reconnectEnabled = true;
        DogBle.dataWriteComplete = true;
        DogBle.connectingDevice = null;
        DogBle.connectedDevice = null;
        DogBle.dogs.clear();
        DogBle.sendQueue.clear();
        DogBle.reserved = false;
        DogBle.sequence = 0;
        DogBle.importDate = null;
        BleProtocolParser.receiveBuffer.setLength(0);
        BleProtocolParser.byteBuffer.clear();
        BleProtocolParser.dogList.clear();
        BleProtocolParser.lastTimeByImei.clear();
        DogBle.pendingTracks.clear();
        DogBle.trackPacks.clear();
        AppTestBase.putSetting("LAST_CONNECTED_BLE_MAC", "");
    }
}
