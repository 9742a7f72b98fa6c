/*
 * Reacts to LoadState updates on the checkout screen, with the action code choosing which stream
 * it handles. In both cases Loading shows the fragment's loading indicator, and Success or Error
 * hides it. For order submission, an Error with the expired-login code opens a yes/no dialog wired
 * to CheckoutDialogClickListener, while other errors show a toast. For payment, Success shows a
 * toast and moves to order detail, and every Error only shows a toast.
 */
package app.order;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.ui.sim.CheckoutFragment;

import kotlin.reflect.KProperty;
import androidx.appcompat.app.AlertDialog;

// action 0: state of the order submission, otherwise: state of the payment.
public final class CheckoutStateObserver implements Observer {

    public final int action;

    public final CheckoutFragment fragment;

    public CheckoutStateObserver(CheckoutFragment checkoutFragment, int action) {
        this.action = action;
        this.fragment = checkoutFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                LoadState loadState = (LoadState) obj;
                KProperty[] controlCommandItemArr = CheckoutFragment.delegatedProperties;
                loadState.getClass();
                if (loadState instanceof LoadState.Loading) {
                    this.fragment.showLoading();
                    return;
                }
                if (loadState instanceof LoadState.Success) {
                    this.fragment.hideLoading();
                    return;
                }
                // LoadState is treated as a closed set of Loading, Success and Error. Any other
                // subtype throws NoWhenBranchMatchedException.
                if (!(loadState instanceof LoadState.Error)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                this.fragment.hideLoading();
                // 5042: the login has expired
                if (loadState.getCode() != 5042) {
                    Context context = this.fragment.getContext();
                    // If the fragment has no context, nothing is shown, though the loading
                    // indicator has already been hidden.
                    if (context != null) {
                        ExpansionKt.showErrorToast(context, loadState.getCode());
                        return;
                    }
                    return;
                }
                Context context2 = this.fragment.getContext();
                if (context2 != null) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context2);
                    alertDialogBuilder.setTitle(R.string.hint);
                    alertDialogBuilder.setMessage(R.string.the_account_login_status_has_expired_do_you_want_to_log_in_again);
                    // "No" uses action 1, which dismisses and goes back. "Yes" uses action 2,
                    // which falls to the listener's default branch and opens login.
                    alertDialogBuilder.setNegativeButton(R.string.no, new CheckoutDialogClickListener(this.fragment, 1));
                    alertDialogBuilder.setPositiveButton(R.string.yes, new CheckoutDialogClickListener(this.fragment, 2));
                    alertDialogBuilder.show();
                    return;
                }
                return;
            default:
                LoadState loadState2 = (LoadState) obj;
                KProperty[] controlCommandItemArr2 = CheckoutFragment.delegatedProperties;
                loadState2.getClass();
                if (loadState2 instanceof LoadState.Loading) {
                    this.fragment.showLoading();
                    return;
                }
                if (loadState2 instanceof LoadState.Success) {
                    this.fragment.hideLoading();
                    ExpansionKt.showToast(this.fragment, R.string.payment_successful);
                    this.fragment.navigateToOrderDetail(501);
                    return;
                } else if (!(loadState2 instanceof LoadState.Error)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                } else {
                    // Payment errors never open the expired-login dialog. Code 5042 on this branch
                    // becomes a toast like any other code.
                    this.fragment.hideLoading();
                    Context context3 = this.fragment.getContext();
                    if (context3 != null) {
                        ExpansionKt.showErrorToast(context3, loadState2.getCode());
                        return;
                    }
                    return;
                }
        }
    }
}
