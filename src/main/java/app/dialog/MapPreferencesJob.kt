/*
 * Runs map-preference work for MapPreferencesDialogFragment and picks a branch by kind. Kind 0
 * goes through ClearMapCacheTask on IO and then on Main, and kind 2 fills the barking and
 * marker-title texts. Every other kind shows a cache size.
 */
package app.dialog

import com.jalreza.trdog.R
import com.jalreza.trdog.utils.DataStoreUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The map preferences' work in the view's lifecycle scope: 0 clears the map tile cache, 1 and 3
 * show its size, 2 follows the barking sound and the marker title settings.
 */
class MapPreferencesJob(private val fragment: MapPreferencesDialogFragment, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, ClearMapCacheTask(fragment, null, 0) as suspend CoroutineScope.() -> Any?)
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, ClearMapCacheTask(fragment, null, 1) as suspend CoroutineScope.() -> Any?)
            return
        }
        if (kind == 2) {
            fragment.dogBarkingDescTextView.text = DataStoreUtils.getSyncData("SELECTED_BARKING_NAME", "DogBark3.mp3")
            // collect keeps suspending while the flow emits, so each new setting updates the text.
            // Any value other than 1 or 2, including the default 0, shows the off text.
            DataStoreUtils.getData("MAP_DOG_MARKER_TITLE_TYPE", 0).collect {
                fragment.mapDogMarkerDscTextView.setText(
                    when (it) {
                        1 -> R.string.map_dog_marker_title_sort
                        2 -> R.string.map_dog_marker_title_name
                        else -> R.string.map_dog_marker_title_off
                    }
                )
            }
            return
        }
        @Suppress("UNCHECKED_CAST")
        val size = withContext(Dispatchers.IO, ClearMapCacheTask(fragment, null, 2) as suspend CoroutineScope.() -> Any?)
        // The cast throws ClassCastException if the task returns anything but a String.
        fragment.cacheSizeTextView.text = size as String
    }
}
