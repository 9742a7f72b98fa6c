// Stand-in for the AMap SDK's AMapAppRequestParam (the real SDK needs Android's native GL renderer): a resource request of the engine and where its answer goes.
package com.autonavi.base.ae.gmap;

public class AMapAppRequestParam {
    public interface Callback {
        void callSuccess(AMapAppResourceItem item);

        void callFailed(String message);
    }

    private final String url;
    private final int resourceType;
    private final Callback callback;

    public AMapAppRequestParam(String url, int resourceType, Callback callback) {
        this.url = url;
        this.resourceType = resourceType;
        this.callback = callback;
    }

    public String getUrl() {
        return url;
    }

    public int getResourceType() {
        return resourceType;
    }

    public Callback getCallback() {
        return callback;
    }
}
