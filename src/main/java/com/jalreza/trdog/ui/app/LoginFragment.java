/*
 * Runs a login screen where a tab chooses between phone and email. It checks the account and
 * password, then starts the login task on an activity-scoped ActionViewModel. Clicks are
 * dispatched by view id: they can also lead to registration, the send-code screen for a forgotten
 * password, or a region picker. Values coming back from those screens arrive through the current
 * back-stack entry's SavedStateHandle under ACCOUNT_TYPE, ACCOUNT, PASSWORD and PHONE_CODE. The
 * binding is set in onCreateView, and every later step reads it. The selected tab (0 for phone)
 * decides which checks, messages and login arguments apply.
 */
package com.jalreza.trdog.ui.app;

import app.ui.ActionViewModel;
import app.ui.ErrorStateSetter;
import app.ui.LoadStateObserver;
import app.ui.LoginTaskKt;
import app.ui.LoginUpdater;
import app.ui.ObserverFunctionAdapter;
import app.ui.ActivityViewModelSource;
import app.ui.TabSelectedHandler;
import app.ui.NavigationClickListener;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelLazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.SavedStateHandle;

import kotlin.Unit;

import com.jalreza.trdog.ui.base.BaseFragment;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.google.android.material.tabs.TabLayout;
import com.jalreza.trdog.R;

import app.net.tls.Closeables;

import java.util.regex.Pattern;

import com.jalreza.trdog.utils.DataStoreUtils;

import app.databinding.FragmentLoginBinding;

import androidx.navigation.NavBackStackEntry;

import androidx.navigation.fragment.NavHostFragment;


public final class LoginFragment extends BaseFragment implements View.OnClickListener {
    public FragmentLoginBinding binding;
    /**
     * Built in the constructor, but the ActionViewModel is only obtained on the first getValue
     * call. That call happens in onViewCreated or when login starts.
     */
    public final ViewModelLazy viewModel;
    /**
     * Phone country code sent with phone logins and with the forgot-password arguments.
     * onViewCreated resets it to 86 each time the view is built.
     */
    public int countryCode = 1;
    /**
     * -1 means no tab to restore. Any other value makes onViewCreated select that tab and set the
     * country-code field's visibility to match.
     */
    public int tabPosition = -1;
    /**
     * A single observer kept in a field, so the same instance is attached to the loading LiveData
     * each time the view is created.
     */
    public final LoadStateObserver loginObserver = new LoadStateObserver(1, this);

    public LoginFragment() {
        super(R.layout.fragment_login);
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(ActionViewModel.class);
        ActivityViewModelSource activityViewModelSource = new ActivityViewModelSource(this, 0);
        ActivityViewModelSource factoryProducer = new ActivityViewModelSource(this, 1);
        ActivityViewModelSource extrasProducer = new ActivityViewModelSource(this, 2);
        this.viewModel = new ViewModelLazy(orCreateKotlinClass, activityViewModelSource, extrasProducer, factoryProducer);
    }

    @Override
    public final void onClick(View v) {
        FragmentLoginBinding fragmentLoginBinding = this.binding;
        if (fragmentLoginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The tab is read when the click happens, so the checks follow whatever tab is showing at
        // that moment: 0 means phone, anything else means email.
        int selectedTabPosition = fragmentLoginBinding.tabLayout.getSelectedTabPosition();
        // A null view gives a null id, which fails every id check below and returns without doing
        // anything.
        Integer numValueOf = v != null ? Integer.valueOf(v.getId()) : null;
        if (numValueOf == null || numValueOf.intValue() != R.id.actionLogin) {
            if (numValueOf == null || numValueOf.intValue() != R.id.actionToRegister) {
                if (numValueOf == null || numValueOf.intValue() != R.id.actionForgetPw) {
                    if (numValueOf == null || numValueOf.intValue() != R.id.phoneCodeText) {
                        return;
                    }
                    try {
                        // If navigation throws IllegalArgumentException or IllegalStateException,
                        // the click simply does nothing.
                        NavHostFragment.findNavController(this).navigate(R.id.action_login_to_region_pick, null);
                        return;
                    } catch (IllegalArgumentException | IllegalStateException unused) {
                        return;
                    }
                }
                try {
                    Bundle bundle = new Bundle();
                    FragmentLoginBinding fragmentLoginBinding2 = this.binding;
                    if (fragmentLoginBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CharSequence text = fragmentLoginBinding2.input.getText();
                    if (text.length() > 0) {
                        FragmentLoginBinding fragmentLoginBinding3 = this.binding;
                        if (fragmentLoginBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        bundle.putString("ACCOUNT", fragmentLoginBinding3.input.getText().toString());
                        if (selectedTabPosition == 0) {
                            bundle.putString("ACCOUNT_TYPE", "phone");
                            bundle.putInt("PHONE_CODE", this.countryCode);
                        } else {
                            bundle.putString("ACCOUNT_TYPE", "email");
                        }
                    }
                    // These keys match the ones this screen observes in its SavedStateHandle in
                    // onViewCreated.
                    NavHostFragment.findNavController(this).navigate(R.id.action_login_to_send_code, bundle);
                    return;
                } catch (IllegalArgumentException | IllegalStateException unused2) {
                    return;
                }
            }
            try {
                NavHostFragment.findNavController(this).navigate(R.id.action_login_to_register, null);
                return;
            } catch (IllegalArgumentException | IllegalStateException unused3) {
                return;
            }
        }
        FragmentLoginBinding fragmentLoginBinding4 = this.binding;
        if (fragmentLoginBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // From here on the click is the login button, and every check either shows a toast and
        // returns or moves on to the next check.
        String strObj = fragmentLoginBinding4.input.getText().toString();
        if (strObj.length() == 0) {
            // The empty-input message depends on the tab: the phone message for tab 0, the email
            // message otherwise.
            String string = selectedTabPosition == 0 ? getString(R.string.please_enter_phone_number) : getString(R.string.please_input_your_email);
            ExpansionKt.showToast(this, string);
            return;
        }
        boolean z;
        if (selectedTabPosition == 0) {
            // Phone numbers must be longer than 8 characters
            z = strObj.length() > 0 && strObj.length() > 8;
        } else if (strObj.length() != 0) {
            Pattern email = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
            z = email.matcher(strObj).matches();
        } else {
            z = false;
        }
        if (!z) {
            String string = selectedTabPosition == 0 ? getString(R.string.phone_number_format_is_incorrect) : getString(R.string.email_format_is_incorrect);
            ExpansionKt.showToast(this, string);
            return;
        }
        FragmentLoginBinding fragmentLoginBinding5 = this.binding;
        if (fragmentLoginBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String strObj2 = fragmentLoginBinding5.passwordEt.getText().toString();
        if (strObj2.length() == 0) {
            String string2 = getString(R.string.please_enter_the_password);
            ExpansionKt.showToast(this, string2);
            return;
        }
        // Password: at least 6 characters, only letters and digits, with at least one of each
        boolean passwordValid = false;
        // Inputs shorter than 6 characters stay invalid without being scanned.
        if (strObj2.length() >= 6 && strObj2.length() != 0) {
            int length = strObj2.length();
            boolean z2 = false;
            boolean z3 = false;
            boolean invalidChar = false;
            // The scan stops at the first character that is neither a letter nor a digit, or as
            // soon as both a letter and a digit have been seen. isDigit and isLetter accept
            // Unicode letters and digits, not only ASCII. For example, "abc123" stops at index 3
            // and is valid, while "abcdef" never sees a digit and fails.
            for (int i = 0; i < length; i++) {
                char cCharAt = strObj2.charAt(i);
                if (Character.isDigit(cCharAt)) {
                    z3 = true;
                } else {
                    if (!Character.isLetter(cCharAt)) {
                        invalidChar = true;
                        break;
                    }
                    z2 = true;
                }
                if (z3 && z2) {
                    break;
                }
            }
            // The password passes only if no rejected character was met and both flags were set.
            passwordValid = !invalidChar && z3 && z2;
        }
        if (!passwordValid) {
            ExpansionKt.showToast(this, R.string.password_format_reminder);
            return;
        }
        ViewModelLazy viewModelLazy = this.viewModel;
        if (selectedTabPosition == 0) {
            ActionViewModel actionViewModel = (ActionViewModel) viewModelLazy.getValue();
            // A phone login passes the current countryCode. Errors go to an ErrorStateSetter on
            // the same view model, and the completion callback does nothing.
            ExpansionKt.launch(actionViewModel, (scope, cont) -> LoginTaskKt.LoginTask(actionViewModel, "phone", this.countryCode, strObj, strObj2, cont), new ErrorStateSetter(actionViewModel, 1), () -> Unit.INSTANCE);
            return;
        }
        ActionViewModel actionViewModel2 = (ActionViewModel) viewModelLazy.getValue();
        // An email login passes 0 as the code.
        ExpansionKt.launch(actionViewModel2, (scope, cont) -> LoginTaskKt.LoginTask(actionViewModel2, "email", 0, strObj, strObj2, cont), new ErrorStateSetter(actionViewModel2, 1), () -> Unit.INSTANCE);
        // The email is saved under LOGIN_EMAIL only on this branch, so phone logins never write
        // it.
        DataStoreUtils.putSyncData("LOGIN_EMAIL", strObj);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_login, viewGroup, false);
        // i tracks the id currently being looked up, so the exception names the first of the nine
        // required views that is missing from the layout.
        int i = R.id.accountEt;
        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.accountEt);
        if (editText != null) {
            i = R.id.actionForgetPw;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.actionForgetPw);
            if (textView != null) {
                i = R.id.actionLogin;
                AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.actionLogin);
                if (appCompatButton != null) {
                    i = R.id.actionToRegister;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.actionToRegister);
                    if (textView2 != null) {
                        i = R.id.logoImageView;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.logoImageView);
                        if (imageView != null) {
                            i = R.id.passwordEt;
                            EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, R.id.passwordEt);
                            if (editText2 != null) {
                                i = R.id.phoneCodeText;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.phoneCodeText);
                                if (textView3 != null) {
                                    i = R.id.tabLayout;
                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.tabLayout);
                                    if (tabLayout != null) {
                                        i = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                        if (toolbar != null) {
                                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                            // The root ConstraintLayout fills two slots.
                                            // onViewCreated reads it as rootLayout.
                                            this.binding = new FragmentLoginBinding(constraintLayout, editText, textView, appCompatButton, textView2, constraintLayout, editText2, textView3, tabLayout, toolbar);
                                            return constraintLayout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentLoginBinding fragmentLoginBinding = this.binding;
        if (fragmentLoginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout rootLayout = fragmentLoginBinding.rootLayout;
        Closeables.applyEdgeToEdge(rootLayout);
        FragmentLoginBinding fragmentLoginBinding2 = this.binding;
        if (fragmentLoginBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentLoginBinding2.toolbar.setNavigationOnClickListener(new NavigationClickListener(8, this));
        // The code and the "+86" label are set together, so the value that is sent and the one
        // shown start out the same.
        this.countryCode = 86;
        FragmentLoginBinding fragmentLoginBinding3 = this.binding;
        if (fragmentLoginBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentLoginBinding3.countryCode.setText("+86");
        FragmentLoginBinding fragmentLoginBinding4 = this.binding;
        if (fragmentLoginBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentLoginBinding4.loginButton.setOnClickListener(this);
        FragmentLoginBinding fragmentLoginBinding5 = this.binding;
        if (fragmentLoginBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentLoginBinding5.registerView.setOnClickListener(this);
        FragmentLoginBinding fragmentLoginBinding6 = this.binding;
        if (fragmentLoginBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentLoginBinding6.forgetPasswordView.setOnClickListener(this);
        // The country-code label uses the same click handler, and onClick sends it to the region
        // picker.
        fragmentLoginBinding6.countryCode.setOnClickListener(this);
        FragmentLoginBinding fragmentLoginBinding7 = this.binding;
        if (fragmentLoginBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentLoginBinding7.tabLayout.addOnTabSelectedListener(new TabSelectedHandler(0, this));
        int i = this.tabPosition;
        if (i != -1) {
            FragmentLoginBinding fragmentLoginBinding8 = this.binding;
            if (fragmentLoginBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so the country code only shows when tab 0 is
            // restored.
            fragmentLoginBinding8.countryCode.setVisibility(i == 0 ? 0 : 8);
            FragmentLoginBinding fragmentLoginBinding9 = this.binding;
            if (fragmentLoginBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TabLayout tabLayout = fragmentLoginBinding9.tabLayout;
            tabLayout.selectTab(tabLayout.getTabAt(this.tabPosition), true);
        }
        ((ActionViewModel) this.viewModel.getValue()).loading.observe(getViewLifecycleOwner(), this.loginObserver);
        // There may be no current back-stack entry, so each key is looked up separately and
        // skipped when none exists. Each result is passed to a LoginUpdater wrapped for use as an
        // observer.
        NavBackStackEntry navBackStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (navBackStackEntry != null) {
            SavedStateHandle savedStateHandle = navBackStackEntry.getSavedStateHandle();
            if (savedStateHandle != null) {
                savedStateHandle.getLiveData("ACCOUNT_TYPE").observe(getViewLifecycleOwner(), new ObserverFunctionAdapter(new LoginUpdater(this, 0), 0));
            }
        }
        NavBackStackEntry navBackStackEntry2 = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (navBackStackEntry2 != null) {
            SavedStateHandle savedStateHandle2 = navBackStackEntry2.getSavedStateHandle();
            if (savedStateHandle2 != null) {
                savedStateHandle2.getLiveData("ACCOUNT").observe(getViewLifecycleOwner(), new ObserverFunctionAdapter(new LoginUpdater(this, 1), 0));
            }
        }
        NavBackStackEntry navBackStackEntry3 = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (navBackStackEntry3 != null) {
            SavedStateHandle savedStateHandle3 = navBackStackEntry3.getSavedStateHandle();
            if (savedStateHandle3 != null) {
                savedStateHandle3.getLiveData("PASSWORD").observe(getViewLifecycleOwner(), new ObserverFunctionAdapter(new LoginUpdater(this, 2), 0));
            }
        }
        NavBackStackEntry navBackStackEntry4 = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (navBackStackEntry4 != null) {
            SavedStateHandle savedStateHandle4 = navBackStackEntry4.getSavedStateHandle();
            if (savedStateHandle4 != null) {
                savedStateHandle4.getLiveData("PHONE_CODE").observe(getViewLifecycleOwner(), new ObserverFunctionAdapter(new LoginUpdater(this, 3), 0));
            }
        }
    }
}
