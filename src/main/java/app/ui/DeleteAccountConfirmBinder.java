package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.DeleteAccountConfirmBinding;
import com.bumptech.glide.c_2;
import com.jalreza.trdog.R;
import functions.OneArgFunction;
import lambdas.FunctionReferenceBase;
import logging.Logger2;

/**
 * Binds an inflated delete-account confirm layout to its binding, or reports the first required
 * view that is missing.
 */
public final class DeleteAccountConfirmBinder extends FunctionReferenceBase implements OneArgFunction {
    public static final DeleteAccountConfirmBinder BINDER = new DeleteAccountConfirmBinder(1, DeleteAccountConfirmBinding.class, "bind", "bind(Landroid/view/View;)Lcom/jalreza/trdog/databinding/FragmentDeleteAccountConfirmBinding;", 0);

    public DeleteAccountConfirmBinder(int arity, Class cls, String str, String str2, int flags) {
        super(arity, cls, str, str2, flags);
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object obj) {
        View view = (View) obj;
        // id always holds the view being looked up, so the failure message names the first one not
        // found.
        int id = R.id.accountTextView;
        TextView textView = (TextView) c_2.q(view, R.id.accountTextView);
        if (textView != null) {
            id = R.id.actionConfirm;
            Button button = (Button) c_2.q(view, R.id.actionConfirm);
            if (button != null) {
                id = R.id.actionGetCode;
                Button button2 = (Button) c_2.q(view, R.id.actionGetCode);
                if (button2 != null) {
                    id = R.id.codeEt;
                    EditText editText = (EditText) c_2.q(view, R.id.codeEt);
                    if (editText != null) {
                        // The root view itself must be a ConstraintLayout. Any other type throws
                        // ClassCastException here.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        id = R.id.reminderTextView;
                        // Only checked for presence. The binding does not keep this view.
                        if (c_2.q(view, R.id.reminderTextView) != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) c_2.q(view, R.id.toolbar);
                            if (toolbar != null) {
                                return new DeleteAccountConfirmBinding(textView, button, button2, editText, layout, toolbar);
                            }
                        }
                    }
                }
            }
        }
        Logger2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Reached only if Logger2.fail returns.
        return null;
    }
}
