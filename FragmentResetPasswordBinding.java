package app.databinding;

import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_reset_password that ResetPasswordFragment looks up: the reset button, the
 * new password and its repetition, and the toolbar.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button actionButton;

    public final ConstraintLayout rootLayout;

    public final EditText firstInput;

    public final EditText secondInput;

    public final Toolbar toolbar;

    public FragmentResetPasswordBinding(ConstraintLayout rootView, Button actionButton, ConstraintLayout rootLayout,
            EditText firstInput, EditText secondInput, Toolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
