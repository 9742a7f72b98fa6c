/*
 * Saves the auto-connect switch state under AUTO_CONNECT_BLE on every change, and sends no
 * fragment result about it.
 */
package app.dialog;

import android.widget.CompoundButton;

import com.jalreza.trdog.utils.DataStoreUtils;

public final class AutoConnectBleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DataStoreUtils.putSyncData("AUTO_CONNECT_BLE", Boolean.valueOf(isChecked));
    }
}
