// Stand-in for an AMap SDK internal (renamed ReportTask): the SDK's task that uploads a joined log report, as its merged InfoWindowCache (kind 0) submits it (the SDK's upload is not here).
package com.amap.api.col.util;

import android.content.Context;

public class ReportTask implements Runnable {
    public final int kind;
    public final String content;
    public final Context context;

    public ReportTask(int kind, String content, Context context) {
        this.kind = kind;
        this.content = content;
        this.context = context;
    }

    @Override
    public void run() {
    }
}
