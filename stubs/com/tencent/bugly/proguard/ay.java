// Stand-in for Bugly's internal ay (the real SDK uploads crash reports): the ANR handler; it handles no ANR and reports nothing.
package com.tencent.bugly.proguard;

public final class ay {
    /** Whether ANRs are being watched: never here. */
    public boolean a(boolean start) {
        return false;
    }

    /** Whether an ANR of this time was handled already. */
    public boolean a(long time) {
        return true;
    }

    public void a(long time, String tracePath) {
    }
}
