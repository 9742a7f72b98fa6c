// Stand-in for Bugly's internal h (the real SDK uploads crash reports): the reporter's unchecked error.
package com.tencent.bugly.proguard;

public final class h extends RuntimeException {
    public h(String message) {
        super(message);
    }
}
