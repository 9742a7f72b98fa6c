package navigation;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.ui.order.OrderDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Login results handed back through the saved state, chosen by kind: 11 is OrderDetailFragment,
 * which loads the order again.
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
        OrderDetailFragment fragment = (OrderDetailFragment) this.target;
        if (Boolean.TRUE.equals(obj)) {
            // Reset, so that a recreated view does not load a second time.
            NavBackStackEntry entry = NavHostFragment.findNavController(fragment).getPreviousBackStackEntry();
            SavedStateHandle handle = entry != null ? entry.getSavedStateHandle() : null;
            if (handle != null) {
                handle.set("LOGIN_SUCCESS", Boolean.FALSE);
            }
            fragment.loadOrderDetail();
        }
        return Unit.INSTANCE;
    }
}
