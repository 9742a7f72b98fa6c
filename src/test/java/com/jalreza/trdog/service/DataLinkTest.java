/*
 * Drives one handheld carrying one collar over the Bluetooth link and checks two things. The
 * collar's fix must reach DogBle.dogs with the name and coordinates it was given. Notification 1
 * must be present while the link is up and be gone after the handheld switches off. The handheld
 * is built before the app starts and is connected afterwards, so the app's own scan and GATT path
 * carries the frames.
 */
package com.jalreza.trdog.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.stubs.Handheld;
import com.jalreza.trdog.stubs.HandheldRadio;

import org.junit.Test;

import app.ble3.DogBle;

/** The handheld's frames become the dogs the screens show; the foreground service runs while connected. */
public class DataLinkTest extends AppTestBase {
    @Test
    public void collarPositionsArriveWhileTheServiceRuns() {
        Handheld.Collar rex = new Handheld.Collar("0860000000000011", 1, "Rex");
        // The fix time is the current clock in seconds, so the fix is as recent as the test run.
        rex.track.add(new Handheld.Fix(30.5, 114.25, 40, System.currentTimeMillis() / 1000));
        Handheld handheld = new Handheld("C0:11:22:33:44:55", "TRDog-H1", "0860000000000001", "Trail", "7179").collar(rex);
        MainActivity main = startApp();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        HandheldRadio radio = connectHandheld(main, handheld);

        // Waiting on a nonzero latitude as well as a non-empty list means the dog must have its
        // position, not just an entry.
        runUntil(() -> !DogBle.dogs.isEmpty() && DogBle.dogs.get(0).getLatitude() != 0.0, 10000);
        Dog dog = DogBle.dogs.get(0);
        assertEquals("Rex", dog.getName());
        assertEquals(30.5, dog.getLatitude(), 1e-4);
        assertEquals(114.25, dog.getLongitude(), 1e-4);
        assertNotNull(shadowOf(notifications).getNotification(1));

        // The link lost: the service takes its notification away.
        radio.switchOff();
        // switchOff drops the link as a lost link. The wait allows up to 30 s for the service to
        // notice and withdraw its notification.
        runUntil(() -> shadowOf(notifications).getNotification(1) == null, 30000);
    }
}
