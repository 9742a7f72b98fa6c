/*
 * Supplies one piece of the hosting activity's ViewModel setup, picked by kind: 0 returns its
 * ViewModelStore, 1 its default CreationExtras, and any other value its default factory.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.jalreza.trdog.ui.app.DeleteAccountConfirmFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelSupplier2 extends Lambda implements Function0 {

    public final int kind;
    public final DeleteAccountConfirmFragment fragment;

    public ActivityViewModelSupplier2(DeleteAccountConfirmFragment deleteAccountConfirmFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = deleteAccountConfirmFragment;
    }

    @Override
    public final Object invoke() {
        // Each call goes through requireActivity, which throws IllegalStateException when the
        // fragment is not attached. invoke must therefore run only while the fragment has an
        // activity.
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            case 1:
                CreationExtras creationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                return creationExtras;
            default:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
        }
    }
}
