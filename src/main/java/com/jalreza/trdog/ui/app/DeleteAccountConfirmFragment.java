/*
 * Second step of deleting an account: the user requests a verification code for the stored
 * account, then enters it and confirms. onClick branches on the clicked view's id. The get-code
 * branch reads the ObjectBox account, picks the phone or email request on the shared
 * ActionViewModel, and sets codeRequested. The confirm branch launches the delete task only once a
 * code was requested and a non-empty code was entered. Three DeleteAccountObserver instances
 * follow the view model's loading, error and success LiveData for the view's lifetime.
 * startCountdown runs a one-second Timer that onDestroyView cancels.
 */
package com.jalreza.trdog.ui.app;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import app.databinding.DeleteAccountConfirmBinding;
import app.net.tls.Closeables;
import app.ui.ActionTimerTask;
import app.ui.ActionViewModel;
import app.ui.ActivityViewModelSupplier2;
import app.ui.DeleteAccountConfirmBinder;
import app.ui.DeleteAccountObserver;
import app.ui.DeleteAccountTaskKt;
import app.ui.ErrorStateSetter;
import app.ui.NavigationClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.AccountEntity;

import kotlin.Unit;


import kotlin.reflect.KProperty;

import kotlin.text.StringsKt;

import io.objectbox.BoxStore;

import java.util.Locale;
import java.util.Timer;


import androidx.lifecycle.ViewModelLazy;

public final class DeleteAccountConfirmFragment extends BaseFragment implements View.OnClickListener {
    public static final KProperty[] properties = {new PropertyReference1Impl(DeleteAccountConfirmFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentDeleteAccountConfirmBinding;", 0)};
    public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, DeleteAccountConfirmBinder.BINDER);
    /**
     * Set true on a get-code click and never reset here; until then, confirm only shows a toast.
     */
    public boolean codeRequested;
    /**
     * Starts at 30000, the same value as countdownTotal, and is reset from it on each countdown
     * start.
     */
    public int countdownRemaining;
    public Timer countdownTimer;
    /**
     * Read as milliseconds, this is 30 ticks at the 1000 ms period used in startCountdown.
     */
    public final int countdownTotal = 30000;
    public final DeleteAccountObserver sendCodeObserver = new DeleteAccountObserver(this, 0);
    public final DeleteAccountObserver confirmObserver = new DeleteAccountObserver(this, 1);
    public final DeleteAccountObserver deleteObserver = new DeleteAccountObserver(this, 2);
    /**
     * Resolved on the first getViewModel call; ViewModelLazy takes the store, factory and extras
     * producers in that order, supplied here by indices 0, 2 and 1.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.createKotlinClass(ActionViewModel.class), new ActivityViewModelSupplier2(this, 0), new ActivityViewModelSupplier2(this, 2), new ActivityViewModelSupplier2(this, 1));

    public DeleteAccountConfirmFragment() {
        super(R.layout.fragment_delete_account_confirm);
        this.countdownRemaining = 30000;
    }

    public final DeleteAccountConfirmBinding getBinding() {
        KProperty property = properties[0];
        return (DeleteAccountConfirmBinding) this.binding.getValue(this, property);
    }

    public final ActionViewModel getViewModel() {
        return (ActionViewModel) this.viewModel.getValue();
    }

    public final void startCountdown() {
        this.countdownRemaining = this.countdownTotal;
        this.getBinding().codeButton.setEnabled(false);
        this.countdownTimer = new Timer();
        // Zero delay and a 1000 ms period, so the first tick runs at once; nothing in this method
        // re-enables the code button.
        this.countdownTimer.schedule(new ActionTimerTask(0, this), 0, 1000);
    }

    @Override
    public final void onClick(View v) {
        // Boxing to Integer lets a null view be handled like an unknown id: neither branch acts.
        Integer viewId = v != null ? v.getId() : null;
        if (viewId == null || viewId.intValue() != R.id.actionGetCode) {
            if (viewId != null && viewId.intValue() == R.id.actionConfirm) {
                if (this.codeRequested) {
                    String code = this.getBinding().codeInput.getText().toString();
                    // Only an empty string is rejected; any other text, whitespace included, is
                    // sent as the code.
                    if (code.length() == 0) {
                        ExpansionKt.showToast(this, R.string.please_enter_verification_code);
                    } else {
                        ActionViewModel model = this.getViewModel();
                        // Passes the deletion task, an ErrorStateSetter with index 4 for failures,
                        // and a completion block that does nothing.
                        ExpansionKt.launch(model, (scope, cont) -> DeleteAccountTaskKt.DeleteAccountTask(model, code, cont), new ErrorStateSetter(model, 4), () -> Unit.INSTANCE);
                    }
                } else {
                    ExpansionKt.showToast(this, R.string.please_get_the_verification_code);
                }
            }
        } else {
            // Set before the account lookup, so confirm becomes available even when no account is
            // stored and no request is sent.
            this.codeRequested = true;
            BoxStore boxStore = ObjectBox.boxStore;
            if (boxStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                throw null;
            }
            AccountEntity account = ObjectBox.INSTANCE.getAccount();
            if (account != null) {
                String accountType = null;
                if (account.getAccountType() == null) {
                    accountType = account.getLocalAccount();
                    accountType = accountType != null && StringsKt.contains(accountType, "@", false) ? "email" : "phone";
                } else {
                    accountType = account.getAccountType();
                }

                Integer areaCodeValue = account.getAreaCode();
                int areaCode;
                if (areaCodeValue != null) {
                    areaCode = areaCodeValue.intValue();
                } else {
                    // Area code used when the account has none.
                    areaCode = 86;
                }

                if (Intrinsics.areEqual(accountType, "phone")) {
                    ActionViewModel phoneModel = this.getViewModel();
                    StringBuilder phoneNumber = new StringBuilder();
                    // The area code and local number are joined with no separator, so 86 and
                    // "12345" become "8612345".
                    phoneNumber.append(areaCode);
                    phoneNumber.append(account.getLocalAccount());
                    phoneModel.requestFlag(phoneNumber.toString(), false);
                } else {
                    ActionViewModel emailModel = this.getViewModel();
                    String localAccount = account.getLocalAccount();
                    // The email path needs a non-null local account; getClass throws
                    // NullPointerException otherwise.
                    localAccount.getClass();
                    String language = Locale.getDefault().getLanguage();
                    language.getClass();
                    // Lowercasing with Locale.ROOT keeps the language code free of locale-specific
                    // case rules, such as Turkish dotted and dotless i.
                    String lowerLanguage = language.toLowerCase(Locale.ROOT);
                    lowerLanguage.getClass();
                    emailModel.requestWithFlag(localAccount, lowerLanguage, false);
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Null if startCountdown never ran; cancel stops any further ticks.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout rootLayout = this.getBinding().rootLayout;
        rootLayout.getClass();
        Closeables.applyWindowInsets(rootLayout);
        this.getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(4, this));
        BoxStore boxStore = ObjectBox.boxStore;
        if(boxStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
            throw null;
        }
        AccountEntity account = ObjectBox.INSTANCE.getAccount();
        if(account != null) {
            this.getBinding().accountText.setText(account.getLocalAccount());
        }

        this.getBinding().codeButton.setOnClickListener(this);
        this.getBinding().confirmButton.setOnClickListener(this);
        // Tied to the view lifecycle, so the observers detach when the view is destroyed; because
        // they are fields, the same instances are reused each time the view is recreated.
        this.getViewModel().loading.observe(this.getViewLifecycleOwner(), this.sendCodeObserver);
        this.getViewModel().error.observe(this.getViewLifecycleOwner(), this.confirmObserver);
        this.getViewModel().success.observe(this.getViewLifecycleOwner(), this.deleteObserver);
    }

}
