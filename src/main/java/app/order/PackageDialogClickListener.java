package app.order;

import android.content.DialogInterface;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.sim.PackageListFragment;

import tasks.l0;
import tasks.p_2;
import command.ControlCommandItem;
import navigation.NavigationHelper;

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
        // PackageListStateObserver uses 0 for its Yes button and 1 for No; any value other than 0
        // means go back.
        switch (this.action) {
            case 0:
                ControlCommandItem[] controlCommandItemArr = PackageListFragment.bindingProperties;
                dialogInterface.dismiss();
                // Both exception types are swallowed, and the dialog is already closed. If the
                // lookup or navigation fails, the user stays on the list.
                try {
                    NavigationHelper.findNavController(this.fragment).navigate(R.id.action_package_list_to_login, null);
                    return;
                } catch (IllegalArgumentException ignored) {
                    return;
                } catch (IllegalStateException ignored) {
                    return;
                }
            default:
                ControlCommandItem[] controlCommandItemArr2 = PackageListFragment.bindingProperties;
                dialogInterface.dismiss();
                p_2 activity = this.fragment.getActivity();
                // Back is sent through the activity's back-pressed dispatcher. A missing activity
                // or dispatcher leaves only the dismissal.
                if (activity != null) {
                    l0 onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.c();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
