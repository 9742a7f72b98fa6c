/*
 * Turns rotation-vector sensor readings into a compass heading and writes it, plus an extra
 * bearing, to one AMap marker's rotation. Call registerSensorListener to start the events and
 * unRegisterSensorListener to stop them. The marker and bearing can be swapped at any time through
 * their setters, and events arriving with no marker change nothing. Each reading becomes a
 * rotation matrix, is remapped to the current screen rotation, and is reduced to an azimuth.
 */
package com.jalreza.trdog.map.amap

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.view.Display
import android.view.Surface
import android.view.WindowManager

import com.amap.api.maps.model.Marker
import com.jalreza.trdog.entity.DisplayRotation
import com.jalreza.trdog.entity.RotationVector
import com.jalreza.trdog.expansion.myLog

/**
 * Handles receiving rotation vector sensor events.
 */
class SensorHelper(private val context: Context) : SensorEventListener {
    /**
     * This is set once in init, before any register call.
     */
    private var mSensorManager: SensorManager
    private var mMarker: Marker? = null
    /**
     * This is added to each computed heading, so the marker turns relative to this offset.
     */
    private var bearing: Float = 0f;

    /**
     * Registers for sensor events.
     */
    fun registerSensorListener() {
        // This is null on devices without the sensor, in which case no events ever arrive and the
        // marker is never rotated.
        val rotationSensor =
            mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        if (rotationSensor == null) {
            myLog("Rotation vector sensor not available")
            return
        }
        // SENSOR_DELAY_FASTEST asks for the highest event rate. A false return is only logged, and
        // the marker stays as it is.
        if (!mSensorManager.registerListener(
                this, rotationSensor, SensorManager.SENSOR_DELAY_FASTEST
            )
        ) {
            myLog("Could not enable rotation vector sensor")
        }
    }

    fun unRegisterSensorListener() {
        mSensorManager.unregisterListener(this)
    }

    /**
     * Passing null stops updates from reaching any marker while the listener stays registered.
     */
    fun setCurrentMarker(marker: Marker?) {
        mMarker = marker
    }

    fun setCurrentBearing(currentBearing: Float) {
        this.bearing = currentBearing
    }

    init {
        mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
            updateCompass(event)
        } else {
            myLog("Unexpected sensor changed event of type " + event.sensor.type)
        }
    }

    /**
     * Rotates the current marker by the compass heading plus the current bearing.
     */
    private fun updateCompass(event: SensorEvent) {
        // Only the first three values, the vector's x, y and z parts, are passed on.
        val rotationVector =
            RotationVector(
                event.values[0], event.values[1], event.values[2]
            )
        // The screen rotation is read on every event, so turning the device takes effect on the
        // next reading.
        val displayRotation = displayRotation
        val rotationMatrix = rotationMatrix(rotationVector)
        val actualRotationMatrix =
            displayAdjusted(rotationMatrix, displayRotation)
        val orientations = FloatArray(3)
        SensorManager.getOrientation(actualRotationMatrix, orientations)
        // Index 0 of getOrientation's output is the azimuth, in radians from -π to π.
        val bearingRadians = orientations[0]
        // The azimuth is turned into degrees, moved into [0,360), then negated, giving a value in
        // (-360, 0]. For example -90° becomes 270 and then -270, and 90° becomes -90.
        val bearingDegrees = -normalizeAngle(Math.toDegrees(bearingRadians.toDouble()).toFloat())
        if (mMarker != null) {
            // For example a heading of -90 with bearing 30 gives -60. Only sums above 360 are
            // wrapped, so negative sums are written as they are.
            var rotateAngle = bearingDegrees + bearing
            if (rotateAngle > 360f) rotateAngle -= 360f;
            mMarker!!.rotateAngle = rotateAngle
        }
    }

    /**
     * Returns which way the display has been rotated relative to its normal rotation.
     */
    private val displayRotation: DisplayRotation
        get() {
            // When no display can be obtained, the result falls back to ROTATION_0.
            return when (tryGetDisplay()?.rotation) {
                Surface.ROTATION_90 -> {
                    DisplayRotation.ROTATION_90
                }
                Surface.ROTATION_180 -> {
                    DisplayRotation.ROTATION_180
                }
                Surface.ROTATION_270 -> {
                    DisplayRotation.ROTATION_270
                }
                else -> {
                    DisplayRotation.ROTATION_0
                }
            }
        }

    /**
     * Returns the display safely, absorbing the complexity of later Android versions.
     */
    private fun tryGetDisplay(): Display? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display
        } else {
            @Suppress("DEPRECATION") // Needed here to maintain backward compatibility.
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay
        }
    }

    /**
     * Returns a rotation matrix from the rotation sensor's event data.
     */
    private fun rotationMatrix(rotationVector: RotationVector): FloatArray {
        // The 9 floats hold a 3×3 matrix, the size getOrientation expects.
        val rotationMatrix = FloatArray(9)
        SensorManager.getRotationMatrixFromVector(
            rotationMatrix, rotationVector.toArray()
        )
        return rotationMatrix
    }

    /**
     * Returns a rotation matrix, adjusted for the current display rotation.
     */
    private fun displayAdjusted(
        rotationMatrix: FloatArray, displayRotation: DisplayRotation
    ): FloatArray {
        // Each screen rotation swaps or negates the device axes. For example at 90° the world X
        // axis follows the device's Y axis and Y follows -X, so the azimuth matches what the
        // screen shows.
        return when (displayRotation) {
            DisplayRotation.ROTATION_0 -> remapRotationMatrix(
                rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Y
            )
            DisplayRotation.ROTATION_90 -> remapRotationMatrix(
                rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X
            )
            DisplayRotation.ROTATION_180 -> remapRotationMatrix(
                rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y
            )
            DisplayRotation.ROTATION_270 -> remapRotationMatrix(
                rotationMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X
            )
        }
    }

    /**
     * Transforms the rotation matrix to match the given coordinate axes.
     */
    private fun remapRotationMatrix(
        rotationMatrix: FloatArray, newX: Int, newY: Int
    ): FloatArray {
        // remapCoordinateSystem needs an output array separate from its input, so a new one is
        // allocated.
        val actualRotationMatrix = FloatArray(9)
        SensorManager.remapCoordinateSystem(rotationMatrix, newX, newY, actualRotationMatrix)
        return actualRotationMatrix
    }

    /**
     * Normalizes an angle to be in the range [0,360) degrees.
     */
    private fun normalizeAngle(angleInDegrees: Float): Float {
        // Adding 360 before the remainder keeps negative inputs positive. For example -90 gives
        // 270 and 450 gives 90; this is enough for inputs from -360 up.
        return (angleInDegrees + 360) % 360
    }

    /**
     * Accuracy changes are ignored; every reading is used as it arrives.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

}
