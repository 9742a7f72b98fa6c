// Stand-in for the AMap location SDK's AMapLocation (the real SDK needs its native location library): a fix in the map's GCJ-02 coordinates, or an error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** The app has no location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
