// Stand-in for the Bing Maps SDK's OnMapTappedListener (the real SDK is native).
package com.microsoft.maps;

public interface OnMapTappedListener {
    boolean onMapTapped(MapTappedEventArgs e);
}
