/*
 * Sends a report as a ja_2 task. runTask takes the text that s5_2.l builds for the params and
 * appends a timestamp, "et":"1", the class name and the detail. It hands y5.l of that body, b6_2.i
 * of it and the callback to z3_2.d.
 */
package com.amap.api.col._3sl;

import android.content.Context;

public final class a7_2 extends ja_2 {
    public final Context d;
    public final a6_2    e;
    public final w8_2    i;
    public final String  g;
    public final String  h;

    public a7_2(Context context, a6_2 params, String className, String detail, w8_2 callback) {
        this.d = context;
        this.e = params;
        this.g = className;
        this.h = detail;
        this.i = callback;
    }

    @Override
    public final void runTask() {
        String      timeInfo      = b6_2.b(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss:SSS");
        Context     context     = this.d;
        String paramsStr = s5_2.l(context, this.e);

        // A failure in c7_2.s is printed and the report still goes on.
        try {
            c7_2.s(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        String body = new StringBuffer().append(paramsStr).append(",\"timestamp\":\"").append(timeInfo)
                .append("\",\"et\":\"1\",\"classname\":\"").append(g).append("\",\"detail\":\"").append(h).append("\"")
                .toString();
        w8_2 callback = this.i;
        // The callback's e chain is created only when it is null, so later runs reuse the existing
        // chain.
        if (callback.e == null) {
            callback.e = new n7_2(new n7_2(new n7_2(new n7_2(4), 3), 2), 1);
        }
        String digest = y5.l(body);
        try {
            // Any throwable from the send is swallowed, so the task ends quietly.
            z3_2.d(digest, b6_2.i(body), callback);
        } catch (Throwable ignored) {
        }
    }

}
