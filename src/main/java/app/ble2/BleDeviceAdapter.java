/*
 * Shows a list of Bluetooth devices, binding each row to a device's name, signal strength and a
 * connection indicator.
 */
package app.ble2;

import android.content.Context;
import android.view.ViewGroup;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Device;

import viewholder.BaseViewHolder;

import recycler.AdapterViewHolder;

import bluetooth.ConnectionState;

import java.util.List;

import adapter.BaseItemAdapter;

/**
 * 蓝牙设备适配器
 */
public final class BleDeviceAdapter extends BaseItemAdapter {

    public BleDeviceAdapter(List list, int layoutId) {
        super(list, layoutId);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every row inflates item_ble_device_layout, whatever viewType is.
        return new AdapterViewHolder(parent, R.layout.item_ble_device_layout);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position, Object item) {
        AdapterViewHolder aviewHolder = (AdapterViewHolder) holder;
        Device device = (Device) item;
        // A null device gives the label followed by ":null", because string concatenation renders
        // null as "null".
        aviewHolder.setText(R.id.bleNameView, getContext().getString(R.string.bluetooth_name) + ":" + (device != null ? device.getName() : null));
        aviewHolder.setText(R.id.bleRssiView, getContext().getString(R.string.signal_strength) + ":" + (device != null ? device.getRssi() : null));
        // Only a CONNECTED status selects the state view and sets its connected image; the else
        // branch clears the selection but does not change the image.
        if ((device != null ? device.getBleStatus() : null) == ConnectionState.CONNECTED) {
            aviewHolder.setSelected(R.id.bleStateView, true);
            aviewHolder.setImageResource(R.id.bleStateView, R.drawable.ble_verify_connection);
        } else {
            aviewHolder.setSelected(R.id.bleStateView, false);
        }
    }
}
