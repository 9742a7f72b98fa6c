// Stand-in for the Bing Maps SDK's OnMapElementTappedListener (the real SDK is native).
package com.microsoft.maps;

public interface OnMapElementTappedListener {
    boolean onMapElementTapped(MapElementTappedEventArgs e);
}
