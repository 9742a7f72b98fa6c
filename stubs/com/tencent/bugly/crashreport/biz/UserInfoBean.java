// Stand-in for Bugly's UserInfoBean (the real SDK uploads crash reports): a record of the reporter, read from a parcel.
package com.tencent.bugly.crashreport.biz;

import android.os.Parcel;

public class UserInfoBean {
    /** When the record was last uploaded. */
    public long f;

    public UserInfoBean(Parcel parcel) {
    }
}
