/*
 * Holds the colour-picker screen's views as final references that the constructor sets once. A
 * screen reads each view straight from its field, and getRoot hands back rootLayout as the
 * outermost view.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.skydoves.colorpickerview.AlphaTileView;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

/**
 * Binding of fragment_color_picker, made by ColorPickerBindingFactory; the fields carry the names
 * ColorPickerFragment reads them by.
 */
public final class ColorPickerBinding implements ViewBinding {
    public final AppCompatButton confirmButton;
    public final AlphaTileView alphaTileView;
    public final BrightnessSlideBar brightnessSlideBar;
    public final AppCompatTextView brightnessLabel;
    public final ColorPickerView colorPickerView;
    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;

    /**
     * Each argument is stored exactly as passed, with no null check, and each field keeps that
     * view for the binding's whole life. The seven parameters all have different types, so a
     * misplaced argument fails to compile.
     */
    public ColorPickerBinding(AppCompatButton confirmButton, AlphaTileView alphaTileView, BrightnessSlideBar brightnessSlideBar, AppCompatTextView brightnessLabel, ColorPickerView colorPickerView, ConstraintLayout rootLayout, Toolbar toolbar) {
        this.confirmButton = confirmButton;
        this.alphaTileView = alphaTileView;
        this.brightnessSlideBar = brightnessSlideBar;
        this.brightnessLabel = brightnessLabel;
        this.colorPickerView = colorPickerView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    /**
     * getRoot is the ViewBinding entry point. It returns the same object as the public rootLayout
     * field, so either way gives the same view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
