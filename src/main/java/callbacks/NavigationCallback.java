package callbacks;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.ui.dog.SimDetailFragment;
import com.jalreza.trdog.ui.order.OrderDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Login results handed back through the saved state, chosen by kind: 5 is SimDetailFragment, which
 * goes on to the renewal it asked the login for; 11 is OrderDetailFragment, which loads the order again.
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
        if (Boolean.TRUE.equals(obj)) {
            // Reset first: LiveData hands its last value to a new observer, and a recreated view
            // would act on it again.
            NavController controller = NavHostFragment.findNavController((Fragment) this.target);
            NavBackStackEntry entry = this.kind == 5 ? controller.getCurrentBackStackEntry() : controller.getPreviousBackStackEntry();
            SavedStateHandle handle = entry != null ? entry.getSavedStateHandle() : null;
            if (handle != null) {
                handle.set("LOGIN_SUCCESS", Boolean.FALSE);
            }
            if (this.kind == 5) {
                ((SimDetailFragment) this.target).navigateToSubmitOrder();
            } else {
                ((OrderDetailFragment) this.target).loadOrderDetail();
            }
        }
        return Unit.INSTANCE;
    }
}
