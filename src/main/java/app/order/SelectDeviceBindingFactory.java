/*
 * Turns the inflated select-device screen into a FragmentSelectDeviceBinding by looking up eight
 * child views by ID in a fixed order and stopping at the first missing one. Each found view, plus
 * the root cast to ConstraintLayout, goes into the binding constructor. Before every lookup, i is
 * set to that view's ID, so the NullPointerException thrown on a miss names the absent view.
 */
package app.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.R;

import app.databinding.FragmentSelectDeviceBinding;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function1;

public final class SelectDeviceBindingFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared function reference of arity 1 aimed at the binding class's static bind method.
     */
    public static final SelectDeviceBindingFactory INSTANCE = new SelectDeviceBindingFactory(1, FragmentSelectDeviceBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentSelectDeviceBinding;", 0);

    public SelectDeviceBindingFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // Dereferences the argument so that a null view fails before any lookup.
        view.getClass();
        int i = R.id.actionSettleAccounts;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.actionSettleAccounts);
        if (button != null) {
            i = R.id.allSelect;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.allSelect);
            if (textView != null) {
                i = R.id.bottomView;
                // bottomView is kept as a plain View, so a view of any type carrying that ID is
                // accepted.
                View bottomView = ViewBindings.findChildViewById(view, R.id.bottomView);
                if (bottomView != null) {
                    // The cast happens after three lookups succeed; a root that is not a
                    // ConstraintLayout fails here with a ClassCastException.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.packageNameTextView;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.packageNameTextView);
                    if (textView2 != null) {
                        i = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                        if (recyclerView != null) {
                            i = R.id.selectAllImageView;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.selectAllImageView);
                            if (imageView != null) {
                                i = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    i = R.id.totalPriceTextView;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.totalPriceTextView);
                                    if (textView3 != null) {
                                        return new FragmentSelectDeviceBinding(button, textView, bottomView, constraintLayout, textView2, recyclerView, imageView, toolbar, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the first lookup that returned null, for example R.id.toolbar when every earlier
        // view was found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
