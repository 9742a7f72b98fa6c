/*
 * Handles a checkable view's toggle according to the kind given at construction. With kind 0 the
 * value is an IMEI string, and the inverse of the new checked state is saved synchronously under
 * that IMEI plus "_SHOW_SET_NAME". A null IMEI saves nothing.
 */
package app.dialog;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.jalreza.trdog.utils.DataStoreUtils;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object value;

    public CheckChangeListener(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                String IMEI = (String) value;
                // Throws NullPointerException for a null button, before anything is stored.
                compoundButton.getClass();

                if (IMEI != null) {
                    String settingKey = IMEI + "_SHOW_SET_NAME";
                    DataStoreUtils.putSyncData(settingKey, !isChecked);
                    return;
                }
                return;
            default:
                Chip chip = (Chip) value;

                CompoundButton.OnCheckedChangeListener listener = null;
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
        }
    }
}
