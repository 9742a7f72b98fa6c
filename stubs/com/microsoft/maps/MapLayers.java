// Stand-in for the Bing Maps SDK's MapLayers (the real SDK is native): the layers of a map view, kept.
package com.microsoft.maps;

import java.util.ArrayList;

public class MapLayers extends ArrayList<MapLayer> {
}
