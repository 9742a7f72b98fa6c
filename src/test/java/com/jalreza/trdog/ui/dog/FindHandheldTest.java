package com.jalreza.trdog.ui.dog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.DogTrack;

import app.ble4.BleProtocolParser;

import org.junit.After;
import org.junit.Test;

/** Find the handheld on the map (its fix from the server, the phone's from location). */
public class FindHandheldTest extends DogsTestBase {
    static final String HANDHELD = "8600000000000010";

    /**
     * Set by findHandheld; it stays null in a test that never opens the screen, and leave() then
     * does nothing.
     */
    MainActivity main;

    /** Leaving the screen stops its polling timers, which would go on into the next tests. */
    @After
    public void leave() {
        if (main != null && current(main) instanceof AMapFindHandheldFragment) {
            main.getOnBackPressedDispatcher().onBackPressed();
            idle(500);
        }
    }

    AMapFindHandheldFragment findHandheld(MainActivity main) {
        this.main = main;
        // The phone is placed at 30.0, 120.0 with the current time, and is pushed before the
        // screen opens.
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(30.0);
        phone.setLongitude(120.0);
        phone.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(phone);
        idle(500);
        tap(main.findViewById(R.id.tabFeature));
        tap(row(current(main).getView().findViewById(R.id.recyclerView), main.getString(R.string.device_list)));
        tap(row(current(main).getView().findViewById(R.id.recyclerView), "Hand"));
        return (AMapFindHandheldFragment) current(main);
    }

    @Test
    public void showsTheHandheldAndItsDistanceFromThePhone() {
        putDog(HANDHELD, "Hand", 1, "4.0.0", 0);
        // The handheld sits 0.01 degrees north and east of the phone: about 1.11 km north and 0.96
        // km east, roughly 1.47 km in all. The shown distance is therefore expected to begin "1.".
        server.addDevice(HANDHELD, 30.01, 120.01, 10);
        MainActivity main = startApp();
        AMapFindHandheldFragment screen = findHandheld(main);
        until(() -> screen.lastLocation != null);
        String info = ((TextView) screen.getView().findViewById(R.id.infoTextView)).getText().toString();
        assertTrue(info, info.startsWith(main.getString(R.string.distance_from_the_handheld) + ":1."));
        // The last positioning time is expected on its own line after the label, starting with the
        // year's first two digits.
        assertTrue(info, info.contains(main.getString(R.string.last_time_the_handheld_was_positioned) + ":\n20"));
        assertNotNull(screen.handheldMarker);
        assertNotNull(screen.pathOverlay);
        assertTrue(server.notices(HANDHELD)[1] > 0);
    }

    @Test
    public void aFixAtZeroIsNoFix() {
        putDog(HANDHELD, "Hand", 1, "4.0.0", 0);
        // The server reports the handheld at exactly 0,0. The wait is on the view model's state
        // instead of on a location, because no location is expected to arrive.
        server.addDevice(HANDHELD, 0.0, 0.0, 10);
        MainActivity main = startApp();
        AMapFindHandheldFragment screen = findHandheld(main);
        until(() -> screen.getViewModel().stateHolder.getValue() != null);
        assertNull(screen.lastLocation);
        assertNull(screen.handheldMarker);
        String info = ((TextView) screen.getView().findViewById(R.id.infoTextView)).getText().toString();
        // With no fix, no positioning time may appear, so the text must not contain the year's
        // leading digits.
        assertFalse(info, info.contains("20"));
    }

    @Test
    public void theHandheldsFixOverBluetoothMovesItOnTheMap() {
        putDog(HANDHELD, "Hand", 1, "4.0.0", 0);
        // The server still reports 0,0, so any location the screen takes must come from the
        // Bluetooth track.
        server.addDevice(HANDHELD, 0.0, 0.0, 10);
        MainActivity main = startApp();
        AMapFindHandheldFragment screen = findHandheld(main);
        long time = System.currentTimeMillis() / 1000;
        // The fix is fed to the BLE parser's listener as though the handheld had stored a track
        // point, with its time in seconds since the epoch.
        BleProtocolParser.bleListener.onTrackStored(new DogTrack(HANDHELD, 255, 30.01, 120.01, 10, 10, 0, 0, 0, 0, time,
                0L, false, false, 0, 0, 0, 0, -1, -1, 0, 0L));
        until(() -> screen.lastLocation != null);
        assertEquals(30.01, screen.lastLocation.getLat(), 1e-9);
        assertNotNull(screen.handheldMarker);
        String info = ((TextView) screen.getView().findViewById(R.id.infoTextView)).getText().toString();
        assertTrue(info, info.startsWith(main.getString(R.string.distance_from_the_handheld) + ":1."));
    }
}
