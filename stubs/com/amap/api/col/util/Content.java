// Stand-in for an AMap SDK internal (renamed Content): one of the two callbacks the SDK's EglHelper builds for itself in its context-callback form (kind 0 or 1).
package com.amap.api.col.util;

public class Content {
    public final EglHelper host;
    public final int kind;

    public Content(EglHelper host, int kind) {
        this.host = host;
        this.kind = kind;
    }
}
