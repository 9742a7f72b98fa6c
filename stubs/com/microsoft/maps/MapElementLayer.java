// Stand-in for the Bing Maps SDK's MapElementLayer (the real SDK is native): a layer of pins and lines, kept; taps are not delivered.
package com.microsoft.maps;

public class MapElementLayer extends MapLayer {
    private final MapElementCollection elements = new MapElementCollection();

    public MapElementCollection getElements() {
        return elements;
    }

    public void addOnMapElementTappedListener(OnMapElementTappedListener listener) {
    }
}
