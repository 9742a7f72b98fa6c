/*
 * Bundles three small deferred jobs in one class, with one public constructor per job that fixes
 * kind and the meaning of payload and timestamp. Because an instance is a suspend function of
 * CoroutineScope, it can be handed straight to launch, and invoke just calls run. The third job
 * waits and then shows the map fragment's feature button only when the firmware is newer than
 * 8.0.0, the UI language is in the list and at least one dog is not shared.
 */
package app.dog

import android.view.View
import com.jalreza.trdog.entity.PendingDownloadRecord
import com.jalreza.trdog.ui.map.AMapFragment
import app.ble3.DogBle
import com.jalreza.trdog.utils.CountryUtils
import com.jalreza.trdog.utils.DataStoreUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import com.jalreza.trdog.databinding.FragmentAmapBinding
import com.jalreza.trdog.objectbox.ObjectBox

// The layout calls the feature button tabFeature.
private val FragmentAmapBinding.featureButton get() = tabFeature

// kind 0 stores a pending download, kind 1 saves a preference, kind 2 updates the map fragment's button.
internal class DogStateTask private constructor(
    val kind: Int,
    val dogId: Int,
    val payload: Any?,
    val timestamp: Long,
) : suspend (CoroutineScope) -> Unit {
    // AMapFragment launches kind 2 as a coroutine block.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (kind) {
            0 -> {
                val pendingDownloadRecord =
                    PendingDownloadRecord(dogId, payload as String, timestamp)
                ObjectBox.boxStore.boxFor(PendingDownloadRecord::class.java).put(pendingDownloadRecord)
            }

            1 -> {
                // Here payload is the preference key and timestamp is the value written under it.
                DataStoreUtils.putData(payload as String, timestamp)
            }

            else -> {
                val targetFragment = payload as AMapFragment
                // For kind 2, timestamp is a delay in milliseconds. The fragment's binding must
                // still be set afterwards, because each access below uses !!.
                delay(timestamp)
                val languageSupported = "zh,en,fr,tr,it,es".split(",").any {
                    CountryUtils.getLanguage().startsWith(it)
                }
                val dog = (ObjectBox.getShowHandheld())
                // Uses the handheld's stored version, then the live firmware version if connected,
                // then 0.0.0, which never passes the check below.
                val version =
                    ((dog?.deviceVersion) ?: (if (DogBle.isConnected()) DogBle.firmwareVersion else null)) ?: run {
                    KotlinVersion(0, 0, 0)
                }
                // KotlinVersion compares major, then minor, then patch, so 8.0.1 shows the button
                // and 8.0.0 itself does not.
                if (version > KotlinVersion(8, 0, 0) && languageSupported) {
                    when {
                        DogBle.dogs.isEmpty() -> targetFragment.binding!!.featureButton.visibility = View.GONE
                        DogBle.dogs.any { !it.isShare } -> {
                            targetFragment.binding!!.featureButton.visibility = View.VISIBLE
                            targetFragment.binding!!.featureButton.setOnClickListener(targetFragment)
                        }

                        else -> targetFragment.binding!!.featureButton.visibility = View.GONE
                    }
                } else {
                    targetFragment.binding!!.featureButton.visibility = View.GONE
                }
            }
        }
    }

    constructor(dogId: Int, payload: String, timestamp: Long) : this(0, dogId, payload, timestamp) {
    }

    constructor(payload: String, timestamp: Long) : this(1, 0, payload, timestamp) {

    }

    constructor(timestamp: Long, target: AMapFragment) : this(2, 0, target, timestamp) {
    }
}
