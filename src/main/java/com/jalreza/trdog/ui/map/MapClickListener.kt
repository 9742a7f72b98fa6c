/*
 * Tapping empty map closes any open info window and hides the marker menu.
 */
package com.jalreza.trdog.ui.map

import android.view.View
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.map.MapTool

class MapClickListener(private val fragment: AMapFragment) : MapTool.OnMapClickListener {

    override fun onMapClick(position: Position) {
        //点击地图上空白区域时，有信息框就关闭信息框
        if (fragment.curShowWindowMarker != null && fragment.curShowWindowMarker!!.isInfoWindowShown) {
            fragment.curShowWindowMarker?.hideInfoWindow()
            fragment.curShowWindowMarker = null
        }
        // The marker menu is hidden on every tap, whether or not an info window was open.
        fragment.binding.markerMenu.visibility = View.GONE
    }
}
