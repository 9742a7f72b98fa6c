/*
 * Lets the user choose a new password and then starts the request that applies it. onCreateView
 * looks up each required child view to build the binding. onViewCreated wires the toolbar, the
 * reset button and an observer on the view model's loading LiveData. onClick checks that both
 * fields are filled and equal, that the password is at least six characters long, and that a scan
 * finds a letter and a digit before any other character. Which request starts depends on the
 * ACCOUNT, ACCOUNT_TYPE and PHONE_CODE arguments, the keys that SendCodeFragment puts into its
 * navigation bundle.
 */
package com.jalreza.trdog.ui.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.ui.base.BaseFragment;

import kotlin.Unit;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;


import app.databinding.ItemBarkingBinding;


import app.net.tls.Closeables;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.ui.ActionViewModel;
import app.ui.ErrorStateSetter;
import app.ui.LoadStateObserver;
import app.ui.NavigationClickListener;
import app.ui.ResetPasswordStoreProvider;
import app.ui.SendSmsCodeTaskKt;
import app.ui.SendVerifyCodeSuspendKt;

import androidx.lifecycle.ViewModelLazy;

public final class ResetPasswordFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Stays null until onCreateView assigns it, and every read below checks for null first, so
     * touching the views before onCreateView throws UninitializedPropertyAccessException.
     */
    public ItemBarkingBinding binding;
    /**
     * The ActionViewModel is created on the first getValue() call and the same instance is
     * returned after that; the three providers are passed in the order ViewModelLazy takes them:
     * store, factory, extras.
     */
    public final ViewModelLazy viewModel;
    /**
     * Starts empty and receives the typed password only after every check in onClick has passed.
     */
    public String password;

    /**
     * Built once here and registered on each new view in onViewCreated, so a recreated view reuses
     * the same observer instance.
     */
    public final LoadStateObserver resetResultObserver;

    public ResetPasswordFragment() {
        super(R.layout.fragment_reset_password);
        KClass kClass = Reflection.getOrCreateKotlinClass(ActionViewModel.class);
        ResetPasswordStoreProvider resetPasswordStoreProvider = new ResetPasswordStoreProvider(this, 0);
        ResetPasswordStoreProvider resetPasswordStoreProvider2 = new ResetPasswordStoreProvider(this, 2);
        ResetPasswordStoreProvider resetPasswordStoreProvider3 = new ResetPasswordStoreProvider(this, 1);
        this.viewModel = new ViewModelLazy(kClass, resetPasswordStoreProvider, resetPasswordStoreProvider2, resetPasswordStoreProvider3);
        this.password = "";
        this.resetResultObserver = new LoadStateObserver(2, this);
    }

    @Override
    public final void onClick(View v) {
        // A null view gives a null id, so the click is ignored; any id other than actionReset
        // falls to the default branch and does nothing.
        Integer valueOf = v != null ? Integer.valueOf(v.getId()) : null;
        if (valueOf != null) {
            switch (valueOf.intValue()) {
                case R.id.actionReset:
                    ItemBarkingBinding itemBarkingBinding = this.binding;
                    if (itemBarkingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String password = ((EditText) itemBarkingBinding.firstInput).getText().toString();
                    ItemBarkingBinding itemBarkingBinding2 = this.binding;
                    if (itemBarkingBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String repeatPassword = ((EditText) itemBarkingBinding2.secondInput).getText().toString();
                    // Either field being empty shows one shared "enter the password" toast, before
                    // the two values are compared.
                    if (password.length() == 0 || repeatPassword.length() == 0) {
                        String password2 = getString(R.string.please_enter_the_password);
                        ExpansionKt.showToast(this, password2);
                        return;
                    } else if (!password.equals(repeatPassword)) {
                        ExpansionKt.showToast(this, R.string.password_twice_verity_reminder);
                        return;
                    } else {
                        // Passwords shorter than six characters skip the scan and go straight to
                        // the format toast, e.g. "ab12" (length 4).
                        if (password.length() >= 6 && password.length() != 0) {
                            int length = password.length();
                            int i = 0;
                            boolean hasLetter = false;
                            boolean hasDigit = false;
                            // Scans until both a letter and a digit are seen; any other character fails the check
                            while (true) {
                                // Trace for "a1!!": 'a' sets hasLetter and i becomes 1, then '1'
                                // sets hasDigit; with both flags set the loop stops advancing and
                                // falls to the check below, which passes without reading "!!". For
                                // "abc!12", '!' is neither a letter nor a digit, so the loop
                                // breaks at index 3 and the format toast shows.
                                if (i < length) {
                                    char ch = password.charAt(i);
                                    if (Character.isDigit(ch)) {
                                        hasDigit = true;
                                    } else {
                                        if (!Character.isLetter(ch)) {
                                            break;
                                        }
                                        hasLetter = true;
                                    }
                                    if (!hasLetter || !hasDigit) {
                                        i++;
                                        continue;
                                    }
                                }
                                // Reached either when both kinds were found or when the scan ran
                                // off the end; "abcdef" reaches here with hasDigit false and
                                // breaks to the format toast.
                                if (hasLetter && hasDigit) {
                                    this.password = password;
                                    Bundle bundle = getArguments();
                                    if (bundle != null) {
                                        String account = bundle.getString("ACCOUNT");
                                        if (account != null) {
                                            Bundle typeArguments = getArguments();
                                            // Only the exact string "phone" takes this branch; any
                                            // other ACCOUNT_TYPE, or none, sends the bare account.
                                            if (Intrinsics.areEqual(typeArguments != null ? typeArguments.getString("ACCOUNT_TYPE") : null, "phone")) {
                                                Bundle codeArguments = getArguments();
                                                if (codeArguments != null) {
                                                    int phoneCode = codeArguments.getInt("PHONE_CODE");
                                                    ActionViewModel viewModel = (ActionViewModel) this.viewModel.getValue();
                                                    // Integer-plus-String concatenation with no
                                                    // separator, e.g. phone code 44 and account
                                                    // "7700900123" give "447700900123".
                                                    String fullAccount = phoneCode + account;
                                                    // The block calls the suspend task with the
                                                    // continuation that launch supplies;
                                                    // ErrorStateSetter is passed as the error handler
                                                    // and the last lambda does nothing but return Unit.
                                                    ExpansionKt.launch(viewModel, (scope, cont) -> SendSmsCodeTaskKt.SendSmsCodeTask(viewModel, fullAccount, password, cont), new ErrorStateSetter(viewModel, 6), () -> Unit.INSTANCE);
                                                    return;
                                                }
                                                return;
                                            }
                                            // Email or other account types send the account
                                            // exactly as it arrived in the arguments, without a
                                            // phone code.
                                            ActionViewModel viewModel = (ActionViewModel) this.viewModel.getValue();
                                            ExpansionKt.launch(viewModel, (scope, cont) -> SendSmsCodeTaskKt.SendSmsCodeTask(viewModel, account, password, cont), new ErrorStateSetter(viewModel, 6), () -> Unit.INSTANCE);
                                            return;
                                        }
                                    }
                                    // With no arguments, or no ACCOUNT in them, the password goes
                                    // to sendVerifyCode instead, with a different ErrorStateSetter
                                    // selector than the two SendSmsCodeTask calls.
                                    ActionViewModel viewModel = (ActionViewModel) this.viewModel.getValue();
                                    ExpansionKt.launch(viewModel, (scope, cont) -> SendVerifyCodeSuspendKt.sendVerifyCode(viewModel, password, cont), new ErrorStateSetter(viewModel, 5), () -> Unit.INSTANCE);
                                    return;
                                }
                                break;
                            }
                        }
                        // Shared exit for a password that is too short or fails the
                        // letter-and-digit scan.
                        ExpansionKt.showToast(this, R.string.password_format_reminder);
                        return;
                    }
                default:
                    return;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_reset_password, viewGroup, false);
        // missingId always holds the id being looked up, so the exception below names the first
        // required child that was not found.
        int missingId = R.id.actionReset;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.actionReset);
        if (button != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            missingId = R.id.passwordEt;
            EditText passwordEditText = (EditText) ViewBindings.findChildViewById(view, R.id.passwordEt);
            if (passwordEditText != null) {
                missingId = R.id.passwordEt2;
                EditText repeatPasswordEditText = (EditText) ViewBindings.findChildViewById(view, R.id.passwordEt2);
                if (repeatPasswordEditText != null) {
                    missingId = R.id.titleTextView;
                    // The title view is only checked for presence; it is not kept in the binding.
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.titleTextView) != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            // The root ConstraintLayout is passed twice, once as the root and once
                            // as the layout field the binding exposes.
                            this.binding = new ItemBarkingBinding(constraintLayout, button, constraintLayout, passwordEditText, repeatPasswordEditText, toolbar);
                            return constraintLayout;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns
        // missingId into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ItemBarkingBinding itemBarkingBinding = this.binding;
        if (itemBarkingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) itemBarkingBinding.rootLayout;
        // Window insets are applied to the root view, which matters once the activity draws edge
        // to edge.
        Closeables.applyWindowInsets(constraintLayout);
        ItemBarkingBinding itemBarkingBinding2 = this.binding;
        if (itemBarkingBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Toolbar) itemBarkingBinding2.toolbar).setNavigationOnClickListener(new NavigationClickListener(13, this));
        // The reset button routes clicks to onClick, and loading is observed with the view
        // lifecycle owner so LiveData removes the observer when this view is destroyed.
        ItemBarkingBinding itemBarkingBinding3 = this.binding;
        if (itemBarkingBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) itemBarkingBinding3.actionButton).setOnClickListener(this);
        ((ActionViewModel) this.viewModel.getValue()).loading.observe(getViewLifecycleOwner(), this.resetResultObserver);
    }
}
