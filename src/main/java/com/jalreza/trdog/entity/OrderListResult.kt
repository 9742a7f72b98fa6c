/*
 * Wraps a list of Order values under a content field.
 */
package com.jalreza.trdog.entity

data class OrderListResult(
    val content: List<Order>
)
