// Stand-in for the AMap trace SDK's obfuscated trace-correction request (z4_2): one batch of points and where its answer goes, as the trace-correction task (a5_2) fills it in.
package com.amap.api.col._3sl;

import android.content.Context;
import android.os.Handler;

import java.util.List;

public class z4_2 {
    public final Context t;
    public List u;
    public Handler v;
    public int w;
    public int x;
    public String y;

    public z4_2(Context context, List points) {
        this.t = context;
        this.u = points;
    }
}
