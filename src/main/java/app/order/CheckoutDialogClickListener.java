package app.order;

import android.content.DialogInterface;
import android.os.Bundle;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.PackageInfo;
import com.jalreza.trdog.ui.sim.CheckoutFragment;

import java.util.ArrayList;

import tasks.p_2;
import command.ControlCommandItem;
import common.Placeholder;
import format.DistanceFormatter;
import navigation.NavigationHelper;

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
        // Action 2, used by CheckoutStateObserver's Yes button, falls to the default and goes to
        // login.
        switch (this.action) {
            case 0:
                ControlCommandItem[] controlCommandItemArr = CheckoutFragment.bindingProperties;
                Bundle arguments = this.fragment.getArguments();
                // Submission is skipped with no message when the arguments, the package or the
                // device list are missing; this branch does not dismiss the dialog.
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
                                // Throws NullPointerException when no payment method is set,
                                // before any request starts.
                                str.getClass();
                                DistanceFormatter.launchRequest(OrderManagementViewModelViewModel, new PackageOrderSubmitter(OrderManagementViewModelViewModel, str, packageInfo, parcelableArrayList, null), new StatusDispatchFunction(OrderManagementViewModelViewModel, 5), new Placeholder(19));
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
                ControlCommandItem[] controlCommandItemArr2 = CheckoutFragment.bindingProperties;
                dialogInterface.dismiss();
                p_2 activity = this.fragment.getActivity();
                // Without an activity, only the dismissal takes effect.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                ControlCommandItem[] controlCommandItemArr3 = CheckoutFragment.bindingProperties;
                dialogInterface.dismiss();
                // Both exception types are swallowed. The dialog is already closed, so on failure
                // the user stays on checkout.
                try {
                    NavigationHelper.findNavController(this.fragment).navigate(R.id.action_checkout_to_login, null);
                    return;
                } catch (IllegalArgumentException ignored) {
                    return;
                } catch (IllegalStateException ignored) {
                    return;
                }
        }
    }
}
