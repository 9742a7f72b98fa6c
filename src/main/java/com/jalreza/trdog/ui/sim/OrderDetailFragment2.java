package com.jalreza.trdog.ui.sim;

import viewbinding.ViewContainer;

import dialogs.AlertDialogBuilder;
import dialogs.ImageLoadUtils;

import app.ui.ActionTimerTask;

import intrinsics.Intrinsics;
import intrinsics.KClass;
import intrinsics.PropertyReference1;
import intrinsics.Reflection;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.w0_2;
import androidx.lifecycle.t0_2;

import tasks.OnBackPressedDispatcher;
import tasks.FragmentActivity;

import alert.DialogParams;

import base.BaseFragment;

import com.bumptech.glide.f_2;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.PrePayInfo;
import com.jalreza.trdog.entity.eventbus.PaypalResult;
import com.jalreza.trdog.entity.eventbus.PaypalStatus;

import app.barking.FragmentSupplier;
import app.barking.ViewModelStoreSupplier;
import app.barking.ViewModelFactorySupplier;

import reflection.ControlCommandItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;
import java.util.Timer;

import app.order.StatusDispatchFunction;
import app.order.OrderDetailClickListener;
import app.order.OrderDetailObserver;
import app.order.PayOrderJob;
import app.order.OrderManagementViewModel;
import app.order.LoadOrderCountJob;
import app.order.OrderDetailBindingFunction;

import lazy.Lazy;
import lazy.LazyThreadSafetyMode;

import eventbus.EventBus;
import eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import helpers.DistanceFormatter;

import app.databinding.FragmentOrderDetail2Binding;

import handlers.FragmentClickListener;

import app.net.tls.Closeables;

import navigator.NavigationHelper;

import navigation.NavBackStackEntry;

import viewmodel.CacheHolder;

import functions.Placeholder;

/**
 * Shows one order and its actions. ORDER_STATUS controls the screen: 101 waits for payment with a
 * countdown, 102 is cancelled, 103 has timed out and 501 is paid.
 */
public final class OrderDetailFragment2 extends BaseFragment implements View.OnClickListener {
    public final ViewContainer binding;
    public final w0_2 backCallback;
    public final OrderDetailObserver orderDataObserver;
    public final OrderDetailObserver payErrorObserver;
    public final OrderDetailObserver payResultObserver;
    public final OrderDetailObserver payStatusObserver;
    public final OrderDetailObserver payTimeObserver;
    public Timer countdownTimer;
    public int orderStatus;
    public static final ControlCommandItem[] properties = {new PropertyReference1(OrderDetailFragment2.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentOrderDetail2Binding;", 0)};
    public long remainingMillis;

    /**
     * Runs before the constructor body while remainingMillis is still 0, so this starts at 0 and
     * only gets a real value in onViewCreated for status 101.
     */
    public long countdownStart = this.remainingMillis;
    public final CacheHolder viewModelLazy;

    public OrderDetailFragment2() {
        super(R.layout.fragment_order_detail2);
        this.binding = f_2.l0(this, OrderDetailBindingFunction.BIND);
        FragmentSupplier fragmentSupplier = new FragmentSupplier(10, this);
        FragmentSupplier ownerSupplier = new FragmentSupplier(11, fragmentSupplier);
        Lazy ownerLazy = DistanceFormatter.lazy(LazyThreadSafetyMode.NONE, ownerSupplier);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(OrderManagementViewModel.class);
        ViewModelStoreSupplier storeSupplier = new ViewModelStoreSupplier(ownerLazy, 10);
        ViewModelStoreSupplier extrasSupplier = new ViewModelStoreSupplier(ownerLazy, 11);
        ViewModelFactorySupplier factorySupplier = new ViewModelFactorySupplier(this, ownerLazy, 5);
        this.viewModelLazy = new CacheHolder(viewModelClass, storeSupplier, factorySupplier, extrasSupplier);
        this.backCallback = new w0_2(this, 4, false);
        this.orderDataObserver = new OrderDetailObserver(this, 0);
        this.payStatusObserver = new OrderDetailObserver(this, 1);
        this.payTimeObserver = new OrderDetailObserver(this, 2);
        this.payErrorObserver = new OrderDetailObserver(this, 3);
        this.payResultObserver = new OrderDetailObserver(this, 4);
    }

    public final FragmentOrderDetail2Binding getBinding2() {
        return (FragmentOrderDetail2Binding) this.binding.getValue(this, properties[0]);
    }

    public final OrderManagementViewModel getViewModel() {
        return (OrderManagementViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Switches the screen to the timed-out state. Setting orderStatus to 103 makes the delete
     * button later ask to delete rather than cancel, and makes pay do nothing.
     */
    public final void showPaymentTimeout() {
        t0_2 savedStateHandle;
        NavBackStackEntry currentBackStackEntry = NavigationHelper.findNavController(this).getCurrentBackStackEntry();
        if (currentBackStackEntry != null && (savedStateHandle = currentBackStackEntry.getSavedStateHandle()) != null) {
            savedStateHandle.b("PAY_TIME_OUT", "ORDER_STATUS_RESULT");
        }
        this.orderStatus = 103;
        getBinding2().statusTitle.setText(getString(R.string.payment_timeout));
        getBinding2().statusHint.setText(getString(R.string.purchase_failed_place_an_order_again));
        getBinding2().actionDelete.setVisibility(0);
        getBinding2().actionPay.setVisibility(8);
        getBinding2().actionDelete.setText(getString(R.string.delete_order));
    }

    @Override
    public final void onClick(View view) {
        Integer numValueOf;
        if (view != null) {
            numValueOf = Integer.valueOf(view.getId());
        } else {
            numValueOf = null;
        }
        if (numValueOf == null || numValueOf.intValue() != R.id.actionCopy) {
            if (numValueOf == null || numValueOf.intValue() != R.id.actionDelete) {
                if (numValueOf != null && numValueOf.intValue() == R.id.actionPay) {
                    // On a paid order the pay button reads "device packages". It leaves this
                    // screen by popping back, and where it pops to depends on FROM_CHECK_OUT.
                    if (this.orderStatus == 501) {
                        Bundle arguments = getArguments();
                        if (arguments == null || !arguments.getBoolean("FROM_CHECK_OUT")) {
                            NavigationHelper.findNavController(this).popBackStack(R.id.navigation_order_list_management, true);
                            return;
                        } else {
                            // Each call passes true, so the named destination is removed along
                            // with what sits above it. The order runs from the innermost checkout
                            // screen outward.
                            NavigationHelper.findNavController(this).popBackStack(R.id.navigation_package_info, true);
                            NavigationHelper.findNavController(this).popBackStack(R.id.navigation_package_list, true);
                            NavigationHelper.findNavController(this).popBackStack(R.id.navigation_select_device, true);
                            NavigationHelper.findNavController(this).popBackStack(R.id.navigation_checkout, true);
                            return;
                        }
                    }
                    // Pay only starts a payment for an unpaid order. ORDER_PAY_TYPE must be
                    // present, or checkNotNull throws.
                    if (this.orderStatus == 101) {
                        Bundle arguments2 = getArguments();
                        if (arguments2 != null) {
                            int i10 = arguments2.getInt("ORDER_ID");
                            OrderManagementViewModel viewModel = getViewModel();
                            Bundle arguments3 = getArguments();
                            String string = arguments3 != null ? arguments3.getString("ORDER_PAY_TYPE") : null;
                            Intrinsics.checkNotNull(string);
                            DistanceFormatter.launch(viewModel, new PayOrderJob(viewModel, i10, string, null), new StatusDispatchFunction(viewModel, 4), new Placeholder(19));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // Cancelled and timed-out orders can only be deleted (listener mode 0). Any other
            // status asks to cancel instead (mode 1).
            if (this.orderStatus != 103 && this.orderStatus != 102) {
                Bundle arguments4 = getArguments();
                if (arguments4 != null) {
                    final int i11 = arguments4.getInt("ORDER_ID");
                    Context context = getContext();
                    if (context != null) {
                        final int i13 = 1;
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
                        ((DialogParams) alertDialogBuilder.params).title = getString(R.string.hint);
                        alertDialogBuilder.setMessage(R.string.do_you_want_to_cancel_the_orders);
                        alertDialogBuilder.setNegativeButton(R.string.no, null);
                        alertDialogBuilder.setPositiveButton(R.string.yes, new OrderDetailClickListener(this, i11, i13));
                        alertDialogBuilder.show();
                        return;
                    }
                    return;
                }
                return;
            }
            Bundle arguments5 = getArguments();
            if (arguments5 != null) {
                final int i14 = arguments5.getInt("ORDER_ID");
                Context context2 = getContext();
                if (context2 != null) {
                    final int i15 = 0;
                    AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder(context2);
                    ((DialogParams) alertDialogBuilder3.params).title = getString(R.string.hint);
                    alertDialogBuilder3.setMessage(R.string.do_you_want_to_delete_the_orders);
                    alertDialogBuilder3.setNegativeButton(R.string.no, null);
                    alertDialogBuilder3.setPositiveButton(R.string.yes, new OrderDetailClickListener(this, i14, i15));
                    alertDialogBuilder3.show();
                    return;
                }
                return;
            }
            return;
        }
        Context context3 = getContext();
        if (context3 != null) {
            Object systemService = context3.getSystemService("clipboard");
            Intrinsics.checkNotNull(systemService, "null cannot be cast to non-null type android.content.ClipboardManager");
            ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText(null, getBinding2().orderSn.getText().toString()));
        }
        // Shown even when there is no context and nothing was copied.
        f_2.a0(this, R.string.copied);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        OnBackPressedDispatcher onBackPressedDispatcher;
        super.onCreate(bundle);
        FragmentActivity activity = getActivity();
        if (activity != null && (onBackPressedDispatcher = activity.getOnBackPressedDispatcher()) != null) {
            // Registered with this fragment as the owner. The callback was constructed with false.
            onBackPressedDispatcher.addCallback(this, this.backCallback);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further one-second ticks once the view is gone. The timer only exists
        // for status 101.
        Timer timer = this.countdownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // PayPal results arrive only between onStart and onStop. Results posted while the fragment
        // is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        t0_2 savedStateHandle;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ConstraintLayout contentView = getBinding2().contentView;
        Intrinsics.checkNotNullExpressionValue(contentView, "contentView");
        Closeables.applyWindowInsets(contentView);
        getBinding2().toolbar.setNavigationOnClickListener(new FragmentClickListener(12, this));
        getBinding2().actionCopy.setOnClickListener(this);
        getBinding2().actionDelete.setOnClickListener(this);
        getBinding2().actionPay.setOnClickListener(this);
        getViewModel().loadingState.observe(getViewLifecycleOwner(), this.orderDataObserver);
        getViewModel().payError.observe(getViewLifecycleOwner(), this.payErrorObserver);
        getViewModel().payTimeData.observe(getViewLifecycleOwner(), this.payTimeObserver);
        getViewModel().payStatus.observe(getViewLifecycleOwner(), this.payStatusObserver);
        getViewModel().payResult.observe(getViewLifecycleOwner(), this.payResultObserver);
        // Without arguments nothing is configured and no order data is loaded.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.orderStatus = arguments.getInt("ORDER_STATUS");
            String string = "";
            // An unknown status matches no case, so the layout defaults stay, but the common
            // fields below are still filled in.
            switch (this.orderStatus) {
                case 101:
                    getBinding2().statusTitle.setText(getString(R.string.waiting_for_payment));
                    getBinding2().actionDelete.setVisibility(0);
                    getBinding2().actionPay.setVisibility(0);
                    getBinding2().actionDelete.setText(getString(R.string.cancel_order));
                    long jCurrentTimeMillis = System.currentTimeMillis();
                    Bundle arguments2 = getArguments();
                    long createTime = arguments2 != null ? arguments2.getLong("ORDER_CREATE_TIME") : 0L;
                    // Elapsed seconds since creation. For example, an order created 600 s ago
                    // gives 600, which leaves 1000 × (1800 − 600) = 1,200,000 ms.
                    long jLongValue = (jCurrentTimeMillis - createTime) / ((long) 1000);
                    com.bumptech.glide.e_2.K(new Object[]{ImageLoadUtils.format(jLongValue, "diff second:")});
                    // An unpaid order expires 1800 seconds after it was created.
                    if (jLongValue < 1800) {
                        this.remainingMillis = 1000 * (1800 - jLongValue);
                        // A creation time in the future makes the elapsed time negative. For
                        // example, −60 would give 1,860,000 ms, so the value is capped at the full
                        // 30 minutes.
                        if (this.remainingMillis > 1800000L) {
                            this.remainingMillis = 1800000L;
                        }
                        this.countdownStart = this.remainingMillis;
                        this.countdownTimer = new Timer();
                        // The first tick runs immediately, and later ticks follow every 1000 ms.
                        this.countdownTimer.schedule(new ActionTimerTask(2, this), 0L, 1000L);
                        break;
                    } else {
                        showPaymentTimeout();
                        break;
                    }
                case 102:
                    getBinding2().statusTitle.setText(getString(R.string.user_cancelled_payment));
                    getBinding2().statusHint.setText(getString(R.string.purchase_failed_place_an_order_again));
                    getBinding2().actionDelete.setVisibility(0);
                    getBinding2().actionPay.setVisibility(8);
                    getBinding2().actionDelete.setText(getString(R.string.delete_order));
                    break;
                case 103:
                    showPaymentTimeout();
                    break;
                case 501:
                    getBinding2().statusTitle.setText(getString(R.string.successful_transactions));
                    getBinding2().statusHint.setText(getString(R.string.purchase_successful));
                    Bundle arguments3 = getArguments();
                    if (arguments3 != null) {
                        long jLongValue2 = arguments3.getLong("ORDER_PAY_TIME");
                        getBinding2().payTimeLabel.setVisibility(0);
                        getBinding2().payTime.setVisibility(0);
                        TextView textView = getBinding2().payTime;
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        Calendar calendar = Calendar.getInstance();
                        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
                        calendar.setTimeInMillis(jLongValue2);
                        String format = simpleDateFormat.format(calendar.getTime());
                        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                        textView.setText(format);
                    }
                    getBinding2().actionDelete.setVisibility(8);
                    getBinding2().actionPay.setVisibility(0);
                    getBinding2().actionPay.setText(getString(R.string.device_packages));
                    break;
            }
            TextView textView2 = getBinding2().orderSn;
            Bundle arguments4 = getArguments();
            textView2.setText(arguments4 != null ? arguments4.getString("ORDER_SN") : null);
            TextView textView3 = getBinding2().createTime;
            Bundle arguments5 = getArguments();
            long jLongValue3 = arguments5 != null ? arguments5.getLong("ORDER_CREATE_TIME") : 0L;
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Calendar calendar2 = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar2, "getInstance(...)");
            calendar2.setTimeInMillis(jLongValue3);
            String format2 = simpleDateFormat2.format(calendar2.getTime());
            Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
            textView3.setText(format2);
            String payTypeArg = arguments.getString("ORDER_PAY_TYPE");
            getBinding2().payType.setText(payTypeArg != null ? com.bumptech.glide.e_2.A(payTypeArg) : null);
            TextView textView4 = getBinding2().price;
            Bundle arguments6 = getArguments();
            String string7 = arguments6 != null ? arguments6.getString("ORDER_CURRENCY") : null;
            if (string7 != null) {
                string = string7;
            }
            String symbol = Currency.getInstance(string).getSymbol();
            Intrinsics.checkNotNullExpressionValue(symbol, "getSymbol(...)");
            StringBuilder sb = new StringBuilder(symbol);
            Bundle arguments7 = getArguments();
            // The amount is appended as plain Double text right after the currency symbol, for
            // example 9.9 gives "9.9" with no fixed decimals.
            sb.append(String.valueOf(arguments7 != null ? Double.valueOf(arguments7.getDouble("ORDER_ACTUAL_PRICE")) : null));
            textView4.setText(sb.toString());
            OrderManagementViewModel viewModel = getViewModel();
            Bundle arguments8 = getArguments();
            // A missing ORDER_ID falls back to 0.
            DistanceFormatter.launch(viewModel, new LoadOrderCountJob(viewModel, arguments8 != null ? arguments8.getInt("ORDER_ID") : 0, null), new StatusDispatchFunction(viewModel, 7), new Placeholder(19));
            NavBackStackEntry currentBackStackEntry = NavigationHelper.findNavController(this).getCurrentBackStackEntry();
            if (currentBackStackEntry != null && (savedStateHandle = currentBackStackEntry.getSavedStateHandle()) != null) {
                savedStateHandle.b("", "ORDER_STATUS_RESULT");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void resultPaypal(PaypalResult paypalResult) {
        Intrinsics.checkNotNullParameter(paypalResult, "result");
        PaypalStatus status = paypalResult.getStatus();
        switch (status) {
            case SUCCESS: {
                OrderManagementViewModel viewModel = getViewModel();
                String payerId = paypalResult.getPayerId();
                Intrinsics.checkNotNull(payerId);
                PrePayInfo value = (PrePayInfo) getViewModel().prePayInfo.getValue();
                String orderSn = value != null ? value.getOrderSn() : null;
                Intrinsics.checkNotNull(orderSn);
                viewModel.requestPayment(payerId, orderSn);
                return;
            }
            case ERROR:
                f_2.a0(this, R.string.payment_failure);
                return;
            // Every status other than SUCCESS and ERROR is reported as a user cancellation.
            default:
                f_2.a0(this, R.string.user_cancelled_payment);
                return;
        }
    }
}
