// Stand-in for library FastBle (not served by the registry): its log, on while isPrint is set.
package com.clj.fastble.utils;

import android.util.Log;

public final class BleLog {
    public static String defaultTag = "FastBle";
    public static boolean isPrint = true;

    public static void d(String msg) {
        if (isPrint && msg != null) Log.d(defaultTag, msg);
    }

    public static void w(String msg) {
        if (isPrint && msg != null) Log.w(defaultTag, msg);
    }

    public static void e(String msg) {
        if (isPrint && msg != null) Log.e(defaultTag, msg);
    }
}
