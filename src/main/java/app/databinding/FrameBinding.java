/*
 * Holds references to two FrameLayout containers and a toolbar under a ConstraintLayout root, so a
 * screen can place content into each frame through a field. getRoot returns that root, and each
 * constructor argument goes to the field of the same name.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout frameFirst;

    public final ConstraintLayout rootView;

    public final FrameLayout frameSecond;

    public final Toolbar toolbar;

    public FrameBinding(FrameLayout frameFirst, ConstraintLayout rootView,
            FrameLayout frameSecond, Toolbar toolbar) {
        this.frameFirst = frameFirst;
        this.rootView = rootView;
        this.frameSecond = frameSecond;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
