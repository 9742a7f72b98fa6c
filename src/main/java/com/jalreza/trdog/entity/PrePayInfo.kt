/*
 * Carries prepayment data for an order: URLs, ids, price, currency and key fields, each defaulting
 * to empty or zero.
 */
package com.jalreza.trdog.entity

data class PrePayInfo(
    val result:String="",
    val approvalUrl:String="",
    val orderId:Int=0,
    val orderSn:String="",
    val createTime:Long=0,
    val actualPrice:Double=0.0,
    val currency:String="",
    val publicKey:String="",
    val ephemeralKeySecret:String="",
    val customerId:String=""
)
