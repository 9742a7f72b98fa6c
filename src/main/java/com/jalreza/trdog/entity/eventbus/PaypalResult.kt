/*
 * Event-bus payload with a PaypalStatus and an optional payer id that defaults to null.
 */
package com.jalreza.trdog.entity.eventbus

data class PaypalResult(
    val status: PaypalStatus,
    val payerId: String? = null
)
