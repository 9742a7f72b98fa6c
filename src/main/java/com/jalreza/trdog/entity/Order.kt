/*
 * Holds a payment order's status, identifiers, price and timestamps; equality and hashing use only
 * orderId, so copies differing in status still match in sets and maps.
 */
package com.jalreza.trdog.entity

data class Order(
    var orderStatusText: String,
    val orderId: Int,
    val orderSn: String,

    val actualPrice: Float,
    val payTime: Long,
    val createTime: Long,
    var orderStatus: Int,
    val confirmTime: Long,
    val payId: String,

) {
    // Orders are considered equal when their orderId matches
    override fun equals(other: Any?): Boolean {
        if (other !is Order) {
            return false
        }
        return other.orderId == orderId
    }

    override fun hashCode(): Int {
        return orderId
    }
}
