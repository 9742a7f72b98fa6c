/*
 * Builds the country pick screen's binding by looking up each required child of the root in a
 * fixed order, and returns the binding once all are found. Before each lookup it stores the id
 * being tried, so the first null result ends the chain and the thrown message names that view.
 * Some views are only checked for presence and are not passed to the binding, but the layout must
 * still contain them.
 */
package app.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;

import app.databinding.FragmentCountryPickBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Binds the country pick layout; reports the first missing view.
public final class CountryPickBindingFactory extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * A single shared instance. invoke keeps no state between calls, so the same object is reused
     * for every inflation.
     */
    public static final app.order.CountryPickBindingFactory INSTANCE = new app.order.CountryPickBindingFactory(1, app.databinding.FragmentCountryPickBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentCountryPickBinding;", 0);

    public CountryPickBindingFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // Throws NullPointerException on a null root before any lookup.
        view.getClass();
        int id = R.id.allArea;
        // allArea is required but not kept. The lookup result is only tested for null.
        if (((TextView) ViewBindings.findChildViewById(view, R.id.allArea)) != null) {
            id = R.id.areaCodeTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.areaCodeTextView);
            if (textView != null) {
                id = R.id.areaListBg;
                View viewQ = ViewBindings.findChildViewById(view, R.id.areaListBg);
                if (viewQ != null) {
                    id = R.id.editText;
                    EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.editText);
                    if (editText != null) {
                        // The root is cast rather than searched for. A root of another type throws
                        // ClassCastException rather than the missing-view message.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        id = R.id.nationalFlagTextView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.nationalFlagTextView);
                        if (textView2 != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                            if (recyclerView != null) {
                                id = R.id.searchImageView;
                                // searchImageView, and suggestionTitle further down, are likewise
                                // only checked for presence and not passed to the binding.
                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.searchImageView)) != null) {
                                    id = R.id.searchViewBg;
                                    View viewQ2 = ViewBindings.findChildViewById(view, R.id.searchViewBg);
                                    if (viewQ2 != null) {
                                        id = R.id.suggestionAreaTextView;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.suggestionAreaTextView);
                                        if (textView3 != null) {
                                            id = R.id.suggestionAreaView;
                                            View viewQ3 = ViewBindings.findChildViewById(view, R.id.suggestionAreaView);
                                            if (viewQ3 != null) {
                                                id = R.id.suggestionTitle;
                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.suggestionTitle)) != null) {
                                                    id = R.id.toolbar;
                                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                    if (toolbar != null) {
                                                        // Ten arguments in the binding constructor's order.
                                                        // The root sits fourth, after the search edit text.
                                                        return new FragmentCountryPickBinding(textView, viewQ, editText, constraintLayout, textView2, recyclerView, viewQ2, textView3, viewQ3, toolbar);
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
        // For example, if every view through recyclerView exists but searchImageView does not, id
        // was last set to searchImageView, and the exception names it through getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
