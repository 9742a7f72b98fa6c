// Stand-in for the Bing Maps SDK's Geopath (the real SDK is native): the positions of a line.
package com.microsoft.maps;

import java.util.ArrayList;
import java.util.List;

public class Geopath {
    private final List<Geoposition> positions = new ArrayList<>();

    public Geopath(Iterable<Geoposition> positions) {
        for (Geoposition p : positions) {
            this.positions.add(p);
        }
    }
}
