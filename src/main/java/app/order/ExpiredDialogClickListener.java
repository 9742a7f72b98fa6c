package app.order;

import android.content.DialogInterface;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.sim.CurrentPackageInfoFragment;

import coroutine.ControlCommandItem;
import navigation.NavigationHelper;

/**
 * Index 1 goes back; index 0 and any other index go to the login screen. The dialog is always
 * dismissed first.
 */
public final class ExpiredDialogClickListener implements DialogInterface.OnClickListener {
    public final int i;
    public final CurrentPackageInfoFragment fragment;

    public ExpiredDialogClickListener(CurrentPackageInfoFragment currentPackageInfoFragment, int i) {
        this.i = i;
        this.fragment = currentPackageInfoFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        b.l0 onBackPressedDispatcher;
        int i2 = this.i;
        CurrentPackageInfoFragment currentPackageInfoFragment = this.fragment;
        switch (i2) {
            case 0:
                ControlCommandItem[] controlCommandItemArr = CurrentPackageInfoFragment.properties;
                dialogInterface.dismiss();
                try {
                    NavigationHelper.findNavController(currentPackageInfoFragment).navigate(R.id.action_current_package_info_to_login, null);
                    return;
                } catch (IllegalStateException | IllegalArgumentException ignored) {
                    return;
                }
            case 1:
                ControlCommandItem[] controlCommandItemArr2 = CurrentPackageInfoFragment.properties;
                dialogInterface.dismiss();
                b.p_2 activity = currentPackageInfoFragment.getActivity();
                // When the fragment is detached and has no activity, only the dismiss happens.
                if (activity == null || (onBackPressedDispatcher = activity.getOnBackPressedDispatcher()) == null) {
                    return;
                }
                onBackPressedDispatcher.c();
                return;
            default:
                ControlCommandItem[] controlCommandItemArr3 = CurrentPackageInfoFragment.properties;
                dialogInterface.dismiss();
                try {
                    NavigationHelper.findNavController(currentPackageInfoFragment).navigate(R.id.action_current_package_info_to_login, null);
                    return;
                } catch (IllegalStateException | IllegalArgumentException ignored) {
                    return;
                }
        }
    }
}
