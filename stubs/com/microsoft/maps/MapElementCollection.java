// Stand-in for the Bing Maps SDK's MapElementCollection (the real SDK is native): the elements of a layer, kept.
package com.microsoft.maps;

import java.util.ArrayList;

public class MapElementCollection extends ArrayList<MapElement> {
}
