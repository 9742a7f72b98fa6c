/*
 * Log saving and sharing calls whose bodies are empty, so they do nothing.
 */
package com.jalreza.trdog.utils

import android.content.Context

object LogUtils {
    fun saveLog(log: String) {
    }

    fun saveLocationLog(log: String) {
    }

    fun shareLog(context: Context) {
    }
}
