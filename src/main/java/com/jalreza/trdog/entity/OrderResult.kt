package com.jalreza.trdog.entity

/**
 * 订单结果
 */
data class OrderResult(
    val result:String
)
