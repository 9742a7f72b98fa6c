/*
 * Binds an inflated layout into a RecyclerToolbarBinding of its ConstraintLayout root, a
 * RecyclerView and a Toolbar, as a Kotlin function reference taking one View, so it can be passed
 * wherever such a bind function is expected.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerToolbarBinding;

import com.jalreza.trdog.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.viewbinding.ViewBindings;

public final class FeaturesBinder extends FunctionReferenceImpl implements Function1 {
    public static final FeaturesBinder FEATURES_BINDER = new FeaturesBinder(1, RecyclerToolbarBinding.class, "bind",
            "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentFeaturesBinding;", 0);

    public FeaturesBinder(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o) {
        View view = (View) o;
        // The cast comes before any lookup, so a root of another type throws ClassCastException
        // even when both children exist.
        ConstraintLayout layout = (ConstraintLayout) view;
        // Tracks the ID being checked so the error names the first missing view: recyclerView
        // before toolbar.
        int missingId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                return new RecyclerToolbarBinding(layout, recyclerView, toolbar);
            }
        }
        // Thrown when either lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
