package app.barking;

import com.jalreza.trdog.ui.dog.ColorPickerFragment;

import colorpicker.ColorPickerListener;

/**
 * Holds the ColorPickerFragment it reports to; the reference is fixed at construction.
 */
public final class ColorPickerCallback implements ColorPickerListener {
    public final ColorPickerFragment fragment;

    public ColorPickerCallback(ColorPickerFragment fragment) {
        this.fragment = fragment;
    }
}
