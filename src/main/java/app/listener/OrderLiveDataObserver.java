/*
 * Reacts to LiveData values for SubmitOrderFragment, with caseIndex choosing how each value is
 * read. Case 0 takes a payment-parameter string, stores it and the fragment's totalPrice in the
 * fragment arguments, and navigates to the pay screen. Case 1 takes a RechargePrice, stores it as
 * unitPrice, sets the label and calls updatePrice. Case 2 and every other index take a LoadState:
 * they toggle the loading indicator, offer a re-login dialog for code 5042, and otherwise show an
 * error toast.
 */
package app.listener;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.RechargePrice;
import com.jalreza.trdog.ui.order.SubmitOrderFragment;
import app.databinding.ButtonFormBinding;

import androidx.navigation.fragment.NavHostFragment;
import androidx.appcompat.app.AlertDialog;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.jvm.internal.Intrinsics;

public final class OrderLiveDataObserver implements Observer {
    public final SubmitOrderFragment fragment;
    /**
     * onChanged casts the value according to this index, so an observer attached to LiveData of
     * another value type fails with ClassCastException.
     */
    public final int caseIndex;
    private static final int CASE_WEXIN_PAY_PARAMS = 0;
    private static final int CASE_REAL_NAME_AUTH = 1;
    private static final int CASE_WEXIN_PAY_PARAMS_ERROR = 2;

    public OrderLiveDataObserver(SubmitOrderFragment fragment, int caseIndex) {
        this.fragment = fragment;
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.caseIndex) {
            case CASE_WEXIN_PAY_PARAMS:
                String wexinPayParams = (String) o;
                // getClass() throws NullPointerException on a null value before anything is
                // stored.
                wexinPayParams.getClass();
                try {
                    BaseBundle arguments = this.fragment.getArguments();
                    // A fragment created without a Bundle has null arguments; then nothing is
                    // stored and navigate receives null.
                    if (arguments != null) {
                        arguments.putString("WEXIN_PAY_PARAMS", wexinPayParams);
                    }
                    Bundle arguments2 = this.fragment.getArguments();
                    if (arguments2 != null) {
                        arguments2.putFloat("ORDER_PRICE", ((SubmitOrderFragment) this.fragment).totalPrice);
                    }
                    // Read after both puts, so the bundle passed to navigate already carries
                    // WEXIN_PAY_PARAMS and ORDER_PRICE.
                    Bundle args = this.fragment.getArguments();
                    NavHostFragment.findNavController(this.fragment).navigate(R.id.action_submit_order_to_pay, args);
                } catch (IllegalStateException | IllegalArgumentException e) {
                    // 捕获异常但不做其他输出
                }
                return;
            case CASE_REAL_NAME_AUTH:
                RechargePrice rechargePrice = (RechargePrice) o;
                rechargePrice.getClass();
                Float rechargePriceValue = rechargePrice.getRechargePrice();
                ((SubmitOrderFragment) this.fragment).unitPrice = rechargePriceValue;
                ButtonFormBinding binding = ((SubmitOrderFragment) this.fragment).binding;
                if (binding != null) {
                    // A price of 30.0 shows as 单张卡续费价格：30.0元/年, because Float concatenation prints
                    // 30.0 rather than 30.
                    binding.labelSecond.setText("单张卡续费价格：" + rechargePrice.getRechargePrice() + "元/年");
                    ((SubmitOrderFragment) this.fragment).updatePrice();
                    return;
                } else {
                    // This Kotlin helper always throws, so throw null is never reached; it only
                    // closes the branch for the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case CASE_WEXIN_PAY_PARAMS_ERROR:
                LoadState loadState = (LoadState) o;
                loadState.getClass();
                if (loadState instanceof LoadState.Loading) {
                    this.fragment.showLoading();
                    return;
                }
                if (loadState instanceof LoadState.Success) {
                    this.fragment.hideLoading();
                    return;
                }
                // Any LoadState other than Loading, Success or Error ends in
                // NoWhenBranchMatchedException.
                if (!(loadState instanceof LoadState.Error)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                this.fragment.hideLoading();
                int code = loadState.getCode();
                // 5042: the login status has expired
                if (code == 5042) {
                    // getContext() is null when the fragment is detached; the dialog is then
                    // skipped.
                    final Context context = this.fragment.getContext();
                    if (context != null) {
                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                        alertDialogBuilder.setTitle(R.string.hint);
                        alertDialogBuilder.setMessage(R.string.the_account_login_status_has_expired_do_you_want_to_log_in_again);
                        // No gets listener index 1, which goes back; Yes gets 2, which navigates
                        // to login.
                        alertDialogBuilder.setNegativeButton(R.string.no, new OrderDialogClickListener(this.fragment, 1));
                        alertDialogBuilder.setPositiveButton(R.string.yes, new OrderDialogClickListener(this.fragment, 2));
                        alertDialogBuilder.show();
                        return;
                    }
                    return;
                }
                final Context context2 = this.fragment.getContext();
                if (context2 != null) {
                    // Any other error code is shown as a toast built from that code.
                    ExpansionKt.showErrorToast(context2, code);
                    return;
                }
                return;
            // Follows the same flow as case 2, except that the dialog buttons use listener indexes
            // 3 and 0, which OrderDialogClickListener handles as back and login, just as it does 1
            // and 2.
            default:
                LoadState loadState2 = (LoadState) o;
                loadState2.getClass();
                if (loadState2 instanceof LoadState.Loading) {
                    this.fragment.showLoading();
                    return;
                }
                if (loadState2 instanceof LoadState.Success) {
                    this.fragment.hideLoading();
                    return;
                }
                if (!(loadState2 instanceof LoadState.Error)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                this.fragment.hideLoading();
                if (loadState2.getCode() == 5042) {
                    final Context context3 = this.fragment.getContext();
                    if (context3 != null) {
                        final AlertDialog.Builder builder2 = new AlertDialog.Builder(context3);
                        builder2.setTitle(R.string.hint);
                        builder2.setMessage(R.string.the_account_login_status_has_expired_do_you_want_to_log_in_again);
                        builder2.setNegativeButton(R.string.no, new OrderDialogClickListener(this.fragment, 3));
                        builder2.setPositiveButton(R.string.yes, new OrderDialogClickListener(this.fragment, 0));
                        builder2.show();
                    }
                } else {
                    final Context context4 = this.fragment.getContext();
                    if (context4 != null) {
                        ExpansionKt.showErrorToast(context4, loadState2.getCode());
                    }
                }
        }
    }
}
