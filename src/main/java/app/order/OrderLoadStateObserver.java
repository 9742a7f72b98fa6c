/*
 * Watches the LoadState of several requests and updates the order management fragment's loading UI
 * and list. Mode 0 is the list load, driving the pull-to-refresh spinner and the fragment's timer.
 * Mode 1 is an action whose success removes the selected row or marks it cancelled. Mode 2 only
 * shows and hides the loading indicator. Any other mode is a payment whose success marks the
 * selected row paid. Mode 1 and the default mode rely on selectedPosition still pointing at the
 * row the request was made for.
 */
package app.order;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.Order2;
import com.jalreza.trdog.ui.sim.OrderManagementFragment;

import androidx.appcompat.app.AlertDialog;
import com.jalreza.trdog.expansion.ExpansionKt;

public final class OrderLoadStateObserver implements Observer {
    public final int mode;
    public final OrderManagementFragment fragment;

    public OrderLoadStateObserver(OrderManagementFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        OrderManagementFragment fragment = this.fragment;
        LoadState state = (LoadState) obj;
        switch (this.mode) {
            case 0:
                if (state instanceof LoadState.Loading) {
                    fragment.getBinding().refreshLayout.setRefreshing(true);
                    // The timer is stopped while loading and started only on success, so after an
                    // error it stays stopped until a later load succeeds.
                    fragment.stopTimer();
                } else if (state instanceof LoadState.Success) {
                    fragment.getBinding().refreshLayout.setRefreshing(false);
                    fragment.startTimer();
                } else if (state instanceof LoadState.Error) {
                    fragment.getBinding().refreshLayout.setRefreshing(false);
                    // 5042: the login session has expired
                    if (state.getCode() == 5042) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle(R.string.hint);
                            builder.setMessage(R.string.the_account_login_status_has_expired_do_you_want_to_log_in_again);
                            // The No button uses OrderManagementDialogListener mode 1, which goes
                            // back. The Yes button uses mode 0, which opens the login screen.
                            builder.setNegativeButton(R.string.no, new OrderManagementDialogListener(fragment, 1));
                            builder.setPositiveButton(R.string.yes, new OrderManagementDialogListener(fragment, 0));
                            builder.show();
                        }
                    } else {
                        // Any other error code goes to showErrorToast. No toast appears when the
                        // fragment has no context.
                        Context context = fragment.getContext();
                        if (context != null) {
                            ExpansionKt.showErrorToast(context, state.getCode());
                        }
                    }
                }
                return;
            case 1:
                if (state instanceof LoadState.Loading) {
                    fragment.showLoading();
                } else if (state instanceof LoadState.Success) {
                    fragment.hideLoading();
                    // a cancelled or timed-out order is removed, an open one becomes cancelled
                    if (((Order2) fragment.getAdapter().getData().get(fragment.selectedPosition)).getOrderStatus() != 103
                            && ((Order2) fragment.getAdapter().getData().get(fragment.selectedPosition)).getOrderStatus() != 102) {
                        // Here the order was neither 102 nor 103. On tab 1 its row is removed. On
                        // other tabs it is kept with status 102 and redrawn, so a 101 order on tab
                        // 0 stays as a cancelled row.
                        if (fragment.selectedTab == 1) {
                            fragment.getAdapter().removeAt(fragment.selectedPosition);
                            fragment.getBinding().emptyView.setVisibility(fragment.getAdapter().getData().isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            ((Order2) fragment.getAdapter().getData().get(fragment.selectedPosition)).setOrderStatus(102);
                            fragment.getAdapter().notifyItemChanged(fragment.selectedPosition);
                        }
                    } else {
                        fragment.getAdapter().removeAt(fragment.selectedPosition);
                        fragment.getBinding().emptyView.setVisibility(fragment.getAdapter().getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } else if (state instanceof LoadState.Error) {
                    // Errors in this mode only hide the loading indicator and show no message.
                    fragment.hideLoading();
                }
                return;
            case 2:
                if (state instanceof LoadState.Loading) {
                    fragment.showLoading();
                } else if (state instanceof LoadState.Success) {
                    fragment.hideLoading();
                } else if (state instanceof LoadState.Error) {
                    fragment.hideLoading();
                }
                return;
            default:
                if (state instanceof LoadState.Loading) {
                    fragment.showLoading();
                } else if (state instanceof LoadState.Success) {
                    fragment.hideLoading();
                    ExpansionKt.showToast(fragment, R.string.payment_successful);
                    // This branch reads the tab from the tab layout, not from fragment.selectedTab.
                    if (fragment.getBinding().tabLayout.getSelectedTabPosition() == 1) {
                        fragment.getAdapter().removeAt(fragment.selectedPosition);
                        fragment.getBinding().emptyView.setVisibility(fragment.getAdapter().getData().isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        ((Order2) fragment.getAdapter().getData().get(fragment.selectedPosition)).setOrderStatus(501);
                        ((Order2) fragment.getAdapter().getData().get(fragment.selectedPosition)).setPayTime(System.currentTimeMillis());
                        // Status 501 and a non-zero pay time are set before the rebind.
                        // OrderAdapter then shows the successful-transaction label, hides the
                        // divider and both buttons, and shows the payment time line.
                        fragment.getAdapter().notifyItemChanged(fragment.selectedPosition);
                    }
                } else if (state instanceof LoadState.Error) {
                    fragment.hideLoading();
                    Context context = fragment.getContext();
                    if (context != null) {
                        // A failed payment shows a toast for its error code, which mode 1 does not
                        // do.
                        ExpansionKt.showErrorToast(context, state.getCode());
                    }
                }
                return;
        }
    }
}
