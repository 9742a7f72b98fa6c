/*
 * Binds the current-package screen's root view by looking up its required children in a fixed
 * order: actionToBuy, recyclerView, swipeRefreshLayout, tipTextView, toolbar. It returns a
 * FragmentCurrentPackageInfoBinding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first ID that was not found. It is exposed as a Kotlin Function1
 * so that a caller can pass the bind step around as a function value.
 */
package app.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalreza.trdog.R;
import androidx.viewbinding.ViewBindings;

import app.databinding.FragmentCurrentPackageInfoBinding;

// Function reference to FragmentCurrentPackageInfoBinding.bind(View).
public final class CurrentPackageBinder extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * One shared instance; it holds no state, so it can be reused for every bind.
     */
    public static final CurrentPackageBinder BIND_FUNCTION = new CurrentPackageBinder(1, FragmentCurrentPackageInfoBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentCurrentPackageInfoBinding;", 0);

    /**
     * Passes the arity, owner class, name, JVM signature and flags straight to the Kotlin
     * function-reference base class.
     */
    public CurrentPackageBinder(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // Calling getClass fails fast with a NullPointerException if a null view is passed.
        view.getClass();
        int id = R.id.actionToBuy;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.actionToBuy);
        if (button != null) {
            // The root itself is cast to ConstraintLayout, so a layout with a different root type
            // fails with a ClassCastException rather than the missing-view error.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                id = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout);
                if (swipeRefreshLayout != null) {
                    id = R.id.tipTextView;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tipTextView);
                    if (textView != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            // The id variable is updated before each lookup, so when the chain
                            // stops it still holds the ID that failed.
                            return new FragmentCurrentPackageInfoBinding(button, constraintLayout, recyclerView, swipeRefreshLayout, toolbar);
                        }
                    }
                }
            }
        }
        // Reports the first view that is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
