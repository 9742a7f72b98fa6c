/*
 * Resumes a send cooldown from persisted values: if the last command type's window has not passed
 * since the stored timestamp, startCountdown gets the remaining milliseconds. Type 1 has a 60000
 * ms window, type 6 a 20000 ms window, and any other type starts nothing.
 */
package app.command.coroutines

import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.ui.control.ControlFragment
import kotlinx.coroutines.flow.first

suspend fun ControlFragment.commandThrottleCoroutine() {
    val lastSendTime = DataStoreUtils.getData("LAST_SEND_COMMAND_TIMESTAMP", 0L).first()
    val currentTime = System.currentTimeMillis()
    val timeSinceLastSend = currentTime - lastSendTime
    val type = DataStoreUtils.getData("LAST_SEND_COMMAND", 0).first()
    if (type == 1) {
        // A zero timestamp means no pending send; a send 15000 ms ago leaves 45000 ms.
        if (lastSendTime != 0L && timeSinceLastSend < 60000L) {
            val remaining = 60000L - timeSinceLastSend
            startCountdown(remaining)
        }
    } else {
        val type = DataStoreUtils.getData("LAST_SEND_COMMAND", 0).first()
        if (type == 6 ) {
            if (lastSendTime != 0L && timeSinceLastSend < 20000L) {
                val remaining = 20000L - timeSinceLastSend
                startCountdown(remaining)  // ✅ 启动倒计时
            }
        }
    }
}
