/*
 * Bundles the login screen's inputs, buttons, tabs and toolbar as final fields that the
 * constructor sets once. getRoot answers with the private rootView, which is passed separately
 * from the public rootLayout. Both are ConstraintLayouts, and the class never checks whether they
 * are the same view.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of fragment_login that LoginFragment looks up: the account and password fields, the
 * country code, the login, register and forgot-password buttons, the tabs and the toolbar.
 */
public final class FragmentLoginBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final EditText input;

    public final TextView forgetPasswordView;

    public final AppCompatButton loginButton;

    public final TextView registerView;

    public final ConstraintLayout rootLayout;

    public final EditText passwordEt;

    public final TextView countryCode;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    /**
     * input and passwordEt are both EditText, and forgetPasswordView, registerView and countryCode
     * are all TextView. A swapped argument therefore compiles and silently connects a listener or
     * a text to the wrong widget.
     */
    public FragmentLoginBinding(ConstraintLayout rootView, EditText input, TextView forgetPasswordView,
            AppCompatButton loginButton, TextView registerView, ConstraintLayout rootLayout,
            EditText passwordEt, TextView countryCode, TabLayout tabLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.input = input;
        this.forgetPasswordView = forgetPasswordView;
        this.loginButton = loginButton;
        this.registerView = registerView;
        this.rootLayout = rootLayout;
        this.passwordEt = passwordEt;
        this.countryCode = countryCode;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
