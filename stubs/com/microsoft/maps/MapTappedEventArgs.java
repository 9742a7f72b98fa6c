// Stand-in for the Bing Maps SDK's MapTappedEventArgs (the real SDK is native): where the map was touched.
package com.microsoft.maps;

public class MapTappedEventArgs {
    private final Geopoint location;

    public MapTappedEventArgs(Geopoint location) {
        this.location = location;
    }

    public Geopoint getLocation() {
        return location;
    }
}
