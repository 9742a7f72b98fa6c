/*
 * Runs a sign-up form with phone and email tabs. onCreateView looks up the form's views and stores
 * them in binding. onViewCreated then sets up insets, the toolbar, both buttons, the tab listener,
 * a privacy text with a span, and five observers on the ActionViewModel. onClick drives the flow:
 * a get-code click validates the account for the selected tab and asks the view model for an SMS
 * or email code. A register click repeats that validation, checks code, passwords and the privacy
 * toggle, then submits. startCountdown ticks a Timer every second until onDestroy cancels it.
 */
package com.jalreza.trdog.ui.app;

import app.ui.ActionTimerTask;
import app.ui.ActionViewModel;
import app.ui.ActivityViewModelLambda;
import app.ui.RegisterClickListener;
import app.ui.RegisterStateObserver;
import app.ui.TabSelectedHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import androidx.lifecycle.ViewModelLazy;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.utils.CountryUtils;
import com.jalreza.trdog.ui.base.BaseFragment;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.google.android.material.tabs.TabLayout;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.EmailCodeResult;
import com.jalreza.trdog.entity.SmsCodeResult;

import app.net.tls.Closeables;


import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import app.dialog.PrivacyLinkSpan;

import app.databinding.LoginFormBinding;

import androidx.navigation.NavBackStackEntry;

import app.navigation.FragmentData;
import app.ui.ObserverFunctionAdapter;

/**
 * The fragment itself is the click listener for both buttons set up in onViewCreated, so onClick
 * tells them apart by view id.
 */
public final class RegisterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by onCreateView. Every later read checks it and throws
     * UninitializedPropertyAccessException through Intrinsics while it is still null.
     */
    public LoginFormBinding binding;
    /**
     * Set true by any get-code click before that click's input is validated, and checked first by
     * the register branch.
     */
    public boolean isCodeRequested;
    /**
     * Checked in this order when registering: a non-null smsCodeResult submits as phone, otherwise
     * a non-null emailCodeResult submits as email.
     */
    public SmsCodeResult smsCodeResult;
    public EmailCodeResult emailCodeResult;
    /**
     * Holds the most recently started timer, which is the one onDestroy cancels.
     */
    public Timer countDownTimer;
    public final ViewModelLazy viewModel;
    /**
     * Overwritten with the field text only after it passes validation, in either branch of
     * onClick.
     */
    public String account;
    public String password;

    /**
     * Becomes "phone" or "email" according to the path that last sent a request; empty before
     * that.
     */
    public String accountType;
    /**
     * Joined to the phone number by string concatenation: with 86 and "123456789" the request
     * receives "86123456789".
     */
    public int countryCode;
    /**
     * The value -1 means there is no tab to restore; onViewCreated reselects a tab only for other
     * values.
     */
    public int tabPosition;
    public final RegisterStateObserver errorObserver;
    /**
     * The value 30000 is copied into remainingMillis here and again by each startCountdown call.
     */
    public final int countdownSeconds;
    public int remainingMillis;
    public final RegisterStateObserver emailCodeObserver;
    public final RegisterStateObserver registerObserver;
    public final RegisterStateObserver smsCodeObserver;
    public final RegisterStateObserver loadingObserver;

    public RegisterFragment() {
        super(R.layout.fragment_register);
        KClass actionViewModel = Reflection.getOrCreateKotlinClass(ActionViewModel.class);
        // ViewModelLazy builds the ActionViewModel on the first getValue() and returns that same
        // instance afterwards. Following its constructor order, the lambdas with index 0, 2 and 1
        // supply the store, the factory and the creation extras.
        viewModel = new ViewModelLazy(
                actionViewModel, new ActivityViewModelLambda(this,0),
                new ActivityViewModelLambda(this,2), new ActivityViewModelLambda(this,1)
        );
        account = "'";
        password = "";
        accountType = "";
        countryCode = 1;
        tabPosition = -1;
        // Each RegisterStateObserver gets this fragment and its own index from 0 to 4.
        // onViewCreated registers all five on the view model's LiveData.
        errorObserver = new RegisterStateObserver(this, 0);
        countdownSeconds = 30000;
        remainingMillis = countdownSeconds;
        emailCodeObserver = new RegisterStateObserver(this, 1);
        registerObserver = new RegisterStateObserver(this, 2);
        smsCodeObserver = new RegisterStateObserver(this, 3);
        loadingObserver = new RegisterStateObserver(this, 4);
    }

    public final ActionViewModel getViewModel() {
        // The first call creates the view model; every later call returns the cached one.
        return (ActionViewModel) viewModel.getValue();
    }

    public final void startCountdown() {
        remainingMillis = countdownSeconds;
        LoginFormBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatButton) binding.primaryButton).setEnabled(false);
        this.countDownTimer = new Timer();
        TimerTask timerTask = new ActionTimerTask(1, this);
        // java.util.Timer runs ActionTimerTask on its own background thread, first with no delay
        // and then every 1000 ms.
        countDownTimer.schedule(timerTask, 0L, 1000L);

    }

    @Override
    public final void onClick(View v) {
        LoginFormBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Tab 0 is treated as phone and any other position as email throughout this method.
        int selectedTabPosition = ((TabLayout) binding.dividerView).getSelectedTabPosition();
        // A null view gives a null id, which matches neither branch, so the click does nothing.
        Integer valueOf = v != null ? Integer.valueOf(v.getId()) : null;

        boolean isPhone;
        if (valueOf != null && valueOf.intValue() == R.id.actionGetCode) {
            isCodeRequested = true;
            LoginFormBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String account = ((EditText) binding2.titleText).getText().toString();
            // An empty account shows a prompt for the selected tab and returns without requesting
            // anything.
            if ((account.length() == 0)) {
                String string;
                if (selectedTabPosition == 0) {
                    string = getString(R.string.please_enter_phone_number);
                } else {
                    string = getString(R.string.please_input_your_email);
                }
                string.getClass();
                ExpansionKt.showToast(this, string);
                return;
            }
            boolean isPhoneValid;
            if (selectedTabPosition == 0) {
                // Only length is checked, and a phone number needs at least 9 characters:
                // "12345678" fails and "123456789" passes.
                if (account.length() > 0 && account.length() > 8) {
                    isPhoneValid = true;
                } else {
                    isPhoneValid = false;
                }
            } else if (account.length() == 0) {
                isPhoneValid = false;
            } else {
                // matches() requires the whole string to fit. For example, "a.b@c-d.com" passes,
                // while "a@b" fails for lack of a dot-separated part after the domain.
                Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
                pattern.getClass();
                isPhoneValid = pattern.matcher(account).matches();
            }

            if (isPhoneValid) {
                this.account = account;
                if (selectedTabPosition == 0) {
                    accountType = "phone";
                    getViewModel().requestFlag(countryCode + account, true);
                    return;
                }
                accountType = "email";
                ActionViewModel actionViewModel = getViewModel();
                // The language is lowercased with Locale.ROOT, for example "en", so the result
                // does not depend on the device locale's case rules.
                String language = Locale.getDefault().getLanguage();
                language.getClass();
                String lowerCase = language.toLowerCase(Locale.ROOT);
                lowerCase.getClass();
                actionViewModel.requestWithFlag(account, lowerCase, true);
                return;
            } else {
                String string;
                if (selectedTabPosition == 0) {
                    string = getString(R.string.phone_number_format_is_incorrect);
                } else {
                    string = getString(R.string.email_format_is_incorrect);
                }
                string.getClass();
                ExpansionKt.showToast(this, string);
                return;
            }

        } else if (valueOf != null && valueOf.intValue() == R.id.actionRegister) {
            // The register checks run in this order: code requested, account present, account
            // format, code present, both passwords present, passwords equal, password format,
            // privacy toggle selected. The first failure shows its message and returns.
            if (!isCodeRequested) {
                ExpansionKt.showToast(this, R.string.please_get_the_verification_code_and_register);
                return;
            }
            LoginFormBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The account is read from the field again rather than taken from this.account, so any
            // edit made after requesting the code is what gets validated and submitted.
            String account = ((EditText) binding3.titleText).getText().toString();
            if (account.length() == 0) {
                isPhone = true;
            } else {
                isPhone = false;
            }
            if (isPhone) {
                String string;
                if (selectedTabPosition == 0) {
                    string = getString(R.string.please_enter_phone_number);
                } else {
                    string = getString(R.string.please_input_your_email);
                }
                string.getClass();
                ExpansionKt.showToast(this, string);
                return;
            }
            boolean isPhoneValid;
            if (selectedTabPosition == 0) {
                if (account.length() > 0 && account.length() > 8) {
                    isPhoneValid = true;
                } else {
                    isPhoneValid = false;
                }
            } else if (account.length() == 0) {
                isPhoneValid = false;
            } else {
                Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
                pattern.getClass();
                isPhoneValid = pattern.matcher(account).matches();
            }

            if (!isPhoneValid) {
                String string;
                if (selectedTabPosition == 0) {
                    string = getString(R.string.phone_number_format_is_incorrect);
                } else {
                    string = getString(R.string.email_format_is_incorrect);
                }
                string.getClass();
                ExpansionKt.showToast(this, string);
                return;
            }
            LoginFormBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The text of secondLabel is sent as the last argument of submitRequest.
            String code = ((EditText) binding4.secondLabel).getText().toString();
            if (code.length() == 0) {
                isPhone = true;
            } else {
                isPhone = false;
            }
            if (isPhone) {
                ExpansionKt.showToast(this, R.string.please_enter_verification_code);
                return;
            }
            LoginFormBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // secondCheckBox and noticeText are compared with equals, which is exact and
            // case-sensitive.
            String password = ((EditText) binding5.secondCheckBox).getText().toString();

            LoginFormBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            String password2 = ((EditText) binding6.noticeText).getText().toString();

            if ((password.length() == 0) || (password2.length() == 0)) {
                isPhone = true;
            } else {
                isPhone = false;
            }
            if (isPhone) {
                String string = getString(R.string.please_enter_the_password);
                string.getClass();
                ExpansionKt.showToast(this, string);
                return;
            }
            if (!password.equals(password2)) {
                ExpansionKt.showToast(this, R.string.password_twice_verity_reminder);
                return;
            }

            // At least six characters containing a digit and a letter; any other
            // character met before both are found fails the check
            boolean isPasswordValid;
            if (password.length() < 6 || password.length() == 0) {
                isPasswordValid = false;
            } else {
                boolean hasDigit = false;
                boolean hasLetter = false;
                boolean invalidChar = false;
                // The loop ends as soon as both a digit and a letter have been seen, so later
                // characters go unchecked. "abcd1!" passes, while "abc!12" fails at "!". isDigit
                // and isLetter also accept non-ASCII digits and letters.
                for (int i = 0; i < password.length() && !(hasDigit && hasLetter); i++) {
                    char charAt = password.charAt(i);
                    if (Character.isDigit(charAt)) {
                        hasDigit = true;
                    } else if (Character.isLetter(charAt)) {
                        hasLetter = true;
                    } else {
                        invalidChar = true;
                        break;
                    }
                }
                isPasswordValid = !invalidChar && hasDigit && hasLetter;
            }

            if (!isPasswordValid) {
                ExpansionKt.showToast(this, R.string.password_format_reminder);
                return;
            }
            LoginFormBinding binding7 = this.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The view's selected state is read as the privacy acceptance flag.
            if (!((ImageView) binding7.footerView).isSelected()) {
                ExpansionKt.showToast(this, R.string.privacy_check_reminder);
                return;
            }

            // account and password are stored only once every check has passed.
            this.account = account;
            this.password = password;
            // Phone takes precedence when both results are set; with neither set, the click ends
            // without a request. Both calls also pass CountryUtils' country code and the matching
            // account type string.
            if (smsCodeResult != null) {
                accountType = "phone";
                getViewModel().submitRequest(countryCode + account, password, CountryUtils.INSTANCE.getCountryCode(), "phone", code);
                return;
            } else if (emailCodeResult != null) {
                accountType = "email";
                getViewModel().submitRequest(account, password, CountryUtils.INSTANCE.getCountryCode(), "email", code);
                return;
            }
            return;
        }
        return;

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater.getClass();

        // attachToRoot is false, so the fragment framework attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_register, container, false);
        int accountId = R.id.accountEt;
        // Each required child is checked in turn. The first missing one is reported through
        // a NullPointerException, leaving binding unassigned.
        EditText titleText = (EditText) ViewBindings.findChildViewById(inflate, R.id.accountEt);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(accountId)));
        }
        int getCodeId = R.id.actionGetCode;
        AppCompatButton actionGetCode = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.actionGetCode);

        if (actionGetCode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(getCodeId)));
        }
        int registerId = R.id.actionRegister;
        AppCompatButton firstCheckBox = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.actionRegister);


        if (firstCheckBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(registerId)));
        }
        int noticeTextId = R.id.codeEt;
        EditText noticeText = (EditText) ViewBindings.findChildViewById(inflate, R.id.codeEt);

        if (noticeText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(noticeTextId)));
        } else {
            // The root must be a ConstraintLayout or this cast throws ClassCastException. It
            // reaches the binding twice, as root and as parentLayout.
            ConstraintLayout parentLayout = (ConstraintLayout) inflate;

            int passwordEtId = R.id.passwordEt;
            EditText password = (EditText) ViewBindings.findChildViewById(inflate, R.id.passwordEt);

            if (password == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(passwordEtId)));
            }

            int confirmPwdId = R.id.passwordEt2;
            EditText confirmPassword = (EditText) ViewBindings.findChildViewById(inflate, R.id.passwordEt2);
            if (confirmPassword == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(confirmPwdId)));
            }

            int phoneCodeId = R.id.phoneCodeText;
            TextView phoneCode = (TextView) ViewBindings.findChildViewById(inflate, R.id.phoneCodeText);
            if (phoneCode == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(phoneCodeId)));
            }

            int radioTextId = R.id.radioTextView;
            TextView radioText = (TextView) ViewBindings.findChildViewById(inflate, R.id.radioTextView);

            if (radioText == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(radioTextId)));
            }

            int radioBtnId = R.id.radiobutton;
            ImageView radioBtn = (ImageView) ViewBindings.findChildViewById(inflate, R.id.radiobutton);

            if (radioBtn== null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(radioBtnId)));
            }

            int tabLayoutId = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, tabLayoutId);
            if (tabLayout== null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(tabLayoutId)));
            }

            int toolbarId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
            if (toolbar== null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(toolbarId)));
            }

            // Reached only after all eleven lookups succeed, so binding is never half-filled.
            this.binding = new LoginFormBinding((ConstraintLayout) inflate, titleText, actionGetCode,
                    firstCheckBox, noticeText, parentLayout, password, confirmPassword, phoneCode, radioText, radioBtn, tabLayout,
                    toolbar);

            parentLayout.getClass();
            return parentLayout;
        }

    }

    @Override
    public final void onDestroy() {
        // This runs when the fragment is destroyed, not when its view is, so a running countdown
        // continues across a view rebuild. Timer.cancel drops scheduled runs but lets a run
        // already in progress finish. A null timer means startCountdown never ran.
        super.onDestroy();
        Timer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        LoginFormBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout root = binding.rootLayout;
        root.getClass();
        Closeables.applyWindowInsets(root);
        LoginFormBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.toolbar.setNavigationOnClickListener(new RegisterClickListener(this, 0));
        // Set to 86 each time a view is created, replacing the constructor's 1 and any earlier
        // value.
        countryCode = 86;

        // Register button margin depends on whether the privacy radio button is visible
        LoginFormBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // footerView counts as shown when its visibility is VISIBLE. The register button then
        // gets a 50 dp top margin, otherwise 16 dp.
        if (((ImageView) binding3.footerView).getVisibility() == View.VISIBLE) {
            LoginFormBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // This cast requires the button's parent to give it ConstraintLayout.LayoutParams.
            ViewGroup.LayoutParams layoutParams = ((AppCompatButton) binding4.firstCheckBox).getLayoutParams();
            layoutParams.getClass();
            ((ConstraintLayout.LayoutParams) layoutParams).topMargin = ExpansionKt.dp2px(this, 50);
        } else {
            LoginFormBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ViewGroup.LayoutParams layoutParams = ((AppCompatButton) binding5.firstCheckBox).getLayoutParams();
            layoutParams.getClass();
            ((ConstraintLayout.LayoutParams) layoutParams).topMargin = ExpansionKt.dp2px(this, 16);
        }

        LoginFormBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) binding6.footerView).setOnClickListener(new RegisterClickListener(this, 1));
        LoginFormBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatButton) binding7.primaryButton).setOnClickListener(this);
        LoginFormBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatButton) binding8.firstCheckBox).setOnClickListener(this);
        int current = tabPosition;
        if (current != -1) {
            LoginFormBinding binding9 = this.binding;
            if (binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) binding9.hintView).setVisibility(current != 0 ? 8 : 0);

            LoginFormBinding binding10 = this.binding;
            if (binding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TabLayout tabLayout = (TabLayout) binding10.dividerView;
            // getTabAt returns null for a position outside the tab range.
            tabLayout.selectTab(tabLayout.getTabAt(tabPosition), true);
        }
        LoginFormBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TabLayout) binding11.dividerView).addOnTabSelectedListener(new TabSelectedHandler(1, this));
        SpannableString spanRegion = new SpannableString(getString(R.string.checked_privacy));
        SpannableString spanPrivacy = new SpannableString(getString(R.string.privacy_click));
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole privacy
        // string.
        spanPrivacy.setSpan(new PrivacyLinkSpan(2, this), 0, spanPrivacy.length(), 33);


        LoginFormBinding binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) binding12.thirdCheckBox).append(spanRegion);
        LoginFormBinding binding13 = this.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) binding13.thirdCheckBox).append(spanPrivacy);
        LoginFormBinding binding14 = this.binding;
        if (binding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) binding14.thirdCheckBox).setMovementMethod(LinkMovementMethod.getInstance());

        // Registering with the view lifecycle owner detaches these observers when the view is
        // destroyed; the next view registers them again.
        getViewModel().loading.observe(getViewLifecycleOwner(), loadingObserver);
        getViewModel().result.observe(getViewLifecycleOwner(), smsCodeObserver);
        getViewModel().error.observe(getViewLifecycleOwner(), emailCodeObserver);
        getViewModel().success.observe(getViewLifecycleOwner(), registerObserver);
        getViewModel().progress.observe(getViewLifecycleOwner(), errorObserver);

        // Observe the phone code result stored in the previous back stack entry
        NavBackStackEntry navigation = NavHostFragment.findNavController(this).getPreviousBackStackEntry();
        // getPreviousBackStackEntry returns null when this fragment is the first entry, and then
        // nothing is observed.
        if (navigation != null) {
            SavedStateHandle handle;
            SavedStateHandle s = navigation.getSavedStateHandle();
            if (s == null) {
                handle = null;
            } else {
                handle = s;
            }
            if (handle != null) {
                // getLiveData creates the entry for the key if needed, and a value already stored
                // under it is delivered once the observer is active.
                MutableLiveData liveData = handle.getLiveData("PHONE_CODE");

                LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
                FragmentData listener = new FragmentData(2, this);
                // The adapter wraps FragmentData(2, this) so it can serve as an Observer bound to
                // this view's lifecycle.
                liveData.observe(lifecycleOwner, new ObserverFunctionAdapter(listener, 2));
            }
        }
    }
}
