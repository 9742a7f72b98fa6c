// Stand-in for Bugly's internal ai (the real SDK uploads crash reports): the upload worker; the stand-in uploads nothing, so it only counts finished jobs under its lock.
package com.tencent.bugly.proguard;

public final class ai {
    private final Object lock = new Object();
    private int finished;

    public static Object a(ai worker) {
        return worker.lock;
    }

    public static int b(ai worker) {
        return ++worker.finished;
    }
}
