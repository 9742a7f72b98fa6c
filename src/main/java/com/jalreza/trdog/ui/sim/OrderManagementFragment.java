package com.jalreza.trdog.ui.sim;

import adapter.BaseItemAdapter;
import adapter.OnItemChildClickListener;
import adapter.OnItemClickListener;

import alert.AlertControllerParams;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import com.bumptech.glide.f_2;
import com.google.android.material.tabs.TabLayout;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Order2;
import com.jalreza.trdog.entity.PrePayInfo;
import com.jalreza.trdog.entity.eventbus.PaypalResult;
import com.jalreza.trdog.entity.eventbus.PaypalStatus;

import app.databinding.FragmentOrderManagementBinding;

import dialog.AlertDialogBuilder;

import errors.Errors;

import eventbus.EventBus;
import eventbus.Subscribe;

import factories.IndexedProvider;

import handlers.FragmentClickListener;

import helpers.KotlinHelpers;

import java.util.Objects;
import java.util.Timer;

import lazy.Lazy;
import lazy.LazyThreadSafetyMode;
import lazy.SynchronizedLazy;

import app.ui.ActionTimerTask;
import app.ui.ObserverFunctionAdapter;
import listeners.RefreshHandler;
import app.ui.TabSelectedHandler;

import navigation.NavigationHelper;

import navstack.BackStackEntry;

import org.greenrobot.eventbus.ThreadMode;

import app.order.OrderAdapter;
import orders.OrderDialogListener;
import app.order.OrderManagementBindingFactory;
import app.order.OrderManagementViewModel;
import orders.OrderStateObserver;
import app.order.PayOrderJob;
import orders.PayResultHandler;
import orders.SavedStateResultHandler;

import properties.KProperty;

import providers.FactorySupplier;
import providers.OwnerSupplier;
import providers.StoreSupplier;

import reflection.KClass;
import reflection.PropertyReference;
import reflection.Reflection;

import scrolling.FragmentScrollListener;

import tablayout.LayoutTab;

import viewbinding.ViewBindingDelegate;

import viewmodel.ViewModelLazy;

import views.ViewExtensions;

/**
 * Lists orders per tab with paging, refreshes on a repeating timer while resumed, and receives
 * PayPal results over EventBus only between onStart and onStop.
 */
public final class OrderManagementFragment extends BaseFragment implements OnItemClickListener, OnItemChildClickListener {
    public static final KProperty[] delegatedProperties;
    public int page;
    public Timer timer;
    public final ViewBindingDelegate bindingDelegate = f_2.l0(this, OrderManagementBindingFactory.INSTANCE);
    public final ViewModelLazy viewModelLazy;
    public final SynchronizedLazy adapterLazy;
    public int selectedPosition;
    public int selectedTab;
    public final OrderStateObserver loadObserver;
    public final OrderStateObserver payTimeoutObserver;
    public final OrderStateObserver cancelOrderObserver;
    public final OrderStateObserver actionObserver;

    static {
        // getBinding reads delegatedProperties[0], so the binding reference must stay the first
        // and only entry of this array.
        PropertyReference bindingProperty = new PropertyReference(OrderManagementFragment.class, "binding",
                "getBinding()Lcom/jalreza/trdog/databinding/FragmentOrderManagementBinding;", 0);
        delegatedProperties = new KProperty[]{bindingProperty};
    }

    public OrderManagementFragment() {
        super(R.layout.fragment_order_management);
        OwnerSupplier ownerSupplier = new OwnerSupplier(12, this);
        OwnerSupplier storeOwnerSupplier = new OwnerSupplier(13, ownerSupplier);
        // LazyThreadSafetyMode.NONE adds no locking, so the store owner must only be first read
        // from one thread.
        Lazy storeOwner = KotlinHelpers.createLazy(LazyThreadSafetyMode.NONE, storeOwnerSupplier);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(OrderManagementViewModel.class);
        StoreSupplier storeSupplier = new StoreSupplier(storeOwner, 12);
        StoreSupplier extrasSupplier = new StoreSupplier(storeOwner, 13);
        FactorySupplier factorySupplier = new FactorySupplier(this, storeOwner, 6);
        viewModelLazy = new ViewModelLazy(viewModelClass, storeSupplier, factorySupplier, extrasSupplier);
        IndexedProvider adapterProvider = new IndexedProvider(12);
        adapterLazy = new SynchronizedLazy(adapterProvider);
        // -1 means nothing chosen yet. onViewCreated treats selectedTab == -1 as the first view
        // and loads tab 0 itself; any other value restores that tab instead.
        selectedPosition = -1;
        selectedTab = -1;
        loadObserver = new OrderStateObserver(this, 0);
        payTimeoutObserver = new OrderStateObserver(this, 1);
        cancelOrderObserver = new OrderStateObserver(this, 2);
        actionObserver = new OrderStateObserver(this, 3);
    }

    @Override
    public final void onItemClick(BaseItemAdapter itemAdapter, View view, int position) {
        Order2 order = (Order2) itemAdapter.data.get(position);
        if (order != null) {
            // Only rows that hold a non-null order are recorded and opened.
            this.selectedPosition = position;
            Bundle bundle = new Bundle();
            // These bundle keys are the contract with the detail destination and must match the
            // names it reads.
            bundle.putInt("ORDER_ID", order.getOrderId());
            bundle.putInt("ORDER_STATUS", order.getOrderStatus());
            bundle.putString("ORDER_SN", order.getOrderSn());
            bundle.putLong("ORDER_CREATE_TIME", order.getCreateTime());
            bundle.putString("ORDER_PAY_TYPE", order.getPayType());
            bundle.putString("ORDER_CURRENCY", order.getCurrency());
            bundle.putDouble("ORDER_ACTUAL_PRICE", order.getActualPrice());
            bundle.putLong("ORDER_PAY_TIME", order.getPayTime());
            NavigationHelper.findNavController(this).navigate(R.id.action_order_management_order_detail2, bundle);
        }
    }

    public final OrderAdapter getAdapter() {
        return (OrderAdapter) this.adapterLazy.getValue();
    }

    public final FragmentOrderManagementBinding getBinding() {
        KProperty property = delegatedProperties[0];
        return (FragmentOrderManagementBinding) this.bindingDelegate.getValue(this, property);
    }

    public final OrderManagementViewModel getViewModel() {
        return (OrderManagementViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Restarts paging at page 0 for the selected tab. Tabs 0, 1 and 2 pass their own position as
     * the query type. Any other position, including -1 when no tab is selected, sends no query.
     */
    public final void refresh() {
        this.page = 0;
        int selectedTabPosition = getBinding().tabLayout.getSelectedTabPosition();
        if (selectedTabPosition != 0) {
            if (selectedTabPosition != 1) {
                if (selectedTabPosition == 2) {
                    getViewModel().queryOrderPage(2, 0);
                    return;
                }
                return;
            } else {
                getViewModel().queryOrderPage(1, 0);
                return;
            }
        }
        getViewModel().queryOrderPage(0, 0);
    }

    // Runs every five seconds while the list has orders.
    public final void startTimer() {
        // An empty list starts no timer. The first run is immediate (delay 0), then every 5000 ms,
        // on the Timer's background thread rather than the main thread.
        if (!getAdapter().data.isEmpty()) {
            Timer timer = new Timer();
            this.timer = timer;
            timer.schedule(new ActionTimerTask(3, this), 0L, 5000L);
        }
    }

    @Override
    public final void onItemChildClick(BaseItemAdapter itemAdapter, View view, int position) {
        Order2 order = (Order2) itemAdapter.data.get(position);
        if (order != null) {
            this.selectedPosition = position;
            int id = view.getId();
            if (id == R.id.actionDelete) {
                // Orders with status 102 or 103 are deleted, all others are cancelled.
                if (order.getOrderStatus() == 103 || order.getOrderStatus() == 102) {
                    Context context = getContext();
                    if (context != null) {
                        AlertDialogBuilder builder = new AlertDialogBuilder(context);
                        AlertControllerParams params = (AlertControllerParams) builder.params;
                        params.title = getString(R.string.hint);
                        params.message = getString(R.string.do_you_want_to_delete_the_orders);
                        builder.setNegativeButton(R.string.no, null);
                        // The last argument picks the action: 0 here for delete, 1 in the cancel
                        // dialog below.
                        builder.setPositiveButton(R.string.yes, new OrderDialogListener(this, order, 0));
                        builder.show();
                        return;
                    }
                    return;
                }
                // Without a context the fragment is detached, and the tap is dropped without a
                // dialog.
                Context context2 = getContext();
                if (context2 != null) {
                    AlertDialogBuilder builder2 = new AlertDialogBuilder(context2);
                    AlertControllerParams params2 = (AlertControllerParams) builder2.params;
                    params2.title = getString(R.string.hint);
                    params2.message = getString(R.string.do_you_want_to_cancel_the_orders);
                    builder2.setNegativeButton(R.string.no, null);
                    builder2.setPositiveButton(R.string.yes, new OrderDialogListener(this, order, 1));
                    builder2.show();
                    return;
                }
                return;
            }
            if (id == R.id.actionPay) {
                this.selectedPosition = position;
                order.getPayType();
                OrderManagementViewModel viewModel = getViewModel();
                int orderId = order.getOrderId();
                String payType = order.getPayType();
                // An order with no pay type throws NullPointerException here, before any request
                // is launched.
                Objects.requireNonNull(payType);
                KotlinHelpers.launchRequest(viewModel, new PayOrderJob(viewModel, orderId, payType, null), new PayResultHandler(viewModel, 4), new IndexedProvider(19));
            }
        }
    }

    /**
     * Does nothing when no timer is running. Timer.cancel stops future runs, but a run already in
     * progress still finishes.
     */
    public final void stopTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        this.timer = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment instance, and so selectedTab, outlives its view, but paging starts again
        // from the first page when a new view is built.
        this.page = 0;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with startTimer in onResume, so runs happen only while the screen is resumed.
        stopTimer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with unregister in onStop. Payment results posted while the fragment is stopped
        // are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ConstraintLayout container = getBinding().container;
        ViewExtensions.applyWindowInsets(container);
        getBinding().toolbar.setNavigationOnClickListener(new FragmentClickListener(13, this));
        RecyclerView recyclerView = getBinding().recyclerView;
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        getBinding().recyclerView.setAdapter(getAdapter());
        getAdapter().addChildClickListener(R.id.actionDelete, this);
        getAdapter().addChildClickListener(R.id.actionPay, this);
        getAdapter().onItemClickListener = this;
        getBinding().refreshLayout.setOnRefreshListener(new RefreshHandler(17, this));
        getBinding().recyclerView.addOnScrollListener(new FragmentScrollListener(2, this));
        if (this.selectedTab != -1) {
            LayoutTab tab = getBinding().tabLayout.getTabAt(this.selectedTab);
            if (tab != null) {
                TabLayout parent = tab.parent;
                if (parent == null) {
                    Errors.fail("Tab not attached to a TabLayout");
                    return;
                }
                // This runs before the listener at the end of this method is added, so restoring
                // the tab does not reach TabSelectedHandler.
                parent.selectTab(tab, true);
            }
        } else {
            // First view: tab 0 is loaded directly, because no tab selection event fires for it.
            this.selectedTab = 0;
            getViewModel().queryOrderPage(0, 0);
        }
        getBinding().tabLayout.addOnTabSelectedListener(new TabSelectedHandler(5, this));
        // Bound to the view lifecycle, so these observers detach in onDestroyView. The same
        // instances are attached again when the view is recreated.
        getViewModel().loadState.observe(getViewLifecycleOwner(), this.loadObserver);
        getViewModel().payTimeoutState.observe(getViewLifecycleOwner(), this.payTimeoutObserver);
        getViewModel().cancelOrderState.observe(getViewLifecycleOwner(), this.cancelOrderObserver);
        getViewModel().actionState.observe(getViewLifecycleOwner(), this.actionObserver);
        // Results handed back through the saved state of the back stack entry.
        BackStackEntry entry = NavigationHelper.findNavController(this).impl.getCurrentBackStackEntry();
        if (entry != null) {
            SavedStateHandle savedStateHandle = entry.getSavedStateHandle();
            if (savedStateHandle != null) {
                // The key must match the one the returning destination sets on this entry's saved
                // state.
                MutableLiveData resultData = savedStateHandle.getLiveData("ORDER_STATUS_RESULT");
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                SavedStateResultHandler resultHandler = new SavedStateResultHandler(this, 0);
                resultData.observe(viewLifecycleOwner, new ObserverFunctionAdapter(resultHandler, 3));
            }
        }
        BackStackEntry entry2 = NavigationHelper.findNavController(this).impl.getCurrentBackStackEntry();
        if (entry2 != null) {
            SavedStateHandle savedStateHandle = entry2.getSavedStateHandle();
            if (savedStateHandle != null) {
                // Observed separately from the order status result. The key must match what the
                // login flow sets.
                MutableLiveData loginData = savedStateHandle.getLiveData("LOGIN_SUCCESS");
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                SavedStateResultHandler loginHandler = new SavedStateResultHandler(this, 1);
                loginData.observe(viewLifecycleOwner, new ObserverFunctionAdapter(loginHandler, 3));
            }
        }
    }

    /**
     * MAIN delivery keeps the toast and view-model calls on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void resultPaypal(PaypalResult paypalResult) {
        PaypalStatus status = paypalResult.getStatus();
        switch (status) {
            case SUCCESS: {
                OrderManagementViewModel viewModel = getViewModel();
                String payerId = paypalResult.getPayerId();
                Objects.requireNonNull(payerId);
                // The order serial comes from the PrePayInfo currently held in messageEvent. If
                // none is held, requireNonNull throws instead of completing a payment without an
                // order.
                PrePayInfo prePayInfo = (PrePayInfo) getViewModel().messageEvent.getValue();
                String orderSn;
                if (prePayInfo != null) {
                    orderSn = prePayInfo.getOrderSn();
                } else {
                    orderSn = null;
                }
                Objects.requireNonNull(orderSn);
                viewModel.completePayment(payerId, orderSn);
                return;
            }
            case ERROR:
                f_2.a0(this, R.string.payment_failure);
                return;
            // Every status other than SUCCESS and ERROR is reported as the user cancelling.
            default:
                f_2.a0(this, R.string.user_cancelled_payment);
                return;
        }
    }
}
