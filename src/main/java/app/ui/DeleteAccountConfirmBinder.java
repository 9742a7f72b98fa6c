/*
 * Binds an inflated delete-account confirmation layout. Given the root view, it checks six child
 * IDs in a fixed order and wraps the root and five of those children in a
 * DeleteAccountConfirmBinding. The shared BINDER instance is a Kotlin function reference, so it
 * can be passed wherever a function from View to binding is expected.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.DeleteAccountConfirmBinding;
import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DeleteAccountConfirmBinder extends FunctionReferenceImpl implements Function1 {
    /**
     * Arity 1, the owner class, the name "bind" and the JVM signature only describe the referenced
     * method for Kotlin reflection, equality and toString. The lookups are done by invoke.
     */
    public static final DeleteAccountConfirmBinder BINDER = new DeleteAccountConfirmBinder(1, DeleteAccountConfirmBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentDeleteAccountConfirmBinding;", 0);

    public DeleteAccountConfirmBinder(int arity, Class cls, String str, String str2, int flags) {
        super(arity, cls, str, str2, flags);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // id always holds the ID being looked up, so when a lookup returns null the throw at the
        // end names exactly that view. Each nested check runs only if the one before it succeeded.
        int id = R.id.accountTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.accountTextView);
        if (textView != null) {
            id = R.id.actionConfirm;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.actionConfirm);
            if (button != null) {
                id = R.id.actionGetCode;
                Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.actionGetCode);
                if (button2 != null) {
                    id = R.id.codeEt;
                    EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.codeEt);
                    if (editText != null) {
                        // The root itself is cast, so a layout whose root is not a
                        // ConstraintLayout fails here with ClassCastException rather than with the
                        // missing-view error.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        id = R.id.reminderTextView;
                        // reminderTextView must be present, but it is not kept in the binding.
                        if (ViewBindings.findChildViewById(view, R.id.reminderTextView) != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                return new DeleteAccountConfirmBinding(textView, button, button2, editText, layout, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails. getResourceName turns the stored ID into its full name in
        // package:type/entry form, so a missing toolbar is reported by its id/toolbar resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
