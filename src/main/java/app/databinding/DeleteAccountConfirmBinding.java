/*
 * Keeps the delete-account confirmation screen's views in final fields that the constructor fills
 * once, and callers read them by name. getRoot hands back rootLayout.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_delete_account_confirm: the account, the confirm and get-code buttons, the
 * code field and the toolbar.
 */
public final class DeleteAccountConfirmBinding implements ViewBinding {
    public final TextView accountText;

    public final Button confirmButton;

    public final Button codeButton;

    public final EditText codeInput;

    public final ConstraintLayout rootLayout;

    public final Toolbar toolbar;

    /**
     * The two Button arguments come in the order confirm, then code. Java cannot tell them apart
     * by type, so swapping them at a call site compiles but wires each field to the other button.
     */
    public DeleteAccountConfirmBinding(TextView accountText, Button confirmButton, Button codeButton,
            EditText codeInput, ConstraintLayout rootLayout, Toolbar toolbar) {
        this.accountText = accountText;
        this.confirmButton = confirmButton;
        this.codeButton = codeButton;
        this.codeInput = codeInput;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
