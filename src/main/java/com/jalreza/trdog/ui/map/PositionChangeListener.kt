/*
 * Each location update recomputes the fragment's distances with type 1, then updates the tag
 * marker distances.
 */
package com.jalreza.trdog.ui.map

import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.map.MapTool

class PositionChangeListener(private val fragment: AMapFragment) : MapTool.OnPositionChangeListener {

    override fun onPosition(position: Position) {
        fragment.updateDistance(position, type = 1)
        fragment.updateMarkerTagDistance()
    }
}
