/*
 * Checks how the phone's own location moves through the app. Fixes simulated on Robolectric's
 * LocationManager reach MainActivity, which converts them from WGS-84 to GCJ-02. It then publishes
 * them to the map's myPosition and to DogBle.myLocation, with the time in seconds.
 * LocationService, started by MainActivity, runs in the foreground and republishes the last fix;
 * when bound, it records a phone track that the map draws on request. Fixes with a zero
 * coordinate, and network fixes older than the last GPS fix, are dropped.
 */
package com.jalreza.trdog.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.os.BundleKt;

import com.amap.api.maps.model.LatLng;
import com.jalreza.trdog.App;
import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.entity.MyLocation;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.ui.map.AMapFragment;

import app.ble3.DogBle;
import app.map.MapImageUtils;

import java.util.List;

import kotlin.Pair;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The phone's own location: MainActivity locates the phone and starts LocationService; fixes reach the home map. */
public class LocationServiceTest extends AppTestBase {

    /**
     * Builds a fix with 5 m accuracy, taking the time in milliseconds and setting elapsed realtime
     * to the same instant in nanoseconds. The app stores the time in seconds, so a time of
     * 1_000_000 ms is later read back as 1000.
     */
    private static Location fix(String provider, double lat, double lng, long time) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(time);
        location.setElapsedRealtimeNanos(time * 1_000_000L);
        return location;
    }

    @After
    public void noFix() {
        // DogBle.myLocation is static, so without this reset a fix would carry into the next test.
        DogBle.myLocation = null;
    }

    private LocationManager locationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void phoneLocationIsFollowedAndShown() {
        MainActivity main = startApp();
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());

        shadowOf(locationManager()).simulateLocation(fix(LocationManager.GPS_PROVIDER, 30.5, 114.3, 1_000_000L));
        idle(500);
        // The expected values go through the same wgs84ToGcj02 conversion, so this pins that the
        // map shows the converted point and not the raw 30.5, 114.3.
        Pair gcj = MapImageUtils.wgs84ToGcj02(30.5, 114.3);
        Position shown = ((AMapFragment) current(main)).mapTool.myPosition;
        assertEquals((Double) gcj.getFirst(), shown.getLat(), 1e-9);
        assertEquals((Double) gcj.getSecond(), shown.getLng(), 1e-9);
        assertEquals((Double) gcj.getFirst(), DogBle.myLocation.getLat(), 1e-9);
        assertEquals(1000L, DogBle.myLocation.getTime());

        // the service runs in the foreground and hands the last known fix on
        shadowOf(locationManager()).simulateLocation(fix(LocationManager.GPS_PROVIDER, 31.0, 121.0, 2_000_000L));
        idle(500);
        // Cleared so the assertion below passes only if the service's start command sets it again
        // from the last fix (2_000_000 ms becomes 2000).
        DogBle.myLocation = null;
        // Builds the service from the very intent MainActivity started, then runs create and a
        // start command with flags 0 and start id 1.
        LocationService service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertNotNull(App.instance.locationChanged);
        assertEquals(2000L, DogBle.myLocation.getTime());
    }

    /** Bound by MainActivity, the service records the phone's track; the map's phone track option draws it. */
    @Test
    public void phoneTrackIsRecordedAndShown() {
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        // Registers this instance's binder under LocationService's component name, so
        // MainActivity's bindService reaches the service built here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationService.class),
                service.onBind(new Intent(app, LocationService.class)));
        MainActivity main = startApp();
        shadowOf(locationManager()).simulateLocation(fix(LocationManager.GPS_PROVIDER, 30.5, 114.3, 1_000_000L));
        // a fix at longitude 0 is no fix: neither in the track nor stored
        shadowOf(locationManager()).simulateLocation(fix(LocationManager.GPS_PROVIDER, 30.5, 0.0, 1_500_000L));
        shadowOf(locationManager()).simulateLocation(fix(LocationManager.GPS_PROVIDER, 30.501, 114.3, 2_000_000L));
        idle(500);
        // Three fixes were sent and two are kept: the longitude-0 fix is missing both from the
        // in-memory list and from the stored track with id 0.
        assertEquals(2, App.instance.myLocationList.size());
        assertEquals(2, ObjectBox.INSTANCE.getPhoneTrack(0).size());

        // the option as the map preferences tell it to the map
        AMapFragment map = (AMapFragment) current(main);
        // Sends the same fragment result the preferences drawer sends, with the switch name under
        // SWITCH_CHANGE and its state under IS_CHECKED.
        map.getChildFragmentManager().setFragmentResult("PreferencesDrawerPopupView",
                BundleKt.bundleOf(new Pair<>("SWITCH_CHANGE", "SHOW_PHONE_POLYLINE"), new Pair<>("IS_CHECKED", true)));
        idle(500);
        List<LatLng> line = map.measurePoints.get(0).getAPolyline().getPoints();
        assertEquals(2, line.size());
        // The phone track is the first entry of measurePoints, and its second point is the 30.501
        // fix after conversion.
        assertEquals((Double) MapImageUtils.wgs84ToGcj02(30.501, 114.3).getFirst(), line.get(1).latitude, 1e-9);
    }

    @Test
    public void fixesWithoutPositionOrOlderThanGpsAreDropped() {
        MainActivity main = startApp();
        shadowOf(locationManager()).simulateLocation(fix(LocationManager.GPS_PROVIDER, 30.5, 114.3, 5_000_000L));
        idle(500);
        MyLocation kept = DogBle.myLocation;
        // a fix at latitude 0 is no fix
        shadowOf(locationManager()).simulateLocation(fix(LocationManager.GPS_PROVIDER, 0.0, 114.4, 6_000_000L));
        idle(500);
        // assertSame shows the stored object was not replaced, so the latitude-0 fix never got
        // through.
        assertSame(kept, DogBle.myLocation);
        // a network fix older than the last GPS fix is not used, a newer one is
        main.networkLocationListener.onLocationChanged(fix(LocationManager.NETWORK_PROVIDER, 30.6, 114.3, 4_000_000L));
        assertSame(kept, DogBle.myLocation);
        main.networkLocationListener.onLocationChanged(fix(LocationManager.NETWORK_PROVIDER, 30.6, 114.3, 7_000_000L));
        assertEquals(7000L, DogBle.myLocation.getTime());
    }
}
