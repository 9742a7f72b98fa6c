/*
 * Handles button presses from checkout dialogs, with behaviour chosen by the action code fixed at
 * construction. Code 0 submits the order built from the fragment's arguments. Code 1 dismisses the
 * dialog and goes back. Any other code dismisses the dialog and navigates to login.
 * CheckoutStateObserver creates the code 1 and code 2 listeners for its expired-login dialog.
 */
package app.order;

import android.content.DialogInterface;
import android.os.Bundle;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.PackageInfo;
import com.jalreza.trdog.ui.sim.CheckoutFragment;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import com.jalreza.trdog.expansion.ExpansionKt;
import androidx.navigation.fragment.NavHostFragment;

// action 0: submit the order, 1: leave checkout, otherwise: go to login.
public final class CheckoutDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public final CheckoutFragment fragment;

    public CheckoutDialogClickListener(CheckoutFragment checkoutFragment, int action) {
        this.action = action;
        this.fragment = checkoutFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                KProperty[] controlCommandItemArr = CheckoutFragment.delegatedProperties;
                Bundle arguments = this.fragment.getArguments();
                // Submission needs both the package and the device list from the fragment's
                // arguments. If the arguments, either entry or the list is absent, the press does
                // nothing and shows no message.
                if (arguments != null) {
                    PackageInfo packageInfo = (PackageInfo) arguments.getParcelable("PACKAGE_INFO");
                    if (packageInfo != null) {
                        Bundle arguments2 = this.fragment.getArguments();
                        if (arguments2 != null) {
                            ArrayList parcelableArrayList = arguments2.getParcelableArrayList("DEVICE_LIST");
                            if (parcelableArrayList != null) {
                                CheckoutFragment checkoutFragment = this.fragment;
                                OrderManagementViewModel OrderManagementViewModelViewModel = checkoutFragment.getViewModel();
                                String str = checkoutFragment.paymentMethod;
                                // Throws NullPointerException if the fragment has no payment
                                // method set, before anything is launched.
                                str.getClass();
                                // Runs the submit work through the view model's launch helper. It
                                // passes a status dispatcher built with code 5 and a completion
                                // callback that only returns Unit.
                                ExpansionKt.launch(OrderManagementViewModelViewModel, (scope, cont) -> new PackageOrderSubmitter(OrderManagementViewModelViewModel, str, packageInfo, parcelableArrayList).submit(cont), new StatusDispatchFunction(OrderManagementViewModelViewModel, 5), () -> Unit.INSTANCE);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                KProperty[] controlCommandItemArr2 = CheckoutFragment.delegatedProperties;
                dialogInterface.dismiss();
                androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                KProperty[] controlCommandItemArr3 = CheckoutFragment.delegatedProperties;
                dialogInterface.dismiss();
                try {
                    // Two navigation failures are caught and ignored: IllegalArgumentException
                    // when the action is not valid from the current destination, and
                    // IllegalStateException when the fragment has no NavController. In either case
                    // the dialog is already dismissed and the screen stays unchanged.
                    NavHostFragment.findNavController(this.fragment).navigate(R.id.action_checkout_to_login, null);
                    return;
                } catch (IllegalArgumentException ignored) {
                    return;
                } catch (IllegalStateException ignored) {
                    return;
                }
        }
    }
}
