/*
 * Tapping a marker records it on the fragment, so a later map tap can close its info window.
 */
package com.jalreza.trdog.ui.map

import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.model.MyMarker

class MarkerClickListener(private val fragment: AMapFragment) : MapTool.OnMarkerClickListener {

    override fun onMarkerClick(marker: MyMarker) {
        fragment.curShowWindowMarker = marker
        marker.showInfoWindow()
    }
}
