/*
 * When the map itself is tapped, closes the info window that a marker tap opened and clears the
 * fragment's reference to that marker.
 */
package com.jalreza.trdog.ui.track

import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.map.MapTool

internal class TrackMapClickListener(
  private val `fragment`: AMapTrackPlayBackFragment,
) : MapTool.OnMapClickListener {
  override fun onMapClick(p: Position) {
    if (fragment.curShowWindowTagMarker != null && fragment.curShowWindowTagMarker!!.isInfoWindowShown) {
      fragment.curShowWindowTagMarker!!.hideInfoWindow()
      fragment.curShowWindowTagMarker = null
    }
  }
}
