/*
 * Builds an alert dialog with a checkbox and cancel and confirm actions, tied to the IMEI passed
 * as "HANDHELD_IMEI". Through CheckChangeListener, the checkbox writes the inverse of its state
 * under that IMEI plus "_SHOW_SET_NAME". The confirm action receives the same IMEI.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.ClickActionListener;

import com.jalreza.trdog.R;

import handlers.FragmentClickListener;

import androidx.appcompat.app.AlertDialog;

public final class HandleNameNotSetDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Activity activity = getActivity();
        // Returns the superclass dialog when no activity is attached.
        if (activity != null) {
            Bundle args = this.getArguments();

            String imeiKey = null;
            if (args != null) {
                // imeiKey stays null without arguments or without that key, and the checkbox then
                // stores nothing.
                imeiKey = args.getString("HANDHELD_IMEI");
            }

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_handle_name_not_set_layout, null);

            CheckBox checkBox = contentView.findViewById(R.id.checkbox);

            checkBox.setOnCheckedChangeListener(new CheckChangeListener(0, imeiKey));
            ((TextView) contentView.findViewById(R.id.actionCancel)).setOnClickListener(new FragmentClickListener(22, this));
            ((TextView) contentView.findViewById(R.id.actionConfirm)).setOnClickListener(new ClickActionListener(3, this, imeiKey));

            dialogBuilder.setView(contentView);
            return dialogBuilder.create();
        }
        return super.onCreateDialog(bundle);
    }
}
