/*
 * Shows a text field prefilled from the "INPUT_TEXT" argument, with cancel and confirm buttons
 * each handled by DialogActionListener. That listener reads the field through getEditText. The
 * field is bound in onViewCreated, and onStart stretches the dialog window to full width.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

import com.jalreza.trdog.R;

public final class SetDogNameDialog2 extends DialogFragment {

    public EditText editText;

    /**
     * Throws UninitializedPropertyAccessException when called before onViewCreated has bound the
     * field.
     */
    public final EditText getEditText() {
        EditText editText = this.editText;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
        return editText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        return inflater.inflate(R.layout.dialog_set_name_layout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = null;
        Dialog dialog = this.getDialog();
        if (dialog != null)
            window = dialog.getWindow();

        if (window != null) {
            // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height. It is set in
            // onStart because the dialog's window is available once the dialog has started.
            window.setLayout(-1, -2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        View findViewById = view.findViewById(R.id.edittext);
        findViewById.getClass();
        editText = (EditText) findViewById;

        Bundle args = getArguments();
        getEditText().setText(args != null ? args.getString("INPUT_TEXT") : null);
        // Places the cursor after the prefilled text, so typing appends to it.
        getEditText().setSelection(getEditText().getText().length());

        ((TextView) view.findViewById(R.id.actionCancel)).setOnClickListener(new DialogActionListener(this, 0));
        ((TextView) view.findViewById(R.id.actionConfirm)).setOnClickListener(new DialogActionListener(this, 1));
    }

}
