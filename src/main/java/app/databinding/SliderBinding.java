/*
 * Holds a RangeSlider and its AppCompatTextView label under a ConstraintLayout root. A screen can
 * read or set the slider's range and show it in the label through these fields, and getRoot
 * returns the root.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.RangeSlider;

public final class SliderBinding implements ViewBinding {
    public final AppCompatTextView labelText;

    public final ConstraintLayout rootView;

    public final RangeSlider rangeSlider;

    public SliderBinding(AppCompatTextView labelText, ConstraintLayout rootView,
            RangeSlider rangeSlider) {
        this.labelText = labelText;
        this.rootView = rootView;
        this.rangeSlider = rangeSlider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
