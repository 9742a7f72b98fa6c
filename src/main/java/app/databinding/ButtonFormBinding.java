/*
 * Holds references to the views of one screen. Two constructors fill the same fields from two
 * different widget sets, and getRoot returns the rootView argument in both. Several fields are
 * typed as plain View, so callers must know which constructor built the instance before casting
 * one to a concrete widget.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.jalreza.trdog.views.WaveformView;

public final class ButtonFormBinding implements androidx.viewbinding.ViewBinding {
    public final AppCompatButton buttonFirst;

    public final View viewFirst;

    public final TextView labelFirst;

    public final ConstraintLayout rootView;

    public final View viewSecond;

    public final TextView labelSecond;

    /**
     * Typed as View so it can hold either the RecyclerView of the first constructor or the
     * WaveformView of the second.
     */
    public final View recyclerView;

    public final Toolbar toolbar;

    /**
     * Form with an AppCompatButton, plain views and a RecyclerView. The root reported by getRoot
     * is the rootView argument.
     */
    public ButtonFormBinding(ConstraintLayout layout, AppCompatButton buttonFirst,
            View viewFirst, TextView labelFirst, ConstraintLayout rootView, View viewSecond,
            TextView labelSecond, RecyclerView recyclerView, Toolbar toolbar) {
        this.buttonFirst = buttonFirst;
        this.viewFirst = viewFirst;
        this.labelFirst = labelFirst;
        this.rootView = rootView;
        this.viewSecond = viewSecond;
        this.labelSecond = labelSecond;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Form where buttonFirst, viewFirst and viewSecond hold MaterialButtons and recyclerView holds
     * a WaveformView. Arguments come in a different order from the other constructor, so match
     * them by name, not by position.
     */
    public ButtonFormBinding(ConstraintLayout layout, MaterialButton buttonFirst, MaterialButton viewFirst,
            MaterialButton viewSecond, ConstraintLayout rootView, TextView labelFirst, TextView labelSecond,
            Toolbar toolbar, WaveformView recyclerView) {
        this.buttonFirst = buttonFirst;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
        this.rootView = rootView;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
