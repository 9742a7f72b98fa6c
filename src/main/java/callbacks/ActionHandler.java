package callbacks;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.ui.dog.SimInfoFragment;

import app.barking.DogViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of the SIM list, chosen by kind: 6 is the login result of SimInfoFragment (a true
 * value resumes the button that asked for the login), 7 is the error block of the SIM request.
 */
public final class ActionHandler implements Function1 {
    public final int kind;
    public final Object target;

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 6: {
                SimInfoFragment fragment = (SimInfoFragment) this.target;
                if (Boolean.TRUE.equals(obj)) {
                    // Reset, so that the stored value does not repeat the action on the next view.
                    NavBackStackEntry entry = NavHostFragment.findNavController(fragment).getCurrentBackStackEntry();
                    SavedStateHandle handle = entry != null ? entry.getSavedStateHandle() : null;
                    if (handle != null) {
                        handle.set("LOGIN_SUCCESS", Boolean.FALSE);
                    }
                    if (fragment.clickedViewId == R.id.toOrderManager) {
                        try {
                            NavHostFragment.findNavController(fragment).navigate(R.id.action_sim_to_order_list, null);
                        } catch (IllegalStateException | IllegalArgumentException ignored) {
                        }
                    } else if (fragment.clickedViewId == R.id.toRenewal) {
                        fragment.navigateToSubmitOrder();
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                ((DogViewModel) this.target).loadState.setValue(new LoadState.Error(null, 0, 3, null));
                return Unit.INSTANCE;
        }
    }
}
