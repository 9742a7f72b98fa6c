package app.dialog;

import android.view.View;

import com.jalreza.trdog.R;

import kotlin.Pair;
import results.FragmentResults;

/**
 * Click handler for both SetDogNameDialog2 buttons. Action 0 cancels; any other value confirms.
 */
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
            dialog.dismissInternal(false, false);
            return;
        }
        CharSequence charSequence = dialog.getEditText().getText();
        // A null or empty name shows a prompt and leaves the dialog open. A name of only spaces
        // passes.
        if (charSequence == null || charSequence.length() == 0) {

            String string = dialog.getString(R.string.please_enter_a_name);
            string.getClass();

            com.bumptech.glide.f_2.b0(dialog, string);
            return;
        }
        String inputText = dialog.getEditText().getText().toString();
        // The text is read again after the check and posted as INPUT_TEXT under "SetDogNameDialog"
        // before dismissing.
        FragmentResults.setFragmentResult(dialog, "SetDogNameDialog", com.bumptech.glide.d_2.f(new Pair("INPUT_TEXT", inputText)));
        dialog.dismissInternal(false, false);
    }
}
