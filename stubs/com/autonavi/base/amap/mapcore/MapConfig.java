// Stand-in for the AMap SDK's MapConfig (the real SDK needs Android's native GL renderer): the map engine's settings.
package com.autonavi.base.amap.mapcore;

public class MapConfig {
    private String mapLanguage = "zh_cn";
    private boolean proFunctionAuth = true, useProFunction, customStyle;

    public String getMapLanguage() {
        return mapLanguage;
    }

    public void setProFunctionAuthEnable(boolean enable) {
        proFunctionAuth = enable;
    }

    public boolean isUseProFunction() {
        return useProFunction;
    }

    public boolean isCustomStyleEnable() {
        return customStyle;
    }
}
