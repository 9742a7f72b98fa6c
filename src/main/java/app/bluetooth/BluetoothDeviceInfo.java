/*
 * Carries a BluetoothDevice together with a byte payload, an int signal level and a long
 * timestamp, and writes all four into a Parcel. The name and address accessors return null while
 * no device is set, and the display name returns an empty string in that case.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

public final class BluetoothDeviceInfo implements Parcelable {

    public BluetoothDevice device;

    public byte[] payload;

    public int signalLevel;

    public long timestamp;

    /**
     * Name and address are joined with no separator, so a device named "Tag" with address "X"
     * yields "TagX".
     */
    public String getDisplayName() {
        String str = "";
        BluetoothDevice bluetoothDevice = this.device;
        if (bluetoothDevice == null) {
            return str;
        }
        return bluetoothDevice.getName() + bluetoothDevice.getAddress();
    }

    public String getAddress() {
        BluetoothDevice bluetoothDevice = this.device;
        if (bluetoothDevice != null) {
            return bluetoothDevice.getAddress();
        }
        return null;
    }

    public String getName() {
        BluetoothDevice bluetoothDevice = this.device;
        if (bluetoothDevice != null) {
            return bluetoothDevice.getName();
        }
        return null;
    }

    public BluetoothDeviceInfo() {
    }

    /**
     * The argument order differs from the field order: the int level comes before the payload.
     */
    public BluetoothDeviceInfo(BluetoothDevice bluetoothDevice, int i, byte[] bArr, long j) {
        this.device = bluetoothDevice;
        this.payload = bArr;
        this.signalLevel = i;
        this.timestamp = j;
    }

    public static final Creator<BluetoothDeviceInfo> CREATOR = new ParcelCreator(19);


    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Fields are written as device, payload, level, timestamp; the reader behind CREATOR must
     * consume them in that same order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.device, i);
        parcel.writeByteArray(this.payload);
        parcel.writeInt(this.signalLevel);
        parcel.writeLong(this.timestamp);
    }
}
