/*
 * Wraps one location update from either an AMapLocation or a platform Location, chosen by the
 * constructor used. The other field stays null, so readers must check both getters. Each
 * constructor throws on a null argument, but the setters accept null.
 */
package com.jalreza.trdog.entity.eventbus;

import android.location.Location;

import com.amap.api.location.AMapLocation;

public final class LocationChanged {

    private AMapLocation aMapLocation;

    private Location location;

    public LocationChanged(AMapLocation location) {
        location.getClass();
        this.aMapLocation = location;
    }

    public LocationChanged(Location location) {
        location.getClass();
        this.location = location;
    }

    public final AMapLocation getAMapLocation() {
        return this.aMapLocation;
    }

    public final Location getLocation() {
        return this.location;
    }

    public final void setAMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }

    public final void setLocation(Location location) {
        this.location = location;
    }
}
