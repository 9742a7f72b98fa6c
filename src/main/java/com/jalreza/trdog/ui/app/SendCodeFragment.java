/*
 * Collects a phone number or an email address, checks its format and asks the shared
 * ActionViewModel to send a code, then holds the account details that navigateToVerifyCode passes
 * on. The tab layout picks the mode: tab 0 is phone, any other tab is email. onViewCreated can
 * prefill the account, phone code and tab from the fragment arguments, and it subscribes four
 * observers to the view model's loading, error, success and result LiveData. It also listens for a
 * PHONE_CODE value placed in the current back-stack entry's saved state. The fields account,
 * accountType and phoneCode are written in onClick or onViewCreated and read again when the next
 * screen's bundle is built.
 */
package com.jalreza.trdog.ui.app;

import app.ui.ActionViewModel;
import app.ui.ActivityViewModelSupplier;
import app.ui.NavigationClickListener;
import app.ui.SendCodeObserver;
import app.ui.TabSelectedHandler;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelLazy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.SavedStateHandle;

import app.ui.ObserverFunctionAdapter;
import observers.ValueChangedHandler;

import com.jalreza.trdog.ui.base.BaseFragment;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.google.android.material.tabs.TabLayout;
import com.jalreza.trdog.R;

import app.net.tls.Closeables;


import java.util.Locale;
import java.util.regex.Pattern;

import app.databinding.ItemBinding;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.NavBackStackEntry;

public final class SendCodeFragment extends BaseFragment implements View.OnClickListener {
    public ItemBinding binding;
    public final ViewModelLazy viewModel;
    /**
     * Set only after the input passes validation, so navigateToVerifyCode always bundles the last
     * account that was actually sent.
     */
    public String account;
    /**
     * Either "phone" or "email" once a send has started; "phone" is the exact value that
     * ResetPasswordFragment and VerifyCodeFragment test for.
     */
    public String accountType;
    public String randomCode;
    /**
     * The initial 1 is replaced with 86 in onViewCreated and can be replaced again by the
     * PHONE_CODE argument.
     */
    public int phoneCode;
    /**
     * -1 means no tab was preset from the arguments; 0 and 1 are tab positions in the TabLayout.
     */
    public int selectedTab;
    /**
     * The four observers are built once and registered on each new view in onViewCreated.
     */
    public final SendCodeObserver sendStateObserver;
    public final SendCodeObserver countdownObserver;
    public final SendCodeObserver errorObserver;
    public final SendCodeObserver successObserver;

    public SendCodeFragment() {
        super(R.layout.fragment_send_code);
        KClass kClass = Reflection.getOrCreateKotlinClass(ActionViewModel.class);
        ActivityViewModelSupplier activityViewModelSupplier = new ActivityViewModelSupplier(this, 0);
        ActivityViewModelSupplier activityViewModelSupplier2 = new ActivityViewModelSupplier(this, 1);
        ActivityViewModelSupplier activityViewModelSupplier3 = new ActivityViewModelSupplier(this, 2);
        // The suppliers are passed as store, factory, extras; the second and third are swapped
        // relative to their construction order.
        this.viewModel = new ViewModelLazy(kClass, activityViewModelSupplier, activityViewModelSupplier3, activityViewModelSupplier2);
        this.account = "";
        this.accountType = "";
        this.randomCode = "";
        this.phoneCode = 1;
        this.selectedTab = -1;
        this.sendStateObserver = new SendCodeObserver(this, 0);
        this.countdownObserver = new SendCodeObserver(this, 1);
        this.errorObserver = new SendCodeObserver(this, 2);
        this.successObserver = new SendCodeObserver(this, 3);
    }

    public final ActionViewModel getViewModel() {
        return (ActionViewModel) this.viewModel.getValue();
    }

    /**
     * Packs the current field values under the keys that the verify-code and reset-password
     * screens read back from their arguments.
     */
    public final void navigateToVerifyCode() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("ACCOUNT", this.account);
            bundle.putString("ACCOUNT_TYPE", this.accountType);
            bundle.putString("RANDOM_CODE", this.randomCode);
            bundle.putInt("PHONE_CODE", this.phoneCode);
            // NavController.navigate throws IllegalArgumentException when the action is not valid
            // from the current destination, for example on a second call after the screen has
            // already changed.
            NavHostFragment.findNavController(this).navigate(R.id.action_send_code_to_verify_code, bundle);
        } catch (IllegalStateException | IllegalArgumentException exception) {
            // Navigation failures are ignored
        }
    }

    @Override
    public final void onClick(View v) {
        ItemBinding itemBinding = this.binding;
        if (itemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout tabLayout = (TabLayout) itemBinding.tabLayout;
        // Read before the view id is checked, so a click on any view still requires the binding to
        // exist.
        int tabType = tabLayout.getSelectedTabPosition();
        Integer valueOf = v != null ? Integer.valueOf(v.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.actionSendCode) {
            ItemBinding itemBinding2 = this.binding;
            if (itemBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String account = ((EditText) itemBinding2.inputField).getText().toString();
            // An empty input shows a prompt that matches the selected tab instead of a format
            // error.
            if (account.length() == 0) {
                String hint = tabType == 0 ? getString(R.string.please_enter_phone_number) : getString(R.string.please_input_your_email);
                ExpansionKt.showToast(this, hint);
                return;
            }
            boolean valid = false;
            if (tabType == 0) {
                // The only phone check is length: 9 or more characters pass and 8 fail, and digits
                // are not verified.
                if (account.length() > 0) {
                    valid = account.length() > 8;
                }
            } else {
                if (account.length() != 0) {
                    Pattern compile = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
                    valid = compile.matcher(account).matches();
                }
            }
            if (valid) {
                if (tabType == 0) {
                    this.accountType = "phone";
                    this.account = account;
                    // The int phone code is prefixed by string concatenation, e.g. 86 and
                    // "123456789" become "86123456789".
                    getViewModel().requestFlag(this.phoneCode + account, false);
                    return;
                }
                this.accountType = "email";
                this.account = account;
                ActionViewModel viewModel = getViewModel();
                String str = this.account;
                String lowerCase = Locale.getDefault().getLanguage();
                // Lowercasing with Locale.ROOT avoids locale-specific case rules, so a language
                // such as "EN" becomes "en" on every device.
                String lowerCase2 = lowerCase.toLowerCase(Locale.ROOT);
                viewModel.requestWithFlag(str, lowerCase2, false);
                return;
            }
            // Reached when validation fails; the message again follows the selected tab.
            String hint2 = tabType == 0 ? getString(R.string.phone_number_format_is_incorrect) : getString(R.string.email_format_is_incorrect);
            ExpansionKt.showToast(this, hint2);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_code, viewGroup, false);
        // missingId is updated before each lookup so the exception below names the first view that
        // was not found.
        int missingId = R.id.accountEt;
        EditText accountEditText = (EditText) ViewBindings.findChildViewById(view, R.id.accountEt);
        if (accountEditText != null) {
            missingId = R.id.actionSendCode;
            AppCompatButton sendButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.actionSendCode);
            if (sendButton != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                missingId = R.id.phoneCodeText;
                TextView phoneCodeTextView = (TextView) ViewBindings.findChildViewById(view, R.id.phoneCodeText);
                if (phoneCodeTextView != null) {
                    missingId = R.id.tabLayout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                    if (tabLayout != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            // The root layout is passed as both the root view and the rootLayout
                            // field used in onViewCreated.
                            this.binding = new ItemBinding(constraintLayout, accountEditText, sendButton, constraintLayout, phoneCodeTextView, tabLayout, toolbar);
                            return constraintLayout;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ItemBinding itemBinding = this.binding;
        if (itemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = itemBinding.rootLayout;
        Closeables.applyWindowInsets(constraintLayout);
        ItemBinding itemBinding2 = this.binding;
        if (itemBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Toolbar) itemBinding2.toolbar).setNavigationOnClickListener(new NavigationClickListener(14, this));
        // Resets the default on every view creation, before the arguments get a chance to replace
        // it.
        this.phoneCode = 86;
        Bundle arguments = getArguments();
        if (arguments != null) {
            String str = arguments.getString("ACCOUNT");
            if (str != null) {
                ItemBinding itemBinding3 = this.binding;
                if (itemBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EditText) itemBinding3.inputField).setText(str);
                Bundle typeArguments = getArguments();
                // Bundle.getInt returns 0 when PHONE_CODE is absent, so a phone account without a
                // code displays "+0".
                if (Intrinsics.areEqual(typeArguments != null ? typeArguments.getString("ACCOUNT_TYPE") : null, "phone")) {
                    Bundle codeArguments = getArguments();
                    int phoneCode = codeArguments != null ? codeArguments.getInt("PHONE_CODE") : this.phoneCode;
                    this.phoneCode = phoneCode;
                    ItemBinding itemBinding4 = this.binding;
                    if (itemBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    itemBinding4.countryCodeView.setText("+" + phoneCode);
                    this.selectedTab = 0;
                } else {
                    ItemBinding itemBinding5 = this.binding;
                    if (itemBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // 8 is View.GONE: the country code is hidden for email accounts.
                    itemBinding5.countryCodeView.setVisibility(8);
                    this.selectedTab = 1;
                }
            }
        }
        ItemBinding itemBinding6 = this.binding;
        if (itemBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatButton) itemBinding6.sendButton).setOnClickListener(this);
        int selectedTab = this.selectedTab;
        // Runs only when the arguments preset a tab; visibility 0 is View.VISIBLE for the phone
        // tab and 8 is View.GONE otherwise.
        if (selectedTab != -1) {
            ItemBinding itemBinding7 = this.binding;
            if (itemBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            itemBinding7.countryCodeView.setVisibility(selectedTab == 0 ? 0 : 8);
            ItemBinding itemBinding8 = this.binding;
            if (itemBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TabLayout tabLayout = (TabLayout) itemBinding8.tabLayout;
            tabLayout.selectTab(tabLayout.getTabAt(this.selectedTab), true);
        }
        // The tab listener is attached after the preset selectTab call, so the programmatic
        // selection does not reach TabSelectedHandler.
        ItemBinding itemBinding9 = this.binding;
        if (itemBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TabLayout) itemBinding9.tabLayout).addOnTabSelectedListener(new TabSelectedHandler(2, this));
        // All four subscriptions use the view lifecycle owner, so they are dropped when the view
        // is destroyed and re-added on the next onViewCreated.
        getViewModel().loading.observe(getViewLifecycleOwner(), this.sendStateObserver);
        getViewModel().error.observe(getViewLifecycleOwner(), this.errorObserver);
        getViewModel().success.observe(getViewLifecycleOwner(), this.successObserver);
        getViewModel().result.observe(getViewLifecycleOwner(), this.countdownObserver);
        // A value stored under PHONE_CODE in this destination's saved state, for example a result
        // set by another screen, is delivered to ValueChangedHandler while the view is alive.
        NavBackStackEntry backStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (backStackEntry != null) {
            SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
            if (savedStateHandle != null) {
                savedStateHandle.getLiveData("PHONE_CODE").observe(getViewLifecycleOwner(), new ObserverFunctionAdapter(new ValueChangedHandler(3, this), 3));
            }
        }
    }
}
