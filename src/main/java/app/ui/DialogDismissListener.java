package app.ui;

import android.content.DialogInterface;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.ui.dog.DogDetailFragment;
import com.jalreza.trdog.ui.dog.SimInfoFragment;
import com.jalreza.trdog.ui.sim.CurrentPackageInfoFragment;
import com.jalreza.trdog.ui.sim.PackageInfoFragment;
import com.jalreza.trdog.ui.tag.CreateTagFragment;

import commands.ControlCommandItem;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    // Selects which dialog button this listener serves.
    public final int index;

    public DialogDismissListener(int i) {
        this.index = i;
    }

    private final void noOpClick(DialogInterface dialogInterface, int i) {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.index) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            case 5:
                break;
            case 6: {
                ControlCommandItem[] dogDetailItems = DogDetailFragment.commandItems;
                break;
            }
            case 7:
                dialogInterface.dismiss();
                return;
            case 8: {
                ControlCommandItem[] simInfoItems = SimInfoFragment.commandItems;
                dialogInterface.dismiss();
                return;
            }
            case 9:
                dialogInterface.dismiss();
                return;
            case 10:
                dialogInterface.dismiss();
                return;
            case 11: {
                ControlCommandItem[] currentPackageItems = CurrentPackageInfoFragment.commandItems;
                dialogInterface.dismiss();
                return;
            }
            case 12: {
                ControlCommandItem[] packageItems = PackageInfoFragment.commandItems;
                dialogInterface.dismiss();
                return;
            }
            case 13: {
                int requestCode = MainActivity.requestCode;
                dialogInterface.dismiss();
                com.bumptech.glide.c_2.N(System.currentTimeMillis(), "LAST_CANCEL_UPDATE_TIME");
                return;
            }
            case 14: {
                int requestCode = MainActivity.requestCode;
                dialogInterface.dismiss();
                return;
            }
            case 15: {
                int requestCode = MainActivity.requestCode;
                dialogInterface.dismiss();
                return;
            }
            case 16: {
                ControlCommandItem[] createTagItems = CreateTagFragment.commandItems;
                return;
            }
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
