// Stand-in for the AMap trace SDK's obfuscated queued request (v3_2): a kind and the request (z4_2) to send, as the trace-correction task (a5_2) builds it.
package com.amap.api.col._3sl;

public class v3_2 {
    public final int a;
    public final z4_2 b;

    public v3_2(int kind, z4_2 request) {
        this.a = kind;
        this.b = request;
    }
}
