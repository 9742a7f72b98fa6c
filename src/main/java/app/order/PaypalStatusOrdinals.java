/*
 * Builds a lookup table once, at class load, from PaypalStatus ordinal to a case number. SUCCESS
 * maps to 1, ERROR maps to 2, and any other constant keeps 0.
 */
package app.order;

import com.jalreza.trdog.entity.eventbus.PaypalStatus;

// Maps PaypalStatus ordinals to switch case labels.
public abstract class PaypalStatusOrdinals {
    public static final int[] $SwitchMap$com$jalreza$trdog$entity$eventbus$PaypalStatus;

    static {
        int[] ordinals = new int[PaypalStatus.values().length];
        // If the constant is absent from the enum at run time, NoSuchFieldError is caught and that
        // slot stays 0.
        try {
            ordinals[PaypalStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PaypalStatus.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$jalreza$trdog$entity$eventbus$PaypalStatus = ordinals;
    }
}
