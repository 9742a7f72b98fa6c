/*
 * Builds a ColorPickerBinding from an inflated color-picker root view. It looks up each required
 * child by ID and fails fast if any is absent. BINDING_FACTORY is one shared function object that
 * binding helpers can call with the root View. The lookups run in a fixed nested order, and a
 * running ID variable records the last ID tried so the error can name the view that was missing.
 */
package app.barking;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;
import com.skydoves.colorpickerview.AlphaTileView;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import app.databinding.ColorPickerBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ColorPickerBindingFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * The arguments (arity 1, owner class, name, signature, flags 0) only describe the bind
     * function as a reference. invoke does the actual lookups.
     */
    public static final ColorPickerBindingFactory BINDING_FACTORY = new ColorPickerBindingFactory(1, ColorPickerBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentColorPickerBinding;", 0);

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // i6 is reassigned before each lookup so that, when one returns null, the exception below
        // reports that view's name. For example, a missing brightnessSlide leaves i6 at
        // R.id.brightnessSlide.
        int i6 = R.id.actionToConfirm;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.actionToConfirm);
        if (appCompatButton != null) {
            i6 = R.id.alphaTileView;
            AlphaTileView alphaTileView = (AlphaTileView) ViewBindings.findChildViewById(view, R.id.alphaTileView);
            if (alphaTileView != null) {
                i6 = R.id.brightnessSlide;
                BrightnessSlideBar brightnessSlideBar = (BrightnessSlideBar) ViewBindings.findChildViewById(view, R.id.brightnessSlide);
                if (brightnessSlideBar != null) {
                    i6 = R.id.brightnessSlideLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.brightnessSlideLayout);
                    if (linearLayout != null) {
                        i6 = R.id.brightnessTextView;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.brightnessTextView);
                        if (appCompatTextView != null) {
                            i6 = R.id.colorPickerView;
                            ColorPickerView colorPickerView = (ColorPickerView) ViewBindings.findChildViewById(view, R.id.colorPickerView);
                            if (colorPickerView != null) {
                                // The root itself becomes the ConstraintLayout, and this cast
                                // throws ClassCastException if the layout's root is another type.
                                // No lookup happens here, so i6 still holds colorPickerView's ID
                                // until the toolbar step.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                i6 = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    return new ColorPickerBinding(appCompatButton, alphaTileView, brightnessSlideBar, appCompatTextView, colorPickerView, constraintLayout, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID in i6
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i6)));
    }

    public ColorPickerBindingFactory(int i6, Class cls, String str, String str2, int i7) {
        super(i6, cls, str, str2, i7);
    }
}
