// Stand-in for Bugly's internal al (the real SDK uploads crash reports): the reporter's log, written to logcat only.
package com.tencent.bugly.proguard;

import android.util.Log;

public final class al {
    private static boolean log(int priority, String format, Object... args) {
        Log.println(priority, "CrashReport", args.length == 0 ? format : String.format(format, args));
        return true;
    }

    public static boolean a(Class<?> cls, String format, Object... args) {
        return log(Log.DEBUG, "[" + cls.getSimpleName() + "] " + format, args);
    }

    public static boolean c(String format, Object... args) {
        return log(Log.INFO, format, args);
    }

    public static boolean d(String format, Object... args) {
        return log(Log.WARN, format, args);
    }

    public static boolean e(String format, Object... args) {
        return log(Log.ERROR, format, args);
    }

    public static boolean a(Throwable t) {
        return log(Log.WARN, Log.getStackTraceString(t));
    }
}
