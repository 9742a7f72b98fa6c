// Stand-in for the Bing Maps SDK's CustomTileMapLayer (the real SDK is native): a layer whose tiles come from a listener; the stand-in draws none, so it asks for none.
package com.microsoft.maps;

public class CustomTileMapLayer extends MapLayer {
    private OnBitmapRequestedListener listener;

    public void addOnBitmapRequestedListener(OnBitmapRequestedListener listener) {
        this.listener = listener;
    }

    public void removeBitmapRequestedListener() {
        listener = null;
    }

    public void clearTileCache() {
    }
}
