// Stand-in for the Bing Maps SDK's OnMapCameraChangingListener (the real SDK is native).
package com.microsoft.maps;

public interface OnMapCameraChangingListener {
    boolean onMapCameraChanging(MapCameraChangingEventArgs e);
}
