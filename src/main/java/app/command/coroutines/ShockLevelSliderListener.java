/*
 * Mirrors the shock slider's value in commandTextView as the shock label followed by the level.
 */
package app.command.coroutines;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.control.ControlFragment;

import com.google.android.material.slider.Slider;
import utils.ImageLoadUtils;

public final class ShockLevelSliderListener implements Slider.OnChangeListener {
    public final ControlFragment fragment;

    public ShockLevelSliderListener(ControlFragment fragment) {
        this.fragment = fragment;
    }

    public final void onValueChange(Slider slider, float progress, boolean fromUser) {

        AppCompatTextView textView = fragment.getBinding().commandTextView;
        // Casting truncates, so a value of 3.7 is formatted into electric_shock_level as 3.
        // fromUser is ignored, so programmatic changes update the text too.
        Object[] formatArgs = new Object[]{fragment.getString(R.string.electric_shock), String.format(fragment.getString(R.string.electric_shock_level),(int) progress)};
        ImageLoadUtils.setFormattedText(formatArgs, formatArgs.length, "%s(%s)", textView);
    }
}
