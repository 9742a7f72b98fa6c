/*
 * Binds an inflated delete-account layout into a ButtonBinding, acting as a Kotlin function
 * reference to a bind method so it fits anywhere a one-argument View-to-binding function is
 * wanted. The shared instance carries arity 1 and the reference's name and signature text, and
 * invoke either returns a binding or throws.
 */
package app.ui;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ButtonBinding;

import com.jalreza.trdog.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DeleteAccountBinder extends FunctionReferenceImpl implements Function1 {
    public static final DeleteAccountBinder DELETE_ACCOUNT_BINDER = new DeleteAccountBinder(1, ButtonBinding.class, "bind",
            "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentDeleteAccountBinding;", 0);

    public DeleteAccountBinder(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o) {
        View view = (View) o;
        // missingId always holds the ID being looked up next, so the exception names the first
        // view absent, checked in order: actionNext, reminderTextView, toolbar, tv1.
        int missingId = R.id.actionNext;
        Button actionNext = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.actionNext);
        if (actionNext != null) {
            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            ConstraintLayout layout = (ConstraintLayout) view;
            // reminderTextView and tv1 are only checked for presence; the binding keeps the
            // button, the root and the toolbar.
            missingId = R.id.reminderTextView;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.reminderTextView) != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    missingId = R.id.tv1;
                    if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv1) != null) {
                        return new ButtonBinding(actionNext, layout, toolbar);
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName gives the full resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
