/*
 * Holds an order summary: status, payment, price, currency and timestamps.
 */
package com.jalreza.trdog.entity

/**
 * Only payTime and orderStatus can be reassigned after construction.
 */
data class Order2(
    val orderStatusText: String,
    val payType: String,
    val orderId: Int,
    val orderSn: String,
    val actualPrice: Double,
    var payTime: Long,
    val createTime: Long,
    var orderStatus: Int,
    val currency: String,
    val confirmTime: Long,
    val payId: String,
    val endTime: String
)
