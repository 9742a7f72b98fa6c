/*
 * Holds one order line item: device identifiers, carrier, device type, price, renewal state and
 * audit fields.
 */
package com.jalreza.trdog.entity

/**
 * updateBy is the only nullable field.
 */
data class OrderDetail(
    val id: Int,
    val orderId: Int,
    val imei: String,
    val iccid: String,
    val telecomOperators: String,
    val deviceType: String,
    val price: Float,
    val specifications: String,
    val renewStatus: Int,
    val createBy: String,
    val createTime: Long,
    val updateBy: String?,
    val updateTime: Long,
    val deleted: Int
)
