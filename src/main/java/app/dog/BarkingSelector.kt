/*
 * Reacts to values from data-store flows in one of two modes set by kind. With kind 0, each
 * emitted number becomes the activity's alert mode and picks the bark sound: the named default
 * sound for 0, otherwise the file path of the stored custom recording. With any other kind, each
 * emitted Boolean is the notification-request flag. While that flag is false and notification
 * permission is missing, a dialog offers to enable notifications and the flag is stored true.
 */
package app.dog

import androidx.appcompat.app.AlertDialog
import com.jalreza.trdog.MainActivity
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.CustomBarking
import com.jalreza.trdog.entity.CustomBarking_
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.objectbox.ObjectBox
import androidx.core.content.ContextCompat
import io.objectbox.Property

internal class BarkingSelector(private val activity: MainActivity, private val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                loadBarking((value as Number).toInt())
            }

            else -> {
                // A true value skips the dialog, so storing true below keeps it from being offered
                // again.
                if (!(value as Boolean)) {
                    val activity = this.activity
                    // A result other than 0 (PERMISSION_GRANTED) means notifications are not yet
                    // allowed.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                        AlertDialog.Builder(activity).apply {
                            this.setTitle(R.string.notification)
                            this.setMessage(R.string.display_bluetooth_connection_status_in_the_notification_bar)
                            this.setNegativeButton(R.string.skip,null)
                            setPositiveButton(R.string.enable_notification,ClickListener(activity, 12))
                        }.show()
                        DataStoreUtils.putData("REQUEST_BLE_NOTIFICATIONS",true)
                    }
                }
            }
        }
    }

    suspend fun loadBarking(id: Int) {
        activity.alertMode = id
        if (id == 0) {
            activity.defaultBarkAudio = DataStoreUtils.getData("SELECTED_BARKING_NAME", "DogBark3.mp3").first() as String?
        } else {
            val selectedBarkingId =
                DataStoreUtils.getData("SELECTED_BARKING_ID", -1L).first() as Number
            val barking = (ObjectBox.boxStore.boxFor(CustomBarking::class.java).query().apply {
                equal(
                    CustomBarking_.id as Property<CustomBarking>, selectedBarkingId.toLong()
                )
            }.build().findFirst())
            // When no CustomBarking has the stored id, for instance the default -1L,
            // customAudioPath keeps its previous value.
            if (barking != null) {
                activity.customAudioPath= (barking as CustomBarking).filePath
            }
        }
    }
}
