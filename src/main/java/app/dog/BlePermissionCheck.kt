/*
 * Runs one of four startup checks chosen by type, and each starts by reading a data-store value.
 * Type 0 reconnects to the last Bluetooth device by starting a scan, and on API 31 and above it
 * asks for scan and connect permissions first. Types 1 and 2 collect the barking-type and
 * notification-request flows into BarkingSelector. Any other type checks location permissions
 * unless the user has rejected them.
 */
package app.dog

import android.os.Build
import com.jalreza.trdog.MainActivity
import app.ble3.DogBle
import kotlinx.coroutines.flow.first
import com.jalreza.trdog.utils.DataStoreUtils
import androidx.core.content.ContextCompat

internal class BlePermissionCheck(private val activity: MainActivity, private val type: Int) {
    suspend fun run() {
        when (this.type) {
            0 -> {
                val lastConnectedBleMac =
                    DataStoreUtils.getData("LAST_CONNECTED_BLE_MAC", "").first() as String
                // An empty stored MAC means no device has been recorded, so nothing is attempted.
                if (lastConnectedBleMac != "" && DogBle.isBluetoothEnabled()) {
                    // From API 31 on, BLUETOOTH_SCAN is a runtime permission, so without it the
                    // permissions are requested instead of scanning. Older versions scan straight
                    // away.
                    if (Build.VERSION.SDK_INT >= 31) {
                        if (ContextCompat.checkSelfPermission(
                                this.activity,
                                "android.permission.BLUETOOTH_SCAN"
                            ) == 0
                        ) {
                            if (DogBle.dayInitialized) {
                                if (DogBle.reconnectEnabled) {
                                    DogBle.startScan()
                                }
                            }
                        } else {
                            this.activity.bluetoothPermissionLauncher.launch(arrayOf<String>(
                                "android.permission.BLUETOOTH_SCAN",
                                "android.permission.BLUETOOTH_CONNECT"
                            ))
                        }
                    } else {
                        if (DogBle.dayInitialized) {
                            if (DogBle.reconnectEnabled) {
                                DogBle.startScan()
                            }
                        }
                    }
                }
            }

            1 -> {
                // collect suspends until the flow completes, so run stays suspended while
                // barking-type values keep arriving.
                DataStoreUtils.getData("SELECTED_BARKING_TYPE", 0).collect(BarkingSelector(this.activity, 0))
            }

            2-> {
                DataStoreUtils.getData("REQUEST_BLE_NOTIFICATIONS", false)
                    .collect(BarkingSelector(this.activity, 1))
            }

            else -> {
                if (!(DataStoreUtils.getData("REJECT_PERMISSION", false).first() as Boolean)) {
                    this.activity.checkLocationPermissions()
                }
            }
        }
    }
}
