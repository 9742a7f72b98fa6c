/*
 * Stores the tapped marker on the fragment before opening its info window, so a later map tap can
 * close it.
 */
package com.jalreza.trdog.ui.track

import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.model.MyMarker

internal class TrackMarkerClickListener(
  private val `fragment`: AMapTrackPlayBackFragment,
) : MapTool.OnMarkerClickListener {
  override fun onMarkerClick(m: MyMarker) {
    fragment.curShowWindowTagMarker = m
    m.showInfoWindow()
  }
}
