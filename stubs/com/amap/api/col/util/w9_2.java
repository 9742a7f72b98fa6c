// Stand-in for an AMap SDK obfuscated holder (w9_2): its field a is what the SDK's merged runnable (util/CallbackRunnable) hands to fa_2.e.
package com.amap.api.col.util;

public class w9_2 {
    public Object a;
}
