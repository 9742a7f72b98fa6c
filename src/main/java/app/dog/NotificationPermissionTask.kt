package app.dog

import android.Manifest
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.MainActivity
import com.jalreza.trdog.R
import androidx.core.content.ContextCompat as PermissionChecker
import kotlinx.coroutines.flow.FlowCollector

// Shared collector; caseIndex selects which behaviour runs for each emitted value.
class NotificationPermissionTask(
    val caseIndex: Int,
    val delegate: Any,
    val holder: Any
) : FlowCollector<Any?> {
    override suspend fun emit(result: Any?) {
        when (caseIndex) {
            0 -> {
                // A true result means notifications were asked for; the callback runs only if the
                // system also reports the permission as granted.
                val granted = result as Boolean
                val mainActivity = delegate as MainActivity
                val title = holder as String
                if (granted) {
                    if (PermissionChecker.checkSelfPermission(
                            mainActivity,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        app.map.FenceNotification.showNotification(title)
                    }
                } else {
                    // When the permission is already granted, no dialog is shown and no state
                    // changes.
                    if (PermissionChecker.checkSelfPermission(
                            mainActivity,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) return Unit
                    val builder = AlertDialogBuilder(mainActivity)
                    builder.setTitle(R.string.notification)
                    builder.setMessage(R.string.receive_fence_notifications_in_time_and_display_fence_notifications_in_the_notification_bar)
                    builder.setNegativeButton(R.string.skip, null)
                    builder.setPositiveButton(R.string.enable_notification, ClickListener(mainActivity, 13))
                    builder.show()
                    // The title is kept on the activity so it is still available after the
                    // dialog's positive button is used.
                    mainActivity.text = title
                    DataStoreUtils.putData(
                        "REQUEST_FENCE_NOTIFICATIONS",
                        true
                    )
                }
                return Unit
            }
            /* R8 merged kotlinx.coroutines flow internals (catch, takeWhile, first) into the cases
               below: nothing here builds them, and the library has its own.
            1 -> {
                // The exception is stored in the holder before it is rethrown, so the caller can
                // inspect it after the abort.
                try {
                    (delegate as SuspendAction).invokeSuspend(result)
                } catch (exception: Throwable) {
                    (holder as ThrowableHolder).value =
                        exception
                    throw exception
                }
                return Unit
            }
            2 -> {
                // A false answer ends collection by throwing CoroutineAbort tagged with this
                // instance.
                val result2 = (delegate as CountdownFinishedAction).shouldContinue(result)
                if (result2) {
                    (holder as SuspendAction).invokeSuspend(result)
                    return Unit
                }
                throw CoroutineAbort(this)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val result2 =
                    (delegate as suspend (Any?) -> Boolean).invoke(result)
                // The first value that satisfies the predicate is stored in the holder, and
                // collection stops there.
                if (result2) {
                    (holder as ThrowableHolder).value = result
                    throw CoroutineAbort(this)
                }
                return Unit
            }
            */
        }
    }

}
