/*
 * Holds a RecyclerView and a toolbar without storing their container. getRoot derives the
 * container from the RecyclerView each time it is called.
 */
package app.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public RecyclerBinding(RecyclerView recyclerView, Toolbar toolbar) {
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * The layout's root, the parent of both views.
     */
    @Override
    public android.view.View getRoot() {
        // Looked up on every call. It returns null while the RecyclerView has no parent, and
        // throws a ClassCastException if the parent is not a View.
        return (android.view.View) recyclerView.getParent();
    }
}
