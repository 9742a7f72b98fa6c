/*
 * Handles the buttons of the device selection fragment's dialogs. Mode 0 gathers the ticked
 * devices from the fragment arguments and submits a package order for them through the order
 * management view model. Mode 1 dismisses the dialog and goes back. Any other mode dismisses it
 * and opens the login screen.
 */
package app.order;

import android.content.DialogInterface;
import android.os.Bundle;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.PackageInfo;
import com.jalreza.trdog.entity.SimCombo;
import com.jalreza.trdog.ui.sim.SelectDeviceFragment;

import java.util.ArrayList;

import androidx.navigation.fragment.NavHostFragment;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import com.jalreza.trdog.expansion.ExpansionKt;

public final class SelectDeviceDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SelectDeviceFragment fragment;

    public SelectDeviceDialogListener(SelectDeviceFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SelectDeviceFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                Bundle arguments = fragment.getArguments();
                // If PACKAGE_INFO or DEVICE_LIST is missing from the arguments, the click does
                // nothing and no request is sent.
                if (arguments != null) {
                    PackageInfo packageInfo = (PackageInfo) arguments.getParcelable("PACKAGE_INFO");
                    if (packageInfo != null) {
                        Bundle deviceArguments = fragment.getArguments();
                        if (deviceArguments != null) {
                            ArrayList devices = deviceArguments.getParcelableArrayList("DEVICE_LIST");
                            if (devices != null) {
                                // only the devices the user ticked are paid for
                                ArrayList selected = new ArrayList<>();
                                int size = devices.size();
                                int index = 0;
                                // Every element must be a SimCombo, or the cast throws
                                // ClassCastException. With three devices and only the second
                                // ticked, selected ends with that one device. With none ticked, an
                                // empty list is still submitted.
                                while (index < size) {
                                    Object device = devices.get(index);
                                    index++;
                                    if (((SimCombo) device).isSelected()) {
                                        selected.add(device);
                                    }
                                }
                                // The submitter gets the gateway string, the package and the
                                // selected devices. StatusDispatchFunction code 5 routes its
                                // outcome, and the last lambda only returns Unit.
                                OrderManagementViewModel viewModel = (OrderManagementViewModel) fragment.viewModel.getValue();
                                ExpansionKt.launch(viewModel, (scope, cont) -> new PackageOrderSubmitter(viewModel, "stripe", packageInfo, selected).submit(cont),
                                        new StatusDispatchFunction(viewModel, 5), () -> Unit.INSTANCE);
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                dialog.dismiss();
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        // Back goes through the activity's dispatcher so registered callbacks run.
                        // Nothing happens without an activity.
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
                return;
            }
            default: {
                dialog.dismiss();
                try {
                    // The dialog is already dismissed here, even if this navigation call fails.
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_select_device_to_login, null);
                } catch (IllegalStateException | IllegalArgumentException e) {
                    // the login screen cannot be reached from the current destination
                }
                return;
            }
        }

    }
}
