/*
 * Mutable holder pairing a text label with an integer count and a double ratio.
 */
package com.amap.api.col.util;

public final class StatRecord {
    public String label;
    public int count;
    public double ratio;
}
