/*
 * Event-bus payload carrying one integer state; its codes are not defined here.
 */
package com.jalreza.trdog.entity.eventbus

data class BleState(
    val state:Int
)
