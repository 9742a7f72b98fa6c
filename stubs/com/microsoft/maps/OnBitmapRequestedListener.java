// Stand-in for the Bing Maps SDK's OnBitmapRequestedListener (the real SDK is native).
package com.microsoft.maps;

public interface OnBitmapRequestedListener {
    void onBitmapRequested(MapTileBitmapRequestedEventArgs e);
}
