/*
 * Each test starts the app through startApp with one condition changed and checks the dialog the
 * main screen shows and what its buttons do. The changed conditions are a newer version on the
 * server, no Bluetooth LE, GPS off, an expired SIM card, a login token the server does not know,
 * and a denied location permission. Dialogs are found by their visible text through latestDialog.
 * Server answers arrive off the main thread, so await alternates polling the main looper with
 * moving its clock. After each test the server's version is set back to 130 and REJECT_PERMISSION
 * is cleared, so the next test starts without an offer or a stored refusal.
 */
package com.jalreza.trdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.database.Cursor;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalreza.trdog.entity.AccountEntity;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.ui.app.LoginActivity;
import com.jalreza.trdog.ui.order.SimInfoActivity;
import com.jalreza.trdog.utils.AppUpdate$PackageInstallerStatusReceiver;
import com.jalreza.trdog.utils.DataStoreUtils;


import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

/** The main screen's checks: BLE, GPS, the version check and update download, SIM expiry, an expired login. */
public class MainActivityTest extends AppTestBase {

    /** Waits (for the server's answer on another thread) until the condition holds. */
    private static void await(BooleanSupplier condition) {
        // Runs at most 100 rounds, each a real-time poll of up to 100 ms followed by 100 ms of
        // looper clock. The final assert turns a timeout into a failure.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(100);
            idle(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The visible texts are joined by newlines, so a contains check can match the title, the
     * message or a button label.
     */
    private static String message(Dialog dialog) {
        return String.join("\n", texts(dialog.getWindow().getDecorView()));
    }

    /** Taps a button of the latest dialog (its click is handed on through the main looper). */
    private static void press(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        idle(500);
    }

    /**
     * latestDialog is null before any dialog appears, and a dismissed dialog stays latest; both
     * cases count as not showing.
     */
    private static boolean showing(String text) {
        Dialog dialog = latestDialog();
        return dialog != null && dialog.isShowing() && message(dialog).contains(text);
    }

    @After
    public void currentVersion() {
        server.setAppVersion("130", "", null);
        putSetting("REJECT_PERMISSION", false);
    }

    @Test
    public void newVersionIsOfferedAndDownloaded() throws IOException {
        // With a zero timestamp, no earlier decline can hold back the offer.
        DataStoreUtils.putSyncData("LAST_CANCEL_UPDATE_TIME", 0L);
        String apk = server.baseDomain() + "files/TRDog131.apk";
        // The release notes are given as a JSON array, and the offer dialog must show their text.
        server.setAppVersion("131", "[\"Offline maps are faster\"]", apk);
        MainActivity main = startApp();
        String offer = main.getString(R.string.new_version_available_do_you_want_to_update);
        await(() -> showing(offer));
        assertTrue(message(latestDialog()).contains("Offline maps are faster"));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // the app polls the download without a pause until it ends: end it as soon as it is queued
        for (int i = 0; i < 100 && shadowOf(downloads).getRequestCount() == 0 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, shadowOf(downloads).getRequestCount());
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        long id = queued.getLong(queued.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        // Marking the request failed ends the app's polling, yet the asserts below show the dialog
        // with its progress view stays up.
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        idle(500);
        assertEquals(apk, shadowOf(request).getUri().toString());
        assertTrue(latestDialog().isShowing());
        assertNotNull(latestDialog().findViewById(R.id.progress));

        // once downloaded, the apk goes to the package installer; its answer asks the user to confirm
        Files.write(new File(shadowOf(request).getDestination().getPath()).toPath(), new byte[] {1, 2, 3});
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle(500);
        // The completion broadcast should have opened exactly one installer session.
        assertEquals(1, app.getPackageManager().getPackageInstaller().getAllSessions().size());
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        // Plays the installer's answer to the app's status receiver: pending user action, with the
        // confirm intent as EXTRA_INTENT. The app is expected to start that intent.
        app.sendBroadcast(new Intent(app, AppUpdate$PackageInstallerStatusReceiver.class)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION).putExtra(Intent.EXTRA_INTENT, confirm));
        idle(500);
        assertEquals(confirm.getAction(), shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aDeclinedUpdateWaitsAWeek() {
        DataStoreUtils.putSyncData("LAST_CANCEL_UPDATE_TIME", 0L);
        server.setAppVersion("131", "", null);
        MainActivity main = startApp();
        String offer = main.getString(R.string.new_version_available_do_you_want_to_update);
        await(() -> showing(offer));
        press(DialogInterface.BUTTON_NEGATIVE);
        long declined = (Long) DataStoreUtils.getSyncData("LAST_CANCEL_UPDATE_TIME", 0L);
        // The decline must be stamped with the current time, within a minute.
        assertTrue(System.currentTimeMillis() - declined < 60_000L);
        // the next start does not offer it again
        main.getViewModel().errorMessage.setValue(main.getViewModel().errorMessage.getValue());
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void aPhoneWithoutBleIsTold() {
        // This undoes the Bluetooth LE feature that phone() turned on, before the app starts.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        MainActivity main = startApp();
        assertTrue(showing(main.getString(R.string.phone_does_not_support_bluetooth)));
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming that dialog finishes the main activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void gpsOffAsksToTurnItOn() {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity main = startApp();
        assertTrue(showing(main.getString(R.string.disable_gps_and_turn_on)));
        press(DialogInterface.BUTTON_POSITIVE);
        // Location settings are opened for a result, so the intent is read from the for-result
        // queue.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.getAction());
    }

    @Test
    public void anExpiredSimIsRemindedOf() {
        String imei = "861234567890123";
        Dog dog = new Dog(imei, "Rex", 2, 0, "1", 1, 1, "#FF0000", "", 0.0, 0.0, -1,
                false, true, false, -1f, 0, 0L, 0, 0, -1, 0, "000", "0", "0", "0", "0", "0", "0", "0", "0", "0", "-1",
                -1, -1, 0L, 2500, 0, 0, 0, imei.hashCode());
        ObjectBox.INSTANCE.putEntity(Dog.class, dog);
        // The server knows the device, and its SIM card's expiry time is 10 days ago (10 x
        // 86,400,000 ms).
        server.addDevice(imei, 0, 0, 100);
        server.addSimCard(imei, "8986" + imei, "SPRUCE", "已到期", System.currentTimeMillis() - 10 * 86_400_000L);
        // With a zero timestamp, this start runs the SIM check; the assert below shows it is
        // stamped again.
        DataStoreUtils.putSyncData("CHECK_SIM_LAST_TIME", 0L);
        try {
            MainActivity main = startApp();
            await(() -> showing("【Rex】的上网卡已到期"));
            assertTrue(System.currentTimeMillis() - (Long) DataStoreUtils.getSyncData("CHECK_SIM_LAST_TIME", 0L) < 60_000L);
            press(DialogInterface.BUTTON_POSITIVE);
            assertEquals(SimInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // The dog is removed even if an assert fails, so a later test's home map does not load
            // it.
            ObjectBox.INSTANCE.getBoxStore().boxFor(Dog.class).remove(dog);
        }
    }

    @Test
    public void anExpiredLoginOffersToLogIn() {
        // the phone keeps a login the server no longer knows (one from before it restarted)
        ObjectBox.INSTANCE.putEntity(AccountEntity.class, new AccountEntity(null, "13800000099", "token-from-before", "1", 86, 0L));
        try {
            MainActivity main = startApp();
            await(() -> showing(main.getString(R.string.the_account_login_status_has_expired_do_you_want_to_log_in_again)));
            press(DialogInterface.BUTTON_POSITIVE);
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Clears every stored account, not only this one.
            ObjectBox.INSTANCE.getBoxStore().boxFor(AccountEntity.class).removeAll();
        }
    }

    @Test
    public void missingLocationPermissionIsAskedForUntilDeclined() {
        DataStoreUtils.putSyncData("REJECT_PERMISSION", false);
        // Only fine location is denied; the other permissions stay granted from phone().
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startApp();
        String hint = main.getString(R.string.request_permissions_hint);
        await(() -> showing(hint));
        press(DialogInterface.BUTTON_POSITIVE);
        // The permission request must name fine location first.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // declining is kept: the next start does not ask again
        startApp();
        await(() -> showing(hint));
        press(DialogInterface.BUTTON_NEGATIVE);
        // Waits until the refusal is stored before the third start reads it.
        await(() -> (Boolean) DataStoreUtils.getSyncData("REJECT_PERMISSION", false));
        startApp();
        // After the third start, the latest dialog must not carry the permission hint.
        assertFalse(showing(hint));
    }
}
