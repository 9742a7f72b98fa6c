/*
 * Holds the current-package screen's views as final fields stored once: the buy button, the
 * refreshable list and the toolbar. contentView is the root that getRoot returns.
 */
package app.databinding;

import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_current_package_info, made by CurrentPackageBinder.
 */
public final class FragmentCurrentPackageInfoBinding implements ViewBinding {
    public final Button actionToBuy;
    public final ConstraintLayout contentView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    /**
     * All five arguments have distinct types, so the compiler catches a misplaced one. Each is
     * stored as given, with no null check.
     */
    public FragmentCurrentPackageInfoBinding(Button actionToBuy, ConstraintLayout contentView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        this.actionToBuy = actionToBuy;
        this.contentView = contentView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return contentView;
    }
}
