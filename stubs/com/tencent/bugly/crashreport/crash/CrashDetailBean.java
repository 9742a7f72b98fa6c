// Stand-in for Bugly's CrashDetailBean (the real SDK uploads crash reports): a record of the reporter, read from a parcel.
package com.tencent.bugly.crashreport.crash;

import android.os.Parcel;

public class CrashDetailBean {
    public CrashDetailBean(Parcel parcel) {
    }
}
