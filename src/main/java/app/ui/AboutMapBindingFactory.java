/*
 * Builds a HeaderBinding from an inflated root view and is reached through the shared INSTANCE as
 * a one-argument Kotlin function. It finds the required LinearLayout and Toolbar children and uses
 * the root as the ConstraintLayout. The first child that is not found ends the build with a
 * NullPointerException naming its ID.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.R;

import app.databinding.HeaderBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.viewbinding.ViewBindings;

public final class AboutMapBindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final AboutMapBindingFactory INSTANCE = new AboutMapBindingFactory(1, HeaderBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentAboutMapBinding;", 0);

    @Override
    public final Object invoke(Object obj) {
        int missingId;
        View view = (View) obj;
        int id = R.id.linearLayout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout);
        if (linearLayout != null) {
            // The root is cast only after the LinearLayout is found. A root that is not a
            // ConstraintLayout fails with ClassCastException instead of the missing-view message.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                return new HeaderBinding(linearLayout, constraintLayout, toolbar);
            }
            // The toolbar is the second and last lookup, so its ID is set directly here. id only
            // serves the LinearLayout failure.
            missingId = R.id.toolbar;
        } else {
            missingId = id;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public AboutMapBindingFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
