// Stand-in for Bugly's internal ah (the real SDK uploads crash reports): told whether an upload succeeded.
package com.tencent.bugly.proguard;

public interface ah {
    void a(boolean success, String message);
}
