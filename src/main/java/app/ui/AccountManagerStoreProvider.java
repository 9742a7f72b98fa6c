/*
 * Hands the ViewModel machinery one of three pieces taken from the activity hosting an
 * AccountManagerFragment, so a ViewModel built from them is shared with that activity instead of
 * being scoped to the fragment. The int given at construction fixes what invoke returns: 0 the
 * ViewModelStore, 1 the default CreationExtras, any other value the default factory.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.jalreza.trdog.ui.app.AccountManagerFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AccountManagerStoreProvider extends Lambda implements Function0 {
    public final int type;
    public final AccountManagerFragment fragment;

    public AccountManagerStoreProvider(AccountManagerFragment fragment, int i) {
        super(0);
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                // requireActivity throws IllegalStateException while the fragment is not attached,
                // so invoke must only run while it is.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            }
            case 1: {
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                return defaultViewModelCreationExtras;
            }
            default: {
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity()
                        .getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
            }
        }
    }
}
