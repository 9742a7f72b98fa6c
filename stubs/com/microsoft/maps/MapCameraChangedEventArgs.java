// Stand-in for the Bing Maps SDK's MapCameraChangedEventArgs (the real SDK is native): the camera of the event.
package com.microsoft.maps;

public class MapCameraChangedEventArgs {
    private final MapCamera camera;

    public MapCameraChangedEventArgs(MapCamera camera) {
        this.camera = camera;
    }

    public MapCamera getCamera() {
        return camera;
    }
}
