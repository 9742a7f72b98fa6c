/*
 * Shows the amount to pay from the ORDER_PRICE argument and reports the payment result that
 * arrives as a PayResult on the default EventBus. The fragment is subscribed only between onStart
 * and onStop, and the event is sticky, so a result posted while it is stopped is delivered on the
 * next start. A success code shows a toast and starts showPaidOrder in the lifecycle scope; any
 * other code shows a failure toast.
 */
package com.jalreza.trdog.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import com.jalreza.trdog.ui.base.BaseFragment;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.eventbus.PayResult;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.jalreza.trdog.databinding.FragmentPayBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;

import app.listener.WechatPayClickListener;


import org.greenrobot.eventbus.ThreadMode;

import app.order.OrderTasksKt;

import app.net.tls.Closeables;

public final class PayFragment extends BaseFragment {
    public FragmentPayBinding binding;

    public PayFragment(){
        super(R.layout.fragment_pay);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay, container, false);
        // id follows the lookup order so the exception names the first missing child; payTitle is
        // only checked for presence.
        int id = R.id.actionPay;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.actionPay);
        if (appCompatButton != null) {
            id = R.id.lumpSumTextView;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.lumpSumTextView);
            if (textView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = R.id.payTitle;
                if ((TextView) ViewBindings.findChildViewById(view, R.id.payTitle) != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.topView;
                        View view2 = ViewBindings.findChildViewById(view, R.id.topView);
                        if (view2 != null) {
                            id = R.id.wechatPayView;
                            View view3 = ViewBindings.findChildViewById(view, R.id.wechatPayView);
                            if (view3 != null) {
                                // The checks above only choose the error message; bind fills the
                                // generated binding itself.
                                binding = FragmentPayBinding.bind(view);
                                return constraintLayout;
                            }
                        }
                    }
                }
            }
        }
        // Thrown only when one of the six required children cannot be found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Closeables.applyWindowInsets(binding.getRoot());

        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new WechatPayClickListener(this, 0));
        ((AppCompatButton) binding.actionPay).setOnClickListener(new WechatPayClickListener(this, 1));
        Bundle bundle = getArguments();
        // Null when there are no arguments; with arguments but no ORDER_PRICE key getFloat returns
        // 0, shown as 0.00.
        Float price = bundle != null ? Float.valueOf(bundle.getFloat("ORDER_PRICE")) : null;

        // Formats to two decimals in the default locale, e.g. 12.5 becomes 12.50 after the prefix.
        binding.lumpSumTextView.setText("支付金额：¥".concat(String.format("%.2f", Arrays.copyOf(new Object[]{price}, 1))));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration must match the unregister in onStop, so the two stay paired on start and
        // stop.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery on the main thread lets the toast and coroutine run safely from UI code
     * right after registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void playResult(PayResult result) {
        // Removing the sticky event first keeps the same result from being delivered again on the
        // next onStart.
        EventBus.getDefault().removeStickyEvent(result);

        // An error code of 0 counts as success; every other value is treated as failure.
        if (result.getErrCode() == 0) {
            ExpansionKt.showToast(this, "支付成功!");

            // The lifecycle scope cancels showPaidOrder if the fragment is destroyed before it
            // completes.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> OrderTasksKt.showPaidOrder(this, cont));

        } else {
            ExpansionKt.showToast(this, "支付失败!");
        }
    }
}
