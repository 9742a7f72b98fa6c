package callbacks;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.ui.order.SubmitOrderFragment;

import app.listener.ErrorLoadStateAction;
import app.listener.OrderInfoLoadKt;
import app.listener.OrderViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Login results handed back through the saved state, chosen by kind: 12 is SubmitOrderFragment,
 * which asks for the price again once logged in.
 */
public final class ResultCallback implements Function1 {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        SubmitOrderFragment fragment = (SubmitOrderFragment) this.target;
        if (Boolean.TRUE.equals(obj)) {
            // Reset, so that a recreated view does not ask a second time.
            NavBackStackEntry entry = NavHostFragment.findNavController(fragment).getCurrentBackStackEntry();
            SavedStateHandle handle = entry != null ? entry.getSavedStateHandle() : null;
            if (handle != null) {
                handle.set("LOGIN_SUCCESS", Boolean.FALSE);
            }
            OrderViewModel viewModel = fragment.getViewModel();
            ExpansionKt.launch(viewModel, (scope, cont) -> OrderInfoLoadKt.orderInfoLoad(viewModel, cont),
                    new ErrorLoadStateAction(viewModel, 2), () -> Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
