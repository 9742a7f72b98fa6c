/*
 * Gives the order-management screen's six views as final fields set once in the constructor.
 * getRoot returns container, the same object as that public field.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_order_management, made by OrderManagementBindingFactory.
 */
public final class FragmentOrderManagementBinding implements ViewBinding {
    /**
     * emptyView is its own TextView, so showing it does not hide recyclerView; each one needs its
     * own visibility change.
     */
    public final TextView emptyView;
    public final ConstraintLayout container;
    public final RecyclerView recyclerView;
    /**
     * A SwipeRefreshLayout keeps showing its spinner until setRefreshing(false) is called, so
     * whoever starts a refresh here must also end it.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;

    public FragmentOrderManagementBinding(TextView emptyView, ConstraintLayout container, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TabLayout tabLayout, Toolbar toolbar) {
        this.emptyView = emptyView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return container;
    }
}
