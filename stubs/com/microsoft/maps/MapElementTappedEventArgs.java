// Stand-in for the Bing Maps SDK's MapElementTappedEventArgs (the real SDK is native): which elements a tap hit, and where.
package com.microsoft.maps;

import java.util.List;

public class MapElementTappedEventArgs {
    private final Geopoint location;
    private final List<MapElement> mapElements;

    public MapElementTappedEventArgs(Geopoint location, List<MapElement> mapElements) {
        this.location = location;
        this.mapElements = mapElements;
    }

    public Geopoint getLocation() {
        return location;
    }

    public List<MapElement> getMapElements() {
        return mapElements;
    }
}
