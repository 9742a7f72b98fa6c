/*
 * Routes dialog button clicks back to a MainActivity, and the kind given at construction picks the
 * action. The actions are refreshing SIM status, launching permission or settings requests,
 * finishing, opening another screen, or playing the cached bark audio. One class serves many
 * dialogs, so each dialog must be built with the kind that matches its button. MainObserver and
 * MainActivityCallback build it with kinds 5, 6, 8 and 9. Kind 12 and every unrecognised kind both
 * request the notification permission.
 */
package app.dog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.ui.app.LoginActivity;
import com.jalreza.trdog.ui.order.SimInfoActivity;
import com.jalreza.trdog.ui.sim.CurrentPackageInfoActivity;

import com.jalreza.trdog.player.AudioPlayer;

public final class ClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; kinds 0 and 2 behave the same, and any value outside 0 to 11
     * ends in the notification permission request.
     */
    public final int kind;
    public final MainActivity activity;

    public ClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                int refreshMode = MainActivity.MODE_DEFAULT;
                mainActivity.refreshSimStatus();
                return;
            case 1:
                mainActivity.locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
                return;
            case 2:
                int retryMode = MainActivity.MODE_DEFAULT;
                mainActivity.refreshSimStatus();
                return;
            case 3:
                int bluetoothMode = MainActivity.MODE_DEFAULT;
                mainActivity.requestBluetoothPermissions();
                return;
            case 4:
                int finishMode = MainActivity.MODE_DEFAULT;
                mainActivity.finish();
                return;
            case 5:
                int simInfoMode = MainActivity.MODE_DEFAULT;
                mainActivity.startActivity(new Intent(mainActivity, SimInfoActivity.class));
                return;
            case 6:
                int loginMode = MainActivity.MODE_DEFAULT;
                dialogInterface.dismiss();
                mainActivity.startActivity(new Intent(mainActivity, LoginActivity.class));
                return;
            case 7:
                // This launcher is given an Intent, while locationPermissionLauncher takes a
                // permission string, so the two are registered with different result contracts.
                mainActivity.permissionLauncher.launch(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
            case 8:
                int packageMode = MainActivity.MODE_DEFAULT;
                dialogInterface.dismiss();
                mainActivity.startActivity(new Intent(mainActivity, CurrentPackageInfoActivity.class));
                return;
            case 9:
                int settingsMode = MainActivity.MODE_DEFAULT;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A "package" scheme URI with this app's package name makes the system open this
                // app's details page, where permissions refused earlier can be granted by hand.
                intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
                mainActivity.startActivity(intent);
                return;
            case 10:
                // Case 10 only replays through an existing player; if barkPlayer is still null
                // nothing plays, because only case 11 creates one.
                if (mainActivity.cacheFile != null && mainActivity.barkPlayer != null) {
                    AudioPlayer audioPlayer = mainActivity.barkPlayer;
                    String absolutePath = mainActivity.cacheFile.getAbsolutePath();
                    // getClass() is used as a null check, so a null path throws here before
                    // reaching the player.
                    absolutePath.getClass();
                    audioPlayer.play(absolutePath);
                    return;
                }
                return;
            case 11:
                if (mainActivity.cacheFile != null) {
                    // The player is created once and kept on the activity, with the activity
                    // registered as its state listener, so later case 10 and case 11 clicks reuse
                    // it.
                    if (mainActivity.barkPlayer == null) {
                        mainActivity.barkPlayer = new AudioPlayer(mainActivity);
                        mainActivity.barkPlayer.setPlayerStateListener(mainActivity);
                    }
                    AudioPlayer createdPlayer = mainActivity.barkPlayer;
                    if (createdPlayer != null) {
                        String cachePath = mainActivity.cacheFile.getAbsolutePath();
                        cachePath.getClass();
                        createdPlayer.play(cachePath);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                mainActivity.gpsSettingsLauncherB.launch("android.permission.POST_NOTIFICATIONS");
                return;
            // Negative kinds and kinds above 12 land here and act exactly like case 12.
            default:
                mainActivity.gpsSettingsLauncherB.launch("android.permission.POST_NOTIFICATIONS");
                return;
        }
    }
}
