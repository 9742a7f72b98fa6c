/*
 * Gives an OrderListFragment pieces of its host activity's ViewModel setup, one piece per
 * instance, so ViewModels built from them live in the activity's scope. Kind 0 returns the
 * ViewModelStore, 1 the default CreationExtras, and any other kind the default factory.
 */
package app.listener;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.jalreza.trdog.ui.order.OrderListFragment;

public final class OrderListViewModelSupplier extends Lambda implements Function0 {
    public final int kind;

    public final OrderListFragment fragment;

    public OrderListViewModelSupplier(OrderListFragment orderListFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = orderListFragment;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // invoke must run only while it is. Each getClass call turns a null result into a
                // NullPointerException.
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
