/*
 * Supplies one of three things read from the activity hosting a LoginFragment, picked by kind: 0
 * gives its ViewModelStore, 1 its default CreationExtras, and any other value its default
 * ViewModelProvider factory. Calling invoke before the fragment is attached to an activity throws
 * from requireActivity.
 */
package app.ui;

import com.jalreza.trdog.ui.app.LoginFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelSource extends Lambda implements Function0 {
    public final int kind;
    public final LoginFragment fragment;

    public ActivityViewModelSource(LoginFragment loginFragment, int n) {
        super(0);
        this.kind = n;
        this.fragment = loginFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                Object object = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return object;
            }
            case 1: {
                Object object = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                return object;
            }
            case 0: 
        }
        Object object = this.fragment.requireActivity().getViewModelStore();
        return object;
    }
}
