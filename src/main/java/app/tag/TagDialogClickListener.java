/*
 * Answers dialog clicks for the create-tag screen by mode: 0 opens this app's system settings
 * details page, 1 requests the camera permission through cameraLauncher, and any other mode treats
 * the clicked index as a choice of picture source.
 */
package app.tag;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jalreza.trdog.ui.tag.CreateTagFragment;

public final class TagDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final CreateTagFragment fragment;

    public TagDialogClickListener(CreateTagFragment createTagFragment, int i) {
        this.mode = i;
        this.fragment = createTagFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        CreateTagFragment fragment = this.fragment;
        switch (i2) {
            case 0:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null));
                fragment.startActivity(intent);
                break;
            case 1:
                fragment.cameraLauncher.launch("android.permission.CAMERA");
                break;
            default:
                // Index 0 opens the camera and index 1 the gallery, filtered to images; photoPath
                // is cleared first, and CreateTagCallback mode 1 sets a new name only once a uri
                // comes back. Other indexes do nothing.
                if (i == 0) {
                    fragment.openCamera();
                    return;
                } else if (i == 1) {
                    fragment.photoPath = null;
                    fragment.galleryLauncher.launch("image/*");
                    return;
                } else {
                    return;
                }
        }
    }
}
