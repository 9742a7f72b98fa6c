/*
 * Wraps a single view as the binding root, either a ProgressBar or a RecyclerView.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressBinding implements androidx.viewbinding.ViewBinding {
    public final View rootView;

    public ProgressBinding(ProgressBar rootView) {
        this.rootView = rootView;
    }

    public ProgressBinding(ConstraintLayout layout, RecyclerView rootView) {
        // The RecyclerView argument, not the layout argument, becomes the root that getRoot
        // returns.
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
