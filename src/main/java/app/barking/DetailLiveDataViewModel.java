package app.barking;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.i0_2;

/**
 * Holds four separate i0_2 holders; each field is final, so observers can keep their references.
 */
public final class DetailLiveDataViewModel extends ViewModel {
    public final i0_2 loadingState = new i0_2();
    public final i0_2 errorState = new i0_2();
    public final i0_2 selectedItem = new i0_2();
    public final i0_2 resultState = new i0_2();

    public DetailLiveDataViewModel() {
        new i0_2();
        new i0_2();
        new i0_2();
        new i0_2();
    }
}
