// Stand-in for the AMap SDK's FPoint (the real SDK needs Android's native GL renderer): a float point.
package com.autonavi.base.amap.mapcore;

import android.graphics.PointF;

public class FPoint extends PointF {
}
