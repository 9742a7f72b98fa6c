/*
 * Handles the two buttons of the session-expired dialog built by OrderLoadStateObserver. Mode 0
 * opens the login screen. Any other mode leaves the order screen by pressing back.
 */
package app.order;

import android.content.DialogInterface;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.sim.OrderManagementFragment;

import androidx.navigation.fragment.NavHostFragment;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

public final class OrderManagementDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final OrderManagementFragment fragment;

    public OrderManagementDialogListener(OrderManagementFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                // The dialog is dismissed first in both modes, whether or not the navigation below
                // succeeds.
                dialog.dismiss();
                try {
                    NavHostFragment.findNavController(this.fragment).navigate(R.id.action_order_management_to_login, null);
                } catch (IllegalStateException | IllegalArgumentException e) {
                    // the login screen cannot be reached from the current destination
                }
                return;
            default:
                dialog.dismiss();
                androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        // Going through the activity's OnBackPressedDispatcher lets registered
                        // back callbacks run before the default back behaviour. Nothing happens
                        // when the fragment has no activity.
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
                return;
        }
    }
}
