/*
 * On each delete key press, removes the last entry of a VerificationCodeInputView's list k, then
 * calls the view's f.
 */
package app.ui.input;

import android.view.KeyEvent;
import android.view.View;

import com.wynsbin.vciv.VerificationCodeInputView;

import java.util.ArrayList;

public final class BackspaceKeyListener implements View.OnKeyListener {
    public final VerificationCodeInputView view;

    public BackspaceKeyListener(VerificationCodeInputView view) {
        this.view = view;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        VerificationCodeInputView view = this.view;
        ArrayList containerList = view.k;
        // 67 is KeyEvent.KEYCODE_DEL and 0 is ACTION_DOWN, so the matching ACTION_UP does not
        // remove a second entry; an empty list leaves the event unconsumed.
        if (keyCode == 67 && event.getAction() == 0 && containerList.size() > 0) {
            containerList.remove(containerList.size() - 1);
            view.f();
            return true;
        }
        return false;
    }
}
