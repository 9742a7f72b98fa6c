/*
 * Mutable holder that groups a6_2 parameters, a string tag and a g5_2 handler.
 */
package com.amap.api.col.util;

import com.amap.api.col.util.a6_2;
import com.amap.api.col.util.g5_2;

public final class RequestPackage {
    public a6_2 params;
    public String tag;
    public g5_2 handler;
}
