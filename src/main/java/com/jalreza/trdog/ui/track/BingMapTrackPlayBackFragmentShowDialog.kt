/*
 * A suspending wrapper that just calls the fragment's showDialog and returns its result.
 */
package com.jalreza.trdog.ui.track

private suspend fun BingMapTrackPlayBackFragment.showDialogSuspending() =
    showDialog()
