package com.jalreza.trdog.entity

/**
 * The first three values of a TYPE_ROTATION_VECTOR event.
 */
data class RotationVector(val x: Float, val y: Float, val z: Float) {
    fun toArray(): FloatArray = floatArrayOf(x, y, z)
}
