/*
 * Event-bus payload holding one enable flag for network location.
 */
package com.jalreza.trdog.entity.eventbus

data class NetworkLocation(
    val enable: Boolean,
)
