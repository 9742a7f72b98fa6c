package observers;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.sim.CurrentPackageInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Login results handed back through the saved state, chosen by kind: 13 is
 * CurrentPackageInfoFragment, which goes on with the action that asked for the login.
 */
public final class LoginSuccessHandler implements Function1 {
    public final int kind;
    public final Object target;

    public LoginSuccessHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        CurrentPackageInfoFragment fragment = (CurrentPackageInfoFragment) this.target;
        if (Boolean.TRUE.equals(obj)) {
            // Reset, so that a recreated view does not go on a second time.
            NavBackStackEntry entry = NavHostFragment.findNavController(fragment).getCurrentBackStackEntry();
            SavedStateHandle handle = entry != null ? entry.getSavedStateHandle() : null;
            if (handle != null) {
                handle.set("LOGIN_SUCCESS", Boolean.FALSE);
            }
            if (fragment.buyClicked) {
                fragment.buyClicked = false;
                fragment.navigateToPackageList();
            } else if (fragment.menuClicked) {
                fragment.menuClicked = false;
                NavHostFragment.findNavController(fragment).navigate(R.id.action_current_package_info_to_order_management, null);
            } else if (fragment.selectPending) {
                fragment.selectPending = false;
                fragment.navigateToPackageListAt(fragment.selectedPosition);
            }
        }
        return Unit.INSTANCE;
    }
}
