package com.jalreza.trdog.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The app's settings, one preferences DataStore. The key's type follows the default or value given:
 * Int, Long, Float, Double, Boolean or String.
 */
object DataStoreUtils {

    private lateinit var store: DataStore<Preferences>

    /**
     * Set by App.onCreate before any setting is read. Its edits run on the IO threads: DataStore runs an edit's
     * change in its caller's context, so an edit begun on the main thread needed that thread to finish, and a
     * write blocking the main thread (putSyncData) behind such an edit waited for good.
     */
    var dataStore: DataStore<Preferences>
        get() = store
        set(value) {
            store = object : DataStore<Preferences> by value {
                override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences) =
                    withContext(Dispatchers.IO) { value.updateData(transform) }
            }
        }

    /**
     * The value under key, and each change of it; default while the key is unset.
     */
    @JvmStatic
    fun <T> getData(key: String, default: T): Flow<T> {
        val preferencesKey = preferencesKey(key, default)
        return dataStore.data.map { it[preferencesKey] ?: default }
    }

    /**
     * Reads the value under key, blocking the calling thread until it is read.
     */
    @JvmStatic
    fun <T> getSyncData(key: String, default: T): T {
        return runBlocking { getData(key, default).first() }
    }

    @JvmStatic
    suspend fun <T> putData(key: String, value: T) {
        val preferencesKey = preferencesKey(key, value)
        dataStore.edit { it[preferencesKey] = value }
    }

    /**
     * Writes the value under key, blocking the calling thread until it is stored.
     */
    @JvmStatic
    fun <T> putSyncData(key: String, value: T) {
        runBlocking { putData(key, value) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> preferencesKey(key: String, value: T): Preferences.Key<T> {
        return when (value) {
            is Int -> intPreferencesKey(key)
            is Long -> longPreferencesKey(key)
            is Float -> floatPreferencesKey(key)
            is Double -> doublePreferencesKey(key)
            is Boolean -> booleanPreferencesKey(key)
            is String -> stringPreferencesKey(key)
            else -> throw IllegalArgumentException("This type can't be saved into the DataStore: $key")
        } as Preferences.Key<T>
    }
}
