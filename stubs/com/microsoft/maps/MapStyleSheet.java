// Stand-in for the Bing Maps SDK's MapStyleSheet (the real SDK is native): how the map is styled.
package com.microsoft.maps;

public class MapStyleSheet {
}
