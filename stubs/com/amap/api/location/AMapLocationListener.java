// Stand-in for the AMap location SDK's AMapLocationListener (the real SDK needs its native location library): told of each fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
