/*
 * Keeps the fragment's camera state in step with the map: intermediate moves are ignored, and each
 * finished move stores the position and refreshes the scale view.
 */
package com.jalreza.trdog.ui.track

import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.model.MyCameraPosition

internal class TrackCameraChangeListener(
  private val `fragment`: AMapTrackPlayBackFragment,
) : MapTool.OnCameraChangeListener {
  override fun onCameraChange(p: MyCameraPosition) {
  }

  override fun onCameraChangeFinish(p: MyCameraPosition) {
    fragment.curCameraPosition = p
    fragment.binding.blc.refreshScaleView(fragment.aMap)
  }

}
