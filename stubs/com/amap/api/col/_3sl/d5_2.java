// Stand-in for the AMap trace SDK's obfuscated trace bookkeeping (d5_2): the shared instance that records a trace's batches and reports a failed trace, as the trace-correction task (a5_2) calls it.
package com.amap.api.col._3sl;

import android.os.Handler;

public class d5_2 {
    private static final d5_2 INSTANCE = new d5_2();

    public static d5_2 b() {
        return INSTANCE;
    }

    // A failed trace: its id and the reason for the handler (the SDK's reporting is not here).
    public static void f(Handler handler, int traceId, String reason) {
    }

    // The batches of a trace: last batch index, stationary seconds and the trace's tag (the SDK's bookkeeping is not here).
    public void e(int traceId, int lastBatch, int stayTime, String tag) {
    }
}
