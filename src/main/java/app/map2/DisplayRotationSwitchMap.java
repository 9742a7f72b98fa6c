/*
 * Builds, once at class load, a table from each DisplayRotation ordinal to a case number from 1 to
 * 4, for switch statements over that enum.
 */
package app.map2;

import com.jalreza.trdog.entity.DisplayRotation;

// Ordinal lookup table for switch statements over DisplayRotation.
public abstract class DisplayRotationSwitchMap {
    public static final int[] $SwitchMap$com$jalreza$trdog$entity$DisplayRotation;

    static {
        // Sized from values() so every ordinal is in range. Each assignment sits in its own try,
        // so a constant missing at run time (NoSuchFieldError) leaves only its own slot at 0.
        int[] rotationMap = new int[DisplayRotation.values().length];
        try {
            rotationMap[DisplayRotation.ROTATION_0.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            rotationMap[DisplayRotation.ROTATION_90.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            rotationMap[DisplayRotation.ROTATION_180.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            rotationMap[DisplayRotation.ROTATION_270.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jalreza$trdog$entity$DisplayRotation = rotationMap;
    }
}
