/*
 * Function object that builds a FragmentTagListBinding from an inflated view, shaped as a
 * reference to the binding class's static bind method; BINDER is the shared instance. invoke looks
 * up each required child by id and throws if any is absent, naming the first one missing.
 */
package app.tag;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentTagListBinding;

import com.jalreza.trdog.R;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TagListBindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final TagListBindingFunction BINDER = new TagListBindingFunction(1, FragmentTagListBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentTagListBinding;", 0);

    public TagListBindingFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1) {
        View view = (View) p1;
        // missingId is advanced before each lookup, so when a check fails it already holds the id
        // of the view that was not found.
        int missingId = R.id.actionToMap;
        TextView actionToMap = (TextView) ViewBindings.findChildViewById(view, R.id.actionToMap);
        if (actionToMap != null) {
            missingId = R.id.emptyGroup;
            Group emptyGroup = (Group) ViewBindings.findChildViewById(view, R.id.emptyGroup);
            if (emptyGroup != null) {
                missingId = R.id.emptyTagHintTextView;
                // The hint text view is only checked for presence; it is not passed to the
                // binding.
                if (ViewBindings.findChildViewById(view, R.id.emptyTagHintTextView) != null) {
                    // The root is the given view itself, so it must be a ConstraintLayout or this
                    // cast throws ClassCastException.
                    ConstraintLayout root = (ConstraintLayout) view;
                    missingId = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                    if (recyclerView != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            return new FragmentTagListBinding(actionToMap, emptyGroup, root, recyclerView, toolbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
