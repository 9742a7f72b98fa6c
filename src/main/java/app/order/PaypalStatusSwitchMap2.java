/*
 * Maps each PaypalStatus ordinal to a switch case number: SUCCESS to 1, ERROR to 2, and every
 * other constant to 0, which matches no case.
 */
package app.order;

import com.jalreza.trdog.entity.eventbus.PaypalStatus;

public abstract class PaypalStatusSwitchMap2 {
    public static final int[] $SwitchMap$com$jalreza$trdog$entity$eventbus$PaypalStatus;

    static {
        int[] ordinals = new int[PaypalStatus.values().length];
        // Catching NoSuchFieldError lets the table still load if the enum at runtime lacks one of
        // these constants.
        try {
            ordinals[PaypalStatus.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[PaypalStatus.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$jalreza$trdog$entity$eventbus$PaypalStatus = ordinals;
    }
}
