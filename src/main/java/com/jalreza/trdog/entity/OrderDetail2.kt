/*
 * Holds a shorter order line item with device, card type, price and renewal state.
 */
package com.jalreza.trdog.entity

data class OrderDetail2(
    val deviceType: String,
    val orderId: Int,
    val createTime: Long,
    val price: Double,
    val renewStatus: Int,
    val cardType: String,
    val imei: String,
    val specifications: String
)
