// Stand-in for the AMap SDK's IPoint (the real SDK needs Android's native GL renderer): an int point.
package com.autonavi.amap.mapcore;

import android.graphics.Point;

public class IPoint extends Point {
}
