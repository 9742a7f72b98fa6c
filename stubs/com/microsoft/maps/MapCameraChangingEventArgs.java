// Stand-in for the Bing Maps SDK's MapCameraChangingEventArgs (the real SDK is native): the camera of the event.
package com.microsoft.maps;

public class MapCameraChangingEventArgs {
    private final MapCamera camera;

    public MapCameraChangingEventArgs(MapCamera camera) {
        this.camera = camera;
    }

    public MapCamera getCamera() {
        return camera;
    }
}
