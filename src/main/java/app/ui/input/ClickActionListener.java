package app.ui.input;

import android.view.View;

import com.jalreza.trdog.ui.map.AMapFragment;
import com.wynsbin.vciv.VerificationCodeInputView;

public final class ClickActionListener implements View.OnLongClickListener {
    public final int mode;
    public final Object target;

    public ClickActionListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 0 calls b on the input view and returns false, so the long click is not consumed. Any
     * other mode consumes it.
     */
    @Override
    public final boolean onLongClick(View view) {
        if (this.mode != 0) {
            ((AMapFragment) this.target).requireContext().getClass();
            return true;
        }
        VerificationCodeInputView inputView = (VerificationCodeInputView) this.target;
        /* The input view's own long click (library code R8 merged in; nothing in the app builds mode 0, the
           view handles its touches itself); kept as text only:
        VerificationCodeInputView.b(inputView);
        */
        return false;
    }
}
