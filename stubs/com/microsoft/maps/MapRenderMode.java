// Stand-in for the Bing Maps SDK's MapRenderMode (the real SDK is native).
package com.microsoft.maps;

public enum MapRenderMode {
    RASTER, VECTOR
}
