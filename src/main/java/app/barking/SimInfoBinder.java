/*
 * Binds the SIM-info layout: the root is cast to ConstraintLayout, then five child views are found
 * in order and cast to their widget types before being passed to FragmentSimInfoBinding. The first
 * missing id stops the chain and is reported by name in a NullPointerException.
 */
package app.barking;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;

import com.jalreza.trdog.databinding.FragmentSimInfoBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SimInfoBinder extends FunctionReferenceImpl implements Function1 {
    public static final SimInfoBinder BINDER = new SimInfoBinder(1, FragmentSimInfoBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentSimInfoBinding;", 0);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int id;
        View p0 = (View) obj;
        p0.getClass();
        // The root is cast before any lookup, so a wrong root type fails with ClassCastException
        // even when every child exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) p0;
        // id2 holds the id being looked up; for example, it is R.id.toRenewal when toOrderManager
        // was found but toRenewal was not, and that is the id the error path names.
        int id2 = R.id.recyclerView;
        View q = ViewBindings.findChildViewById(p0, R.id.recyclerView);
        if (q != null) {
            RecyclerView recyclerView = (RecyclerView) q;
            id2 = R.id.swipeRefreshLayout;
            View q2 = ViewBindings.findChildViewById(p0, R.id.swipeRefreshLayout);
            if (q2 != null) {
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) q2;
                id2 = R.id.toOrderManager;
                View q3 = ViewBindings.findChildViewById(p0, R.id.toOrderManager);
                if (q3 != null) {
                    AppCompatButton appCompatButton = (AppCompatButton) q3;
                    id2 = R.id.toRenewal;
                    View q4 = ViewBindings.findChildViewById(p0, R.id.toRenewal);
                    if (q4 != null) {
                        AppCompatButton appCompatButton2 = (AppCompatButton) q4;
                        id2 = R.id.toolbar;
                        View q5 = ViewBindings.findChildViewById(p0, R.id.toolbar);
                        if (q5 != null) {
                            // Argument order matches the binding constructor; the two
                            // AppCompatButtons share a type, so swapping them would compile but
                            // connect each button's field to the other button.
                            return new FragmentSimInfoBinding(constraintLayout, recyclerView, swipeRefreshLayout, appCompatButton, appCompatButton2, (Toolbar) q5);
                        }
                    }
                }
            }
        }
        id = id2;
        // Reached only when a lookup returned null; getResourceName gives the id's resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(p0.getResources().getResourceName(id)));
    }

    public SimInfoBinder(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
