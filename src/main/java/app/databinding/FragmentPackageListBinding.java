/*
 * Holds the package-list screen's views. These are the area picker with its code, name and flag
 * texts, the list with its refresh layout and empty text, the confirm button and the toolbar. The
 * fields are final and set once in the constructor. getRoot returns clRoot, which is also public.
 */
package app.databinding;

import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_package_list, made by PackageListBindingFactory.
 */
public final class FragmentPackageListBinding implements ViewBinding {
    public final Button actionConfirm;
    public final TextView areaCodeTextView;
    public final View areaSelectBg;
    public final TextView areaTextView;
    public final View areaView;
    public final TextView emptyContentTextView;
    public final ConstraintLayout clRoot;
    public final TextView nationalFlagTextView;
    public final View packageListView;
    public final RecyclerView recyclerView;
    /**
     * The spinner stays up until setRefreshing(false) is called.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;

    /**
     * Of the twelve arguments, three are plain View and four are TextView. A swap among
     * areaSelectBg, areaView and packageListView, or among the text fields, compiles yet binds the
     * wrong widget.
     */
    public FragmentPackageListBinding(Button actionConfirm, TextView areaCodeTextView, View areaSelectBg, TextView areaTextView, View areaView, TextView emptyContentTextView, ConstraintLayout clRoot, TextView nationalFlagTextView, View packageListView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        this.actionConfirm = actionConfirm;
        this.areaCodeTextView = areaCodeTextView;
        this.areaSelectBg = areaSelectBg;
        this.areaTextView = areaTextView;
        this.areaView = areaView;
        this.emptyContentTextView = emptyContentTextView;
        this.clRoot = clRoot;
        this.nationalFlagTextView = nationalFlagTextView;
        this.packageListView = packageListView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return clRoot;
    }
}
