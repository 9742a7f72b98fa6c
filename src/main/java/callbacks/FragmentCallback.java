package callbacks;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.ui.sim.PackageInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Login results handed back through the saved state, chosen by kind: 14 is PackageInfoFragment,
 * which goes on to the package list it asked the login for.
 */
public final class FragmentCallback implements Function1 {
    public final int kind;
    public final Object target;

    public FragmentCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        PackageInfoFragment fragment = (PackageInfoFragment) this.target;
        if (Boolean.TRUE.equals(obj)) {
            // Reset, so that a recreated view does not go on a second time.
            NavBackStackEntry entry = NavHostFragment.findNavController(fragment).getCurrentBackStackEntry();
            SavedStateHandle handle = entry != null ? entry.getSavedStateHandle() : null;
            if (handle != null) {
                handle.set("LOGIN_SUCCESS", Boolean.FALSE);
            }
            fragment.navigateToPackageList();
        }
        return Unit.INSTANCE;
    }
}
