package app.barking;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.i0_2;

/**
 * Exposes one i0_2 holder; the field is final and is never reassigned.
 */
public final class SingleValueViewModel extends ViewModel {
    public final i0_2 value = new i0_2();
}
