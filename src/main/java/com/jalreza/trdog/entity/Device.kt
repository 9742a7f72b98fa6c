package com.jalreza.trdog.entity

import com.jalreza.trdog.constant.BleStatus as ConnectionState

data class Device(var name: String?, val mac: String, var rssi: Int, var bleStatus: ConnectionState) {
    /**
     * Only mac counts, so name, rssi or bleStatus changes keep identity.
     */
    override fun equals(other: Any?): Boolean = if (other is Device) other.mac == mac else false

    // Devices are identified by MAC address only, matching equals
    override fun hashCode(): Int = mac.hashCode()
}
