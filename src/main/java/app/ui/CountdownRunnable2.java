/*
 * Updates the code button on the delete-account confirm screen: kind 0 shows countdownRemaining
 * divided by 1000 followed by " s", and any other kind restores the request-code label and enables
 * the button again.
 */
package app.ui;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.app.DeleteAccountConfirmFragment;

public final class CountdownRunnable2 implements Runnable {
    public final int kind;
    public final DeleteAccountConfirmFragment fragment;

    public CountdownRunnable2(DeleteAccountConfirmFragment deleteAccountConfirmFragment, int kind) {
        this.kind = kind;
        this.fragment = deleteAccountConfirmFragment;
    }

    /**
     * Changes views, so it must run on the main thread.
     */
    @Override
    public final void run() {
        int kind = this.kind;
        DeleteAccountConfirmFragment deleteAccountConfirmFragment = this.fragment;
        switch (kind) {
            case 0:
                deleteAccountConfirmFragment.getBinding().codeButton.setText((deleteAccountConfirmFragment.countdownRemaining / 1000) + " s");
                return;
            default:
                deleteAccountConfirmFragment.getBinding().codeButton.setText(deleteAccountConfirmFragment.getString(R.string.get_verification_code));
                // The default kind is the only path in this class that enables the button.
                deleteAccountConfirmFragment.getBinding().codeButton.setEnabled(true);
                return;
        }
    }
}
