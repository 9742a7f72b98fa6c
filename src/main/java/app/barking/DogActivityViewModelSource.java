/*
 * Lazily supplies, for DogFragment, the hosting activity's ViewModelStore, default CreationExtras
 * or default ViewModelProvider.Factory. The supplier is chosen by type, and the pairs 0 and 3, 1
 * and 4, and 2 and 5 give identical results, all scoped to the activity rather than the fragment.
 */
package app.barking;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.jalreza.trdog.ui.dog.DogFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class DogActivityViewModelSource extends Lambda implements Function0 {
    /**
     * 0 or 3 returns the store, 1 or 4 the creation extras, and 2, 5 or any other value the
     * factory.
     */
    public final int type;
    public final DogFragment fragment;

    public DogActivityViewModelSource(DogFragment fragment, int value) {
        super(0);
        this.type = value;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Every branch calls requireActivity, which throws IllegalStateException when the
                // fragment is not attached to an activity.
                ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                // getClass serves as a null check: a null result throws NullPointerException
                // instead of being returned.
                viewModelStore.getClass();
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                defaultViewModelCreationExtras.getClass();
                return defaultViewModelCreationExtras;
            case 2:
                ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                defaultViewModelProviderFactory.getClass();
                return defaultViewModelProviderFactory;
            case 3:
                ViewModelStore viewModelStore2 = fragment.requireActivity().getViewModelStore();
                viewModelStore2.getClass();
                return viewModelStore2;
            case 4:
                CreationExtras defaultViewModelCreationExtras2 = fragment.requireActivity().getDefaultViewModelCreationExtras();
                defaultViewModelCreationExtras2.getClass();
                return defaultViewModelCreationExtras2;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = fragment.requireActivity().getDefaultViewModelProviderFactory();
                defaultViewModelProviderFactory2.getClass();
                return defaultViewModelProviderFactory2;
        }
    }
}
