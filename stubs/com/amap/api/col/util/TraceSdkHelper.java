// Stand-in for an AMap SDK internal (renamed TraceSdkHelper): makes and sets up the log store config the SDK's ErrorUtils writes with (the SDK's log files are not here).
package com.amap.api.col.util;

import android.content.Context;

public class TraceSdkHelper {
    public static LogStoreConfig newConfig() {
        return new LogStoreConfig();
    }

    // The store's kind, entry count, size limit and version.
    public static void configure(Context context, LogStoreConfig config, String kind, int maxCount, int maxSize, String version) {
    }
}
