/*
 * Supplies one object from the activity hosting a RegisterFragment each time it is invoked, so the
 * fragment can reach view models scoped to that activity: kind 0 yields the activity's
 * ViewModelStore, kind 1 its default CreationExtras, and any other kind its default
 * ViewModelProvider.Factory.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.jalreza.trdog.ui.app.RegisterFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ActivityViewModelLambda extends Lambda implements Function0 {

    public final int kind;
    public final RegisterFragment fragment;

    public ActivityViewModelLambda(RegisterFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        RegisterFragment fragment = this.fragment;
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must only run after attachment; each getClass call throws NullPointerException on a null
        // result, so invoke never returns null.
        switch (kind) {
            case 0:
                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                store.getClass();
                return store;
            case 1:
                CreationExtras extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                extras.getClass();
                return extras;
            default:
                ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                factory.getClass();
                return factory;
        }
    }
}
