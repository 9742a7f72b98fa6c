/*
 * Holds references to a LargeImageView, a label and a toolbar under a ConstraintLayout root, and
 * getRoot returns that root. The image view is exposed as its library type, so callers can use its
 * own methods without casting.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.shizhefei.view.largeimage.LargeImageView;

public final class LargeImageBinding implements androidx.viewbinding.ViewBinding {
    public final TextView labelText;

    public final LargeImageView largeImageView;

    public final ConstraintLayout rootView;

    public final Toolbar toolbar;

    public LargeImageBinding(TextView labelText,
            LargeImageView largeImageView, ConstraintLayout rootView, Toolbar toolbar) {
        this.labelText = labelText;
        this.largeImageView = largeImageView;
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
