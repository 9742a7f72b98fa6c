/*
 * Builds an AlertDialog around a custom name-entry layout instead of using onCreateView, so
 * editText is bound inside onCreateDialog. The arguments "DOG_IMEI" and "INPUT_TEXT" decide
 * whether the field is prefilled. Cancel goes to FragmentClickListener with this fragment; confirm
 * goes to ClickActionListener with this fragment and the inflated view. With no attached activity,
 * the default DialogFragment dialog is returned without any of this setup.
 */
package app.dialog;

import app.ui.ClickActionListener;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalreza.trdog.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import handlers.FragmentClickListener;

public final class SetHandleNameDialog extends androidx.fragment.app.DialogFragment {

    public EditText editText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = this.getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();

            // Inflated with a null parent; builder.setView attaches it to the dialog later.
            View view = inflater.inflate(R.layout.dialog_set_handle_name_layout, null);

            View findViewById = view.findViewById(R.id.edittext);
            findViewById.getClass();
            this.editText = (EditText) findViewById;

            Bundle arguments = this.getArguments();

            // With no arguments both values are null, Intrinsics.areEqual treats them as equal,
            // and the field is left empty.
            String dogImei = arguments != null ? arguments.getString("DOG_IMEI") : null;
            arguments = this.getArguments();
            String inputText = arguments != null ? arguments.getString("INPUT_TEXT") : null;

            // Prefill only when the current name is not just the IMEI
            if (!Intrinsics.areEqual(dogImei, inputText)) {
                TextView textView = editText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editText");
                    throw null;
                }
                arguments = this.getArguments();
                // Sets the same "INPUT_TEXT" value that was compared above.
                textView.setText(arguments != null ? arguments.getString("INPUT_TEXT") : null);

                EditText editText = this.editText;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editText");
                    throw null;
                }
                // Starts at 0 and otherwise takes the argument's length, which matches the text
                // just set, so the cursor lands at the end; for "Rex" it is 3.
                int selection = 0;
                Bundle selectionArguments = this.getArguments();
                if (selectionArguments != null) {
                    String currentText = selectionArguments.getString("INPUT_TEXT");
                    if (currentText != null) {
                        int length = currentText.length();
                        selection = length;
                    }
                }

                editText.setSelection(selection);
            }

            // 设置事件监听器
            TextView cancelButton = view.findViewById(R.id.actionCancel);
            cancelButton.setOnClickListener(new FragmentClickListener(27, this));

            TextView confirmButton = view.findViewById(R.id.actionConfirm);
            confirmButton.setOnClickListener(new ClickActionListener(5, this, view));

            builder.setView(view);

            return builder.create();
        } else {
            return super.onCreateDialog(savedInstanceState);
        }
    }

}
