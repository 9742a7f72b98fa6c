/*
 * Holds static constants: mirrored positive and negative bounds, each passed through
 * NavigationHelper.encodeLong, and an i1_2 built with 18.
 */
package app.number;

import com.amap.api.col.util.i1_2;

import common.NavigationHelper;

public abstract class NumericConstants implements Comparable {
    public static final long MAX_VALUE = NavigationHelper.encodeLong(4611686018427387903L);

    public static final long MIN_VALUE = NavigationHelper.encodeLong(-4611686018427387903L);

    public static final i1_2 PRECISION_CONTEXT = new i1_2(18);

}
