/*
 * Builds the package list screen's binding from the root view by finding each required child by id
 * in a fixed order. The id about to be looked up is always stored first. The first missing view
 * stops the chain and is named in the single NullPointerException at the end. Several looked-up
 * views are only checked for presence, while the rest, plus the root cast to ConstraintLayout, go
 * into the binding.
 */
package app.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;

import app.databinding.FragmentPackageListBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Binds the package list layout; reports the first missing view.
public final class PackageListBindingFactory extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * A single shared, stateless instance used as the bind function for every inflation.
     */
    public static final app.order.PackageListBindingFactory INSTANCE = new app.order.PackageListBindingFactory(1, app.databinding.FragmentPackageListBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentPackageListBinding;", 0);

    public PackageListBindingFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // Throws NullPointerException on a null root before any lookup.
        view.getClass();
        int id = R.id.actionConfirm;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.actionConfirm);
        if (button != null) {
            id = R.id.areaCodeTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.areaCodeTextView);
            if (textView != null) {
                id = R.id.areaSelect;
                // areaSelect is required, but its view is not passed to the binding. arrowRight
                // and packageSelect below are handled the same way.
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.areaSelect);
                if (textView2 != null) {
                    id = R.id.areaSelectBg;
                    View viewQ = ViewBindings.findChildViewById(view, R.id.areaSelectBg);
                    if (viewQ != null) {
                        id = R.id.areaTextView;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.areaTextView);
                        if (textView3 != null) {
                            id = R.id.areaView;
                            View viewQ2 = ViewBindings.findChildViewById(view, R.id.areaView);
                            if (viewQ2 != null) {
                                id = R.id.arrowRight;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.arrowRight);
                                if (imageView != null) {
                                    id = R.id.emptyContentTextView;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.emptyContentTextView);
                                    if (textView4 != null) {
                                        // Casting the root means a root that is not a
                                        // ConstraintLayout throws ClassCastException instead of
                                        // the missing-view message.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        id = R.id.nationalFlagTextView;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.nationalFlagTextView);
                                        if (textView5 != null) {
                                            id = R.id.packageListView;
                                            View viewQ3 = ViewBindings.findChildViewById(view, R.id.packageListView);
                                            if (viewQ3 != null) {
                                                id = R.id.packageSelect;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.packageSelect);
                                                if (textView6 != null) {
                                                    id = R.id.recyclerView;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                                                    if (recyclerView != null) {
                                                        id = R.id.swipeRefreshLayout;
                                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout);
                                                        if (swipeRefreshLayout != null) {
                                                            id = R.id.toolbar;
                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                            if (toolbar != null) {
                                                                // Twelve arguments in the constructor's order. The
                                                                // root is seventh, after the empty-content text
                                                                // view.
                                                                return new FragmentPackageListBinding(button, textView, viewQ, textView3, viewQ2, textView4, constraintLayout, textView5, viewQ3, recyclerView, swipeRefreshLayout, toolbar);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the confirm button, the area code text and areaSelect are present but
        // areaSelectBg is absent, id was last set to areaSelectBg, and the message gives its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
