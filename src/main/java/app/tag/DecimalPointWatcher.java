/*
 * Text watcher that rewrites a coordinate entry beginning with a decimal point so it starts with
 * 0, then posts a CaretToEndRunnable for the same field. Mode 0 watches viewFourth (latitude) and
 * posts with mode 0; any other mode watches viewFifth and posts with mode 1, so the watcher and
 * runnable modes must stay paired. Only afterTextChanged does any work.
 */
package app.tag;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.jalreza.trdog.ui.tag.CustomTagFragment;

/**
 * Define decimal point callbacks based on the incoming edittext.
 */
public final class DecimalPointWatcher implements TextWatcher {

    public final int mode;
    public final CustomTagFragment fragment;

    public DecimalPointWatcher(CustomTagFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 0: // Latitude
                if (s != null) {
                    String content = s.toString();
                    // Prefix a leading decimal point with 0.
                    if (content.startsWith(".")) {
                        // For example ".5" becomes "0.5". Calling setText fires this watcher
                        // again, but the new text no longer starts with ".", so the rewrite
                        // happens once.
                        String changeStr = "0" + content;
                        ((EditText) fragment.binding.viewFourth).setText(changeStr);
                        ((EditText) fragment.binding.viewFourth).post(new CaretToEndRunnable(fragment, 0));
                    }
                }
                break;
            default: // Longitude
                if (s != null) {
                    String content = s.toString();
                    // Prefix a leading decimal point with 0.
                    if (content.startsWith(".")) {
                        String changeStr = "0" + content;
                        ((EditText) fragment.binding.viewFifth).setText(changeStr);
                        ((EditText) fragment.binding.viewFifth).post(new CaretToEndRunnable(fragment, 1));
                    }
                }
                break;
        }
    }

    private void beforeLatitudeChanged(int start, int before, int count, CharSequence s) {

    }

    private void onLatitudeChanged(int start, int before, int count, CharSequence s) {

    }

    private void beforeLongitudeChanged(int start, int before, int count, CharSequence s) {

    }

    private void onLongitudeChanged(int start, int before, int count, CharSequence s) {

    }
}
