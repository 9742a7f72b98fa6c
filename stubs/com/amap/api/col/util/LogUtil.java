// Stand-in for an AMap SDK internal (renamed LogUtil): the SDK's own failure log, as its ErrorUtils calls it (the SDK's log upload is not here).
package com.amap.api.col.util;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String method, Throwable throwable) {
        Log.w(tag, method, throwable);
    }
}
