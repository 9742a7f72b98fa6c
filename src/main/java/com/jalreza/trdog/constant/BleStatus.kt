package com.jalreza.trdog.constant

/**
 * Connection state of a handheld in the Bluetooth list.
 */
enum class BleStatus {
    CONNECTED,
    DISCONNECT
}
