// Stand-in for the Bing Maps SDK's MapScene (the real SDK is native): a camera (and zoom level) to go to.
package com.microsoft.maps;

public class MapScene {
    final MapCamera camera;
    final double zoomLevel;
    final GeoboundingBox box;

    private MapScene(MapCamera camera, double zoomLevel, GeoboundingBox box) {
        this.camera = camera;
        this.zoomLevel = zoomLevel;
        this.box = box;
    }

    public static MapScene createFromCamera(MapCamera camera) {
        return new MapScene(camera, Double.NaN, null);
    }

    public static MapScene createFromLocation(Geopoint location) {
        return new MapScene(new MapCamera(location), Double.NaN, null);
    }

    public static MapScene createFromLocationAndZoomLevel(Geopoint location, double zoomLevel) {
        return new MapScene(new MapCamera(location), zoomLevel, null);
    }

    public static MapScene createFromBoundingBox(GeoboundingBox box) {
        return new MapScene(null, Double.NaN, box);
    }
}
