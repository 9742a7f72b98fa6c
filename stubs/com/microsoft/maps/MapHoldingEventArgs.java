// Stand-in for the Bing Maps SDK's MapHoldingEventArgs (the real SDK is native): where the map was touched.
package com.microsoft.maps;

public class MapHoldingEventArgs {
    private final Geopoint location;

    public MapHoldingEventArgs(Geopoint location) {
        this.location = location;
    }

    public Geopoint getLocation() {
        return location;
    }
}
