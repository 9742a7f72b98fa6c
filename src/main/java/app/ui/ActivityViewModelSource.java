package app.ui;

import com.jalreza.trdog.ui.app.LoginFragment;

public final class ActivityViewModelSource extends ab.k_2 implements za.a_2 {
    public final int kind;
    public final LoginFragment fragment;

    public ActivityViewModelSource(LoginFragment loginFragment, int n) {
        this.kind = n;
        this.fragment = loginFragment;
        super(0);
    }

    @Override
    public final Object b() {
        // Kind 0 returns the host activity's ViewModelStore, 1 its default creation extras, and
        // any other value its default factory. requireActivity() throws if the fragment is
        // detached.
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
