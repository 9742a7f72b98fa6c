// Stand-in for the AMap SDK's InfoWindowParams (the real SDK needs Android's native GL renderer): the info window views a common adapter gives.
package com.amap.api.maps;

import android.view.View;

public class InfoWindowParams {
    private View infoWindow, infoContents;
    private int infoWindowType;

    public int getInfoWindowType() {
        return infoWindowType;
    }

    public View getInfoWindow() {
        return infoWindow;
    }

    public View getInfoContents() {
        return infoContents;
    }
}
