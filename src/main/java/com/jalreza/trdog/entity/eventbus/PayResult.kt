/*
 * Event-bus payload wrapping a single integer error code from a payment.
 */
package com.jalreza.trdog.entity.eventbus

data class PayResult (val errCode:Int)
