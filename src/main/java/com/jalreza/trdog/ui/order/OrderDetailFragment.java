/*
 * Shows one order's details, loaded by the ORDER_ID fragment argument, in a swipe-to-refresh list.
 * onCreateView builds the binding, and onViewCreated then wires the toolbar, adapter and refresh
 * listener. It also observes the view model's refreshState and payState and the LOGIN_SUCCESS
 * entry left on the previous back-stack screen. Finally it calls loadOrderDetail, which starts the
 * load through the shared launch helper with an error action.
 */
package com.jalreza.trdog.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.order.OrderBackPressedCallback;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalreza.trdog.ui.base.BaseFragment;

import androidx.lifecycle.ViewModelLazy;

import handlers.FragmentClickListener;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.Unit;
import com.jalreza.trdog.R;


import app.databinding.VerificationCodeBinding;


import app.listener.ActivityViewModelSupplier;
import app.listener.ErrorLoadStateAction;
import app.listener.OrderDetailLoadKt;
import app.listener.OrderDetailObserver;
import app.listener.OrderViewModel;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.NavBackStackEntry;

import callbacks.NavigationCallback;
import app.ui.ObserverFunctionAdapter;

import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentActivity;
import androidx.activity.OnBackPressedDispatcher;

import app.ui.EventDispatcher;
import app.ui.ViewTypeAdapter;

import app.net.tls.Closeables;

public final class OrderDetailFragment extends BaseFragment {
    /**
     * Set only in onCreateView; onViewCreated dereferences it without a check, so it must run
     * after a successful onCreateView.
     */
    public VerificationCodeBinding binding;
    /**
     * Created with the fragment rather than the view, so the same adapter instance is reattached
     * each time the view is recreated.
     */
    public final ViewTypeAdapter adapter = new ViewTypeAdapter(3, 8, null);

    /**
     * Resolved lazily through the three suppliers on the first getValue call, which happens in
     * onViewCreated or loadOrderDetail.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OrderViewModel.class), new ActivityViewModelSupplier(this, 0), new ActivityViewModelSupplier(this, 2), new ActivityViewModelSupplier(this, 1));

    /**
     * Registered in onCreate, not in the constructor, because it needs the hosting activity's
     * dispatcher.
     */
    public final OrderBackPressedCallback backPressedCallback = new OrderBackPressedCallback(this, 2, true);

    public final OrderDetailObserver orderObserver;

    public final OrderDetailObserver loadingObserver;

    public OrderDetailFragment(){
        super(R.layout.fragment_order_detail);
        // Both observers are built once per fragment and reattached per view; LiveData accepts the
        // same observer again after the old view owner removed it.
        orderObserver = new OrderDetailObserver(this, 0);
        loadingObserver = new OrderDetailObserver(this, 1);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity activity = getActivity();
        // getActivity can be null if the fragment is not attached; the back handler is then simply
        // not installed.
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                // Passing this as lifecycle owner makes the dispatcher enable the callback only
                // while the fragment is started and drop it when the fragment is destroyed.
                onBackPressedDispatcher.addCallback(this, backPressedCallback);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_detail, container, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id tracks the view being looked up, so the exception names the first missing one, e.g. a
        // layout with recyclerView but no swipeRefreshLayout reports swipeRefreshLayout.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout);
            if (swipeRefreshLayout != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    binding = new VerificationCodeBinding(constraintLayout, constraintLayout, recyclerView, swipeRefreshLayout, toolbar);
                    return constraintLayout;
                }
            }
        }
        // Reached only when one of the three required children is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        Closeables.applyWindowInsets(binding.rootView);

        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new FragmentClickListener(4, this));

        ((RecyclerView) binding.contentView).setAdapter(adapter);
        ((SwipeRefreshLayout) binding.secondView).setOnRefreshListener(new EventDispatcher(12, this));

        ((OrderViewModel) viewModel.getValue()).refreshState.observe(getViewLifecycleOwner(), loadingObserver);
        ((OrderViewModel) viewModel.getValue()).payState.observe(getViewLifecycleOwner(), orderObserver);

        //检测到登录成功
        NavBackStackEntry previousEntry = NavHostFragment.findNavController(this).getPreviousBackStackEntry();
        // There is no previous entry when this fragment is the first destination, and then no
        // login result is observed.
        if (previousEntry != null) {
            SavedStateHandle savedStateHandle = previousEntry.getSavedStateHandle();
            if (savedStateHandle != null) {
                // The key lives on the previous entry's handle, so a value written there by
                // another screen is delivered here while this view is alive.
                LiveData loginSuccess = savedStateHandle.getLiveData("LOGIN_SUCCESS");
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                NavigationCallback callback = new NavigationCallback(11, this);
                loginSuccess.observe(viewLifecycleOwner, new ObserverFunctionAdapter(callback, 10));
            }
        }

        // Runs on every view creation, so returning to this screen reloads the order.
        loadOrderDetail();
    }

    public final void loadOrderDetail() {
        Bundle bundle = getArguments();
        // Without arguments nothing is requested and the list stays empty.
        if (bundle != null) {
            // Bundle.getInt returns 0 when ORDER_ID is absent, so a caller that omits it requests
            // order 0.
            int orderId = bundle.getInt("ORDER_ID");
            OrderViewModel viewModel = (OrderViewModel) this.viewModel.getValue();
            // The suspend load gets the view model, id and continuation; failures go to
            // ErrorLoadStateAction and the completion block does nothing.
            ExpansionKt.launch(viewModel, (scope, cont) -> OrderDetailLoadKt.orderDetailLoad(viewModel, orderId, cont), new ErrorLoadStateAction(viewModel, 0), () -> Unit.INSTANCE);
        }
    }
}
