/*
 * Updates the registration fragment's primary button, with index choosing the action. Index 0
 * writes the remaining time in seconds on the button. Any other index restores the
 * verification-code label and enables the button. Both paths read the fragment's binding when they
 * run and throw UninitializedPropertyAccessException if it is unset.
 */
package app.ui;

import androidx.appcompat.widget.AppCompatButton;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.app.RegisterFragment;

import app.databinding.LoginFormBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CountdownRunnable implements Runnable {
    // 0 updates the remaining seconds, anything else resets the button.
    public final int index;
    public final RegisterFragment fragment;

    public CountdownRunnable(RegisterFragment registerFragment, int i) {
        this.index = i;
        this.fragment = registerFragment;
    }

    @Override
    public final void run() {
        int i = this.index;
        RegisterFragment registerFragment = this.fragment;
        switch (i) {
            case 0:
                LoginFormBinding loginFormBinding = registerFragment.binding;
                if (loginFormBinding != null) {
                    ((AppCompatButton) loginFormBinding.primaryButton).setText(registerFragment.remainingMillis / 1000 + " s");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                LoginFormBinding resetBinding = registerFragment.binding;
                if (resetBinding != null) {
                    ((AppCompatButton) resetBinding.primaryButton).setText(registerFragment.getString(R.string.get_verification_code));
                    LoginFormBinding enableBinding = registerFragment.binding;
                    if (enableBinding != null) {
                        ((AppCompatButton) enableBinding.primaryButton).setEnabled(true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
