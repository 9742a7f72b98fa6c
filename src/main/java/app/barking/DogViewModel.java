/*
 * Holds untyped LiveData for a load state and a dog list, with no logic.
 */
package app.barking;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class DogViewModel extends ViewModel {
    public final MutableLiveData loadState = new MutableLiveData();
    public final MutableLiveData dogList = new MutableLiveData();
}
