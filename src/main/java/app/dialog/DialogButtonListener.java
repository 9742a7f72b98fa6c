/*
 * Handles the two buttons of SetDogNameDialog, chosen by mode: mode 0 only dismisses, and every
 * other mode acts as confirm. Confirm requires non-empty text, then posts it as "INPUT_TEXT" under
 * the "SetDogNameDialog" result key and dismisses. Empty text shows a please_enter_a_name toast
 * and keeps the dialog open.
 */
package app.dialog;

import android.view.View;

import com.jalreza.trdog.R;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.Pair;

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
                target.dismiss();
                return;
            default:

                // Only zero length is rejected, so a name of just spaces passes and is posted
                // unchanged.
                CharSequence text = target.getEditText().getText();
                if (text != null && text.length() != 0) {
                    String name = target.getEditText().getText().toString();
                    FragmentKt.setFragmentResult(
                            target,
                            "SetDogNameDialog",
                            BundleKt.bundleOf(new Pair("INPUT_TEXT", name))
                    );
                    target.dismiss();
                } else {
                    String hint = target.getString(R.string.please_enter_a_name);
                    hint.getClass();
                    ExpansionKt.showToast(target, hint);
                }
        }
    }
}
