/*
 * Holds one recharge price value as an immutable Float.
 */
package com.jalreza.trdog.entity

data class RechargePrice(
    val rechargePrice: Float
)
