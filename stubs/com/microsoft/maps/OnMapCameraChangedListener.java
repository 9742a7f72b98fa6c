// Stand-in for the Bing Maps SDK's OnMapCameraChangedListener (the real SDK is native).
package com.microsoft.maps;

public interface OnMapCameraChangedListener {
    boolean onMapCameraChanged(MapCameraChangedEventArgs e);
}
