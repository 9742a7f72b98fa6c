package callbacks;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.ui.dog.SimDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Login results handed back through the saved state, chosen by kind: 5 is SimDetailFragment, which
 * goes on to the renewal it asked the login for.
 */
public final class NavigationCallback implements Function1 {
    public final int kind;
    public final Object target;

    public NavigationCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        SimDetailFragment fragment = (SimDetailFragment) this.target;
        if (Boolean.TRUE.equals(obj)) {
            // Reset first: LiveData hands its last value to a new observer, and a recreated view
            // would go to the renewal again.
            NavBackStackEntry entry = NavHostFragment.findNavController(fragment).getCurrentBackStackEntry();
            SavedStateHandle handle = entry != null ? entry.getSavedStateHandle() : null;
            if (handle != null) {
                handle.set("LOGIN_SUCCESS", Boolean.FALSE);
            }
            fragment.navigateToSubmitOrder();
        }
        return Unit.INSTANCE;
    }
}
