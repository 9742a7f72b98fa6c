/*
 * Event-bus payload bundling a client id string and an order id string.
 */
package com.jalreza.trdog.entity.eventbus

data class PaypalConfig(
    val clientId: String,
    val orderId: String
)
