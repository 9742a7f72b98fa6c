package com.jalreza.trdog.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.jalreza.trdog.App;
import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.entity.MyLocation;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.ui.map.AMapFragment;

import app.ble3.DogBle;
import app.map.MapImageUtils;

import kotlin.Pair;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J07 the phone's own location: MainActivity locates the phone and starts LocationService; fixes reach the home map. */
public class LocationServiceTest extends AppTestBase {

    private static Location fix(String provider, double lat, double lng, long time) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(time);
        return location;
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
        Pair gcj = MapImageUtils.wgs84ToGcj02(30.5, 114.3);
        Position shown = ((AMapFragment) current(main)).mapTool.myPosition;
        assertEquals((Double) gcj.getFirst(), shown.getLat(), 1e-9);
        assertEquals((Double) gcj.getSecond(), shown.getLng(), 1e-9);
        assertEquals((Double) gcj.getFirst(), DogBle.myLocation.getLat(), 1e-9);
        assertEquals(1000L, DogBle.myLocation.getTime());

        // the service runs in the foreground and hands the last known fix on
        shadowOf(locationManager()).simulateLocation(fix(LocationManager.GPS_PROVIDER, 31.0, 121.0, 2_000_000L));
        idle(500);
        DogBle.myLocation = null;
        LocationService service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertNotNull(App.instance.locationChanged);
        assertEquals(2000L, DogBle.myLocation.getTime());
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
        assertSame(kept, DogBle.myLocation);
        // a network fix older than the last GPS fix is not used, a newer one is
        main.networkLocationListener.onLocationChanged(fix(LocationManager.NETWORK_PROVIDER, 30.6, 114.3, 4_000_000L));
        assertSame(kept, DogBle.myLocation);
        main.networkLocationListener.onLocationChanged(fix(LocationManager.NETWORK_PROVIDER, 30.6, 114.3, 7_000_000L));
        assertEquals(7000L, DogBle.myLocation.getTime());
    }
}
