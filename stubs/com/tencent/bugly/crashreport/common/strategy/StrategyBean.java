// Stand-in for Bugly's StrategyBean (the real SDK uploads crash reports): a record of the reporter, read from a parcel.
package com.tencent.bugly.crashreport.common.strategy;

import android.os.Parcel;

public class StrategyBean {
    public StrategyBean(Parcel parcel) {
    }
}
