package app.command.coroutines

import com.bumptech.glide.c_2
import format.DateFormatter

class SendCommandParam(
    private val commandId: Int,
    private val value: Int
) {
    suspend operator fun invoke() {
        // Stored under the key DateFormatter.buildKey derives from commandId and COMMAND_PARAM.
        c_2.L(DateFormatter.buildKey(commandId, "COMMAND_PARAM"), value)
    }

}
