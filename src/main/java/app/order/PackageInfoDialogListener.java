package app.order;

import android.content.DialogInterface;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.sim.PackageInfoFragment;

import app.command.ControlCommandItem;
import app.navigation.NavigationHelper;

/**
 * Button handler for the package info dialogs. Every kind dismisses the dialog before acting.
 */
public final class PackageInfoDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PackageInfoFragment fragment;

    public PackageInfoDialogListener(PackageInfoFragment packageInfoFragment, int i) {
        this.kind = i;
        this.fragment = packageInfoFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        b.l0 onBackPressedDispatcher;
        switch (this.kind) {
            case 0:
                ControlCommandItem[] controlCommandItemArr = PackageInfoFragment.propertyDelegates;
                dialogInterface.dismiss();
                // Kind 0 and the default kind both open login. A navigation failure, such as the
                // action not being valid from the current destination, is dropped, so only the
                // dismissal takes effect.
                try {
                    NavigationHelper.findNavController(this.fragment).navigate(R.id.action_package_info_to_login, null);
                    return;
                } catch (IllegalArgumentException | IllegalStateException ignored) {
                    return;
                }
            case 1:
                ControlCommandItem[] controlCommandItemArr2 = PackageInfoFragment.propertyDelegates;
                dialogInterface.dismiss();
                b.p_2 activity = this.fragment.getActivity();
                // With no activity, as after detach, the back step is skipped.
                if (activity != null && (onBackPressedDispatcher = activity.getOnBackPressedDispatcher()) != null) {
                    onBackPressedDispatcher.c();
                }
                return;
            default:
                ControlCommandItem[] controlCommandItemArr3 = PackageInfoFragment.propertyDelegates;
                dialogInterface.dismiss();
                try {
                    NavigationHelper.findNavController(this.fragment).navigate(R.id.action_package_info_to_login, null);
                    return;
                } catch (IllegalArgumentException | IllegalStateException ignored) {
                    return;
                }
        }
    }
}
