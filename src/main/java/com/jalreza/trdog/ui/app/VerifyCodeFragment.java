/*
 * Shows the code-entry screen reached from SendCodeFragment. onCreateView builds the binding from
 * the required child views, and onViewCreated sets the toolbar and a hint chosen by the
 * ACCOUNT_TYPE argument. It then hands input events from the VerificationCodeInputView to a
 * BaseHelper listener.
 */
package com.jalreza.trdog.ui.app;

import support.BaseHelper;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.ui.base.BaseFragment;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;
import com.wynsbin.vciv.VerificationCodeInputView;

import app.net.tls.Closeables;


import app.databinding.VerificationCodeBinding;

import app.ui.NavigationClickListener;

public final class VerifyCodeFragment extends BaseFragment {
    /**
     * Null until onCreateView succeeds; each access in onViewCreated checks it and throws
     * UninitializedPropertyAccessException if it is unset.
     */
    public VerificationCodeBinding binding;

    public VerifyCodeFragment() {
        super(R.layout.fragment_verify_code);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_code, viewGroup, false);
        // missingId tracks the lookup in progress so the final exception reports the first child
        // view that was absent.
        int missingId = R.id.hintTextView;
        TextView hintTextView = (TextView) ViewBindings.findChildViewById(view, R.id.hintTextView);
        if (hintTextView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            missingId = R.id.titleTextView;
            // The title view must exist but is not stored in the binding.
            if ((TextView) ViewBindings.findChildViewById(view, R.id.titleTextView) != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    missingId = R.id.vciv_code;
                    VerificationCodeInputView codeInputView = (VerificationCodeInputView) ViewBindings.findChildViewById(view, R.id.vciv_code);
                    if (codeInputView != null) {
                        // The root ConstraintLayout fills both the root slot and the rootView
                        // field that onViewCreated reads.
                        this.binding = new VerificationCodeBinding(constraintLayout, hintTextView, constraintLayout, toolbar, codeInputView);
                        return constraintLayout;
                    }
                }
            }
        }
        // Thrown only if one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VerificationCodeBinding verificationCodeBinding = this.binding;
        if (verificationCodeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = verificationCodeBinding.rootView;
        Closeables.applyWindowInsets(constraintLayout);
        VerificationCodeBinding verificationCodeBinding2 = this.binding;
        if (verificationCodeBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Toolbar) verificationCodeBinding2.toolbar).setNavigationOnClickListener(new NavigationClickListener(15, this));
        // "phone" selects the phone hint and any other non-null type selects the email hint; with
        // no ACCOUNT_TYPE the layout's own text stays.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String str = arguments.getString("ACCOUNT_TYPE");
            if (str != null) {
                String message = str.equals("phone") ? getString(R.string.send_code_to_phone_reminder) : getString(R.string.send_code_to_email_reminder);
                VerificationCodeBinding verificationCodeBinding3 = this.binding;
                if (verificationCodeBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) verificationCodeBinding3.contentView).setText(message);
            }
        }
        // The input listener is attached last, after the hint text is in place.
        VerificationCodeBinding verificationCodeBinding4 = this.binding;
        if (verificationCodeBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((VerificationCodeInputView) verificationCodeBinding4.secondView).setOnInputListener(new BaseHelper(3, this));
    }
}
