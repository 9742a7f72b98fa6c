// Stand-in for Bugly's internal s (the real SDK uploads crash reports): the user-info part of the reporter's start; nothing is started.
package com.tencent.bugly.proguard;

import android.content.Context;

import com.tencent.bugly.BuglyStrategy;

public class s {
    public static void b(Context context, BuglyStrategy strategy) {
    }
}
