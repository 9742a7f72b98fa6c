// Stand-in for the Bing Maps SDK's MapStyleSheets (the real SDK is native): the built-in style sheets.
package com.microsoft.maps;

public final class MapStyleSheets {
    public static MapStyleSheet empty() {
        return new MapStyleSheet();
    }
}
