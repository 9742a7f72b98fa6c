/*
 * Handles clicks on a marker's info window: dog markers open their position through
 * MapUtils.showMarker with the dog's name, and any other marker shows the marker menu.
 */
package com.jalreza.trdog.ui.map

import android.view.View
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.model.MyMarker
import com.jalreza.trdog.utils.MapUtils

class InfoWindowClickListener(private val fragment: AMapFragment) : MapTool.OnInfoWindowClickListener {

    override fun onInfoWindowClick(marker: MyMarker) {
        if (marker.aMarker?.`object` is Dog) {
            marker.aMarker?.let {
                MapUtils.showMarker(
                    fragment.requireContext(),
                    it.position.latitude,
                    it.position.longitude,
                    (it.`object` as Dog).name
                )
            }
        } else {
            // This branch also runs when the marker has no underlying map marker.
            fragment.binding.markerMenu.visibility = View.VISIBLE
        }
    }
}
