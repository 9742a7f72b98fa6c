package app.ble3;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import app.ble.DispatchHandler;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

/**
 * Holds one device info under the name listener, fixed at construction. Its notify results are
 * handled by DispatchHandler (type 1) under the connector's message numbers: 17 a failure, 18 the
 * subscription result, 19 a value received.
 */
public final class DeviceCallbackHolder extends BleNotifyCallback {
    public final BleDevice listener;

    public DeviceCallbackHolder(BleDevice bluetoothDeviceInfo) {
        this.listener = bluetoothDeviceInfo;
    }

    @Override
    public void onNotifySuccess() {
        dispatch(18, null);
    }

    @Override
    public void onNotifyFailure(BleException exception) {
        dispatch(17, null);
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        dispatch(19, data);
    }

    private void dispatch(int what, byte[] value) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = this;
        Bundle bundle = new Bundle();
        bundle.putInt("notify_status", 0);
        bundle.putByteArray("notify_value", value);
        message.setData(bundle);
        new DispatchHandler(this, Looper.getMainLooper(), 1).handleMessage(message);
    }
}
