/*
 * Binds each OrderDetail to a row of item_order_detail_layout, showing IMEI, ICCID, price, renewal
 * specification, a device-type label and a coloured renewal-status label. Device type "01" shows
 * as collar, and any other value, including an empty one, shows as handheld device.
 */
package com.jalreza.trdog.ui.order

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.OrderDetail

class OrderDetailAdapter : BaseQuickAdapter<OrderDetail, BaseViewHolder>(R.layout.item_order_detail_layout) {
    override fun convert(holder: BaseViewHolder, item: OrderDetail) {
        // Only one leading zero is dropped, so "0012" becomes "012". An empty IMEI does not start
        // with "0" and passes through unchanged.
        val imei = if (item.imei.startsWith("0")) {
            item.imei.substring(1, item.imei.length)
        } else {
            item.imei
        }
        holder.setText(R.id.imeiTextView, "IMEI:${imei}")
        holder.setText(R.id.iccidTextView, "ICCID:${item.iccid}")
        holder.setText(R.id.priceTextView, "¥${item.price}")
        holder.setText(R.id.specificationsTextView, "续费${item.specifications}")
        holder.setText(
            R.id.deviceTypeTextView,
            if (item.deviceType == "01") {
                "项圈"
            } else {
                "手持机"
            }
        )
        // Codes 11, 13 and 15 map to awaiting renewal, renewal failed and renewal succeeded. Any
        // other code clears the text.
        when (item.renewStatus) {
            11 -> {
                holder.setText(R.id.renewStatusTextView, "待续费")
            }
            13 -> {
                holder.setText(R.id.renewStatusTextView, "续费失败")
            }
            15 -> {
                holder.setText(R.id.renewStatusTextView, "续费成功")
            }
            else -> {
                holder.setText(R.id.renewStatusTextView, "")
            }
        }


        // The colour follows the same code. Only 15 is blue, so unknown codes, whose text is
        // empty, are also coloured red.
        if (item.renewStatus == 15) {
            holder.setTextColor(R.id.renewStatusTextView, ContextCompat.getColor(context, R.color.blue))
        } else {
            holder.setTextColor(R.id.renewStatusTextView, ContextCompat.getColor(context, R.color.red))
        }
    }

}
