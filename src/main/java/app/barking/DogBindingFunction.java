/*
 * Turns an inflated root view into a FragmentDogBinding by looking up its two required children.
 * It is exposed as a Kotlin function reference to FragmentDogBinding.bind through the shared
 * bindingFactory instance, and it fails with a message naming the first missing view.
 */
package app.barking;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.databinding.FragmentDogBinding;

import com.jalreza.trdog.R;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DogBindingFunction extends FunctionReferenceImpl implements Function1 {

    public static final DogBindingFunction bindingFactory = new DogBindingFunction(1, FragmentDogBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentDogBinding;", 0);

    public DogBindingFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        view.getClass();
        // The root must itself be a ConstraintLayout; any other view type fails here with
        // ClassCastException.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i holds the ID currently being looked up, so the error below names the view that was not
        // found.
        int i = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                return new FragmentDogBinding(constraintLayout, recyclerView, toolbar);
            }
        }
        // Reached when either child is absent. For example, a layout with a recyclerView but no
        // toolbar reports the toolbar's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
