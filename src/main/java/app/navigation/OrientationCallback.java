package app.navigation;

/**
 * Receives each compass heading that RotationSensorListener works out, in degrees.
 */
public interface OrientationCallback {
    void onOrientation(float heading);
}
