/*
 * Observer for OrderDetailFragment; its type decides what the emitted value is. Type 0 takes a
 * list and hands a copy of it to the fragment's adapter. Any other type takes a LoadState and
 * drives the swipe-refresh spinner. On an error it then either offers a fresh login through a
 * dialog wired to OrderDetailDialogClickListener or shows an error toast for the code. The
 * fragment's binding must be assigned before any LoadState arrives.
 */
package app.listener;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.VerificationCodeBinding;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.ui.order.OrderDetailFragment;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class OrderDetailObserver implements Observer {
    public final int type;
    public final OrderDetailFragment fragment;

    public OrderDetailObserver(OrderDetailFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                List list = (List) obj;
                list.getClass();
                // A new ArrayList is passed, so later changes to the emitted list do not reach the
                // copy. A null list fails the getClass check before this point.
                this.fragment.adapter.setList(new ArrayList(list));
                return;
            default:
                LoadState state = (LoadState) obj;
                OrderDetailFragment orderDetailFragment = this.fragment;
                state.getClass();
                if (state instanceof LoadState.Loading) {
                    VerificationCodeBinding binding = orderDetailFragment.binding;
                    // A null binding throws UninitializedPropertyAccessException naming the
                    // property, so a LoadState must not reach this observer before the binding is
                    // assigned. The Success and Error branches check the same way.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((SwipeRefreshLayout) binding.secondView).setRefreshing(true);
                } else if (state instanceof LoadState.Success) {
                    VerificationCodeBinding binding2 = orderDetailFragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((SwipeRefreshLayout) binding2.secondView).setRefreshing(false);
                } else if (state instanceof LoadState.Error) {
                    VerificationCodeBinding binding3 = orderDetailFragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((SwipeRefreshLayout) binding3.secondView).setRefreshing(false);
                    // 5042: the login has expired, offer to log in again
                    if (state.getCode() == 5042) {
                        // getContext returns null when the fragment is detached, and then neither
                        // the dialog nor a toast is shown.
                        Context context = orderDetailFragment.getContext();
                        if (context != null) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                            alertDialogBuilder.setTitle(R.string.hint);
                            alertDialogBuilder.setMessage(R.string.the_account_login_status_has_expired_do_you_want_to_log_in_again);
                            // "No" goes back through OrderDetailDialogClickListener type 0, and
                            // "yes" opens login through type 1.
                            alertDialogBuilder.setNegativeButton(R.string.no, new OrderDetailDialogClickListener(orderDetailFragment, 0));
                            alertDialogBuilder.setPositiveButton(R.string.yes, new OrderDetailDialogClickListener(orderDetailFragment, 1));
                            alertDialogBuilder.show();
                            return;
                        }
                        return;
                    }
                    Context context2 = orderDetailFragment.getContext();
                    if (context2 != null) {
                        // Every other error code is passed as-is to showErrorToast.
                        ExpansionKt.showErrorToast(context2, state.getCode());
                        return;
                    }
                    return;
                } else {
                    // Reached only by a LoadState subclass other than Loading, Success and Error.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                return;
        }
    }
}
