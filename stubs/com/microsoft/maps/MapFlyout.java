// Stand-in for the Bing Maps SDK's MapFlyout (the real SDK is native): an icon's pop-up.
package com.microsoft.maps;

public class MapFlyout {
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void show() {
        visible = true;
    }
}
