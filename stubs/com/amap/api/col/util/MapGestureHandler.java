// Stand-in for an AMap SDK internal (renamed MapGestureHandler): the map's gesture handler that the SDK's merged InfoWindowCache (kind 4) holds beside a gesture info. Nothing of it is called.
package com.amap.api.col.util;

public class MapGestureHandler {
}
