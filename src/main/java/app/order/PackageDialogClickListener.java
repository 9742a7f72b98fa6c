/*
 * Handles the expired-login dialog on the package list, with behaviour chosen by the action code.
 * Code 0 dismisses the dialog and opens login. Any other code dismisses the dialog and goes back.
 * PackageListStateObserver builds the "yes" button with 0 and the "no" button with 1.
 */
package app.order;

import android.content.DialogInterface;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.sim.PackageListFragment;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import kotlin.reflect.KProperty;
import androidx.navigation.fragment.NavHostFragment;

// action 0: go to login, otherwise: go back.
public final class PackageDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public final PackageListFragment fragment;

    public PackageDialogClickListener(PackageListFragment packageListFragment, int action) {
        this.action = action;
        this.fragment = packageListFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                KProperty[] controlCommandItemArr = PackageListFragment.$$delegatedProperties;
                dialogInterface.dismiss();
                try {
                    // Failures from a missing NavController or an action not valid from the
                    // current destination are caught and ignored. The dialog closes and the screen
                    // stays as it is.
                    NavHostFragment.findNavController(this.fragment).navigate(R.id.action_package_list_to_login, null);
                    return;
                } catch (IllegalArgumentException ignored) {
                    return;
                } catch (IllegalStateException ignored) {
                    return;
                }
            default:
                KProperty[] controlCommandItemArr2 = PackageListFragment.$$delegatedProperties;
                dialogInterface.dismiss();
                androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        // Goes back through the activity's OnBackPressedDispatcher, so enabled
                        // registered callbacks run before the default back behaviour.
                        onBackPressedDispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
