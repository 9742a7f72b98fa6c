/*
 * Opens the permissions screen through the account page and reads each row's status text. With
 * nothing denied, location, Bluetooth and camera all read as turned on. A tap on the Bluetooth row
 * fires the system app-details settings intent for this package. Denying camera and Bluetooth scan
 * before opening the screen turns those two rows to the set-up text, while location stays on.
 */
package com.jalreza.trdog.ui.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;

import org.junit.Test;

/** The permissions screen: what is granted, and a tap opens the app's system settings. */
public class PermissionFragmentTest extends AppTestBase {

    private static PermissionFragment openPermissions(MainActivity main) {
        // Reuses the static openAccount of AboutFragmentTest to reach the account page, then taps
        // its permissions item.
        AboutFragmentTest.openAccount(main).requireView().findViewById(R.id.itemPermission).performClick();
        idle(500);
        return (PermissionFragment) current(main);
    }

    private static String status(View screen, int id) {
        // Returns the text of the status view with the given id inside the screen.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsGrantedPermissionsAndOpensSettings() {
        MainActivity main = startApp();
        View screen = openPermissions(main).requireView();
        String on = main.getString(R.string.turned_on);
        // No permission is denied in this test, so each row shows the turned-on text.
        assertEquals(on, status(screen, R.id.locationPermissionStatus));
        assertEquals(on, status(screen, R.id.blePermissionStatus));
        assertEquals(on, status(screen, R.id.cameraPermissionStatus));
        screen.findViewById(R.id.blePermissionView).performClick();
        // getNextStartedActivity returns the intent the click started, since Robolectric records
        // the start rather than running it.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The package: data URI points the settings at this app's own page.
        assertEquals("package:" + main.getPackageName(), settings.getData().toString());
    }

    @Test
    public void deniedPermissionsAskToSetUp() {
        MainActivity main = startApp();
        // Denied before the screen is opened, so the statuses it shows reflect the denial.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN);
        View screen = openPermissions(main).requireView();
        String setUp = main.getString(R.string.set_up);
        assertEquals(main.getString(R.string.turned_on), status(screen, R.id.locationPermissionStatus));
        assertEquals(setUp, status(screen, R.id.blePermissionStatus));
        assertEquals(setUp, status(screen, R.id.cameraPermissionStatus));
    }
}
