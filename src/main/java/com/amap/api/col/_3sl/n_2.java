/*
 * Downloads one map resource: it fetches the request's URL through a 3D model tile request, then
 * wraps the returned bytes, their length and the request's resource type in an item passed to the
 * request's callback.
 */
package com.amap.api.col._3sl;

import com.amap.api.maps.model.amap3dmodeltile.AMap3DModelTileProvider;
import com.autonavi.base.ae.gmap.AMapAppRequestParam;
import com.autonavi.base.ae.gmap.AMapAppResourceItem;

public final class n_2 extends ja_2 {
    public final AMapAppRequestParam requestParam;

    public n_2(AMapAppRequestParam requestParam) {
        this.requestParam = requestParam;
    }

    @Override
    public final void runTask() {
        AMapAppRequestParam requestParam = this.requestParam;
        try {
            AMap3DModelTileProvider.AMap3DModelRequest requestHandler = new AMap3DModelTileProvider.AMap3DModelRequest(requestParam.getUrl());
            byte[] responseData = requestHandler.makeHttpRequestWithInterrupted();
            AMapAppResourceItem item = new AMapAppResourceItem();
            item.setData(responseData);
            item.setSize(responseData.length);
            item.setResourceType(requestParam.getResourceType());
            requestParam.getCallback().callSuccess(item);
        } catch (Exception e) {
            e.printStackTrace();
            String excMessage = e.getMessage();
            requestParam.getCallback().callFailed(excMessage);
        }
    }
}
