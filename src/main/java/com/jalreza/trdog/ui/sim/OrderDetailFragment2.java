/*
 * Shows one order built from fragment arguments (ORDER_ID, ORDER_STATUS, ORDER_SN, create and pay
 * times, pay type, currency, price) and lets the user copy the order number, cancel or delete the
 * order, pay again, or leave after a successful payment. orderStatus sets the layout in
 * onViewCreated and picks the branch in onClick; showPaymentTimeout moves it to 103. For an unpaid
 * order a Timer ticks each second from remainingMillis and is cancelled in onDestroyView. Five
 * observers on view model states and an EventBus subscription, live between onStart and onStop,
 * receive results; a PayPal success forwards the payer id and order number to requestPayment.
 */
package com.jalreza.trdog.ui.sim;

import com.jalreza.trdog.expansion.ViewBindingDelegate;

import androidx.appcompat.app.AlertDialog;

import app.ui.ActionTimerTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.order.OrderBackPressedCallback;
import androidx.lifecycle.SavedStateHandle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import com.jalreza.trdog.ui.base.BaseFragment;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.PrePayInfo;
import com.jalreza.trdog.entity.eventbus.PaypalResult;
import com.jalreza.trdog.entity.eventbus.PaypalStatus;

import app.barking.FragmentSupplier;
import app.barking.ViewModelStoreSupplier;
import app.barking.ViewModelFactorySupplier;

import kotlin.reflect.KProperty;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;
import java.util.Timer;

import app.order.StatusDispatchFunction;
import app.order.OrderDetailClickListener;
import app.order.OrderDetailObserver;
import app.order.OrderManagementViewModel;
import app.order.OrderDetailBindingFunction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.order.OrderTasksKt;

import app.databinding.FragmentOrderDetail2Binding;

import handlers.FragmentClickListener;

import app.net.tls.Closeables;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.NavBackStackEntry;

import androidx.lifecycle.ViewModelLazy;

/**
 * Serves as the click listener for the copy, delete and pay buttons, which onClick tells apart by
 * view id.
 */
public final class OrderDetailFragment2 extends BaseFragment implements View.OnClickListener {
    public final ViewBindingDelegate binding;
    /**
     * Registered with the activity's back dispatcher in onCreate, bound to this fragment's
     * lifecycle.
     */
    public final OrderBackPressedCallback backCallback;
    public final OrderDetailObserver orderDataObserver;
    public final OrderDetailObserver payErrorObserver;
    public final OrderDetailObserver payResultObserver;
    public final OrderDetailObserver payStatusObserver;
    public final OrderDetailObserver payTimeObserver;
    /**
     * Created only for status 101 with time left, so it can be null, which onDestroyView checks.
     */
    public Timer countdownTimer;
    /**
     * Status codes used here: 101 waiting for payment, 102 cancelled by the user, 103 payment
     * timeout, 501 successful. Set from ORDER_STATUS and changed to 103 by showPaymentTimeout.
     */
    public int orderStatus;
    public static final KProperty[] properties = {new PropertyReference1Impl(OrderDetailFragment2.class, "binding", "getBinding()Lcom/jalreza/trdog/databinding/FragmentOrderDetail2Binding;", 0)};
    /**
     * Milliseconds left in the payment window, never set above 1800000.
     */
    public long remainingMillis;

    /**
     * Field initializers run in order, so this starts at 0 (remainingMillis is still 0) and gets
     * its real value when the countdown starts.
     */
    public long countdownStart = this.remainingMillis;
    public final ViewModelLazy viewModelLazy;

    public OrderDetailFragment2() {
        super(R.layout.fragment_order_detail2);
        // The binding is resolved by OrderDetailBindingFunction and read only through getBinding2.
        this.binding = ExpansionKt.viewBinding(this, OrderDetailBindingFunction.INSTANCE);
        FragmentSupplier fragmentSupplier = new FragmentSupplier(10, this);
        FragmentSupplier ownerSupplier = new FragmentSupplier(11, fragmentSupplier);
        // LazyThreadSafetyMode.NONE does no synchronization; the owner must first be read from a
        // single thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerSupplier);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(OrderManagementViewModel.class);
        ViewModelStoreSupplier storeSupplier = new ViewModelStoreSupplier(ownerLazy, 10);
        ViewModelStoreSupplier extrasSupplier = new ViewModelStoreSupplier(ownerLazy, 11);
        ViewModelFactorySupplier factorySupplier = new ViewModelFactorySupplier(this, ownerLazy, 5);
        // All three suppliers share ownerLazy, so getViewModel always returns the view model for
        // that one owner.
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeSupplier, factorySupplier, extrasSupplier);
        this.backCallback = new OrderBackPressedCallback(this, 4, false);
        // Tags 0 to 4 separate the observers. onViewCreated binds tag 0 to loadState, 1 to
        // cancelOrderState, 2 to payTimeoutState, 3 to orderDetailState and 4 to actionState,
        // which does not follow the field names.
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
     * Writes PAY_TIME_OUT under ORDER_STATUS_RESULT on the current entry's handle, sets status
     * 103, and shows only the delete button. Visibility 0 is VISIBLE and 8 is GONE.
     */
    public final void showPaymentTimeout() {
        SavedStateHandle savedStateHandle;
        NavBackStackEntry currentBackStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (currentBackStackEntry != null && (savedStateHandle = currentBackStackEntry.getSavedStateHandle()) != null) {
            savedStateHandle.set("ORDER_STATUS_RESULT", "PAY_TIME_OUT");
        }
        this.orderStatus = 103;
        getBinding2().statusTitle.setText(getString(R.string.payment_timeout));
        getBinding2().statusHint.setText(getString(R.string.purchase_failed_place_an_order_again));
        getBinding2().actionDelete.setVisibility(0);
        getBinding2().actionPay.setVisibility(8);
        getBinding2().actionDelete.setText(getString(R.string.delete_order));
    }

    /**
     * Branches on the clicked id: copy, delete or pay. A null view or any other id does nothing.
     */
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
                    // After a successful payment the pay button reads device_packages and leaves
                    // the screen. From checkout it pops package info, package list, select device
                    // and checkout in that order, each inclusive; otherwise it pops up to and
                    // including the order list.
                    if (this.orderStatus == 501) {
                        Bundle arguments = getArguments();
                        if (arguments == null || !arguments.getBoolean("FROM_CHECK_OUT")) {
                            NavHostFragment.findNavController(this).popBackStack(R.id.navigation_order_list_management, true);
                            return;
                        } else {
                            NavHostFragment.findNavController(this).popBackStack(R.id.navigation_package_info, true);
                            NavHostFragment.findNavController(this).popBackStack(R.id.navigation_package_list, true);
                            NavHostFragment.findNavController(this).popBackStack(R.id.navigation_select_device, true);
                            NavHostFragment.findNavController(this).popBackStack(R.id.navigation_checkout, true);
                            return;
                        }
                    }
                    // An unpaid order is paid again with ORDER_ID and ORDER_PAY_TYPE. A missing
                    // pay type makes checkNotNull throw, and missing arguments do nothing.
                    if (this.orderStatus == 101) {
                        Bundle arguments2 = getArguments();
                        if (arguments2 != null) {
                            int i10 = arguments2.getInt("ORDER_ID");
                            OrderManagementViewModel viewModel = getViewModel();
                            Bundle arguments3 = getArguments();
                            String string = arguments3 != null ? arguments3.getString("ORDER_PAY_TYPE") : null;
                            Intrinsics.checkNotNull(string);
                            ExpansionKt.launch(viewModel, (scope, cont) -> new app.order.PayOrderJob(viewModel, i10, string).invoke(cont), new StatusDispatchFunction(viewModel, 4), () -> Unit.INSTANCE);
                            return;
                        }
                        return;
                    }
                    // Statuses 102 and 103 hide the pay button, so a click in any other state is
                    // ignored.
                    return;
                }
                return;
            }
            // Any status other than 102 and 103, for example 101, asks to cancel the order
            // (listener tag 1). Statuses 102 and 103 ask to delete it (tag 0). Both dialogs need
            // ORDER_ID and a context.
            if (this.orderStatus != 103 && this.orderStatus != 102) {
                Bundle arguments4 = getArguments();
                if (arguments4 != null) {
                    final int i11 = arguments4.getInt("ORDER_ID");
                    Context context = getContext();
                    if (context != null) {
                        final int i13 = 1;
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                        alertDialogBuilder.setTitle(getString(R.string.hint));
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
                    AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(context2);
                    alertDialogBuilder3.setTitle(getString(R.string.hint));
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
        // Copies the shown order number as plain text. The copied toast appears even when no
        // context was found and nothing was copied.
        Context context3 = getContext();
        if (context3 != null) {
            // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
            Object systemService = context3.getSystemService("clipboard");
            Intrinsics.checkNotNull(systemService, "null cannot be cast to non-null type android.content.ClipboardManager");
            ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText(null, getBinding2().orderSn.getText().toString()));
        }
        ExpansionKt.showToast(this, R.string.copied);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        OnBackPressedDispatcher onBackPressedDispatcher;
        super.onCreate(bundle);
        FragmentActivity activity = getActivity();
        // Adding the callback with this fragment as lifecycle owner removes it when the fragment
        // is destroyed; with no activity, no back handling is added.
        if (activity != null && (onBackPressedDispatcher = activity.getOnBackPressedDispatcher()) != null) {
            onBackPressedDispatcher.addCallback(this, this.backCallback);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Timer timer = this.countdownTimer;
        // Cancelling stops any further ticks once the view is gone; a cancelled Timer cannot be
        // reused, so a later countdown creates a new one.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means PayPal results arrive only
        // while the fragment is started; EventBus requires at least one @Subscribe method, which
        // resultPaypal provides.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        SavedStateHandle savedStateHandle;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ConstraintLayout contentView = getBinding2().getRoot();
        Intrinsics.checkNotNullExpressionValue(contentView, "contentView");
        Closeables.applyWindowInsets(contentView);
        getBinding2().toolbar.setNavigationOnClickListener(new FragmentClickListener(12, this));
        getBinding2().actionCopy.setOnClickListener(this);
        getBinding2().actionDelete.setOnClickListener(this);
        getBinding2().actionPay.setOnClickListener(this);
        // All five observers use the view lifecycle owner, so they detach with the view and attach
        // again when it is recreated.
        getViewModel().loadState.observe(getViewLifecycleOwner(), this.orderDataObserver);
        getViewModel().orderDetailState.observe(getViewLifecycleOwner(), this.payErrorObserver);
        getViewModel().payTimeoutState.observe(getViewLifecycleOwner(), this.payTimeObserver);
        getViewModel().cancelOrderState.observe(getViewLifecycleOwner(), this.payStatusObserver);
        getViewModel().actionState.observe(getViewLifecycleOwner(), this.payResultObserver);
        Bundle arguments = getArguments();
        // All layout, field filling and the order load depend on arguments; without them the
        // screen keeps its layout defaults.
        if (arguments != null) {
            // A missing ORDER_STATUS reads as 0, which matches no case, so only the common fields
            // below are filled.
            this.orderStatus = arguments.getInt("ORDER_STATUS");
            String string = "";
            switch (this.orderStatus) {
                case 101:
                    getBinding2().statusTitle.setText(getString(R.string.waiting_for_payment));
                    getBinding2().actionDelete.setVisibility(0);
                    getBinding2().actionPay.setVisibility(0);
                    getBinding2().actionDelete.setText(getString(R.string.cancel_order));
                    long jCurrentTimeMillis = System.currentTimeMillis();
                    Bundle arguments2 = getArguments();
                    long createTime = arguments2 != null ? arguments2.getLong("ORDER_CREATE_TIME") : 0L;
                    // Elapsed whole seconds since creation. Example: created 600 s ago gives 600,
                    // so remainingMillis = 1000 × (1800 − 600) = 1,200,000.
                    long jLongValue = (jCurrentTimeMillis - createTime) / ((long) 1000);
                    ExpansionKt.myLog("diff second:" + jLongValue);
                    // An unpaid order expires 1800 seconds after it was created.
                    if (jLongValue < 1800) {
                        this.remainingMillis = 1000 * (1800 - jLongValue);
                        // The cap matters when the create time is in the future: a difference of
                        // −5 gives 1,805,000, which is cut to 1,800,000.
                        if (this.remainingMillis > 1800000L) {
                            this.remainingMillis = 1800000L;
                        }
                        this.countdownStart = this.remainingMillis;
                        this.countdownTimer = new Timer();
                        // The first tick runs at once (delay 0), then one every 1000 ms.
                        this.countdownTimer.schedule(new ActionTimerTask(2, this), 0L, 1000L);
                        break;
                    } else {
                        // Once 1800 seconds or more have passed, the order is shown as timed out
                        // at once and no timer starts.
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
                        // ORDER_PAY_TIME is read as epoch milliseconds and formatted as yyyy-MM-dd
                        // HH:mm:ss in the default locale and time zone.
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
                    // On success the delete button is hidden and the pay button is reused to leave
                    // the screen, which onClick handles under status 501.
                    getBinding2().actionDelete.setVisibility(8);
                    getBinding2().actionPay.setVisibility(0);
                    getBinding2().actionPay.setText(getString(R.string.device_packages));
                    break;
            }
            // The fields from here on are filled for every status, including unknown ones.
            TextView textView2 = getBinding2().orderSn;
            Bundle arguments4 = getArguments();
            textView2.setText(arguments4 != null ? arguments4.getString("ORDER_SN") : null);
            TextView textView3 = getBinding2().createTime;
            Bundle arguments5 = getArguments();
            // A missing create time reads as 0 and is shown as the epoch start in the local time
            // zone.
            long jLongValue3 = arguments5 != null ? arguments5.getLong("ORDER_CREATE_TIME") : 0L;
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Calendar calendar2 = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar2, "getInstance(...)");
            calendar2.setTimeInMillis(jLongValue3);
            String format2 = simpleDateFormat2.format(calendar2.getTime());
            Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
            textView3.setText(format2);
            String payTypeArg = arguments.getString("ORDER_PAY_TYPE");
            getBinding2().payType.setText(payTypeArg != null ? OrderTasksKt.payTypeLabel(payTypeArg) : null);
            TextView textView4 = getBinding2().price;
            Bundle arguments6 = getArguments();
            String string7 = arguments6 != null ? arguments6.getString("ORDER_CURRENCY") : null;
            if (string7 != null) {
                string = string7;
            }
            // An empty or missing currency code shows no symbol. A non-empty code must be a valid
            // ISO 4217 code, or Currency.getInstance throws IllegalArgumentException.
            String symbol = string.isEmpty() ? "" : Currency.getInstance(string).getSymbol();
            Intrinsics.checkNotNullExpressionValue(symbol, "getSymbol(...)");
            StringBuilder sb = new StringBuilder(symbol);
            Bundle arguments7 = getArguments();
            // The price uses Double's string form. Example: symbol "$" and 9.9 give "$9.9", not
            // "$9.90".
            sb.append(String.valueOf(arguments7 != null ? Double.valueOf(arguments7.getDouble("ORDER_ACTUAL_PRICE")) : null));
            textView4.setText(sb.toString());
            OrderManagementViewModel viewModel = getViewModel();
            Bundle arguments8 = getArguments();
            int orderId = arguments8 != null ? arguments8.getInt("ORDER_ID") : 0;
            // Loads the order by ORDER_ID, which falls back to 0 when missing, and hands result
            // handling to StatusDispatchFunction.
            ExpansionKt.launch(viewModel, (scope, cont) -> new app.order.LoadOrderCountJob(viewModel, orderId).invoke(cont), new StatusDispatchFunction(viewModel, 7), () -> Unit.INSTANCE);
            NavBackStackEntry currentBackStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
            if (currentBackStackEntry != null && (savedStateHandle = currentBackStackEntry.getSavedStateHandle()) != null) {
                // This runs after the switch, so a PAY_TIME_OUT written by showPaymentTimeout
                // during this setup is replaced by the empty string; only a later
                // showPaymentTimeout call leaves it set.
                savedStateHandle.set("ORDER_STATUS_RESULT", "");
            }
        }
    }

    /**
     * Delivered on the main thread because the handler shows toasts and calls the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void resultPaypal(PaypalResult paypalResult) {
        Intrinsics.checkNotNullParameter(paypalResult, "result");
        PaypalStatus status = paypalResult.getStatus();
        switch (status) {
            case SUCCESS: {
                OrderManagementViewModel viewModel = getViewModel();
                String payerId = paypalResult.getPayerId();
                Intrinsics.checkNotNull(payerId);
                // The order number comes from the PrePayInfo held in messageEvent. A null payer id
                // or order number makes checkNotNull throw instead of requesting payment.
                PrePayInfo value = (PrePayInfo) getViewModel().messageEvent.getValue();
                String orderSn = value != null ? value.getOrderSn() : null;
                Intrinsics.checkNotNull(orderSn);
                viewModel.requestPayment(payerId, orderSn);
                return;
            }
            case ERROR:
                ExpansionKt.showToast(this, R.string.payment_failure);
                return;
            // Any status other than SUCCESS or ERROR is reported to the user as a cancelled
            // payment.
            default:
                ExpansionKt.showToast(this, R.string.user_cancelled_payment);
                return;
        }
    }
}
