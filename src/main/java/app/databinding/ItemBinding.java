/*
 * Holds the send-code screen's views, which are the account field, the send button, the country
 * code, the tabs and the toolbar, as final fields the constructor sets once. getRoot returns the
 * private rootView, which is passed apart from the public rootLayout. Nothing here checks whether
 * the two are the same layout.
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
 * The views of fragment_send_code that SendCodeFragment looks up: the account field, the send
 * button, the country code, the tabs and the toolbar.
 */
public final class ItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final EditText inputField;

    public final AppCompatButton sendButton;

    public final ConstraintLayout rootLayout;

    public final TextView countryCodeView;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    /**
     * rootView and rootLayout are both ConstraintLayout, so swapping them compiles, and getRoot
     * would then return whichever one was passed first.
     */
    public ItemBinding(ConstraintLayout rootView, EditText inputField, AppCompatButton sendButton,
            ConstraintLayout rootLayout, TextView countryCodeView, TabLayout tabLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.sendButton = sendButton;
        this.rootLayout = rootLayout;
        this.countryCodeView = countryCodeView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
