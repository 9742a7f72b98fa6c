/*
 * Request whose body bytes and parameter map are assigned directly to fields r and s and returned
 * unchanged, sent without extra headers to a fixed HTTPS endpoint.
 */
package com.amap.api.col.util;

import java.util.HashMap;
import java.util.Map;

public final class x7_2 extends t8_2 {
    public byte[] r;
    public HashMap s;

    @Override
    public final byte[] getEntityBytes() {
        return this.r;
    }

    @Override
    public final Map getParams() {
        return this.s;
    }

    @Override
    public final Map getRequestHead() {
        return null;
    }

    @Override
    public final String getURL() {
        return "https://adiu.amap.com/ws/device/adius";
    }
}
