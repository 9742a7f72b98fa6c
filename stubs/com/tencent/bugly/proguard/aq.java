// Stand-in for Bugly's internal aq (the real SDK uploads crash reports): the reporter's broadcast receiver; it listens to nothing and reports nothing.
package com.tencent.bugly.proguard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class aq extends BroadcastReceiver {
    private static final aq instance = new aq();
    private final IntentFilter filter = new IntentFilter();
    private Context context;

    public static aq b() {
        return instance;
    }

    public static IntentFilter a(aq receiver) {
        return receiver.filter;
    }

    public static Context b(aq receiver) {
        return receiver.context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
