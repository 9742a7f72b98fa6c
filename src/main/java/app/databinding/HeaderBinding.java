/*
 * Holds references to a LinearLayout header, a toolbar and the ConstraintLayout that contains
 * them.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout headerImage;

    public final ConstraintLayout contentLayout;

    public final Toolbar toolbar;

    public HeaderBinding(LinearLayout headerImage,
            ConstraintLayout contentLayout, Toolbar toolbar) {
        this.headerImage = headerImage;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        // The binding has no separate rootView field. The root handed to callers is the
        // contentLayout argument, so anything attaching this binding attaches the whole
        // ConstraintLayout.
        return contentLayout;
    }
}
