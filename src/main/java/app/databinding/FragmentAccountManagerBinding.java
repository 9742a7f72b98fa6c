/*
 * Carries the account-manager screen's views (change password, delete, log out and the toolbar) as
 * final fields that the constructor sets once.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_account_manager: change password, delete and log out, and the toolbar.
 */
public final class FragmentAccountManagerBinding implements ViewBinding {
    /**
     * getRoot returns this field, not rootLayout. The constructor takes the two as separate
     * arguments, so the view exposed as the root need not be the one exposed as rootLayout.
     */
    private final ConstraintLayout rootView;

    public final View changePasswordView;

    public final AppCompatButton deleteButton;

    public final AppCompatButton logoutButton;

    public final ConstraintLayout rootLayout;

    public final Toolbar toolbar;

    /**
     * Arguments are stored exactly as passed, without null checks, for the binding's whole life.
     */
    public FragmentAccountManagerBinding(ConstraintLayout rootView, View changePasswordView, AppCompatButton deleteButton,
            AppCompatButton logoutButton, ConstraintLayout rootLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.changePasswordView = changePasswordView;
        this.deleteButton = deleteButton;
        this.logoutButton = logoutButton;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
