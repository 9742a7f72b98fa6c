/*
 * Lazily supplies the hosting activity's ViewModelStore, default CreationExtras or default
 * ViewModelProvider.Factory for a DogFeaturesFragment. View models obtained through these
 * suppliers are scoped to the activity rather than to the fragment.
 */
package app.barking;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.jalreza.trdog.ui.dog.DogFeaturesFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityViewModelSource extends Lambda implements Function0 {
    /**
     * Selects what invoke returns: 0 gives the store, 1 gives the creation extras, and any other
     * value gives the factory.
     */
    public final int type;
    public final DogFeaturesFragment fragment;

    public ActivityViewModelSource(DogFeaturesFragment dogFeaturesFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = dogFeaturesFragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must only run while it is attached.
        switch (this.type) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Calling getClass on the result acts as a null check: a null value throws
                // NullPointerException instead of being returned.
                viewModelStore.getClass();
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                defaultViewModelCreationExtras.getClass();
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                defaultViewModelProviderFactory.getClass();
                return defaultViewModelProviderFactory;
        }
    }
}
