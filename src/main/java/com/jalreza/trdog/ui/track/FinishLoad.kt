/*
 * Ends a track load: dismisses the fragment's dialog first, then passes the loaded dog-to-tracks
 * map to loadFinish.
 */
package com.jalreza.trdog.ui.track

import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.DogTrack

internal fun AMapTrackPlayBackFragment.`finishLoad`(tempMap: LinkedHashMap<Dog, List<DogTrack>>) {
  dismissDialog()
  loadFinish(tempMap)
}
