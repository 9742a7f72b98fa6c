// Stand-in for the AMap SDK's EAMapPlatformGestureInfo (the real SDK needs Android's native GL renderer): a gesture as the engine is told of it.
package com.autonavi.base.ae.gmap.gesture;

public class EAMapPlatformGestureInfo {
}
