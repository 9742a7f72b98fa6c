/*
 * Builds a RecyclerToolbarBinding from an inflated layout root as a callable function object.
 * invoke casts the view to its ConstraintLayout root, finds the RecyclerView and the Toolbar
 * children by id, and wraps all three. The single shared INSTANCE is what gets passed wherever a
 * View-to-binding function is expected.
 */
package app.offlinemap;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.R;

import app.databinding.RecyclerToolbarBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.viewbinding.ViewBindings;

public final class OfflineMapBindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final OfflineMapBindingFactory INSTANCE = new OfflineMapBindingFactory(1, RecyclerToolbarBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentOfflineMapBinding;", 0);

    public OfflineMapBindingFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // The passed view must itself be a ConstraintLayout, or this cast throws before any child
        // is looked up.
        ConstraintLayout root = (ConstraintLayout) view;
        // i holds the id being looked up, so the error names the first child not found; a missing
        // recycler view means the toolbar is never looked up.
        int i = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                return new RecyclerToolbarBinding(root, recyclerView, toolbar);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
