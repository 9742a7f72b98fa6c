package app.dialog;

import android.widget.CompoundButton;

import com.bumptech.glide.c_2;

/**
 * Writes AUTO_CONNECT_BLE only. Unlike the other switches, it logs no event.
 */
public final class AutoConnectBleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        c_2.N(Boolean.valueOf(isChecked), "AUTO_CONNECT_BLE");
    }
}
