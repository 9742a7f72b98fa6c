/*
 * Exposes the tag-list screen's map action, empty-state group, list and toolbar as final fields
 * set once in the constructor. getRoot returns rootLayout, which is also a public field.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_tag_list, made by TagListBindingFunction.
 */
public final class FragmentTagListBinding implements ViewBinding {
    public final TextView actionToMap;
    /**
     * A ConstraintLayout Group, so one visibility change shows or hides every view it references.
     * The list's visibility is separate and needs its own change.
     */
    public final Group emptyGroup;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public FragmentTagListBinding(TextView actionToMap, Group emptyGroup, ConstraintLayout rootLayout, RecyclerView recyclerView, Toolbar toolbar) {
        this.actionToMap = actionToMap;
        this.emptyGroup = emptyGroup;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
