/*
 * Jumps instead of interpolating: a fraction of 0.5 or less returns start, so 0.5 gives start and
 * 0.51 gives end.
 */
package app.ui.input;

import android.animation.TypeEvaluator;

import com.wynsbin.vciv.VerificationCodeInputView;

public final class StepTypeEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        int i = VerificationCodeInputView.E;
        if (fraction <= 0.5f) {
            return start;
        }
        return end;
    }
}
