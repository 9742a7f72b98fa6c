/*
 * Shows the account page. onCreateView inflates the layout and builds the binding by hand.
 * onViewCreated then sets the status bar icons, registers this fragment as click listener on ten
 * views, fills in the version and the stored account name, starts a cache-size load and observes
 * two LiveData fields of the ActionViewModel. onClick routes each tap by view id to navigation, a
 * login prompt, the back action or a version check launched on the ViewModel. Several of these
 * routes first read the stored account from ObjectBox and branch on whether one exists, and
 * onDestroyView asks for dark status bar icons again after onViewCreated requested light ones.
 */
package com.jalreza.trdog.ui.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;

import com.jalreza.trdog.ui.base.BaseFragment;

import app.databinding.FragmentAccountBinding;

import kotlin.Unit;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.AccountEntity;
import com.jalreza.trdog.views.ItemView2;

import androidx.appcompat.app.AlertDialog;

import androidx.lifecycle.ViewModelLazy;

import androidx.fragment.app.FragmentActivity;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import io.objectbox.BoxStore;

import java.util.WeakHashMap;



import androidx.navigation.fragment.NavHostFragment;

import kotlin.coroutines.EmptyCoroutineContext;

import com.jalreza.trdog.expansion.ExpansionKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.ui.AccountCacheSizeLoader;
import app.ui.AccountDataObserver;
import app.ui.AccountStoreProvider;
import app.ui.ActionViewModel;
import app.ui.CheckVersionTaskKt;
import app.ui.DialogDismissListener;
import app.ui.DispatchHelper;
import app.ui.ErrorStateSetter;
import app.ui.LoginNavigationClickListener;
import kotlinx.coroutines.CoroutineStart;

public final class AccountFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set only in onCreateView; each read in onViewCreated checks it first and throws
     * UninitializedPropertyAccessException if it is still unset.
     */
    public FragmentAccountBinding binding;
    /**
     * Built in the constructor from a class reference and three providers. Each getValue call
     * resolves through this holder. AccountManagerFragment uses the same ActionViewModel type.
     */
    public final ViewModelLazy viewModel;
    /**
     * Index 0 variant, attached to the ViewModel's loading data in onViewCreated.
     */
    public final AccountDataObserver accountObserver = new AccountDataObserver(this, 0);
    /**
     * Index 1 variant, attached to the ViewModel's state data in onViewCreated.
     */
    public final AccountDataObserver pdfObserver = new AccountDataObserver(this, 1);

    public AccountFragment() {
        super(R.layout.fragment_account);
        final AccountStoreProvider factory = new AccountStoreProvider(this, 0);
        AccountStoreProvider extrasFactory = new AccountStoreProvider(this, 1);
        AccountStoreProvider defaultViewModelCreationExtras = new AccountStoreProvider(this, 2);
        // The ViewModelLazy constructor takes the store, factory and extras producers in that
        // order, so provider 0 supplies the store, provider 2 the factory and provider 1 the
        // extras.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ActionViewModel.class), factory, defaultViewModelCreationExtras, extrasFactory);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A null view gives a null id, which matches no branch, so the method ends without action.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        // Each if here means "not this id", so the code for an id sits after its block closes. The
        // back action is handled at the very end, login or avatar after the itemAccount block,
        // itemAccount after the itemOrder block, and itemOrder after the remaining flat checks.
        if (valueOf == null || valueOf.intValue() != R.id.actionBack) {
            if ((valueOf == null || valueOf.intValue() != R.id.actionToLogin) && (valueOf == null || valueOf.intValue() != R.id.accountImageView)) {
                if (valueOf == null || valueOf.intValue() != R.id.itemAccount) {
                    if (valueOf == null || valueOf.intValue() != R.id.itemOrder) {
                        if (valueOf != null && valueOf.intValue() == R.id.itemHelp) {
                            // NavController.navigate throws IllegalArgumentException when the
                            // current destination has no such action, for example after a fast
                            // double tap has already left this screen; the catch keeps that from
                            // crashing the app.
                            try {
                                NavHostFragment.findNavController(this).navigate(R.id.action_account_to_help, (Bundle) null);
                            } catch (IllegalStateException | IllegalArgumentException e) {
                                // navigation failures are ignored
                            }
                            return;
                        }
                        if (valueOf != null && valueOf.intValue() == R.id.itemVersion) {
                            ActionViewModel authViewModel = (ActionViewModel) this.viewModel.getValue();
                            // The check runs through the ViewModel's launch helper.
                            // CheckVersionTask receives the ViewModel and the continuation, an
                            // ErrorStateSetter with index 8 is the third argument, and the final
                            // callback does nothing.
                            ExpansionKt.launch(authViewModel, (scope, cont) -> CheckVersionTaskKt.CheckVersionTask(authViewModel, cont), new ErrorStateSetter(authViewModel, 8), () -> Unit.INSTANCE);
                            return;
                        }
                        if (valueOf != null && valueOf.intValue() == R.id.itemAbout) {
                            try {
                                NavHostFragment.findNavController(this).navigate(R.id.action_account_to_about, (Bundle) null);
                            } catch (IllegalStateException | IllegalArgumentException e) {
                                // navigation failures are ignored
                            }
                            return;
                        }
                        if (valueOf != null && valueOf.intValue() == R.id.itemCache) {
                            try {
                                NavHostFragment.findNavController(this).navigate(R.id.action_account_to_cache_manager, (Bundle) null);
                            } catch (IllegalStateException | IllegalArgumentException e) {
                                // navigation failures are ignored
                            }
                            return;
                        } else {
                            if (valueOf != null && valueOf.intValue() == R.id.itemPermission) {
                                try {
                                    NavHostFragment.findNavController(this).navigate(R.id.action_account_to_permission, (Bundle) null);
                                } catch (IllegalStateException | IllegalArgumentException e) {
                                    // navigation failures are ignored
                                }
                                return;
                            }
                            // Any id not matched above returns here without action.
                            return;
                        }
                    }
                    // Throws UninitializedPropertyAccessException if ObjectBox has not been set
                    // up, before getAccount reaches the store.
                    BoxStore boxStore = ObjectBox.boxStore;
                    if (boxStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                        throw null;
                    }
                    // With no stored account the user is asked to log in, and the order list is
                    // not opened.
                    AccountEntity found = ObjectBox.INSTANCE.getAccount();
                    if (found == null) {
                        Context context2 = getContext();
                        // getContext is null once the fragment is detached; then no dialog is
                        // shown and the tap is dropped.
                        if (context2 != null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context2);
                            builder.setTitle(R.string.hint);
                            builder.setMessage(R.string.not_logged_in_account_go_to_log_in);
                            builder.setNegativeButton(R.string.no, new DialogDismissListener(1));
                            // The two prompt dialogs in this method are built the same way and
                            // differ only in the index given to both listeners: 1 here and 0 in
                            // the itemAccount branch.
                            builder.setPositiveButton(R.string.yes, new LoginNavigationClickListener(this, 1));
                            builder.show();
                            return;
                        }
                        return;
                    }
                    try {
                        NavHostFragment.findNavController(this).navigate(R.id.action_account_to_order_list, (Bundle) null);
                    } catch (IllegalStateException | IllegalArgumentException e) {
                        // navigation failures are ignored
                    }
                    return;
                }
                BoxStore boxStore = ObjectBox.boxStore;
                if (boxStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                    throw null;
                }
                // This is the same stored-account check as the itemOrder branch, but a stored
                // account leads to the account manager.
                AccountEntity found = ObjectBox.INSTANCE.getAccount();
                if (found == null) {
                    Context context3 = getContext();
                    if (context3 != null) {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(context3);
                        builder2.setTitle(R.string.hint);
                        builder2.setMessage(R.string.not_logged_in_account_go_to_log_in);
                        builder2.setNegativeButton(R.string.no, new DialogDismissListener(0));
                        builder2.setPositiveButton(R.string.yes, new LoginNavigationClickListener(this, 0));
                        builder2.show();
                        return;
                    }
                    return;
                }
                try {
                    NavHostFragment.findNavController(this).navigate(R.id.action_account_to_account_manager, (Bundle) null);
                } catch (IllegalStateException | IllegalArgumentException e) {
                    // navigation failures are ignored
                }
                return;
            }
            BoxStore boxStore = ObjectBox.boxStore;
            if (boxStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                throw null;
            }
            // Tapping the login text or the avatar goes to login when no account is stored and to
            // the account manager otherwise, with no prompt.
            AccountEntity entity = ObjectBox.INSTANCE.getAccount();
            try {
                if (entity == null) {
                    NavHostFragment.findNavController(this).navigate(R.id.action_account_to_login, (Bundle) null);
                    return;
                } else {
                    NavHostFragment.findNavController(this).navigate(R.id.action_account_to_account_manager, (Bundle) null);
                    return;
                }
            } catch (IllegalStateException | IllegalArgumentException e) {
                // navigation failures are ignored
            }
            return;
        }
        // The back view passes the tap to the activity's back handling; a detached fragment has no
        // activity, so the tap is ignored.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_account, viewGroup, false);
        // missingId is updated before each lookup, so the exception names the first child that is
        // missing; for example, a layout without actionBack reports that id even though
        // accountImageView was found.
        int missingId = R.id.accountImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.accountImageView);
        if (imageView != null) {
            missingId = R.id.actionBack;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.actionBack);
            if (imageView2 != null) {
                missingId = R.id.actionToLogin;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.actionToLogin);
                if (textView != null) {
                    missingId = R.id.itemAbout;
                    ItemView2 itemView2 = (ItemView2) ViewBindings.findChildViewById(inflate, R.id.itemAbout);
                    if (itemView2 != null) {
                        missingId = R.id.itemAccount;
                        ItemView2 itemView22 = (ItemView2) ViewBindings.findChildViewById(inflate, R.id.itemAccount);
                        if (itemView22 != null) {
                            missingId = R.id.itemCache;
                            ItemView2 itemView23 = (ItemView2) ViewBindings.findChildViewById(inflate, R.id.itemCache);
                            if (itemView23 != null) {
                                missingId = R.id.itemHelp;
                                ItemView2 itemView24 = (ItemView2) ViewBindings.findChildViewById(inflate, R.id.itemHelp);
                                if (itemView24 != null) {
                                    missingId = R.id.itemOrder;
                                    ItemView2 itemView25 = (ItemView2) ViewBindings.findChildViewById(inflate, R.id.itemOrder);
                                    if (itemView25 != null) {
                                        missingId = R.id.itemPermission;
                                        ItemView2 itemView26 = (ItemView2) ViewBindings.findChildViewById(inflate, R.id.itemPermission);
                                        if (itemView26 != null) {
                                            missingId = R.id.itemVersion;
                                            ItemView2 itemView27 = (ItemView2) ViewBindings.findChildViewById(inflate, R.id.itemVersion);
                                            if (itemView27 != null) {
                                                // The root is cast only after all earlier children
                                                // are found; a root of another type fails with
                                                // ClassCastException instead of the missing-view
                                                // message.
                                                NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                                                missingId = R.id.topView;
                                                View topView = ViewBindings.findChildViewById(inflate, R.id.topView);
                                                if (topView != null) {
                                                    // The binding is stored only when all eleven
                                                    // children exist, and the root is returned as the
                                                    // fragment's view.
                                                    this.binding = new FragmentAccountBinding(nestedScrollView, imageView, imageView2, textView, itemView2, itemView22, itemView23, itemView24, itemView25, itemView26, itemView27, topView);
                                                    return nestedScrollView;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the last tracked id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            View decorView = activity.getWindow().getDecorView();
            // true asks for dark status bar icons, replacing the light ones requested in
            // onViewCreated once this view goes away.
            new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentAccountBinding fragmentAccountBinding = this.binding;
        if (fragmentAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Insets on this one child are handled by a DispatchHelper with index 0 rather than on the
        // root.
        ViewCompat.setOnApplyWindowInsetsListener(fragmentAccountBinding.imageSecond, new DispatchHelper(0));
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            View decorView = activity.getWindow().getDecorView();
            // false requests light status bar icons while this screen shows; onDestroyView sets
            // the value back to true.
            new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
        }
        FragmentAccountBinding fragmentAccountBinding2 = this.binding;
        if (fragmentAccountBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ItemView2) fragmentAccountBinding2.viewFourth).setVisibility(0);
        FragmentAccountBinding fragmentAccountBinding5 = this.binding;
        if (fragmentAccountBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // All ten listeners point to this fragment, and onClick tells them apart by view id.
        fragmentAccountBinding5.imageSecond.setOnClickListener(this);
        FragmentAccountBinding fragmentAccountBinding6 = this.binding;
        if (fragmentAccountBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) fragmentAccountBinding6.viewFirst).setOnClickListener(this);
        FragmentAccountBinding fragmentAccountBinding7 = this.binding;
        if (fragmentAccountBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentAccountBinding7.imageFirst.setOnClickListener(this);
        FragmentAccountBinding fragmentAccountBinding8 = this.binding;
        if (fragmentAccountBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ItemView2) fragmentAccountBinding8.viewThird).setOnClickListener(this);
        FragmentAccountBinding fragmentAccountBinding9 = this.binding;
        if (fragmentAccountBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ItemView2) fragmentAccountBinding9.viewFifth).setOnClickListener(this);
        FragmentAccountBinding fragmentAccountBinding10 = this.binding;
        if (fragmentAccountBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ItemView2) fragmentAccountBinding10.viewFourth).setOnClickListener(this);
        FragmentAccountBinding fragmentAccountBinding11 = this.binding;
        if (fragmentAccountBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ItemView2) fragmentAccountBinding11.groupThird).setOnClickListener(this);
        FragmentAccountBinding fragmentAccountBinding12 = this.binding;
        if (fragmentAccountBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ItemView2) fragmentAccountBinding12.viewSecond).setOnClickListener(this);
        FragmentAccountBinding fragmentAccountBinding13 = this.binding;
        if (fragmentAccountBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ItemView2) fragmentAccountBinding13.groupFirst).setOnClickListener(this);
        FragmentAccountBinding fragmentAccountBinding14 = this.binding;
        if (fragmentAccountBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ItemView2) fragmentAccountBinding14.groupSecond).setOnClickListener(this);
        FragmentAccountBinding fragmentAccountBinding19 = this.binding;
        if (fragmentAccountBinding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ItemView2) fragmentAccountBinding19.groupThird).setItemDes("V5.0");
        BoxStore boxStore = ObjectBox.boxStore;
        if (boxStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
            throw null;
        }
        // When an account is stored, its local account string is written into that text view; with
        // none, the layout's own text stays.
        AccountEntity entity = ObjectBox.INSTANCE.getAccount();
        if (entity != null) {
            FragmentAccountBinding fragmentAccountBinding20 = this.binding;
            if (fragmentAccountBinding20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) fragmentAccountBinding20.viewFirst).setText(entity.getLocalAccount());
        }
        // The load runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed, not when only its view is.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new AccountCacheSizeLoader(this).loadAccountCacheSize(scope, cont));
        ((ActionViewModel) this.viewModel.getValue()).loading.observe(getViewLifecycleOwner(), this.accountObserver);
        ((ActionViewModel) this.viewModel.getValue()).state.observe(getViewLifecycleOwner(), this.pdfObserver);
    }
}
