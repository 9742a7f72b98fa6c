/*
 * Ties a ColorPickerViewListener to a ColorPickerFragment by holding the fragment. It defines
 * nothing beyond the constructor.
 */
package app.barking;

import com.jalreza.trdog.ui.dog.ColorPickerFragment;

import com.skydoves.colorpickerview.listeners.ColorPickerViewListener;

public final class ColorPickerCallback implements ColorPickerViewListener {
    public final ColorPickerFragment fragment;

    public ColorPickerCallback(ColorPickerFragment fragment) {
        this.fragment = fragment;
    }
}
