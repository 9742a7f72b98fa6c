// Stand-in for Bugly's internal r (the real SDK uploads crash reports): the user-info store and uploader; nothing is stored or sent.
package com.tencent.bugly.proguard;

import com.tencent.bugly.crashreport.biz.UserInfoBean;

public final class r {
    public static void a(r uploader, UserInfoBean bean, boolean uploaded) {
    }
}
