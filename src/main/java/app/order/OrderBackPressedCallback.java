package app.order;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Back handling of the order screens, chosen by kind: 2 is OrderDetailFragment, which leaves an
 * order paid from the order list, a SIM's details or the SIM list by popping back past the pay
 * screens and hands PAY_SUCCESS to the screen it comes back to; 3 (CheckoutFragment) and 4
 * (OrderDetailFragment2) go back as usual. Kind 2 is registered enabled, the others disabled.
 */
public final class OrderBackPressedCallback extends OnBackPressedCallback {
    public final Fragment fragment;
    public final int kind;

    public OrderBackPressedCallback(Fragment fragment, int kind, boolean enabled) {
        super(enabled);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        Bundle arguments = this.fragment.getArguments();
        if (this.kind == 2 && arguments != null) {
            // How many screens lie between the order detail and the screen that started the
            // payment.
            int pops = arguments.getBoolean("FROM_ORDER_LIST") ? 1
                    : arguments.getBoolean("FROM_SIM_DETAIL") ? 3
                    : arguments.getBoolean("FROM_ORDER_SIM_LIST") ? 2 : 0;
            NavController navController = NavHostFragment.findNavController(this.fragment);
            for (int i = 0; i < pops; i++) {
                navController.popBackStack();
            }
            NavBackStackEntry previousEntry = pops > 0 ? navController.getPreviousBackStackEntry() : null;
            SavedStateHandle savedStateHandle = previousEntry != null ? previousEntry.getSavedStateHandle() : null;
            if (savedStateHandle != null) {
                savedStateHandle.set("PAY_SUCCESS", Boolean.TRUE);
            }
        }
        // Disabled first, so the back press below takes the usual way instead of coming here.
        setEnabled(false);
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
