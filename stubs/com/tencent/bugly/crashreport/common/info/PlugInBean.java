// Stand-in for Bugly's PlugInBean (the real SDK uploads crash reports): a record of the reporter, read from a parcel.
package com.tencent.bugly.crashreport.common.info;

import android.os.Parcel;

public class PlugInBean {
    public PlugInBean(Parcel parcel) {
    }
}
