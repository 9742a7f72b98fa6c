// Stand-in for the AMap SDK's AMapAppResourceItem (the real SDK needs Android's native GL renderer): resource data handed back to the engine.
package com.autonavi.base.ae.gmap;

public class AMapAppResourceItem {
    private byte[] data;
    private int size;
    private int resourceType;

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }
}
