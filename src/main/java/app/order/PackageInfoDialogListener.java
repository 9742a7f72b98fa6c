/*
 * Handles clicks on the package-info screen's dialogs, with kind choosing the action. Kind 1
 * dismisses the dialog and sends a back press to the host activity. Kind 0 and every other value
 * dismiss it and navigate to the login destination. PackageInfoObserver wires kind 1 to the
 * negative button and kind 2 to the positive button of its re-login prompt.
 */
package app.order;

import android.content.DialogInterface;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.sim.PackageInfoFragment;

import kotlin.reflect.KProperty;
import androidx.navigation.fragment.NavHostFragment;

public final class PackageInfoDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PackageInfoFragment fragment;

    public PackageInfoDialogListener(PackageInfoFragment packageInfoFragment, int i) {
        this.kind = i;
        this.fragment = packageInfoFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        androidx.activity.OnBackPressedDispatcher onBackPressedDispatcher;
        switch (this.kind) {
            case 0:
                KProperty[] controlCommandItemArr = PackageInfoFragment.delegatedProperties;
                dialogInterface.dismiss();
                try {
                    // If no nav controller is found, or the current destination has no such
                    // action, the exception is swallowed and the click ends with only the
                    // dismissal.
                    NavHostFragment.findNavController(this.fragment).navigate(R.id.action_package_info_to_login, null);
                    return;
                } catch (IllegalArgumentException | IllegalStateException ignored) {
                    return;
                }
            case 1:
                KProperty[] controlCommandItemArr2 = PackageInfoFragment.delegatedProperties;
                dialogInterface.dismiss();
                androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                // A fragment that is not attached to an activity has none, so the back press is
                // skipped and only the dismissal happens.
                if (activity != null && (onBackPressedDispatcher = activity.getOnBackPressedDispatcher()) != null) {
                    onBackPressedDispatcher.onBackPressed();
                }
                return;
            default:
                KProperty[] controlCommandItemArr3 = PackageInfoFragment.delegatedProperties;
                dialogInterface.dismiss();
                try {
                    NavHostFragment.findNavController(this.fragment).navigate(R.id.action_package_info_to_login, null);
                    return;
                } catch (IllegalArgumentException | IllegalStateException ignored) {
                    return;
                }
        }
    }
}
