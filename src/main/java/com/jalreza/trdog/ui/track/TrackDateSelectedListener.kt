/*
 * Starts a track import for the picked day: it sets the fragment's time window, registers the
 * selected dogs with BleHelper, opens the import list dialog, then requests the tracks.
 */
package com.jalreza.trdog.ui.track

import com.jalreza.trdog.ble.BleHelper
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.utils.TimeUtils
import com.jalreza.trdog.views.SelectDogDialog

internal class TrackDateSelectedListener(
  private val `fragment`: AMapTrackPlayBackFragment,
  private val selectDate: Long,
) : SelectDogDialog.DogSelectListener {
  override fun onDogSelected(selectedDog: List<Dog>) {
    fragment.importDate = selectDate
    // Here end holds the day's midnight in seconds and start the day's last second, so end
    // 1,700,000,000 gives start 1,700,086,399.
    val end = TimeUtils.getZeroClockTimestamp(selectDate) / 1000
    val start = end + 60 * 60 * 24 - 1
    // A saved sync time keyed by that midnight value moves curStartTime forward; 0 means nothing
    // is saved.
    val lastEnd = DataStoreUtils.getSyncData("${end}",0L)
    if (lastEnd != 0L) {
      fragment.curStartTime = lastEnd
    } else {
      fragment.curStartTime = end
    }

    fragment.curEndTime = start
    val list = mutableListOf<Dog>()
    selectedDog.forEach {
      if (it.isSelected) {
        list.add(it)
      }
    }
    BleHelper.addImportDogs(list)
    fragment.showImportListDialog(selectDate)
    // The send counter and cancel flag are reset before importTrack runs.
    BleHelper.sendImportCount = 0
    BleHelper.cancelImport = false
    BleHelper.importTrack(0, end, start)
  }

}
