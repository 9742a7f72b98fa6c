/*
 * Event-bus payload pairing a device type string with an imeis string.
 */
package com.jalreza.trdog.entity.eventbus

data class ImeiEntity(
    val deviceType: String,
    val imeis: String
)
