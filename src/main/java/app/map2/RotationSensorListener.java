/*
 * Turns rotation-vector sensor readings into a heading that follows the screen's orientation.
 * registerRotationSensor must be called before any events arrive. When the sensor is missing or
 * cannot be enabled, it only logs. Each reading becomes a rotation matrix, is remapped for the
 * current display rotation, and is reduced to an azimuth in degrees. The azimuth is stored,
 * negated and passed to the callback, and it also rotates the marker when one is set.
 */
package app.map2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.navigation.OrientationCallback;

import com.amap.api.maps.model.Marker;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.entity.DisplayRotation;
import com.jalreza.trdog.entity.RotationVector;

import kotlin.NoWhenBranchMatchedException;

public final class RotationSensorListener implements SensorEventListener {
    /**
     * Latest azimuth in degrees, from 0 inclusive to 360 exclusive.
     */
    public float angle;
    public float bearingOffset;
    public final OrientationCallback callback;
    public final FragmentActivity context;
    /**
     * May be null, in which case only the callback receives headings.
     */
    public Marker marker;
    public final SensorManager sensorManager;

    public RotationSensorListener(FragmentActivity activity, OrientationCallback orientationCallback) {
        this.context = activity;
        this.callback = orientationCallback;
        Object systemService = activity.getSystemService("sensor");
        this.sensorManager = (SensorManager) systemService;
    }

    public final void registerRotationSensor() {
        SensorManager sensorManager = this.sensorManager;
        // Type 11 is Sensor.TYPE_ROTATION_VECTOR; null means the device has no such sensor.
        Sensor defaultSensor = sensorManager.getDefaultSensor(11);
        if (defaultSensor != null) {
            // Delay 0 is SENSOR_DELAY_FASTEST. A false return means registration failed, which is
            // only logged.
            if (!sensorManager.registerListener(this, defaultSensor, 0)) {
                ExpansionKt.myLog(new Object[]{"Could not enable rotation vector sensor"});
                return;
            }
            return;
        }
        ExpansionKt.myLog(new Object[]{"Rotation vector sensor not available"});
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float[] remapped;
        if (sensorEvent.sensor.getType() == 11) {
            RotationVector rotationVector = new RotationVector(sensorEvent.values[0], sensorEvent.values[1], sensorEvent.values[2]);
            Context context = this.context;
            // Context.getDisplay exists from API 30; older levels use WindowManager's default
            // display.
            Display display = (Build.VERSION.SDK_INT >= 30 ? context.getDisplay() : ((WindowManager) context.getSystemService("window")).getDefaultDisplay());
            Integer surfaceRotation = display != null ? Integer.valueOf(display.getRotation()) : null;
            // Surface rotations 1, 2 and 3 map to 90, 180 and 270 degrees. A value of 0 or a
            // missing display falls back to ROTATION_0.
            DisplayRotation displayRotation = (surfaceRotation == null || surfaceRotation.intValue() != 1) ? (surfaceRotation == null || surfaceRotation.intValue() != 2) ? (surfaceRotation == null || surfaceRotation.intValue() != 3) ? DisplayRotation.ROTATION_0 : DisplayRotation.ROTATION_270 : DisplayRotation.ROTATION_180 : DisplayRotation.ROTATION_90;
            float[] rotationMatrix = new float[9];
            SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector.toArray());
            // Remap the device axes so the heading follows the current screen orientation.
            if (displayRotation == DisplayRotation.ROTATION_0) {
                remapped = new float[9];
                // AXIS_X, AXIS_Y leaves the natural orientation unchanged.
                SensorManager.remapCoordinateSystem(rotationMatrix, 1, 2, remapped);
            } else if (displayRotation == DisplayRotation.ROTATION_90) {
                remapped = new float[9];
                // AXIS_Y, AXIS_MINUS_X.
                SensorManager.remapCoordinateSystem(rotationMatrix, 2, 129, remapped);
            } else if (displayRotation == DisplayRotation.ROTATION_180) {
                remapped = new float[9];
                // AXIS_MINUS_X, AXIS_MINUS_Y.
                SensorManager.remapCoordinateSystem(rotationMatrix, 129, 130, remapped);
            } else if (displayRotation == DisplayRotation.ROTATION_270) {
                remapped = new float[9];
                // AXIS_MINUS_Y, AXIS_X.
                SensorManager.remapCoordinateSystem(rotationMatrix, 130, 1, remapped);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            float[] orientation = new float[3];
            // getOrientation puts the azimuth in radians, from -pi to pi, at index 0. Adding 360
            // and taking the remainder maps, for example, -90 degrees to 270.
            float degrees = ((((float) Math.toDegrees((double) SensorManager.getOrientation(remapped, orientation)[0])) + 360.0f) % 360.0f);
            this.angle = degrees;
            float heading = -degrees;
            this.callback.onOrientation(heading);
            Marker marker = this.marker;
            if (marker != null) {
                float rotateAngle = this.bearingOffset + heading;
                // At most 360 is subtracted once. With bearingOffset 400 and heading -10 the sum
                // 390 becomes 30, while negative sums pass through unchanged.
                if (rotateAngle > 360.0f) {
                    rotateAngle -= 360.0f;
                }
                marker.setRotateAngle(rotateAngle);
            }
        } else {
            // Events from any other sensor type are only logged.
            ExpansionKt.myLog(new Object[]{"Unexpected sensor changed event of type " + sensorEvent.sensor.getType()});
        }
    }
}
