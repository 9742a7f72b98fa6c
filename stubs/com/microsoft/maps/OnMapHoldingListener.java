// Stand-in for the Bing Maps SDK's OnMapHoldingListener (the real SDK is native).
package com.microsoft.maps;

public interface OnMapHoldingListener {
    boolean onMapHolding(MapHoldingEventArgs e);
}
