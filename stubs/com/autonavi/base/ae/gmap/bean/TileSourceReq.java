// Stand-in for the AMap SDK's TileSourceReq (the real SDK needs Android's native GL renderer): which tile a source is asked for.
package com.autonavi.base.ae.gmap.bean;

public class TileSourceReq {
    public int x;
    public int y;
    public int zoom;
    public int sourceType;
}
