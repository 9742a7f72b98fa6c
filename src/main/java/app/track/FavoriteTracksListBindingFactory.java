/*
 * Function reference that builds a FragmentFavoriteTracksListBinding from an inflated root view.
 * It looks up the empty view, the recycler view and the toolbar by id in that order and casts the
 * root to ConstraintLayout. If any lookup fails, it throws a NullPointerException naming the first
 * missing id.
 */
package app.track;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.databinding.FragmentFavoriteTracksListBinding;

import com.jalreza.trdog.R;

import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FavoriteTracksListBindingFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * Single shared instance. The arity of 1 and the name and signature strings describe the
     * bind(View) method this reference stands for.
     */
    public static final FavoriteTracksListBindingFactory BINDING_FACTORY = new FavoriteTracksListBindingFactory(1, FragmentFavoriteTracksListBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentFavoriteTracksListBinding;", 0);

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // missingId is advanced before each lookup, so the exception names whichever view was not
        // found first.
        int missingId = R.id.emptyView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.emptyView);
        if (textView != null) {
            // The root itself is the ConstraintLayout; any other root type fails this cast with a
            // ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    return new FragmentFavoriteTracksListBinding(textView, constraintLayout, recyclerView, toolbar);
                }
            }
        }
        // Reached when any of the three lookups returns null; for example, a missing toolbar
        // reports R.id.toolbar's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public FavoriteTracksListBindingFactory(int arity, Class<?> owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
