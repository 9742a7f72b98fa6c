// Stand-in for the AMap SDK's BasePointOverlay (the real SDK needs Android's native GL renderer): the base of point overlays such as markers.
package com.amap.api.maps.model;

public abstract class BasePointOverlay {
    public abstract LatLng getPosition();
}
