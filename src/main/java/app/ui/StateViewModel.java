/*
 * Keeps four MutableLiveData holders in a ViewModel so they survive configuration changes;
 * LiveDataObserver writes a LoadState.Error into loadingState.
 */
package app.ui;

/**
 * Jetpack ViewModel
 */
public final class StateViewModel extends androidx.lifecycle.ViewModel {

    public final androidx.lifecycle.MutableLiveData loadingState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData errorMessage = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData resultData = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData selectedCountry = new androidx.lifecycle.MutableLiveData();

}
