// Stand-in for the Bing Maps SDK's GeoboundingBox (the real SDK is native): the box spanned by its positions.
package com.microsoft.maps;

public class GeoboundingBox {
    private final Geoposition northwest, southeast;

    public GeoboundingBox(Geoposition northwestCorner, Geoposition southeastCorner) {
        northwest = northwestCorner;
        southeast = southeastCorner;
    }

    public GeoboundingBox(Iterable<Geoposition> positions) {
        double n = -90, s = 90, w = 180, e = -180;
        for (Geoposition p : positions) {
            n = Math.max(n, p.getLatitude());
            s = Math.min(s, p.getLatitude());
            w = Math.min(w, p.getLongitude());
            e = Math.max(e, p.getLongitude());
        }
        northwest = new Geoposition(n, w);
        southeast = new Geoposition(s, e);
    }

    public Geoposition getNorthwestCorner() {
        return northwest;
    }

    public Geoposition getSoutheastCorner() {
        return southeast;
    }
}
