/*
 * Binds each Device to a row of the Bluetooth device list. The row shows the name and the RSSI,
 * each after a localized label and a colon, and shows a connection icon only for connected
 * devices.
 */
package com.jalreza.trdog.ui.bluetooth

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalreza.trdog.R
import com.jalreza.trdog.constant.BleStatus
import com.jalreza.trdog.entity.Device

class BleDeviceAdapter : BaseQuickAdapter<Device, BaseViewHolder>(R.layout.item_ble_device_layout) {

    override fun convert(holder: BaseViewHolder, item: Device) {
        holder.setText(
            R.id.bleNameView,
            this.context.getString(R.string.bluetooth_name) + ":" + item.name
        )
        holder.setText(
            R.id.bleRssiView,
            this.context.getString(R.string.signal_strength) + ":" + item.rssi
        )

        // The else branch hides the icon because rows are recycled. Without it, a reused row could
        // keep an earlier device's connected icon.
        if (item.bleStatus == BleStatus.CONNECTED) {
            holder.setVisible(R.id.bleStateView, true)
            holder.setImageResource(R.id.bleStateView, R.drawable.ble_verify_connection)
        } else {
            holder.setVisible(R.id.bleStateView, false)
        }
    }
}
