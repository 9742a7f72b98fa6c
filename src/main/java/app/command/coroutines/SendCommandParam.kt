/*
 * Stores one integer parameter for a given command id through DataStoreUtils when the instance is
 * invoked.
 */
package app.command.coroutines

import com.jalreza.trdog.utils.DataStoreUtils

class SendCommandParam(
    private val commandId: Int,
    private val value: Int
) {
    suspend operator fun invoke() {
        // Stored under COMMAND_PARAM followed by commandId.
        DataStoreUtils.putData("COMMAND_PARAM$commandId", value)
    }

}
