package app.databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds two FrameLayouts, a root and a toolbar. The root is the second parameter, between the two
 * frames.
 */
public final class FrameBinding implements o4.a_2 {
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
}
