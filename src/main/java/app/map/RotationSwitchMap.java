/*
 * Built once in the static initializer: ROTATION_0, 90, 180 and 270 get 1 to 4, and any other
 * constant keeps 0. Each store sits in its own try, so a constant missing at run time skips only
 * its entry.
 */
package app.map;

import com.jalreza.trdog.entity.DisplayRotation;

/** Maps each DisplayRotation ordinal to its switch case index. */
public abstract class RotationSwitchMap {
    public static final int[] $SwitchMap$com$jalreza$trdog$entity$DisplayRotation;

    static {
        // Sized by values().length and indexed by ordinal, so four constants give slots 0 to 3.
        int[] caseIndices = new int[DisplayRotation.values().length];
        try {
            caseIndices[DisplayRotation.ROTATION_0.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndices[DisplayRotation.ROTATION_90.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndices[DisplayRotation.ROTATION_180.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndices[DisplayRotation.ROTATION_270.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jalreza$trdog$entity$DisplayRotation = caseIndices;
    }
}
