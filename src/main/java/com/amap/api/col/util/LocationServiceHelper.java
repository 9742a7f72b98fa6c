/*
 * Creates an x2_2 object tied to the application context and performs its binding step. init gives
 * the x2_2 fields starting values, including fresh maps and a new AMapLocationClientOption, and
 * stores the context in h. onBind copies optional Intent string extras into static settings. It
 * may also schedule message 9 on the handler in g, and returns a Messenger binder for g.
 */
package com.amap.api.col.util;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;
import android.text.TextUtils;

import com.amap.api.col.util.c7_2;
import com.amap.api.col.util.n5_2;
import com.amap.api.col.util.s5_2;
import com.amap.api.col.util.x2_2;
import com.amap.api.location.AMapLocationClientOption;

import java.util.HashMap;

public final class LocationServiceHelper {
    public x2_2 locationService = null;

    public LocationServiceHelper(Context context) {
        init(context.getApplicationContext());
    }

    private void init(Context context) {
        x2_2 service = new x2_2();
        service.a = false;
        service.b = false;
        service.c = null;
        service.d = 0L;
        service.e = null;
        service.f = null;
        service.g = null;
        service.h = null;
        service.i_2 = null;
        service.j = null;
        service.k = new HashMap<>();
        service.l = null;
        service.m = 0L;
        service.n = 0L;
        service.p = 0L;
        service.q = new HashMap<>();
        service.r = null;
        service.s = true;
        service.t = "";
        service.u = null;
        service.v = new AMapLocationClientOption();
        // h is first set to null above and then to the context here; onBind passes it to n5_2.f.
        service.h = context;
        this.locationService = service;
    }

    public final IBinder onBind(Intent intent) {
        x2_2 service = this.locationService;
        String stringExtra = intent.getStringExtra("a");
        // An empty or missing "a" extra is skipped. The "b" extra below is assigned even when
        // absent, which can leave c7_2.m null.
        if (!TextUtils.isEmpty(stringExtra)) {
            n5_2.f(service.h, stringExtra);
        }
        c7_2.m = intent.getStringExtra("b");
        String stringExtra2 = intent.getStringExtra("d");
        if (!TextUtils.isEmpty(stringExtra2)) {
            s5_2.d = stringExtra2;
        }
        // Only the exact string "true" schedules the message, and only when g is non-null; it is
        // sent after 100 ms.
        if ("true".equals(intent.getStringExtra("as")) && service.g != null) {
            service.g.sendEmptyMessageDelayed(9, 100L);
        }
        return new Messenger(service.g).getBinder();
    }
}
