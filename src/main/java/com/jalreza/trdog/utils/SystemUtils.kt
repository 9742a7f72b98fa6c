/*
 * Checks the app's runtime permissions and whether another package is installed, both by asking
 * the system through the given context.
 */
package com.jalreza.trdog.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object SystemUtils {

    /**
     * Whether fine location and the Bluetooth permissions of this Android version are all granted.
     */
    @JvmStatic
    fun hasAllPermissions(context: Context): Boolean {
        // From API 31 Bluetooth uses the scan and connect runtime permissions; older versions
        // check the legacy BLUETOOTH and BLUETOOTH_ADMIN ones instead.
        val permissions = if (Build.VERSION.SDK_INT >= 31) {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )
        }
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // getPackageInfo throws NameNotFoundException for an absent package, so reaching the next
        // line means it is installed.
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
