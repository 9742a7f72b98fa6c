/*
 * Receives activity results and fragment results for MainActivity. The kind chosen at construction
 * decides how onActivityResult reads its argument: kind 0 gets a map of permission to granted
 * flag, kinds 1 and 2 (and any unlisted kind) get one Boolean, and kind 3 gets an ActivityResult
 * from a settings screen. Granted permissions lead on to location updates, to a data sync when no
 * BLE link is up, or to a pending fence notification. Refusals show a dialog or a toast.
 * onFragmentResult ignores both the kind and the request key, and opens the handheld naming dialog
 * for the IMEI in the bundle.
 */
package app.dog;

import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentResultListener;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;

import java.util.Map;
import java.util.Set;

import app.ble3.DogBle;
import app.dialog.SetHandleNameDialog;
import app.map.FenceNotification;

public final class MainActivityCallback implements ActivityResultCallback, FragmentResultListener {
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        boolean granted;
        switch (this.kind) {
            case 0:
                // For kind 0 the value must be a Map whose values are Booleans; anything else
                // throws ClassCastException in the loop.
                Map map = (Map) obj;
                MainActivity mainActivity = this.activity;
                int permissionsMode = MainActivity.MODE_DEFAULT;
                map.getClass();
                granted = false;
                // The first denied entry stops the loop, so any denial leaves granted false.
                // An empty map leaves it false and shows the dialog.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    entry.getKey();
                    granted = (Boolean) entry.getValue();
                    if (!granted) {
                        break;
                    }
                }
                if (granted) {
                    // true ^ x is a negation: sync starts only while DogBle reports no connection,
                    // and an existing connection means nothing more to do.
                    if (true ^ DogBle.isConnected()) {
                        mainActivity.startDataSync();
                        return;
                    }
                    return;
                }
                // On any refusal the SIM status is refreshed, then a dialog offers the app details
                // settings screen through ClickListener kind 9.
                mainActivity.refreshSimStatus();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity);
                alertDialogBuilder.setTitle(R.string.hint);
                alertDialogBuilder.setMessage(R.string.no_permissions_hint);
                alertDialogBuilder.setNegativeButton(R.string.cancel, null);
                alertDialogBuilder.setPositiveButton(R.string.ok, new ClickListener(mainActivity, 9));
                alertDialogBuilder.show();
                break;
            // Case labels match by value, not position, so kinds 2 and 3 still reach their own
            // branches below; only unlisted kinds share this one with kind 1.
            case 1:
            default:
                MainActivity locationActivity = this.activity;
                granted = (Boolean) obj;
                int locationMode = MainActivity.MODE_DEFAULT;
                // Only locating depends on the grant; the Bluetooth step below runs either way, so
                // a refused location permission still leads to a sync or a Bluetooth request.
                if (granted) {
                    locationActivity.startLocating();
                }
                if (locationActivity.hasBluetoothPermission()) {
                    if (true ^ DogBle.isConnected()) {
                        locationActivity.startDataSync();
                        return;
                    }
                    return;
                }
                // When Bluetooth permission is missing, no sync starts here; only the request is
                // made.
                locationActivity.requestBluetoothPermissions();
                break;
            case 2:
                MainActivity notificationActivity = this.activity;
                granted = (Boolean) obj;
                int notificationMode = MainActivity.MODE_DEFAULT;
                if (!granted) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(notificationActivity, R.string.notification_permission_is_not_enabled, 0).show();
                    break;
                } else {
                    // When the permission is granted, the activity's pending fence text is shown
                    // as a notification; a null text shows nothing.
                    String str = notificationActivity.text;
                    if (str != null) {
                        FenceNotification.showNotification(str);
                        break;
                    }
                }
                break;
            case 3:
                ActivityResult result = (ActivityResult) obj;
                MainActivity settingsActivity = this.activity;
                int settingsMode = MainActivity.MODE_DEFAULT;
                result.getClass();
                // The settings result code is ignored and the GPS provider is checked directly, so
                // locating starts whenever GPS is on after returning, however the user left
                // settings.
                Object systemService = settingsActivity.getApplicationContext().getSystemService("location");
                systemService.getClass();
                if (((LocationManager) systemService).isProviderEnabled("gps")) {
                    settingsActivity.startLocating();
                    break;
                }
                break;
        }
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        MainActivity mainActivity = this.activity;
        int mode = MainActivity.MODE_DEFAULT;
        SetHandleNameDialog setHandleNameDialog = new SetHandleNameDialog();
        // Bundle.getString returns null for a missing key, so a result without HANDHELD_IMEI
        // passes null into the dialog's arguments.
        setHandleNameDialog.setArguments(BundleKt.bundleOf(new kotlin.Pair("HANDHELD_IMEI", bundle.getString("HANDHELD_IMEI"))));
        setHandleNameDialog.show(mainActivity.getSupportFragmentManager(), "SetHandleNameDialog");
    }
}
