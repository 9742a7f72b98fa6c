/*
 * Gives the fragment's showDialog the name showLoadDialog and adds no other step.
 */
package com.jalreza.trdog.ui.track

internal fun AMapTrackPlayBackFragment.`showLoadDialog`() {
  showDialog()
}
