/*
 * Feeds location fixes into MainActivity, with one instance per kind. Kind 0 logs each fix as a
 * primary location, keeps it as lastFixLocation and sends it. Every other kind logs it as a
 * network location and sends it only when it is newer than the last kind-0 fix. The provider and
 * status callbacks do nothing.
 */
package app.dog;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.expansion.ExpansionKt;

public final class MainLocationListener implements LocationListener {
    public final int kind;
    public final MainActivity activity;

    public MainLocationListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    private final void onGpsStatus(String str, int status, Bundle bundle) {
    }

    private final void onLocationUpdateExtras(String str, int status, Bundle bundle) {
    }

    @Override
    public final void onLocationChanged(Location location) {
        Location lastLocation;
        MainActivity mainActivity = this.activity;
        // getClass() throws NullPointerException for a null location before any branch runs.
        location.getClass();
        switch (this.kind) {
            case 0:
                ExpansionKt.myLog(new Object[]{"location:" + location});
                location.getLatitude();
                location.getLongitude();
                location.getTime();
                // Storing the fix here sets the time bar that later network fixes must pass.
                mainActivity.lastFixLocation = location;
                mainActivity.sendLocation(location);
                return;
            default:
                ExpansionKt.myLog(new Object[]{"network location:" + location});
                // With no kind-0 fix yet, the bar is 0L, so any network fix with a positive time
                // is sent. With a kind-0 fix at time 1000, a network fix at 900 or 1000 is dropped
                // and one at 1001 is sent.
                lastLocation = mainActivity.lastFixLocation;
                // Only use a network fix that is newer than the last GPS fix
                if (location.getTime() > (lastLocation == null ? 0L : lastLocation.getTime())) {
                    mainActivity.sendLocation(location);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onProviderDisabled(String str) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onProviderEnabled(String str) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onStatusChanged(String str, int status, Bundle bundle) {
        switch (this.kind) {
        }
    }
}
