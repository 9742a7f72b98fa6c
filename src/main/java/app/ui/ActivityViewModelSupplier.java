/*
 * Supplies, on each call, one of three objects from the activity hosting a SendCodeFragment,
 * chosen by kind: its ViewModelStore, its default CreationExtras or its default
 * ViewModelProvider.Factory. These are the inputs a ViewModelProvider uses to create or reuse view
 * models scoped to that activity.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.jalreza.trdog.ui.app.SendCodeFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityViewModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final SendCodeFragment fragment;

    public ActivityViewModelSupplier(SendCodeFragment sendCodeFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = sendCodeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The activity is looked up again on every invoke, so requireActivity throws
        // IllegalStateException if the fragment is not attached at that moment. Any kind other
        // than 0 or 1 yields the factory.
        switch (this.kind) {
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
