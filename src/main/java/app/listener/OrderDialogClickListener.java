/*
 * Handles the two buttons of the expired-login dialogs built in OrderLiveDataObserver. caseIndex 0
 * and 2 dismiss the dialog and navigate from the order screen to login; 1 and any other value
 * dismiss it and send a back press through the fragment's activity.
 */
package app.listener;

import android.content.DialogInterface;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.order.SubmitOrderFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class OrderDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Set by the creator; OrderLiveDataObserver passes 1 and 2 for one dialog and 3 and 0 for the
     * other, so both dialogs behave alike.
     */
    public final int caseIndex;
    public final SubmitOrderFragment fragment;

    // 定义对应的case值化常量
    private static final int CASE_LOGIN_SUCCESS_NAVIGATE_PAY = 0;
    private static final int CASE_ORDER_PRICES_BACK_TO_HOME = 1;
    private static final int CASE_LOGIN_ERROR_NAVIGATE_LOGIN = 2;

    public OrderDialogClickListener(SubmitOrderFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (caseIndex) {
            case CASE_LOGIN_SUCCESS_NAVIGATE_PAY:
                SubmitOrderFragment fragment = this.fragment;
                // The dialog is dismissed before navigating, so it closes even when navigation
                // throws and the exception is dropped.
                dialog.dismiss();
                try {
                    // findNavController throws IllegalStateException when the fragment has no
                    // NavController, and navigate throws IllegalArgumentException when the action
                    // is unknown from the current destination; both are ignored, leaving the user
                    // on this screen.
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_submit_order_to_login, null);
                } catch (IllegalStateException | IllegalArgumentException e) {

                }
                break;

            case CASE_ORDER_PRICES_BACK_TO_HOME:
                dialog.dismiss();
                FragmentActivity activity = this.fragment.getActivity();
                // getActivity() is null once the fragment is detached; then only the dismissal
                // happens.
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
                break;

            case CASE_LOGIN_ERROR_NAVIGATE_LOGIN:
                fragment = this.fragment;
                dialog.dismiss();
                try {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_submit_order_to_login, null);
                } catch (IllegalStateException | IllegalArgumentException e) {

                }
                break;

            default:
                dialog.dismiss();
                FragmentActivity activityFromDefault = this.fragment.getActivity();
                if (activityFromDefault != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher2 = activityFromDefault.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher2 != null) {
                        onBackPressedDispatcher2.onBackPressed();
                    }
                }
        }
    }
}
