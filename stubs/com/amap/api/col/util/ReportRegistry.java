// Stand-in for an AMap SDK internal (renamed ReportRegistry): the SDK's list of pending report entries, read by its ErrorUtils.
package com.amap.api.col.util;

import java.util.Vector;

public class ReportRegistry {
    public static final Vector entries = new Vector();
}
