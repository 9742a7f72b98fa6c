/*
 * Offers account actions. Change password and delete account navigate to other destinations, while
 * logout runs a task launched on the ActionViewModel. onCreateView builds the binding from four
 * required child views. onViewCreated applies insets to the root, sets the toolbar navigation
 * listener, registers the three action views with onClick and observes the ViewModel's loading
 * data with a LoadStateObserver. Navigation exceptions are caught, so a stale tap cannot crash the
 * screen.
 */
package com.jalreza.trdog.ui.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalreza.trdog.ui.base.BaseFragment;

import app.databinding.FragmentAccountManagerBinding;

import kotlin.Unit;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.R;

import androidx.lifecycle.ViewModelLazy;

import app.net.tls.Closeables;


import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.expansion.ExpansionKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.ui.AccountManagerStoreProvider;
import app.ui.ActionViewModel;
import app.ui.ErrorStateSetter;
import app.ui.LoadStateObserver;
import app.ui.LogoutTaskKt;
import app.ui.NavigationClickListener;

public final class AccountManagerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set only in onCreateView; each read in onViewCreated checks it first and throws
     * UninitializedPropertyAccessException if it is still unset.
     */
    public FragmentAccountManagerBinding binding;
    /**
     * A LoadStateObserver with index 0 bound to this fragment, registered on the ViewModel's
     * loading data in onViewCreated.
     */
    public final LoadStateObserver facebookObserver;
    public final ViewModelLazy viewModel;

    public AccountManagerFragment() {
        super(R.layout.fragment_account_manager);
        final AccountManagerStoreProvider factory = new AccountManagerStoreProvider(this, 0);
        AccountManagerStoreProvider extrasFactory = new AccountManagerStoreProvider(this, 1);
        AccountManagerStoreProvider defaultViewModelCreationExtras = new AccountManagerStoreProvider(this, 2);
        // Following the ViewModelLazy parameter order, provider 0 supplies the store, provider 2
        // the factory and provider 1 the extras.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ActionViewModel.class), factory, defaultViewModelCreationExtras, extrasFactory);
        this.facebookObserver = new LoadStateObserver(0, this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A null view gives a null id, which matches nothing, so the method returns; change
        // password is handled last because the first if tests for "not" that id.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf == null || valueOf.intValue() != R.id.actionChangePassword) {
            if (valueOf != null && valueOf.intValue() == R.id.actionLogout) {
                ActionViewModel authViewModel = (ActionViewModel) this.viewModel.getValue();
                // Logout goes through the ViewModel's launch helper with LogoutTask, an
                // ErrorStateSetter of index 0 and a final callback that does nothing.
                ExpansionKt.launch(authViewModel, (scope, cont) -> LogoutTaskKt.LogoutTask(authViewModel, cont), new ErrorStateSetter(authViewModel, 0), () -> Unit.INSTANCE);
                return;
            } else {
                // Any id other than the three handled ones returns here.
                if (valueOf == null || valueOf.intValue() != R.id.actionDelete) {
                    return;
                }
                try {
                    // NavController.navigate throws when the current destination lacks the action,
                    // for example after a double tap; the catch keeps the screen running.
                    NavHostFragment.findNavController(this).navigate(R.id.action_account_manager_to_delete_account, (Bundle) null);
                } catch (IllegalStateException | IllegalArgumentException e) {
                    // navigation failures are ignored
                }
                return;
            }
        }
        try {
            NavHostFragment.findNavController(this).navigate(R.id.action_account_manager_to_reset_password, (Bundle) null);
        } catch (IllegalStateException | IllegalArgumentException e) {
            // navigation failures are ignored
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_account_manager, viewGroup, false);
        // missingId tracks the id being looked up, so the exception names the first child missing
        // from the layout.
        int missingId = R.id.actionChangePassword;
        View changePasswordView = ViewBindings.findChildViewById(inflate, R.id.actionChangePassword);
        if (changePasswordView != null) {
            missingId = R.id.actionDelete;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.actionDelete);
            if (appCompatButton != null) {
                missingId = R.id.actionLogout;
                AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.actionLogout);
                if (appCompatButton2 != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                    if (toolbar != null) {
                        // The root ConstraintLayout is passed twice, as the first and the fifth
                        // constructor argument; the binding is stored only when all four children
                        // were found.
                        this.binding = new FragmentAccountManagerBinding(constraintLayout, changePasswordView, appCompatButton, appCompatButton2, constraintLayout, toolbar);
                        return constraintLayout;
                    }
                }
            }
        }
        // Reached when any lookup fails; getResourceName converts the tracked id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentAccountManagerBinding fragmentAccountManagerBinding = this.binding;
        if (fragmentAccountManagerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout rootLayout = (ConstraintLayout) fragmentAccountManagerBinding.rootLayout;
        Closeables.applyInsets(rootLayout);
        FragmentAccountManagerBinding fragmentAccountManagerBinding2 = this.binding;
        if (fragmentAccountManagerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Toolbar) fragmentAccountManagerBinding2.toolbar).setNavigationOnClickListener(new NavigationClickListener(2, this));
        FragmentAccountManagerBinding fragmentAccountManagerBinding3 = this.binding;
        if (fragmentAccountManagerBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentAccountManagerBinding3.changePasswordView.setOnClickListener(this);
        FragmentAccountManagerBinding fragmentAccountManagerBinding4 = this.binding;
        if (fragmentAccountManagerBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatButton) fragmentAccountManagerBinding4.deleteButton).setOnClickListener(this);
        FragmentAccountManagerBinding fragmentAccountManagerBinding5 = this.binding;
        if (fragmentAccountManagerBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatButton) fragmentAccountManagerBinding5.logoutButton).setOnClickListener(this);
        ((ActionViewModel) this.viewModel.getValue()).loading.observe(getViewLifecycleOwner(), this.facebookObserver);
    }
}
