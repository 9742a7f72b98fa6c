/*
 * Supplies one of three things from a ColorPickerFragment's host activity: variant 0 gives its
 * ViewModelStore, 1 its default creation extras, and any other value its default factory. Together
 * these let a ViewModel be looked up at activity scope.
 */
package app.barking;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.jalreza.trdog.ui.dog.ColorPickerFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityViewModelProvider2 extends Lambda implements Function0 {
    public final int variant;
    public final ColorPickerFragment fragment;

    public ActivityViewModelProvider2(ColorPickerFragment colorPickerFragment, int i6) {
        super(0);
        this.variant = i6;
        this.fragment = colorPickerFragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must only run while it is attached.
        switch (this.variant) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
        }
    }
}
