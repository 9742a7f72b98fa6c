// Stand-in for the AMap SDK's obfuscated GL view holder (fa_2): only the static update the SDK's merged runnable (util/CallbackRunnable) posts (the SDK's GL views are not here).
package com.amap.api.col.util;

public class fa_2 {
    public static void e(Object view, Object extra, int value) {
    }
}
