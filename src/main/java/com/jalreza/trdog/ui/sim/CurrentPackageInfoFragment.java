/*
 * Shows the SIM combos loaded by OrderManagementViewModel in a list and sends taps to the package
 * info or package list screens, with purchase and order actions behind a login check. The
 * constructor sets up a lazily built adapter, a view binding delegate and a ViewModelLazy.
 * onViewCreated then attaches listeners, subscribes two observers to loadState and paymentState,
 * watches LOGIN_SUCCESS on the current back stack entry's SavedStateHandle, and starts the combo
 * load. Item clicks on status-0 combos, the buy button and the order menu item each call
 * checkLoggedIn, which returns false and offers a dialog when no account is stored. Each
 * navigation passes combos as a parcelable list under DEVICE_LIST.
 */
package com.jalreza.trdog.ui.sim;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import androidx.appcompat.app.AlertDialog;

import app.ui.DialogDismissListener;
import app.ui.EventDispatcher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.AccountEntity;
import com.jalreza.trdog.entity.SimCombo;

import app.barking.FragmentSupplier;
import app.barking.ViewModelStoreSupplier;
import app.barking.ViewModelFactorySupplier;

import kotlin.reflect.KProperty;

import io.objectbox.BoxStore;

import java.util.ArrayList;

import app.order.CurrentPackageObserver;
import app.order.CurrentPackageBinder;
import app.order.SimComboLoader;
import app.order.OrderManagementViewModel;
import app.order.CurrentPackageAdapter;
import app.order.ExpiredDialogClickListener;
import app.order.StatusDispatchFunction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener;

import kotlin.Unit;

import app.databinding.FragmentCurrentPackageInfoBinding;

import handlers.FragmentClickListener;

import app.net.tls.Closeables;

import com.jalreza.trdog.objectbox.ObjectBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import androidx.lifecycle.ViewModelLazy;

import observers.LoginSuccessHandler;
import app.ui.ObserverFunctionAdapter;

import androidx.navigation.NavBackStackEntry;


/**
 * The fragment is its own toolbar menu listener, click listener for the buy button and item
 * listener for the adapter, so all three user entry points land in the methods below.
 */
public final class CurrentPackageInfoFragment extends BaseFragment implements OnMenuItemClickListener, View.OnClickListener, OnItemClickListener {
    public final Lazy adapterLazy;
    public final ViewBindingDelegate binding;
    public boolean buyClicked;
    public boolean menuClicked;
    public final CurrentPackageObserver deviceListObserver;
    public final CurrentPackageObserver statusObserver;
    /**
     * The only property reference, used as the lookup key at index 0 when getBinding2 reads the
     * binding delegate.
     */
    public static final KProperty[] properties = {new PropertyReference1Impl(CurrentPackageInfoFragment.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentCurrentPackageInfoBinding;", 0)};
    /**
     * Set on every non-null item click before the network-type check, so it holds the last tapped
     * row even when that tap only showed a toast.
     */
    public int selectedPosition;
    /**
     * Starts false and is set only in onItemClick, when the tapped combo has sim status 0.
     */
    public boolean selectPending = false;
    public final ViewModelLazy viewModelLazy;

    public CurrentPackageInfoFragment() {
        super(R.layout.fragment_current_package_info);
        // The binding is resolved through CurrentPackageBinder.BIND_FUNCTION and read only via
        // getBinding2, so it needs a created view.
        this.binding = ExpansionKt.viewBinding(this, CurrentPackageBinder.BIND_FUNCTION);
        // Built on the first getAdapter call; every later call returns the same adapter that the
        // RecyclerView holds.
        this.adapterLazy = LazyKt.lazy(() -> new CurrentPackageAdapter());
        FragmentSupplier fragmentSupplier = new FragmentSupplier(8, this);
        FragmentSupplier ownerSupplier = new FragmentSupplier(9, fragmentSupplier);
        // LazyThreadSafetyMode.NONE does no synchronization, so the owner must first be read from
        // a single thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerSupplier);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(OrderManagementViewModel.class);
        ViewModelStoreSupplier storeSupplier = new ViewModelStoreSupplier(ownerLazy, 8);
        ViewModelStoreSupplier extrasSupplier = new ViewModelStoreSupplier(ownerLazy, 9);
        ViewModelFactorySupplier factorySupplier = new ViewModelFactorySupplier(this, ownerLazy, 4);
        // Store, factory and extras suppliers all share ownerLazy, so they resolve the view model
        // against the same owner.
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeSupplier, factorySupplier, extrasSupplier);
        // deviceListObserver is attached to loadState and statusObserver to paymentState in
        // onViewCreated.
        this.deviceListObserver = new CurrentPackageObserver(this, 0);
        this.statusObserver = new CurrentPackageObserver(this, 1);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i3) {
        // The position must be inside the adapter's data; a null entry at that position ends the
        // click with no change.
        SimCombo simCombo = (SimCombo) getAdapter().getData().get(i3);
        if (simCombo == null) {
            return;
        }
        this.selectedPosition = i3;
        // Combos whose network type is not "001" only get a toast: code -4 shows
        // no_package_information_found, -3 shows data_error, and any other code shows the
        // unsupported-feature message.
        if (!Intrinsics.areEqual(simCombo.getNetworkType(), "001")) {
            String string = simCombo.getCode() == -4 ? getString(R.string.no_package_information_found) : simCombo.getCode() == -3 ? getString(R.string.data_error) : getString(R.string.this_device_does_not_support_this_feature);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ExpansionKt.showToast(this, string);
            return;
        }
        // Sim status 0 goes to the package list after the login check; any other status opens
        // package info with the whole list and the tapped position.
        if (simCombo.getSimStatus() == 0) {
            this.selectPending = true;
            if (checkLoggedIn()) {
                navigateToPackageListAt(i3);
                return;
            }
            return;
        }
        Bundle bundle = new Bundle();
        // putParcelableArrayList needs an ArrayList, so the adapter data is wrapped in a new one.
        bundle.putParcelableArrayList("DEVICE_LIST", new ArrayList<>(getAdapter().getData()));
        bundle.putInt("SELECTED_POSITION", i3);
        NavHostFragment.findNavController(this).navigate(R.id.action_current_package_to_package_info, bundle);
    }

    /**
     * Returns true when an account is stored; otherwise shows a login prompt if a context exists
     * and returns false, so callers navigate only on true.
     */
    public final boolean checkLoggedIn() {
        BoxStore boxStore = ObjectBox.boxStore;
        if (boxStore == null) {
            // The call throws, so ObjectBox must be initialized before any click reaches this
            // check.
            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
            throw null;
        }
        AccountEntity account = ObjectBox.INSTANCE.getAccount();
        if (account != null) {
            return true;
        }
        Context context = getContext();
        // Without a context no dialog is shown, but the result is still false.
        if (context != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(R.string.hint);
            alertDialogBuilder.setMessage(R.string.not_logged_in_account_go_to_log_in);
            alertDialogBuilder.setNegativeButton(R.string.no, new DialogDismissListener(11));
            alertDialogBuilder.setPositiveButton(R.string.yes, new ExpiredDialogClickListener(this, 0));
            alertDialogBuilder.show();
        }
        return false;
    }

    public final CurrentPackageAdapter getAdapter() {
        return (CurrentPackageAdapter) this.adapterLazy.getValue();
    }

    public final FragmentCurrentPackageInfoBinding getBinding2() {
        return (FragmentCurrentPackageInfoBinding) this.binding.getValue(this, properties[0]);
    }

    /**
     * Flags every combo selected, but passes only those whose network type is "001". Example:
     * types "001", "002", "001" give two entries in DEVICE_LIST while all three are flagged.
     */
    public final void navigateToPackageList() {
        Bundle bundle = new Bundle();
        Iterable iterable = getAdapter().getData();
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            SimCombo simCombo = (SimCombo) obj;
            simCombo.setSelected(true);
            if (Intrinsics.areEqual(simCombo.getNetworkType(), "001")) {
                arrayList.add(obj);
            }
        }
        bundle.putParcelableArrayList("DEVICE_LIST", new ArrayList<>(arrayList));
        NavHostFragment.findNavController(this).navigate(R.id.action_current_package_to_package_list, bundle);
    }

    /**
     * Flags only the tapped combo and passes the full list, unlike navigateToPackageList.
     */
    public final void navigateToPackageListAt(int i3) {
        ((SimCombo) getAdapter().getData().get(i3)).setSelected(true);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("DEVICE_LIST", new ArrayList<>(getAdapter().getData()));
        NavHostFragment.findNavController(this).navigate(R.id.action_current_package_to_package_list, bundle);
    }

    @Override
    public final void onClick(View view) {
        // Only the buy button is handled; a null view or any other id is ignored.
        if (view == null || view.getId() != R.id.actionToBuy) {
            return;
        }
        // Recorded before the login check, so it stays true even when the check fails.
        this.buyClicked = true;
        if (checkLoggedIn()) {
            navigateToPackageList();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Set for any menu item; returning true marks every click as consumed, including ones that
        // do not navigate.
        this.menuClicked = true;
        if (menuItem != null && menuItem.getItemId() == R.id.action_order && checkLoggedIn()) {
            NavHostFragment.findNavController(this).navigate(R.id.action_current_package_info_to_order_management, null);
        }
        return true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ConstraintLayout contentView = getBinding2().contentView;
        Intrinsics.checkNotNullExpressionValue(contentView, "contentView");
        Closeables.applyWindowInsets(contentView);
        getBinding2().toolbar.setNavigationOnClickListener(new FragmentClickListener(11, this));
        // The menu is inflated before the item listener is attached.
        getBinding2().toolbar.inflateMenu(R.menu.combo_menu);
        getBinding2().toolbar.setOnMenuItemClickListener(this);
        getBinding2().actionToBuy.setOnClickListener(this);
        getBinding2().refreshLayout.setOnRefreshListener(new EventDispatcher(16, this));
        // Fails fast when the fragment is not attached to a context.
        requireContext();
        // The layout manager is set before the adapter so the list can lay out once data arrives.
        getBinding2().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding2().recyclerView.setAdapter(getAdapter());
        getAdapter().setOnItemClickListener(this);
        ((OrderManagementViewModel) this.viewModelLazy.getValue()).loadState.observe(getViewLifecycleOwner(), this.deviceListObserver);
        ((OrderManagementViewModel) this.viewModelLazy.getValue()).paymentState.observe(getViewLifecycleOwner(), this.statusObserver);
        // A value posted under LOGIN_SUCCESS to this entry's handle goes to LoginSuccessHandler;
        // it is observed with the view lifecycle, so it stops when the view is destroyed.
        NavBackStackEntry currentEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (currentEntry != null) {
            SavedStateHandle savedStateHandle = currentEntry.getSavedStateHandle();
            if (savedStateHandle != null) {
                savedStateHandle.getLiveData("LOGIN_SUCCESS").observe(getViewLifecycleOwner(), new ObserverFunctionAdapter(new LoginSuccessHandler(13, this), 12));
            }
        }
        OrderManagementViewModel orderManagementViewModel = (OrderManagementViewModel) this.viewModelLazy.getValue();
        // Starts SimComboLoader on the view model and hands the result handling to
        // StatusDispatchFunction; the last callback just returns Unit. This runs on every view
        // creation, so returning to the screen reloads the list.
        ExpansionKt.launch(orderManagementViewModel, (scope, cont) -> new SimComboLoader(orderManagementViewModel).load(cont), new StatusDispatchFunction(orderManagementViewModel, 3), () -> Unit.INSTANCE);
    }
}
