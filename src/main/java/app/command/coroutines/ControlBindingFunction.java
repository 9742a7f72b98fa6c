/*
 * Turns an inflated control-screen root view into a ControlBinding by looking up thirteen child
 * views by ID, one after another. Each lookup must give a non-null view before the next one is
 * tried, so the first absent ID stops the chain. On success the views found go into one
 * ControlBinding, with the root cast to ConstraintLayout. Otherwise the resource name of the
 * missing ID is passed to Logger2.fail and null is returned. Callers use the shared BINDER
 * instance through the method a.
 */
package app.command.coroutines;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.jalreza.trdog.R;

import app.databinding.ControlBinding;
import logging.Logger2;

public final class ControlBindingFunction extends ab.i implements za.l_2 {
    /**
     * Single shared instance whose constructor arguments go to the superclass unchanged, including
     * the descriptor string as given.
     */
    public static final ControlBindingFunction BINDER = new ControlBindingFunction(1, ControlBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentControlBinding;", 0);

    @Override
    public final Object a(Object obj) {
        View view = (View) obj;
        // Fails at once with a NullPointerException if the argument is null, before any lookup is
        // made.
        view.getClass();
        // i always holds the ID currently being looked up, so a null result leaves the failing ID
        // in i. For example, if actionSend and checkboxAll exist but commandTextView does not, i
        // ends as R.id.commandTextView.
        int i = R.id.actionSend;
        Button actionSend = (Button) c_2.q(view, R.id.actionSend);
        if (actionSend != null) {
            i = R.id.checkboxAll;
            CheckBox checkboxAll = (CheckBox) c_2.q(view, R.id.checkboxAll);
            if (checkboxAll != null) {
                i = R.id.commandTextView;
                AppCompatTextView commandTextView = (AppCompatTextView) c_2.q(view, R.id.commandTextView);
                if (commandTextView != null) {
                    i = R.id.controlView;
                    // controlView must be present for binding to succeed, even though it is not
                    // handed on to ControlBinding.
                    RelativeLayout relativeLayout = (RelativeLayout) c_2.q(view, R.id.controlView);
                    if (relativeLayout != null) {
                        i = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) c_2.q(view, R.id.recyclerView);
                        if (recyclerView != null) {
                            i = R.id.slideGroup;
                            FrameLayout frameLayout = (FrameLayout) c_2.q(view, R.id.slideGroup);
                            if (frameLayout != null) {
                                i = R.id.slider;
                                Slider slider = (Slider) c_2.q(view, R.id.slider);
                                if (slider != null) {
                                    i = R.id.sliderTrack;
                                    View sliderTrack = c_2.q(view, R.id.sliderTrack);
                                    if (sliderTrack != null) {
                                        i = R.id.toggleBetter;
                                        MaterialButton toggleButton3 = (MaterialButton) c_2.q(view, R.id.toggleBetter);
                                        if (toggleButton3 != null) {
                                            i = R.id.toggleButton;
                                            MaterialButtonToggleGroup toggleButtonToggleGroup = (MaterialButtonToggleGroup) c_2.q(view, R.id.toggleButton);
                                            if (toggleButtonToggleGroup != null) {
                                                i = R.id.toggleLow;
                                                MaterialButton toggleButton = (MaterialButton) c_2.q(view, R.id.toggleLow);
                                                if (toggleButton != null) {
                                                    i = R.id.toggleMedium;
                                                    MaterialButton toggleButton2 = (MaterialButton) c_2.q(view, R.id.toggleMedium);
                                                    if (toggleButton2 != null) {
                                                        i = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) c_2.q(view, R.id.toolbar);
                                                        if (toolbar != null) {
                                                            // Arguments keep the lookup order, with the root in
                                                            // the fourth slot where controlView was found. A
                                                            // root that is not a ConstraintLayout throws
                                                            // ClassCastException here.
                                                            return new ControlBinding(actionSend, checkboxAll, commandTextView, (ConstraintLayout) view, recyclerView,
                                                                    frameLayout, slider, sliderTrack, toggleButton3, toggleButtonToggleGroup, toggleButton, toggleButton2, toolbar);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup came back null. getResourceName turns i into its full
        // resource name for the message, and if Logger2.fail returns, the caller gets null instead
        // of a binding.
        Logger2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Forwards all five values to the superclass unchanged.
     */
    public ControlBindingFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
