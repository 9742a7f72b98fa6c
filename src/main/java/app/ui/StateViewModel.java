package app.ui;

/**
 * Jetpack ViewModel
 */
public final class StateViewModel extends androidx.lifecycle.c1_2 {

    /**
     * The fields are final, so each holder is created once with the model and never replaced.
     */
    public final androidx.lifecycle.i0_2 loadingState = new androidx.lifecycle.i0_2();
    public final androidx.lifecycle.i0_2 errorMessage = new androidx.lifecycle.i0_2();
    public final androidx.lifecycle.i0_2 resultData = new androidx.lifecycle.i0_2();
    public final androidx.lifecycle.i0_2 selectedCountry = new androidx.lifecycle.i0_2();

}
