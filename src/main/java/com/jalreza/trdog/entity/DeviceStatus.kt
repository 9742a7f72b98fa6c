/*
 * Immutable wrapper for one integer status; equality and hashCode depend on that value alone.
 */
package com.jalreza.trdog.entity

data class DeviceStatus(val status: Int)
