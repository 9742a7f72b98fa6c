/*
 * Collects timing and outcome data for one network request in an i8_2 record and forwards it to
 * static state in n5_2. The caller sets url and startTime, and optionally host, record and
 * previousInfo, then calls recordError or recordSuccess. Each of these computes the elapsed time
 * into info.f and calls n5_2.n for certain degrade states. When config.l accepts the host in
 * info.e, each also queues and submits info. report sends a JSON snapshot of a copy of info as a
 * b9_2 entry through d9_2.d.
 */
package com.amap.api.col.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.amap.api.col.util.b9_2;
import com.amap.api.col.util.d9_2;
import com.amap.api.col.util.e5_2;
import com.amap.api.col.util.h8_2;
import com.amap.api.col.util.i8_2;
import com.amap.api.col.util.l8_2;
import com.amap.api.col.util.n5_2;
import com.amap.api.col.util.r8_2;
import com.amap.api.col.util.u8_2;

import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public final class RequestTracker {
    public final l8_2 config;
    public URL url;
    /**
     * Must hold a SystemClock.elapsedRealtime value before either record method runs, because
     * info.f is measured against it on the same clock.
     */
    public long startTime = 0;
    public long endTime = 0;
    public final i8_2 info;
    public String host = null;
    public h8_2 record = null;
    public i8_2 previousInfo = null;

    public RequestTracker(l8_2 config) {
        this.config = config;
        i8_2 emptyInfo = new i8_2();
        emptyInfo.a = "";
        emptyInfo.b = r8_2.FIRST_NONDEGRADE;
        emptyInfo.c = "";
        emptyInfo.d = "";
        emptyInfo.e = "";
        emptyInfo.f = 0L;
        emptyInfo.g = 0L;
        emptyInfo.h = 0L;
        emptyInfo.i = 0L;
        emptyInfo.j = 0L;
        emptyInfo.k = "-";
        emptyInfo.l = "-";
        emptyInfo.m = 0;
        emptyInfo.n = 0;
        this.info = emptyInfo;
    }

    public final void recordError(int errorCode) {
        "----errorcode-----".concat(String.valueOf(errorCode));
        try {
            // Elapsed time is taken first, so a failure records how long the request ran before
            // failing.
            this.info.f = SystemClock.elapsedRealtime() - this.startTime;
            i8_2 requestInfo = this.info;
            requestInfo.m = errorCode;
            // This check runs before the config.l check, so it applies to every host: degrade
            // state 1 passes false and info.e to n5_2.n.
            if (requestInfo.b.a == 1) {
                n5_2.n(false, this.info.e);
            }
            boolean tracked = this.config.l(this.info.e);
            if (tracked) {
                if (this.config.n && !TextUtils.isEmpty(this.config.l) && this.info.b.a()) {
                    n5_2.x();
                }
                if (this.info.b.b()) {
                    n5_2.n(this.info.b.b(), this.info.e);
                }
                // With no previous record, nothing is queued. With one, it is offered to n5_2.A
                // under that queue's lock, but only when n5_2.v is set.
                if (this.previousInfo == null) {
                    int ignored = n5_2.a;
                } else if (n5_2.v) {
                    synchronized (n5_2.A) {
                        n5_2.A.offer(this.previousInfo);
                    }
                }
                n5_2.m(false, this.record);
                n5_2.s(this.info);
            }
            // url must be set. Any throwable in this method is caught and discarded by the outer
            // catch.
            n5_2.l(this.url.toString(), this.info.b.b(), true, tracked);
            this.info.toString();
        } catch (Throwable e) {
        }
    }

    public final void recordSuccess(u8_2 response) {
        try {
            this.info.f = SystemClock.elapsedRealtime() - this.startTime;
            if (response != null) {
                response.e = this.info.b.b();
            }
            i8_2 requestInfo = this.info;
            // A request for which b.a() holds and that took over 10000 ms, e.g. 12000 ms, passes
            // false and its host to n5_2.n, just as on failure.
            if (requestInfo.b.a() && requestInfo.f > 10000) {
                n5_2.n(false, requestInfo.e);
            }
            int degrade = this.info.b.a;
            // Degrade states 2 and 5 pass the separate host field to n5_2.n rather than info.e.
            if ((degrade == 2 || degrade == 5) ? true : false) {
                n5_2.n(false, this.host);
            }
            boolean tracked = this.config.l(this.info.e);
            if (tracked) {
                if (n5_2.v) {
                    synchronized (n5_2.A) {
                        n5_2.A.offer(this.info);
                    }
                }
                n5_2.m(true, this.record);
                // A success slower than n5_2.o is also submitted through n5_2.s, as a copy with
                // error code 1; info itself keeps its own code.
                if (this.info.f > n5_2.o) {
                    i8_2 copy = this.info.a();
                    if (copy != null) {
                        copy.m = 1;
                        n5_2.s(copy);
                        copy.toString();
                    }
                }
            }
            n5_2.l(this.url.toString(), this.info.b.b(), false, tracked);
            this.info.toString();
        } catch (Throwable e) {
        }
    }

    public final void setErrorCodeSub(int errorCodeSub) {
        this.info.n = errorCodeSub;
    }

    public final void report() {
        // A copy is reported. If info.f exceeds n5_2.o, the copy is marked with error code 1 even
        // on success.
        i8_2 copy = this.info.a();
        if (this.info.f > n5_2.o) {
            copy.m = 1;
        }
        // Nothing is sent when the copy is null or n5_2.c is unset.
        if (copy != null && n5_2.c != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("serverip", copy.c);
            hashMap.put("hostname", copy.e);
            hashMap.put("path", copy.d);
            hashMap.put("csid", copy.a);
            hashMap.put("degrade", String.valueOf(copy.b.a));
            hashMap.put("errorcode", String.valueOf(copy.m));
            hashMap.put("errorsubcode", String.valueOf(copy.n));
            hashMap.put("connecttime", String.valueOf(copy.h));
            hashMap.put("writetime", String.valueOf(copy.i));
            hashMap.put("readtime", String.valueOf(copy.j));
            hashMap.put("datasize", String.valueOf(copy.l));
            hashMap.put("totaltime", String.valueOf(copy.f));
            // All values enter the JSON as strings, so degrade 2 becomes "2".
            String json = new JSONObject(hashMap).toString();
            "--\u57cb\u70b9--".concat(String.valueOf(json));
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                // Only e5_2 is caught here; other throwables from building or sending the entry
                // leave report.
                b9_2 entry = new b9_2(n5_2.c, "core", "2.0", "O008");
                entry.a(json);
                d9_2.d(entry, n5_2.c);
            } catch (e5_2 e) {
            }
        }
    }
}
