/*
 * Edits a dog name in a full-width dialog and hands the result back through DialogButtonListener.
 * onViewCreated binds the EditText, applies an optional length cap from "INPUT_MAX_LENGTH", and
 * prefills "INPUT_TEXT" with the cursor at the end. It then wires cancel as mode 0 and confirm as
 * mode 1.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jalreza.trdog.R;

import kotlin.jvm.internal.Intrinsics;

public final class SetDogNameDialog extends DialogFragment {

    public EditText editText;

    /**
     * Valid only after onViewCreated has assigned editText; earlier calls throw the Kotlin
     * uninitialized-property exception instead of returning null.
     */
    public EditText getEditText() {
        EditText editText = this.editText;
        if (editText != null) {
            return editText;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editText");
            throw null;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        return inflater.inflate(R.layout.dialog_set_name_layout, container, false);
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        Window window = null;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }

        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and
            // wraps its content height; this is done in onStart, once the dialog window exists.
            window.setLayout(-1, -2);
        }

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        View findViewById = view.findViewById(R.id.edittext);
        findViewById.getClass();

        this.editText = (EditText) findViewById;

        Bundle arguments = this.getArguments();
        int maxInputLength = 0;

        if (arguments != null) {
            // getInt gives 0 for a missing key. Zero or any negative value skips the filter and
            // leaves the length unlimited; a value of 20 caps typed and pasted text at 20
            // characters.
            maxInputLength = arguments.getInt("INPUT_MAX_LENGTH");
        }

        if (maxInputLength > 0) {
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxInputLength);

            // setFilters replaces any filters the layout declared with this single length filter.
            this.getEditText().setFilters((InputFilter[]) (new InputFilter.LengthFilter[]{lengthFilter}));
        }

        EditText localResult = this.getEditText();

        Bundle localBundle = this.getArguments();
        String text = null;

        if (localBundle != null) {
            text = localBundle.getString("INPUT_TEXT");
        }

        // A missing "INPUT_TEXT" sets null, which shows as empty text, so the selection below
        // becomes 0.
        localResult.setText(text);

        localResult = this.getEditText();
        int textLength = localResult.getText().length();
        // Puts the cursor after the prefilled text; for "Rex" the selection is 3.
        localResult.setSelection(textLength);

        TextView cancelView = view.findViewById(R.id.actionCancel);
        cancelView.setOnClickListener(new DialogButtonListener(this, 0));

        TextView confirmView = view.findViewById(R.id.actionConfirm);
        confirmView.setOnClickListener(new DialogButtonListener(this, 1));
    }
}
