package app.barking;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Exposes one MutableLiveData holder; the field is final and is never reassigned.
 */
public final class SingleValueViewModel extends ViewModel {
    public final MutableLiveData value = new MutableLiveData();
}
