/*
 * Reports location as enabled when s5_2.c gives 1 for the context or forceEnabled is set. If that
 * call throws, locationMode stays -1, so only forceEnabled decides.
 */
package com.amap.api.col._3sl;

import android.content.Context;

public final class n9_2 extends m9_2 {
    public final Context context;
    public final boolean forceEnabled;

    public n9_2(Context context, boolean forceEnabled) {
        this.context = context;
        this.forceEnabled = forceEnabled;
    }

    @Override
    public final boolean d() {
        int locationMode = -1;
        Context context = this.context;
        try {
            locationMode = s5_2.c(context);
        } catch (Throwable th) {
            return locationMode == 1 || forceEnabled;
        }
        return locationMode == 1 || forceEnabled;
    }
}
