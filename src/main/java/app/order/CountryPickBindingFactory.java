package app.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.jalreza.trdog.R;

import app.databinding.FragmentCountryPickBinding;
import function.FunctionReferenceBase;
import logging.Logger2;

// Binds the country pick layout; reports the first missing view.
public final class CountryPickBindingFactory extends FunctionReferenceBase implements za.l_2 {
    /**
     * A single shared instance with arity 1, matching the one View argument.
     */
    public static final app.order.CountryPickBindingFactory INSTANCE = new app.order.CountryPickBindingFactory(1, app.databinding.FragmentCountryPickBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentCountryPickBinding;", 0);

    public CountryPickBindingFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object a(Object obj) {
        View view = (View) obj;
        // A null view throws NullPointerException before any lookup.
        view.getClass();
        // id is set before each lookup, so after a failure it holds the first missing view in this
        // order. Reordering the lookups changes which ID is reported.
        int id = R.id.allArea;
        // allArea, searchImageView and suggestionTitle are only checked for presence and type; the
        // binding does not keep them.
        if (((TextView) c_2.q(view, R.id.allArea)) != null) {
            id = R.id.areaCodeTextView;
            TextView textView = (TextView) c_2.q(view, R.id.areaCodeTextView);
            if (textView != null) {
                id = R.id.areaListBg;
                View viewQ = c_2.q(view, R.id.areaListBg);
                if (viewQ != null) {
                    id = R.id.editText;
                    EditText editText = (EditText) c_2.q(view, R.id.editText);
                    if (editText != null) {
                        // The root is cast rather than looked up. A root that is not a
                        // ConstraintLayout throws ClassCastException.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        id = R.id.nationalFlagTextView;
                        TextView textView2 = (TextView) c_2.q(view, R.id.nationalFlagTextView);
                        if (textView2 != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) c_2.q(view, R.id.recyclerView);
                            if (recyclerView != null) {
                                id = R.id.searchImageView;
                                if (((ImageView) c_2.q(view, R.id.searchImageView)) != null) {
                                    id = R.id.searchViewBg;
                                    View viewQ2 = c_2.q(view, R.id.searchViewBg);
                                    if (viewQ2 != null) {
                                        id = R.id.suggestionAreaTextView;
                                        TextView textView3 = (TextView) c_2.q(view, R.id.suggestionAreaTextView);
                                        if (textView3 != null) {
                                            id = R.id.suggestionAreaView;
                                            View viewQ3 = c_2.q(view, R.id.suggestionAreaView);
                                            if (viewQ3 != null) {
                                                id = R.id.suggestionTitle;
                                                if (((TextView) c_2.q(view, R.id.suggestionTitle)) != null) {
                                                    id = R.id.toolbar;
                                                    Toolbar toolbar = (Toolbar) c_2.q(view, R.id.toolbar);
                                                    if (toolbar != null) {
                                                        // The root sits between editText and
                                                        // nationalFlagTextView. The three views that are
                                                        // only checked do not appear here.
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
        // The failure message names the first missing view; the method then returns null.
        Logger2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
