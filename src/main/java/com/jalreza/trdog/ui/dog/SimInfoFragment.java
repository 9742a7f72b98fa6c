/*
 * Shows a list of SIM cards from DogViewModel in a RecyclerView and sends the user on to a card
 * detail, order list or renewal screen. onViewCreated builds the adapters, wires the click
 * listeners, observes the view model's load state and card list, and starts the load. Item taps
 * and the renewal button then branch on each SimInfo's code, status and card type. The order and
 * renewal buttons both go through checkLoggedIn first, which reads the stored account from
 * ObjectBox, and each navigation catches NavController's IllegalStateException and
 * IllegalArgumentException so that a tap which cannot navigate does nothing.
 */
package com.jalreza.trdog.ui.dog;

import androidx.navigation.fragment.NavHostFragment;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import androidx.appcompat.app.AlertDialog;

import callbacks.ActionHandler;
import app.ui.ObserverFunctionAdapter;

import app.ui.DialogClickListener;
import app.ui.DialogDismissListener;
import app.ui.EventDispatcher;
import app.order.OrderTasksKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.ui.NavigationClickListener;
import app.ui.ViewTypeAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.jalreza.trdog.ui.base.BaseFragment;


import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.utils.DataStoreUtils;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.AccountEntity;
import com.jalreza.trdog.entity.SimInfo;

import app.net.tls.Closeables;

import app.barking.ItemSpacingDecoration;
import app.barking.SimInfoBinder;
import app.barking.SimInfoLoader;
import app.barking.DogViewModel;
import app.barking.FragmentSupplier;
import app.barking.ViewModelStoreSupplier;
import app.barking.ViewModelFactorySupplier;
import dogs.SimInfoObserver;

import kotlin.reflect.KProperty;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import com.jalreza.trdog.databinding.FragmentSimInfoBinding;

import androidx.navigation.NavBackStackEntry;

import androidx.recyclerview.widget.ConcatAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import androidx.lifecycle.ViewModelLazy;

public final class SimInfoFragment extends BaseFragment implements OnItemClickListener, View.OnClickListener {
    /**
     * Holds the one property reference for "binding"; getBinding passes it to the delegate's
     * getValue.
     */
    public static final KProperty[] bindingProperties;
    /**
     * The DogViewModel is not created in the constructor; it is created or fetched on the first
     * getValue call, which happens in onViewCreated.
     */
    public final ViewModelLazy viewModel;
    public final ViewTypeAdapter loadingFooter;
    public final SimInfoObserver statusObserver;
    public final ViewBindingDelegate bindingDelegate;
    /**
     * Starts empty; navigateToSubmitOrder filters this list, not the adapter's data, so renewal
     * candidates come only from here.
     */
    public final ArrayList simInfos;
    public final SimInfoObserver errorObserver;
    /**
     * Updated on every click, and set to 0 when the clicked view is null.
     */
    public int clickedViewId;
    /**
     * Null until onViewCreated assigns it; onItemClick throws an uninitialized-property exception
     * if a tap arrives before that.
     */
    public ViewTypeAdapter adapter;

    static {
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(SimInfoFragment.class, "binding",
                "getBinding()Lcom/jalreza/trdog/databinding/FragmentSimInfoBinding;", 0);
        bindingProperties = new KProperty[]{bindingProperty};
    }

    public SimInfoFragment() {
        super(R.layout.fragment_sim_info);
        bindingDelegate = ExpansionKt.viewBinding(this, SimInfoBinder.BINDER);
        FragmentSupplier fragmentSupplier = new FragmentSupplier(2, this);
        FragmentSupplier ownerSupplier = new FragmentSupplier(3, fragmentSupplier);
        // NONE mode does no locking, so the lazy value must be read from a single thread, as the
        // fragment's main-thread callbacks do.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerSupplier);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(DogViewModel.class);
        ViewModelStoreSupplier storeSupplier = new ViewModelStoreSupplier(lazy, 2);
        ViewModelStoreSupplier extrasSupplier = new ViewModelStoreSupplier(lazy, 3);
        ViewModelFactorySupplier factorySupplier = new ViewModelFactorySupplier(this, lazy, 1);
        // Passes the shared lazy owner to the store, extras and factory suppliers, so all three
        // resolve against the same owner.
        viewModel = new ViewModelLazy(viewModelClass, storeSupplier, factorySupplier, extrasSupplier);
        simInfos = new ArrayList();
        loadingFooter = new ViewTypeAdapter(3, 4, null);
        statusObserver = new SimInfoObserver(this, 0);
        errorObserver = new SimInfoObserver(this, 1);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
        BaseQuickAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        SimInfo simInfo = (SimInfo) adapter2.getData().get(i);
        // The order of the checks matters: error codes come first, then status 7 for any card
        // type, then the status rules for each card type. For example, a SHOWMAC card with status
        // 3 falls through to the expiry toast, while a SPRUCE card with status 3 stops at the
        // earlier branch.
        if (simInfo != null && simInfo.getCode() == -1) {
            ExpansionKt.showToast(this, "未找到卡ICCID，卡信息无法查询");
        } else if (simInfo != null && simInfo.getCode() == -2) {
            ExpansionKt.showToast(this, "未查询到卡信息");
        } else if (simInfo != null && simInfo.getCode() == -3) {
            ExpansionKt.showToast(this, "系统错误，请稍后再试！");
        } else if (simInfo != null && simInfo.getStatus() == 7) {
            ExpansionKt.showToast(this, "卡已销户,卡信息无法查询");
        } else if (Intrinsics.areEqual(simInfo != null ? simInfo.getCardType() : null, "SPRUCE") && simInfo.getStatus() == 3) {
            ExpansionKt.showToast(this, "机卡分离,卡信息无法查询");
        } else if (Intrinsics.areEqual(simInfo != null ? simInfo.getCardType() : null, "SPRUCE") && simInfo.getStatus() == 2) {
            ExpansionKt.showToast(this, "卡未激活,卡信息无法查询");
        } else if (Intrinsics.areEqual(simInfo != null ? simInfo.getCardType() : null, "SHOWMAC") && (simInfo.getStatus() == 9 || simInfo.getStatus() == 8)) {
            ExpansionKt.showToast(this, "卡未激活,卡信息无法查询");
        } else if (Intrinsics.areEqual(simInfo != null ? simInfo.getCardType() : null, "SHOWMAC") && (simInfo.getStatus() == 10 || simInfo.getStatus() == 3)) {
            ExpansionKt.showToast(this, "卡已到期,卡信息无法查询");
        } else {
            try {
                ArrayList arrayList = new ArrayList();
                BaseQuickAdapter adapter3 = this.adapter;
                if (adapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Only cards that can still be queried are passed on to the detail screen
                for (SimInfo simInfo2 : (List<SimInfo>) adapter3.getData()) {
                    // Code -3 and statuses other than 7 and 3 still pass here, so this list is
                    // wider than the set of cards that can be tapped.
                    if (simInfo2.getCode() != -1 && simInfo2.getCode() != -2 && simInfo2.getStatus() != 7 && simInfo2.getStatus() != 3) {
                        arrayList.add(simInfo2);
                    }
                }
                Bundle bundle = new Bundle();
                // The tapped card travels under SIM_INFO alongside the filtered list, so the
                // detail screen receives both.
                bundle.putParcelable("SIM_INFO", simInfo);
                bundle.putParcelableArrayList("SIM_INFO_LIST", arrayList);
                bundle.putBoolean("FROM_ORDER_SIM_LIST", true);
                // findNavController throws IllegalStateException when no NavController is found,
                // and navigate throws IllegalArgumentException for an action it cannot resolve;
                // both are swallowed below.
                NavHostFragment.findNavController(this).navigate(R.id.action_sim_to_sim_detail, bundle);
            } catch (IllegalStateException unused) {
            } catch (IllegalArgumentException unused) {
            }
        }
    }

    /**
     * Returns true as soon as ObjectBox holds an account. Otherwise it offers a login dialog and
     * returns false, so callers must not go on when it returns false.
     */
    public final boolean checkLoggedIn() {
        BoxStore boxStore = ObjectBox.boxStore;
        // Throws before the account lookup if ObjectBox.boxStore was never set.
        if (boxStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("boxStore");
            throw null;
        }
        AccountEntity account = ObjectBox.INSTANCE.getAccount();
        if (account != null) {
            return true;
        }
        // No stored account: offer to go to the login screen
        Context context = getContext();
        // With no attached context, no dialog is shown, but the result is still false.
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.hint);
            builder.setMessage(R.string.not_logged_in_account_go_to_log_in);
            builder.setNegativeButton(R.string.no, new DialogDismissListener(8));
            builder.setPositiveButton(R.string.yes, new DialogClickListener(this, 3));
            builder.show();
        }
        return false;
    }

    public final FragmentSimInfoBinding getBinding() {
        return (FragmentSimInfoBinding) this.bindingDelegate.getValue(this, bindingProperties[0]);
    }

    /**
     * Collects the renewable cards: SPRUCE type, no error code -1, -2 or -3, and status 1, 5 or 6.
     * For example, a SPRUCE card with code 0 and status 5 is kept, while the same card with status
     * 2 is dropped.
     */
    public final void navigateToSubmitOrder() {
        try {
            ArrayList arrayList = new ArrayList();
            for (SimInfo simInfo : (List<SimInfo>) this.simInfos) {
                if (Intrinsics.areEqual(simInfo.getCardType(), "SPRUCE") && simInfo.getCode() != -1 && simInfo.getCode() != -2 && simInfo.getCode() != -3 && (simInfo.getStatus() == 1 || simInfo.getStatus() == 5 || simInfo.getStatus() == 6)) {
                    arrayList.add(simInfo);
                }
            }
            // With nothing eligible, the user gets a toast and no navigation happens.
            if (arrayList.isEmpty()) {
                ExpansionKt.showToast(this, "未找到符合充值条件的卡");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("SIM_INFO_LIST", arrayList);
            // No single SIM_INFO entry is set here, unlike the detail route from onItemClick.
            bundle.putBoolean("FROM_ORDER_SIM_LIST", true);
            NavHostFragment.findNavController(this).navigate(R.id.action_sim_to_submit_order, bundle);
        } catch (IllegalStateException unused) {
        } catch (IllegalArgumentException unused2) {
        }
    }

    @Override
    public final void onClick(View view) {
        // A null view gives 0 here and null below, so neither branch matches and the click is
        // ignored.
        this.clickedViewId = view != null ? view.getId() : 0;
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf != null && valueOf.intValue() == R.id.toOrderManager) {
            if (checkLoggedIn()) {
                try {
                    NavHostFragment.findNavController(this).navigate(R.id.action_sim_to_order_list, null);
                } catch (IllegalStateException unused) {
                } catch (IllegalArgumentException unused2) {
                }
            }
        } else if (valueOf == null || valueOf.intValue() != R.id.toRenewal) {
        } else {
            if (checkLoggedIn()) {
                navigateToSubmitOrder();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // getClass() dereferences the view, so a null view throws NullPointerException before any
        // setup happens.
        view.getClass();
        super.onViewCreated(view, bundle);
        ConstraintLayout constraintLayout = getBinding().getRoot();
        constraintLayout.getClass();
        Closeables.applyInsets(constraintLayout);
        getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(29, this));
        getBinding().toOrderManager.setOnClickListener(this);
        getBinding().toRenewal.setOnClickListener(this);
        ViewTypeAdapter viewTypeAdapter = new ViewTypeAdapter(3, 3, null);
        // The adapter field must be assigned here because onItemClick and the footer setup below
        // both depend on it.
        this.adapter = viewTypeAdapter;
        // Item clicks are only wired when the stored switch is exactly 1.
        if (Integer.parseInt(DataStoreUtils.getSyncData("SWITCH_SHOW_SIM_CARD_DAYS", "0")) == 1) {
            viewTypeAdapter.setOnItemClickListener(this);
        }
        ArrayList footerAdapters = new ArrayList(0);
        new ArrayList(0);
        ConcatAdapter mergeAdapter = new ConcatAdapter();
        // The card adapter is added before the loading footer, so footer rows always come after
        // the card rows.
        mergeAdapter.addAdapter(viewTypeAdapter);
        ViewTypeAdapter loadingFooter = this.loadingFooter;
        int size = footerAdapters.size();
        if (size >= 0 && size <= footerAdapters.size()) {
            // The footer is recorded in footerAdapters only when ConcatAdapter reports that it
            // added it.
            if (mergeAdapter.addAdapter(loadingFooter)) {
                footerAdapters.add(loadingFooter);
            }
            getBinding().recyclerView.setAdapter(mergeAdapter);
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            viewLifecycleOwner.getClass();
            // Launched in the view lifecycle's scope, so the recharge reminder coroutine is
            // cancelled when the view is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> OrderTasksKt.showRechargeReminder(this, cont));
            getBinding().recyclerView.addItemDecoration(new ItemSpacingDecoration(this, 0));
            getBinding().swipeRefreshLayout.setOnRefreshListener(new EventDispatcher(6, this));
            // Both observers are bound to the view lifecycle owner, so a recreated view registers
            // fresh observers and the old ones are removed with the old view. They are attached
            // before the load below starts.
            ViewModelLazy viewModelLazy = this.viewModel;
            ((DogViewModel) viewModelLazy.getValue()).loadState.observe(getViewLifecycleOwner(), this.errorObserver);
            ((DogViewModel) viewModelLazy.getValue()).dogList.observe(getViewLifecycleOwner(), this.statusObserver);
            DogViewModel dogViewModel = (DogViewModel) viewModelLazy.getValue();
            // Runs SimInfoLoader.load against the view model; failures go to the ActionHandler
            // built with that view model, and the completion callback does nothing.
            ExpansionKt.launch(dogViewModel, (scope, cont) -> SimInfoLoader.INSTANCE.load(dogViewModel, cont), new ActionHandler(7, dogViewModel), () -> Unit.INSTANCE);
            // The current back stack entry can be null, for example when the graph is not set, in
            // which case no login result is observed.
            NavBackStackEntry backStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
            if (backStackEntry != null) {
                SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                if (savedStateHandle != null) {
                    // Watches a LOGIN_SUCCESS value stored on this entry's SavedStateHandle and
                    // hands each change to an ActionHandler bound to this fragment, for as long as
                    // the view lives.
                    MutableLiveData loginSuccess = savedStateHandle.getLiveData("LOGIN_SUCCESS");
                    LifecycleOwner owner = getViewLifecycleOwner();
                    ActionHandler loginHandler = new ActionHandler(6, this);
                    loginSuccess.observe(owner, new ObserverFunctionAdapter(loginHandler, 7));
                }
            }
            return;
        }
        throw new IndexOutOfBoundsException("Index must be between 0 and " + footerAdapters.size() + ". Given:" + size);
    }
}
