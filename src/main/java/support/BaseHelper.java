package support;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.R;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.ui.app.VerifyCodeFragment;
import com.jalreza.trdog.utils.ConvertUtils;
import com.wynsbin.vciv.VerificationCodeInputView;

/**
 * The code input's listener of VerifyCodeFragment (kind 3). A complete code that is the one sent
 * (RANDOM_CODE, encrypted) opens the new-password screen with the same arguments; any other code is
 * refused with a message.
 */
public final class BaseHelper implements VerificationCodeInputView.OnInputListener {
    public final int kind;
    public final Object target;

    public BaseHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(String code) {
        VerifyCodeFragment fragment = (VerifyCodeFragment) this.target;
        Bundle arguments = fragment.getArguments();
        String randomCode = arguments != null ? arguments.getString("RANDOM_CODE") : null;
        if (randomCode == null) {
            return;
        }
        String rightCode = ConvertUtils.INSTANCE.decryptMsg("YOUR_16BYTE_KEY_", randomCode);
        if (rightCode.equals(code)) {
            try {
                NavHostFragment.findNavController(fragment).navigate(R.id.action_verify_code_to_reset_password, arguments);
            } catch (IllegalStateException | IllegalArgumentException e) {
                // navigation failures are ignored
            }
        } else {
            ExpansionKt.showToast(fragment, R.string.verification_code_error);
        }
    }

    @Override
    public final void onInput() {
    }
}
