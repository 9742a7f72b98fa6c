/*
 * First screen of deleting an account: a toolbar plus a next button that navigates to the
 * confirmation screen. The fragment is its own click listener and registers itself on the button
 * in onViewCreated.
 */
package com.jalreza.trdog.ui.app;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import app.databinding.ButtonBinding;
import app.net.tls.Closeables;
import app.ui.DeleteAccountBinder;
import app.ui.NavigationClickListener;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.PropertyReference1Impl;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;

import kotlin.reflect.KProperty;

public final class DeleteAccountFragment extends BaseFragment implements View.OnClickListener {
    public static final KProperty[] properties = {new PropertyReference1Impl(DeleteAccountFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentDeleteAccountBinding;", 0)};
    public final ViewBindingDelegate binding = ExpansionKt.viewBinding(this, DeleteAccountBinder.DELETE_ACCOUNT_BINDER);

    public DeleteAccountFragment() {
        super(R.layout.fragment_delete_account);
    }

    @Override
    public final void onClick(View v) {
        Integer viewId = v != null ? v.getId() : null;
        // Clicks from any other view, or with a null view, are ignored.
        if (viewId == null || viewId.intValue() != R.id.actionNext) {
            return;
        }

        try {
            // Exceptions from a missing controller or an unknown action are swallowed, so a click
            // that cannot navigate does nothing.
            NavHostFragment.findNavController(this).navigate(R.id.action_delete_account_to_confirm, null);
        } catch (IllegalStateException | IllegalArgumentException ignored) {
            // Navigation failures are ignored.
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        KProperty property = properties[0];
        // Reads the binding from the delegate on each use with properties[0] instead of through a
        // getter.
        ConstraintLayout rootLayout = ((ButtonBinding) this.binding.getValue(this, property)).rootView;
        rootLayout.getClass();
        Closeables.applyWindowInsets(rootLayout);

        ((ButtonBinding) this.binding.getValue(this, properties[0])).toolbar.setNavigationOnClickListener(new NavigationClickListener(5, this));
        ((ButtonBinding) this.binding.getValue(this, properties[0])).button.setOnClickListener(this);
    }
}
