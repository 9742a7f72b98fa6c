/*
 * Holds a RecyclerView and a toolbar together with their ConstraintLayout root. All three are set
 * once by the constructor, and getRoot returns the rootView argument unchanged.
 */
package app.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScreenBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public RecyclerScreenBinding(ConstraintLayout rootView, RecyclerView recyclerView,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
