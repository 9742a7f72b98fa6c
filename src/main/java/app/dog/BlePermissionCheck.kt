package app.dog

import android.os.Build
import com.jalreza.trdog.MainActivity
import app.ble3.DogBle
import kotlinx.coroutines.flow.first

internal class BlePermissionCheck(private val activity: MainActivity, private val type: Int) {
    suspend fun run() {
        when (this.type) {
            0 -> {
                val lastConnectedBleMac =
                    com.bumptech.glide.c_2.u("", "LAST_CONNECTED_BLE_MAC").first() as String
                // An empty saved MAC means no device to reconnect to, so nothing is scanned or
                // requested.
                if (lastConnectedBleMac != "" && DogBle.isBluetoothEnabled()) {
                    // Only API 31 and above get the runtime BLUETOOTH_SCAN check before scanning.
                    if (Build.VERSION.SDK_INT >= 31) {
                        // Any result other than 0 launches the request for both scan and connect
                        // permissions.
                        if (f0.d_2.a(
                                this.activity,
                                "android.permission.BLUETOOTH_SCAN"
                            ) == 0
                        ) {
                            // Scanning also needs dayInitialized and reconnectEnabled to both be
                            // set.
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
                // collect suspends until the flow completes, so run() does not return while it
                // keeps emitting.
                com.bumptech.glide.c_2.u(0, "SELECTED_BARKING_TYPE").collect(BarkingSelector(this.activity, 0))
            }

            2-> {
                com.bumptech.glide.c_2.u(false, "REQUEST_BLE_NOTIFICATIONS")
                    .collect(BarkingSelector(this.activity, 1))
            }

            else -> {
                // Once REJECT_PERMISSION is stored true, the location check is skipped.
                if (!(com.bumptech.glide.c_2.u(false, "REJECT_PERMISSION").first() as Boolean)) {
                    this.activity.checkLocationPermissions()
                }
            }
        }
    }
}
