/*
 * Turns the inflated root view of the order-management screen into a
 * FragmentOrderManagementBinding by looking up five child views by ID in a fixed order. The lookup
 * stops at the first child that is absent. The root itself must be a ConstraintLayout, because it
 * is cast to one and stored in the binding. A missing child produces a NullPointerException whose
 * message carries the resource name of the ID that failed.
 */
package app.order;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.jalreza.trdog.R;

import app.databinding.FragmentOrderManagementBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function1;

public final class OrderManagementBindingFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared function reference of arity 1 that points at the binding class's static bind method.
     * The descriptor string only names that target and plays no part in the lookups done in
     * invoke.
     */
    public static final OrderManagementBindingFactory INSTANCE = new OrderManagementBindingFactory(1, FragmentOrderManagementBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentOrderManagementBinding;", 0);

    public OrderManagementBindingFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // Dereferences the argument so that a null view fails here with a NullPointerException
        // before any lookup runs.
        view.getClass();
        int i = R.id.emptyContentTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.emptyContentTextView);
        if (textView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            int i2 = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                i2 = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout);
                if (swipeRefreshLayout != null) {
                    i2 = R.id.tabLayout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                    if (tabLayout != null) {
                        i2 = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            return new FragmentOrderManagementBinding(textView, constraintLayout, recyclerView, swipeRefreshLayout, tabLayout, toolbar);
                        }
                    }
                }
            }
            // Reached only when the text view was found but a later lookup failed. i2 then holds
            // that later ID, so the message names it; for example, it names R.id.tabLayout when
            // the tab layout is absent.
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
