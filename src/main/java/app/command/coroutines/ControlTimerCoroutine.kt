/*
 * Drives the fragment's selection and countdown state by a type code: 0 restores selections, 1
 * ends the countdown after 500 ms and zeroes the stored timestamp, 2 stores the current time and
 * starts a countdown, and any other code deselects every item.
 */
package app.command.coroutines

import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.ui.control.ControlFragment
import kotlinx.coroutines.delay

suspend fun ControlFragment.controlTimerCoroutine(type: Int) {
    when (type) {
        0 -> {
            restoreSelectedDogs()
        }
        1 -> {
            delay(500)
            // 1. 先调用倒计时的 onFinish 回调
            countDownTimer?.onFinish()

            // 2. 然后取消定时器
            countDownTimer?.cancel()

            // 3. 重置持久化数据

            DataStoreUtils.putData("LAST_SEND_COMMAND_TIMESTAMP", 0L)
        }

        2 -> {
            // commandThrottleCoroutine later reads this timestamp to resume the remaining
            // countdown.
            DataStoreUtils.putData("LAST_SEND_COMMAND_TIMESTAMP", System.currentTimeMillis())

            val duration = if (pendingCommandType == 1) 60000L else 25000L // 60秒 或 25秒

            startCountdown(duration)
        }
        else -> {
            selectedDogs.clear()
            adapter.items.forEach {
                it.isSelected = false

            }
            adapter.notifyDataSetChanged()
            restoreSelectedDogs()
            updateSelectionCount()
        }
    }
}
