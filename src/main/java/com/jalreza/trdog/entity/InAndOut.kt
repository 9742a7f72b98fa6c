/*
 * Records an IN or OUT crossing of the named fence.
 */
package com.jalreza.trdog.entity

data class InAndOut(val type: Type, val fenceName: String) {
    enum class Type {
        IN,
        OUT
    }
}
