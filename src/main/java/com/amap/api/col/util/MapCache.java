/*
 * Exposes one static, unsynchronized HashMap shared by every caller.
 */
package com.amap.api.col.util;

import java.util.HashMap;

public abstract class MapCache {
    public static final HashMap entries = new HashMap();
}
