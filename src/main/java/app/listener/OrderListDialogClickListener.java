/*
 * Answers the login-expired dialog that OrderListObserver type 5 shows. Type 0, the negative
 * button, dismisses the dialog and sends a back press to the host activity. Any other type
 * dismisses it and navigates from the order list to login.
 */
package app.listener;

import android.content.DialogInterface;

import androidx.activity.OnBackPressedDispatcher;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.order.OrderListFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class OrderListDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final OrderListFragment fragment;

    public OrderListDialogClickListener(OrderListFragment orderListFragment, int i) {
        this.type = i;
        this.fragment = orderListFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                // With no activity, as when the fragment is detached, the click only dismisses the
                // dialog.
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            default:
                OrderListFragment orderListFragment = this.fragment;
                dialogInterface.dismiss();
                try {
                    // Two exceptions are swallowed here: IllegalStateException from
                    // findNavController outside a navigation host, and IllegalArgumentException
                    // from navigate for an action the current destination does not know. In both
                    // cases the click only closes the dialog.
                    NavHostFragment.findNavController(orderListFragment).navigate(R.id.action_order_list_to_login, null);
                    return;
                } catch (IllegalStateException e) {
                    return;
                } catch (IllegalArgumentException e2) {
                    return;
                }
        }
    }
}
