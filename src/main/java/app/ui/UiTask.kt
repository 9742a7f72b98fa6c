package app.ui

import com.jalreza.trdog.ui.bluetooth.BluetoothFragment
import com.jalreza.trdog.entity.TrainItem
import com.jalreza.trdog.ui.control.TrainAudioFragment
import kotlinx.coroutines.CoroutineScope

/**
 * SuspendTask's main-thread steps: variant 1 ends the scan screen's wait when the handheld is no
 * longer connected once it is verified; variant 3 shows the training list that r built into
 * pendingTracks (a copy, as the fragment empties pendingTracks before the next load).
 */
class UiTask(private val target: Any, @Suppress("UNUSED_PARAMETER") unused: Any?, private val variant: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (variant == 1) {
            (target as BluetoothFragment).hideLoading()
        } else {
            val fragment = target as TrainAudioFragment
            @Suppress("UNCHECKED_CAST")
            fragment.adapter.submitList(ArrayList(fragment.pendingTracks as List<TrainItem>))
        }
    }
}
