// Stand-in for Bugly's CrashReport (the real SDK uploads crash reports): crash reporting is off; nothing is collected and no report leaves the app.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
