/*
 * Derives direction angles. calculateAzimuth takes a rotation-vector reading and the current
 * display rotation, turns the vector into a 3×3 rotation matrix, remaps that matrix so its axes
 * follow the rotated screen, and reads the azimuth through SensorManager.getOrientation.
 * calculateAngle works on its own and returns a 0–360 direction between two latitude/longitude
 * points, based on their slope in a flat plane.
 */
package com.jalreza.trdog.utils

import android.hardware.SensorManager
import com.jalreza.trdog.entity.Azimuth
import com.jalreza.trdog.entity.DisplayRotation
import com.jalreza.trdog.entity.RotationVector
import kotlin.jvm.JvmStatic

object MathUtils {
    /**
     * Calculates the degree to North.
     */
    @JvmStatic
    fun calculateAzimuth(rotationVector: RotationVector, displayRotation: DisplayRotation): Azimuth {
        val rotationMatrix = getRotationMatrix(rotationVector)
        val newRotationMatrix = remapRotationMatrix(rotationMatrix, displayRotation)
        // getOrientation fills [azimuth, pitch, roll] in radians; index 0 lies in −π..π, so the
        // degrees fall in −180..180.
        val azimuthRadians = SensorManager.getOrientation(newRotationMatrix, FloatArray(3))[0]
        val azimuthDegrees = Math.toDegrees(azimuthRadians.toDouble()).toFloat()
        return Azimuth((azimuthDegrees))
    }

    /**
     * @param rotationVector Basic orientation information for a 3D position.
     * @return A 3x3 transformation matrix.
     */
    private fun getRotationMatrix(rotationVector: RotationVector): FloatArray {
        val rotationMatrix = FloatArray(9)
        // A 9-element array makes SensorManager produce a 3×3 matrix rather than a 4×4 one.
        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector.toArray())
        return rotationMatrix
    }

    /**
     * Remap the rotation matrix according to the new [displayRotation].
     */
    private fun remapRotationMatrix(
        rotationMatrix: FloatArray,
        displayRotation: DisplayRotation
    ): FloatArray {
        // Each case names which device axes become the screen's x and y; for ROTATION_90 the
        // device y axis becomes x and −x becomes y, so the azimuth follows the top of the rotated
        // screen.
        return when (displayRotation) {
            DisplayRotation.ROTATION_0 ->
                remapRotationMatrix(
                    rotationMatrix = rotationMatrix,
                    newX = SensorManager.AXIS_X,
                    newY = SensorManager.AXIS_Y
                )
            DisplayRotation.ROTATION_90 ->
                remapRotationMatrix(
                    rotationMatrix = rotationMatrix,
                    newX = SensorManager.AXIS_Y,
                    newY = SensorManager.AXIS_MINUS_X
                )
            DisplayRotation.ROTATION_180 ->
                remapRotationMatrix(
                    rotationMatrix = rotationMatrix,
                    newX = SensorManager.AXIS_MINUS_X,
                    newY = SensorManager.AXIS_MINUS_Y
                )
            DisplayRotation.ROTATION_270 ->
                remapRotationMatrix(
                    rotationMatrix = rotationMatrix,
                    newX = SensorManager.AXIS_MINUS_Y,
                    newY = SensorManager.AXIS_X
                )
        }
    }

    private fun remapRotationMatrix(rotationMatrix: FloatArray, newX: Int, newY: Int): FloatArray {
        // The result goes into a new array, so the input matrix stays unchanged.
        val newRotationMatrix = FloatArray(9)
        SensorManager.remapCoordinateSystem(rotationMatrix, newX, newY, newRotationMatrix)
        return newRotationMatrix
    }

    /**
     * Direction from the first point to the second in degrees, clockwise from north (toward larger
     * latitude), treating latitude and longitude as flat y/x. Examples: to (+1, +1) gives 90 − 45
     * = 45; to (−1, −1) gives −90 − 45 = −135, then +360 = 225.
     */
    fun calculateAngle(
        fromLat: Double, fromLon: Double,
        toLat: Double, toLon: Double
    ): Double {
        // Equal longitudes would divide by zero, so Double.MAX_VALUE marks the vertical case;
        // identical points land there too and return 180.
        val k = if (toLon == fromLon) Double.MAX_VALUE else ((toLat - fromLat) /
                (toLon - fromLon))
        if (k == Double.MAX_VALUE) {
            return if (toLat > fromLat) {
                0.0
            } else {
                180.0
            }
        }
        val degrees = 180 * (Math.atan(k.toDouble()) / Math.PI)

        val result: Double
        // atan covers only −90..90, so the direction of the longitude or latitude change picks the
        // half-plane; k = 0 means due east (90) or due west (−90, later 270).
        if (k > 0) {
            result = (if (toLon < fromLon) -90 else 90) - degrees
        } else if (k == 0.0) {
            result = (if (toLon < fromLon) -90 else 90).toDouble()
        } else {
            result = (if (toLat < fromLat) 90 else -90) - degrees
        }

        // Negative results are shifted by 360, so the range is 0 up to but not including 360.
        return if (result < 0) {
            result + 360
        } else result
    }
}
