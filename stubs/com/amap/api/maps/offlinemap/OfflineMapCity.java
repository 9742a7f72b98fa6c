// Stand-in for the AMap SDK's OfflineMapCity (the real SDK needs Android's native GL renderer): a city of the SDK's offline maps.
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {
    private String city = "", jianpin = "";
    private long size;
    private int state;

    public String getCity() {
        return city;
    }

    public String getJianpin() {
        return jianpin;
    }

    public long getSize() {
        return size;
    }

    public int getState() {
        return state;
    }
}
