/*
 * Dialog button handler for CustomBarkingFragment. Variant 0 asks again for RECORD_AUDIO through
 * the fragment's permission launcher. Any other variant opens this app's page in system settings,
 * where the permission can be granted by hand. The clicked button index is ignored.
 */
package app.barking;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.jalreza.trdog.ui.dog.CustomBarkingFragment;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final CustomBarkingFragment fragment;

    public PermissionDialogClickListener(CustomBarkingFragment barkingFragment, int i6) {
        this.variant = i6;
        this.fragment = barkingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i6) {
        switch (this.variant) {
            case 0:
                this.fragment.permissionLauncher.launch("android.permission.RECORD_AUDIO");
                return;
            default:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Fragment host = this.fragment;
                // Uri.fromParts with the package scheme and this app's package name builds the URI
                // the settings intent expects. requireActivity throws if the fragment is detached.
                intent.setData(Uri.fromParts("package", host.requireActivity().getPackageName(), (String) null));
                host.startActivity(intent);
                return;
        }
    }
}
