// Stand-in for the Bing Maps SDK's MapElement (the real SDK is native): an element of a map layer.
package com.microsoft.maps;

public class MapElement {
    private Object tag;
    private int zIndex;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
