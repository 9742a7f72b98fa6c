package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.jalreza.trdog.ui.app.SendCodeFragment;

import functions.NoArgFunction;
import lambdas.LambdaBase;

/**
 * Supplies what a view model lookup needs: the store, the creation extras or the factory, chosen
 * by kind. All come from the host activity, so the fragment shares the activity's view models.
 */
public final class ActivityViewModelSupplier extends LambdaBase implements NoArgFunction {
    public final int kind;
    public final SendCodeFragment fragment;

    public ActivityViewModelSupplier(SendCodeFragment sendCodeFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = sendCodeFragment;
    }

    @Override // functions.NoArgFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            case 1:
                l1.c_2 defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                return defaultViewModelCreationExtras;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
        }
    }
}
