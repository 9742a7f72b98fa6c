/*
 * Serves as the click handler for many dialog buttons, with index choosing the action. Most
 * indexes simply dismiss the dialog. Indexes 5, 6 and 16 do nothing. Index 13 also stores the
 * current time under LAST_CANCEL_UPDATE_TIME through DataStoreUtils.putSyncData. The button
 * identifier passed to onClick is not consulted.
 */
package app.ui;

import android.content.DialogInterface;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.ui.dog.DogDetailFragment;
import com.jalreza.trdog.ui.dog.SimInfoFragment;
import com.jalreza.trdog.ui.sim.CurrentPackageInfoFragment;
import com.jalreza.trdog.ui.sim.PackageInfoFragment;
import com.jalreza.trdog.ui.tag.CreateTagFragment;

import com.jalreza.trdog.utils.DataStoreUtils;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    // Selects which dialog button this listener serves.
    public final int index;

    /**
     * Index is fixed per instance. Values outside 0 to 16 fall to the default branch, which
     * dismisses.
     */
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
            // Indexes 5 and 6 break out of the switch and 16 returns at once, so for these three
            // the listener never dismisses the dialog itself.
            case 5:
                break;
            case 6: {
                break;
            }
            case 7:
                dialogInterface.dismiss();
                return;
            case 8: {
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
                dialogInterface.dismiss();
                return;
            }
            case 12: {
                dialogInterface.dismiss();
                return;
            }
            case 13: {
                int requestCode = MainActivity.MODE_DEFAULT;
                // Dismisses first, then records the click moment as epoch milliseconds from
                // System.currentTimeMillis().
                dialogInterface.dismiss();
                DataStoreUtils.putSyncData("LAST_CANCEL_UPDATE_TIME", System.currentTimeMillis());
                return;
            }
            case 14: {
                int requestCode = MainActivity.MODE_DEFAULT;
                dialogInterface.dismiss();
                return;
            }
            case 15: {
                int requestCode = MainActivity.MODE_DEFAULT;
                dialogInterface.dismiss();
                return;
            }
            case 16: {
                return;
            }
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
