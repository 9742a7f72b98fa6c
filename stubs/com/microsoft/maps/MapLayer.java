// Stand-in for the Bing Maps SDK's MapLayer (the real SDK is native): a layer of the map.
package com.microsoft.maps;

public class MapLayer {
}
