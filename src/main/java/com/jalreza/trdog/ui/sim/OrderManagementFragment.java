/*
 * Lists the user's orders in three tabs and lets the user open, delete, cancel or pay for each
 * one. Pages of results arrive through the view model's packageState LiveData and go to
 * showOrderPage, which replaces or extends the adapter's list depending on page. The fragment
 * instance owns the adapter, the page counter and the selected tab, so these outlive view
 * recreation; onViewCreated uses selectedTab to decide between restoring a tab and running the
 * first query. A Timer runs only between onResume and onPause, EventBus delivers PayPal results
 * only between onStart and onStop, and results from other destinations come back through the back
 * stack entry's SavedStateHandle.
 */
package com.jalreza.trdog.ui.sim;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;


import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.google.android.material.tabs.TabLayout;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Order2;
import com.jalreza.trdog.entity.PrePayInfo;
import com.jalreza.trdog.entity.eventbus.PaypalResult;
import com.jalreza.trdog.entity.eventbus.PaypalStatus;

import app.databinding.FragmentOrderManagementBinding;

import androidx.appcompat.app.AlertDialog;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


import handlers.FragmentClickListener;

import kotlin.Unit;

import java.util.List;
import java.util.Objects;
import com.jalreza.trdog.entity.OrderList;
import java.util.Timer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.ui.ActionTimerTask;
import app.ui.ObserverFunctionAdapter;
import app.ui.EventDispatcher;
import app.ui.TabSelectedHandler;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.NavBackStackEntry;

import org.greenrobot.eventbus.ThreadMode;

import app.order.OrderAdapter;
import app.order.OrderActionListener;
import app.order.OrderManagementBindingFactory;
import app.order.OrderManagementViewModel;
import app.order.OrderLoadStateObserver;
import app.order.PayOrderJob;
import app.order.StatusDispatchFunction;
import app.order.OrderEventHandler;

import kotlin.reflect.KProperty;

import app.barking.ViewModelFactorySupplier;
import app.barking.FragmentSupplier;
import app.barking.ViewModelStoreSupplier;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import scroll.LoadMoreScrollListener;


import com.jalreza.trdog.expansion.ViewBindingDelegate;

import androidx.lifecycle.ViewModelLazy;

import app.net.tls.Closeables;

public final class OrderManagementFragment extends BaseFragment implements OnItemClickListener, OnItemChildClickListener {
    /**
     * Holds the property reference that getBinding passes to the binding delegate, in the way a
     * Kotlin delegated property would; index 0 is the binding property.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Page of the current listing; showOrderPage replaces the list when it is 0 and appends
     * otherwise, so refresh and onDestroyView reset it to 0 before a fresh first page can arrive.
     */
    public int page;
    public Timer timer;
    public final ViewBindingDelegate bindingDelegate = ExpansionKt.viewBinding(this, OrderManagementBindingFactory.INSTANCE);
    public final ViewModelLazy viewModelLazy;
    public final Lazy adapterLazy;
    /**
     * Adapter position of the last order tapped or acted on; -1 until a tap happens.
     */
    public int selectedPosition;
    /**
     * -1 only before the first onViewCreated, which then sets 0 and queries; any other value makes
     * a recreated view reselect that tab instead of querying again.
     */
    public int selectedTab;
    public final OrderLoadStateObserver loadObserver;
    public final OrderLoadStateObserver payTimeoutObserver;
    public final OrderLoadStateObserver cancelOrderObserver;
    public final OrderLoadStateObserver actionObserver;

    static {
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(OrderManagementFragment.class, "binding",
                "getBinding()Lcom/jalreza/trdog/databinding/FragmentOrderManagementBinding;", 0);
        delegatedProperties = new KProperty[]{bindingProperty};
    }

    public OrderManagementFragment() {
        super(R.layout.fragment_order_management);
        FragmentSupplier ownerSupplier = new FragmentSupplier(12, this);
        FragmentSupplier storeOwnerSupplier = new FragmentSupplier(13, ownerSupplier);
        // The owner is resolved once, on first use, without locking, so the view model must be
        // reached from the main thread only.
        Lazy storeOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, storeOwnerSupplier);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(OrderManagementViewModel.class);
        ViewModelStoreSupplier storeSupplier = new ViewModelStoreSupplier(storeOwner, 12);
        ViewModelStoreSupplier extrasSupplier = new ViewModelStoreSupplier(storeOwner, 13);
        ViewModelFactorySupplier factorySupplier = new ViewModelFactorySupplier(this, storeOwner, 6);
        // The view model is not created here; ViewModelLazy builds or fetches it from the supplied
        // store, factory and extras on the first getViewModel call.
        viewModelLazy = new ViewModelLazy(viewModelClass, storeSupplier, factorySupplier, extrasSupplier);
        // Built on the first getAdapter call and kept for the life of the fragment, so the loaded
        // orders survive onDestroyView and are shown again when the view is rebuilt.
        adapterLazy = LazyKt.lazy(() -> new OrderAdapter());
        selectedPosition = -1;
        selectedTab = -1;
        loadObserver = new OrderLoadStateObserver(this, 0);
        payTimeoutObserver = new OrderLoadStateObserver(this, 1);
        cancelOrderObserver = new OrderLoadStateObserver(this, 2);
        actionObserver = new OrderLoadStateObserver(this, 3);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter itemAdapter, View view, int position) {
        // The position comes from the adapter's own click, so it indexes the adapter's current
        // data list.
        Order2 order = (Order2) itemAdapter.getData().get(position);
        if (order != null) {
            this.selectedPosition = position;
            Bundle bundle = new Bundle();
            bundle.putInt("ORDER_ID", order.getOrderId());
            bundle.putInt("ORDER_STATUS", order.getOrderStatus());
            bundle.putString("ORDER_SN", order.getOrderSn());
            bundle.putLong("ORDER_CREATE_TIME", order.getCreateTime());
            bundle.putString("ORDER_PAY_TYPE", order.getPayType());
            bundle.putString("ORDER_CURRENCY", order.getCurrency());
            bundle.putDouble("ORDER_ACTUAL_PRICE", order.getActualPrice());
            bundle.putLong("ORDER_PAY_TIME", order.getPayTime());
            // The detail destination receives the order's fields as separate bundle entries rather
            // than the Order2 object.
            NavHostFragment.findNavController(this).navigate(R.id.action_order_management_order_detail2, bundle);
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

    public final void refresh() {
        // Reset first so the incoming result replaces the list instead of being appended to it.
        this.page = 0;
        // Tab positions 0, 1 and 2 map directly to the first argument of queryOrderPage, e.g. tab
        // 1 queries (1, 0); any other position, such as -1 when no tab is selected, queries
        // nothing.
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
        // Emptiness is checked only when the timer starts; an empty list at resume time means no
        // timer until the next onResume.
        if (!getAdapter().getData().isEmpty()) {
            Timer timer = new Timer();
            // Kept in the field so stopTimer can cancel it; the task starts immediately (delay 0)
            // and repeats every 5000 ms.
            this.timer = timer;
            timer.schedule(new ActionTimerTask(3, this), 0L, 5000L);
        }
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter itemAdapter, View view, int position) {
        Order2 order = (Order2) itemAdapter.getData().get(position);
        if (order != null) {
            this.selectedPosition = position;
            int id = view.getId();
            // Only actionDelete and actionPay are registered as child click views in
            // onViewCreated, so these are the only ids that can reach here.
            if (id == R.id.actionDelete) {
                // Orders with status 102 or 103 are deleted, all others are cancelled.
                if (order.getOrderStatus() == 103 || order.getOrderStatus() == 102) {
                    Context context = getContext();
                    // A null context means the fragment is detached, and the tap is dropped
                    // without a dialog.
                    if (context != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(getString(R.string.hint));
                        builder.setMessage(getString(R.string.do_you_want_to_delete_the_orders));
                        builder.setNegativeButton(R.string.no, null);
                        builder.setPositiveButton(R.string.yes, new OrderActionListener(this, order, 0));
                        builder.show();
                        return;
                    }
                    return;
                }
                Context context2 = getContext();
                if (context2 != null) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(context2);
                    builder2.setTitle(getString(R.string.hint));
                    builder2.setMessage(getString(R.string.do_you_want_to_cancel_the_orders));
                    builder2.setNegativeButton(R.string.no, null);
                    builder2.setPositiveButton(R.string.yes, new OrderActionListener(this, order, 1));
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
                // A null pay type throws here, before any payment job is launched.
                Objects.requireNonNull(payType);
                // PayOrderJob runs in a coroutine launched on the view model, with
                // StatusDispatchFunction passed as the second handler and a no-op final callback.
                ExpansionKt.launch(viewModel, (scope, cont) -> new PayOrderJob(viewModel, orderId, payType).invoke(cont), new StatusDispatchFunction(viewModel, 4), () -> Unit.INSTANCE);
            }
        }
    }

    /**
     * Shows a page of orders: page 0 replaces the list, a later page is added to it.
     */
    public final void showOrderPage(Object orderList) {
        // The cast requires packageState to carry an OrderList; any other type throws
        // ClassCastException.
        List content = ((OrderList) orderList).getContent();
        if (this.page == 0) {
            getAdapter().setList(content);
        } else {
            getAdapter().addData(content);
        }
        // Checked after the update, so e.g. a first page with no content clears the list and shows
        // the empty view, while an empty later page leaves earlier orders visible and the view
        // hidden.
        getBinding().emptyView.setVisibility(getAdapter().getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void stopTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        // Cleared so a later startTimer begins with no stale reference; a cancelled Timer cannot
        // be scheduled again.
        this.timer = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The adapter keeps its data, but the next result delivered to the new view is treated as
        // a first page.
        this.page = 0;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with onResume so the periodic task never runs while the fragment is paused.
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
        // Paired with onStop; greenrobot EventBus rejects registering the same subscriber twice,
        // so both calls must stay in matching lifecycle methods.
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
        Closeables.applyWindowInsets(container);
        getBinding().toolbar.setNavigationOnClickListener(new FragmentClickListener(13, this));
        RecyclerView recyclerView = getBinding().recyclerView;
        getContext();
        // A vertical LinearLayoutManager is set before the adapter so the list can lay out its
        // rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recyclerView.setAdapter(getAdapter());
        getAdapter().addChildClickViewIds(R.id.actionDelete, R.id.actionPay);
        getAdapter().setOnItemChildClickListener(this);
        getAdapter().setOnItemClickListener(this);
        getBinding().refreshLayout.setOnRefreshListener(new EventDispatcher(17, this));
        getBinding().recyclerView.addOnScrollListener(new LoadMoreScrollListener(2, this));
        if (this.selectedTab != -1) {
            TabLayout.Tab tab = getBinding().tabLayout.getTabAt(this.selectedTab);
            if (tab != null) {
                // Mirrors TabLayout.Tab.select: a tab without a parent layout cannot be selected.
                TabLayout parent = tab.parent;
                if (parent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                // The stored tab is reselected before the tab listener is attached, so this
                // restore does not reach TabSelectedHandler.
                parent.selectTab(tab, true);
            }
        } else {
            this.selectedTab = 0;
            getViewModel().queryOrderPage(0, 0);
        }
        // Attached only after the initial tab is settled, so user tab changes are the ones it
        // receives.
        getBinding().tabLayout.addOnTabSelectedListener(new TabSelectedHandler(5, this));
        // Every observer is bound to the view lifecycle, so it is removed with the view and added
        // again only once per recreated view.
        getViewModel().loadState.observe(getViewLifecycleOwner(), this.loadObserver);
        getViewModel().payTimeoutState.observe(getViewLifecycleOwner(), this.payTimeoutObserver);
        getViewModel().cancelOrderState.observe(getViewLifecycleOwner(), this.cancelOrderObserver);
        getViewModel().actionState.observe(getViewLifecycleOwner(), this.actionObserver);
        // Each page the view model publishes goes straight to showOrderPage.
        getViewModel().packageState.observe(getViewLifecycleOwner(), this::showOrderPage);
        // Results handed back through the saved state of the back stack entry.
        NavBackStackEntry entry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (entry != null) {
            SavedStateHandle savedStateHandle = entry.getSavedStateHandle();
            if (savedStateHandle != null) {
                MutableLiveData resultData = savedStateHandle.getLiveData("ORDER_STATUS_RESULT");
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                OrderEventHandler resultHandler = new OrderEventHandler(this, 0);
                resultData.observe(viewLifecycleOwner, new ObserverFunctionAdapter(resultHandler, 3));
            }
        }
        // A second lookup of the current entry for the login result; both observers use the same
        // lifecycle owner.
        NavBackStackEntry entry2 = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (entry2 != null) {
            SavedStateHandle savedStateHandle = entry2.getSavedStateHandle();
            if (savedStateHandle != null) {
                MutableLiveData loginData = savedStateHandle.getLiveData("LOGIN_SUCCESS");
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                OrderEventHandler loginHandler = new OrderEventHandler(this, 1);
                loginData.observe(viewLifecycleOwner, new ObserverFunctionAdapter(loginHandler, 3));
            }
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so the view model and toasts are
     * touched from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void resultPaypal(PaypalResult paypalResult) {
        PaypalStatus status = paypalResult.getStatus();
        switch (status) {
            case SUCCESS: {
                OrderManagementViewModel viewModel = getViewModel();
                String payerId = paypalResult.getPayerId();
                Objects.requireNonNull(payerId);
                // The order serial number is taken from the PrePayInfo held in messageEvent; if
                // that value or its serial is null, the next check throws and no payment is
                // completed.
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
                ExpansionKt.showToast(this, R.string.payment_failure);
                return;
            // Any status other than SUCCESS and ERROR is reported as a user cancellation.
            default:
                ExpansionKt.showToast(this, R.string.user_cancelled_payment);
                return;
        }
    }
}
