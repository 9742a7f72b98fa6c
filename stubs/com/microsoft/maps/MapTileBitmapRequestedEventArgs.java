// Stand-in for the Bing Maps SDK's MapTileBitmapRequestedEventArgs (the real SDK is native): which tile is asked for.
package com.microsoft.maps;

public class MapTileBitmapRequestedEventArgs {
    private final int x, y, zoomLevel;
    private final MapTileBitmapRequest request = new MapTileBitmapRequest();

    public MapTileBitmapRequestedEventArgs(int x, int y, int zoomLevel) {
        this.x = x;
        this.y = y;
        this.zoomLevel = zoomLevel;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public MapTileBitmapRequest getRequest() {
        return request;
    }
}
