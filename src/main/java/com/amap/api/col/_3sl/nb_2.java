/*
 * Stores each location in lastLocation before anything else, then draws it as the my-location
 * overlay when map.n is true; any error, including a null map, is logged rather than thrown.
 */
package com.amap.api.col._3sl;

import android.location.Location;

import com.amap.api.maps.LocationSource;

public final class nb_2 implements LocationSource.OnLocationChangedListener {
    public fa_2 map;
    public Location lastLocation;

    @Override
    public final void onLocationChanged(Location location) {
        fa_2 map = this.map;
        this.lastLocation = location;
        try {
            if (map.n)
                map.showMyLocationOverlay(location);
        } catch (Throwable e) {
            z6_2.h("AMapOnLocationChangedListener", "onLocationChanged", e);
            e.printStackTrace();
        }
    }
}
