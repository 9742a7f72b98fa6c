// Stand-in for the AMap SDK's IAMapDelegate (the real SDK needs Android's native GL renderer): the map engine behind an AMap.
package com.autonavi.base.amap.api.mapcore;

import com.autonavi.base.amap.mapcore.MapConfig;

public interface IAMapDelegate {
    MapConfig getMapConfig();

    void setMapCustomEnable(boolean enable, boolean force);

    void reloadMapCustomStyle();
}
