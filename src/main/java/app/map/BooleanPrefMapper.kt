/*
 * Turns each Preferences emission into a Boolean for upstream: the value stored under the boolean
 * key named key, or defaultValue when that key is absent.
 */
package app.map

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanPrefMapper(
    private val upstream: FlowCollector<Boolean>,
    private val key: String,
    private val defaultValue: Boolean
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val keyObj = booleanPreferencesKey(key)
        upstream.emit(value[keyObj] ?: defaultValue)
    }
}
