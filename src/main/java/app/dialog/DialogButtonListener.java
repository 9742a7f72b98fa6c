package app.dialog;

import android.view.View;

import com.jalreza.trdog.R;

import app.net.tls.Closeables;
import common.Pair;

/**
 * Handles both buttons of SetDogNameDialog. Mode 0 cancels, and any other mode confirms.
 */
public final class DialogButtonListener implements android.view.View.OnClickListener {

    public final int mode;
    public final SetDogNameDialog dialog;

    public DialogButtonListener(SetDogNameDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {

        int currentMode = this.mode;
        SetDogNameDialog target = this.dialog;
        switch (currentMode) {

            case 0:
                target.d0(false, false);
                return;
            default:

                CharSequence text = target.getEditText().getText();
                // Only the length is checked, so a name made only of spaces is accepted. Empty
                // input keeps the dialog open and shows a hint.
                if (text != null && text.length() != 0) {
                    String name = target.getEditText().getText().toString();
                    // Listeners read the name under "INPUT_TEXT" from the "SetDogNameDialog"
                    // result.
                    Closeables.setFragmentResult(
                            target,
                            "SetDogNameDialog",
                            com.bumptech.glide.d_2.f(new Pair("INPUT_TEXT", name))
                    );
                    target.d0(false, false);
                } else {
                    String hint = target.getString(R.string.please_enter_a_name);
                    hint.getClass();
                    com.bumptech.glide.f_2.b0(target, hint);
                }
        }
    }
}
