/*
 * Holds a RecyclerView, exposed under the field name listView, plus a toolbar and their
 * ConstraintLayout root. getRoot returns that root.
 */
package app.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerToolbarBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView listView;

    public final Toolbar toolbar;

    public RecyclerToolbarBinding(ConstraintLayout rootView, RecyclerView listView, Toolbar toolbar) {
        this.rootView = rootView;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
