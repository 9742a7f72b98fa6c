/*
 * Gives an OrderDetailFragment pieces of its host activity's ViewModel setup, one piece per
 * instance, so a ViewModel built from them is scoped to the activity and not the fragment. The
 * kind passed to the constructor picks the piece: 0 is the ViewModelStore, 1 is the default
 * CreationExtras, and any other value is the default factory.
 */
package app.listener;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.jalreza.trdog.ui.order.OrderDetailFragment;

public final class ActivityViewModelSupplier extends Lambda implements Function0 {
    public final int kind;

    public final OrderDetailFragment fragment;

    public ActivityViewModelSupplier(OrderDetailFragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so invoke must run only while it is. Each getClass call turns a null result into
                // a NullPointerException.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                viewModelStore.getClass();
                obj = viewModelStore;
                break;
            case 1:
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                defaultViewModelCreationExtras.getClass();
                obj = defaultViewModelCreationExtras;
                break;
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                defaultViewModelProviderFactory.getClass();
                obj = defaultViewModelProviderFactory;
                break;
        }
        return obj;
    }
}
