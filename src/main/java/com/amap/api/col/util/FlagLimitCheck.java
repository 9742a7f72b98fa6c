/*
 * Subclass of m9_2 whose d() returns the public enabled field as set by callers.
 */
package com.amap.api.col.util;

import com.amap.api.col.util.m9_2;

public final class FlagLimitCheck extends m9_2 {
    public boolean enabled;

    @Override // com.amap.api.col._3sl.m9_2
    public final boolean d() {
        return this.enabled;
    }
}
