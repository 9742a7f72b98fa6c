/*
 * Masks displayed text by wrapping the source, without copying it, in a MaskedCharSequence that
 * shows a bullet at every position.
 */
package app.ui.input;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class DotPasswordTransformation extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        MaskedCharSequence seq = new MaskedCharSequence();
        seq.text = source;
        return seq;
    }
}
