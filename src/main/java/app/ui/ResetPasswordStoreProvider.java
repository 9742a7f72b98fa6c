/*
 * Supplies the parts a view-model lookup needs, taken from the host activity rather than the
 * fragment, so the model lives at activity scope. Index 0 returns the ViewModelStore, index 1 the
 * default CreationExtras, and any other index the default ViewModelProvider.Factory.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.jalreza.trdog.ui.app.ResetPasswordFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ResetPasswordStoreProvider extends Lambda implements Function0 {
    // 0 supplies the store, 1 the creation extras, anything else the factory.
    public final int index;
    public final ResetPasswordFragment fragment;

    public ResetPasswordStoreProvider(ResetPasswordFragment resetPasswordFragment, int i) {
        super(0);
        this.index = i;
        this.fragment = resetPasswordFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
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
