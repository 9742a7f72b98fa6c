/*
 * Handles the two buttons of SetDogNameDialog2. Action 0 closes the dialog. Any other action
 * publishes the typed name under request key "SetDogNameDialog" with key "INPUT_TEXT", then closes
 * it.
 */
package app.dialog;

import android.view.View;

import com.jalreza.trdog.R;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.Pair;

public final class DialogActionListener implements View.OnClickListener {

    public final int action;
    public final SetDogNameDialog2 dialog;

    public DialogActionListener(SetDogNameDialog2 dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        int action = this.action;
        SetDogNameDialog2 dialog = this.dialog;

        if (action == 0) {
            dialog.dismiss();
            return;
        }
        CharSequence charSequence = dialog.getEditText().getText();
        // Only the length is checked, so a name made of spaces passes. An empty field shows a
        // toast and leaves the dialog open.
        if (charSequence == null || charSequence.length() == 0) {

            String string = dialog.getString(R.string.please_enter_a_name);
            string.getClass();

            ExpansionKt.showToast(dialog, string);
            return;
        }
        String inputText = dialog.getEditText().getText().toString();
        // The request key differs from the dialog's class name, so listeners must register for
        // "SetDogNameDialog".
        FragmentKt.setFragmentResult(dialog, "SetDogNameDialog", BundleKt.bundleOf(new Pair("INPUT_TEXT", inputText)));
        dialog.dismiss();
    }
}
