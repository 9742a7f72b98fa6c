/*
 * Handles the buttons of the expired-login dialog on the current-package screen, with the action
 * chosen by the index given at construction. Index 1 dismisses the dialog and triggers the
 * activity's back navigation. Index 0 and every other index dismiss it and navigate to the login
 * destination. Navigation errors are swallowed, so a press never crashes the screen.
 */
package app.order;

import android.content.DialogInterface;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.sim.CurrentPackageInfoFragment;

import kotlin.reflect.KProperty;
import androidx.navigation.fragment.NavHostFragment;

public final class ExpiredDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the action; only 1 means go back, and every other value means go to login.
     */
    public final int i;
    public final CurrentPackageInfoFragment fragment;

    public ExpiredDialogClickListener(CurrentPackageInfoFragment currentPackageInfoFragment, int i) {
        this.i = i;
        this.fragment = currentPackageInfoFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        androidx.activity.OnBackPressedDispatcher onBackPressedDispatcher;
        int i2 = this.i;
        CurrentPackageInfoFragment currentPackageInfoFragment = this.fragment;
        switch (i2) {
            case 0:
                KProperty[] controlCommandItemArr = CurrentPackageInfoFragment.properties;
                dialogInterface.dismiss();
                try {
                    // findNavController throws IllegalStateException when the fragment has no
                    // NavController, and navigate throws IllegalArgumentException when the action
                    // is unknown from the current destination; both are caught, so the press only
                    // closes the dialog.
                    NavHostFragment.findNavController(currentPackageInfoFragment).navigate(R.id.action_current_package_info_to_login, null);
                    return;
                } catch (IllegalStateException | IllegalArgumentException ignored) {
                    return;
                }
            // Back press goes through the activity's OnBackPressedDispatcher, so any registered
            // back callbacks run before the default back behavior.
            case 1:
                KProperty[] controlCommandItemArr2 = CurrentPackageInfoFragment.properties;
                dialogInterface.dismiss();
                androidx.fragment.app.FragmentActivity activity = currentPackageInfoFragment.getActivity();
                // A detached fragment has no activity, and in that case the press does nothing
                // beyond dismissing the dialog.
                if (activity == null || (onBackPressedDispatcher = activity.getOnBackPressedDispatcher()) == null) {
                    return;
                }
                onBackPressedDispatcher.onBackPressed();
                return;
            default:
                KProperty[] controlCommandItemArr3 = CurrentPackageInfoFragment.properties;
                dialogInterface.dismiss();
                try {
                    NavHostFragment.findNavController(currentPackageInfoFragment).navigate(R.id.action_current_package_info_to_login, null);
                    return;
                } catch (IllegalStateException | IllegalArgumentException ignored) {
                    return;
                }
        }
    }
}
