/*
 * Binds each Order to a row of item_order_layout through BaseQuickAdapter's convert callback. It
 * fills in the order number, the formatted creation time and the actual price, and maps
 * orderStatus to a label. The same status code decides which extra views are visible: only 501
 * shows the pay time, and only 101 shows both action buttons.
 */
package com.jalreza.trdog.ui.order

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.Order
import com.jalreza.trdog.utils.ConvertUtils

class OrderAdapter : BaseQuickAdapter<Order, BaseViewHolder>(R.layout.item_order_layout) {

    override fun convert(holder: BaseViewHolder, item: Order) {
        holder.setText(R.id.orderSnTextView, "订单编号：${item.orderSn}")
        holder.setText(
            R.id.createTimeTextView,
            "创建时间：${ConvertUtils.millis2Str(item.createTime, "yyyy-MM-dd HH:mm:ss")}"
        )
        holder.setText(R.id.lumpSumTextView, "¥${item.actualPrice}")
        // Codes other than 101, 102, 103 and 501 get an empty label, so a recycled holder does not
        // keep the previous row's status text.
        if (item.orderStatus == 101) {
            holder.setText(R.id.orderStatusTextView, "未支付")
        } else if (item.orderStatus == 102) {
            holder.setText(R.id.orderStatusTextView, "用户取消支付")
        } else if (item.orderStatus == 103) {
            holder.setText(R.id.orderStatusTextView, "支付超时")
        } else if (item.orderStatus == 501) {
            holder.setText(R.id.orderStatusTextView, "交易成功")
        } else {
            holder.setText(R.id.orderStatusTextView, "")
        }

        // Visibility is set on both branches because holders are reused; leaving it unset could
        // show another order's pay time in this row.
        if (item.orderStatus == 501) {
            holder.setGone(R.id.payTimeTextView, false)
            holder.setText(
                R.id.payTimeTextView,
                "支付时间：${ConvertUtils.millis2Str(item.payTime, "yyyy-MM-dd HH:mm:ss")}"
            )
        } else {
            holder.setGone(R.id.payTimeTextView, true)
        }

        // For status 101 the buttons read "cancel order" and "continue paying". Every other status
        // hides the pay button and relabels the first button as "delete order".
        if (item.orderStatus == 101) {
            holder.setGone(R.id.actionOperateOrder, false)
            holder.setGone(R.id.actionToPay, false)

            holder.setText(R.id.actionOperateOrder, "取消订单")
            holder.setText(R.id.actionToPay, "继续支付")
        } else {
            holder.setGone(R.id.actionOperateOrder, false)
            holder.setGone(R.id.actionToPay, true)
            holder.setText(R.id.actionOperateOrder, "删除订单")
        }
    }
}
