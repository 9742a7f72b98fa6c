/*
 * Lazily supplies the hosting activity's ViewModelStore, default CreationExtras or default
 * ViewModelProvider.Factory for AMapFindHandheldFragment. View models obtained through these
 * suppliers are scoped to the activity, not to the fragment.
 */
package app.barking;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.jalreza.trdog.ui.dog.AMapFindHandheldFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class MapActivityViewModelSource extends Lambda implements Function0 {
    /**
     * 0 returns the store, 1 the creation extras, and any other value the factory.
     */
    public final int type;
    public final AMapFindHandheldFragment fragment;

    public MapActivityViewModelSource(AMapFindHandheldFragment aMapFindHandheldFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = aMapFindHandheldFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this must only run while attached.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // getClass acts as a null check: a null result throws NullPointerException instead
                // of being returned.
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
