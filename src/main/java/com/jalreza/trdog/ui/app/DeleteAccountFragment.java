package com.jalreza.trdog.ui.app;

import viewbinding.ViewContainer;

import app.databinding.ButtonBinding;
import app.net.tls.Closeables;
import app.ui.DeleteAccountBinder;
import app.ui.NavigationClickListener;

import navigation.NavigationHelper;

import runtime.PropertyReference;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseFragment;

import com.bumptech.glide.f_2;
import com.jalreza.trdog.R;

import reflect.ControlCommandItem;

public final class DeleteAccountFragment extends BaseFragment implements View.OnClickListener {
    public static final ControlCommandItem[] properties = {new PropertyReference(DeleteAccountFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentDeleteAccountBinding;", 0)};
    public final ViewContainer binding = f_2.l0(this, DeleteAccountBinder.DELETE_ACCOUNT_BINDER);

    public DeleteAccountFragment() {
        super(R.layout.fragment_delete_account);
    }

    @Override
    public final void onClick(View v) {
        Integer viewId = v != null ? v.getId() : null;
        // Any view other than actionNext, including a null view, is ignored.
        if (viewId == null || viewId.intValue() != R.id.actionNext) {
            return;
        }

        // findNavController throws IllegalStateException when no NavController is found. navigate
        // throws IllegalArgumentException when the action is unknown from the current destination,
        // such as on a second tap after the first has already navigated. Both are swallowed.
        try {
            NavigationHelper.findNavController(this).navigate(R.id.action_delete_account_to_confirm, null);
        } catch (IllegalStateException | IllegalArgumentException ignored) {
            // Navigation failures are ignored.
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        ControlCommandItem property = properties[0];
        ConstraintLayout rootLayout = ((ButtonBinding) this.binding.getValue(this, property)).rootLayout;
        rootLayout.getClass();
        Closeables.applyWindowInsets(rootLayout);

        ((ButtonBinding) this.binding.getValue(this, properties[0])).toolbar.setNavigationOnClickListener(new NavigationClickListener(5, this));
        ((ButtonBinding) this.binding.getValue(this, properties[0])).button.setOnClickListener(this);
    }
}
