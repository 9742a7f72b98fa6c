// Stand-in for the AMap trace SDK's obfuscated client core (b5_2): the context, coordinate converter, request queue and result handler that its trace-correction task (a5_2) reads. Written from that caller.
package com.amap.api.col._3sl;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;

import app.ble.DispatchHandler;

public class b5_2 {
    public Context a;
    public CoordinateConverter b;
    public Queue d;
    public DispatchHandler l;

    // The SDK's queue of trace requests (its network side is not here).
    public static class Queue {
        public void a(v3_2 request) {
        }
    }
}
