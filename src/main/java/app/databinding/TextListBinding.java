/*
 * Holds a TextView, a RecyclerView and a toolbar under a ConstraintLayout root, which getRoot
 * returns. Each constructor argument goes to the field of the same name.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class TextListBinding implements androidx.viewbinding.ViewBinding {
    public final TextView textView;

    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public TextListBinding(TextView textView, ConstraintLayout rootView,
            RecyclerView recyclerView, Toolbar toolbar) {
        this.textView = textView;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
