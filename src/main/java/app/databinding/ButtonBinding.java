/*
 * Holds direct references to a button and a toolbar inside their ConstraintLayout root. Callers
 * reach them as fields instead of looking them up by id, and getRoot returns that root.
 */
package app.databinding;

import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonBinding implements androidx.viewbinding.ViewBinding {
    public final Button button;

    public final ConstraintLayout rootView;

    public final Toolbar toolbar;

    public ButtonBinding(Button button, ConstraintLayout rootView, Toolbar toolbar) {
        this.button = button;
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
