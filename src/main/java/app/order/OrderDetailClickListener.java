/*
 * Handles dialog confirmations on the order detail screen by starting one of two view-model jobs
 * for the stored order ID. Action 0 runs ConfirmReceiptJob, and any other action runs
 * UpdateOrderStatusJob. Both go through ExpansionKt.launch with a StatusDispatchFunction and a
 * no-op callback.
 */
package app.order;

import android.content.DialogInterface;

import com.jalreza.trdog.ui.sim.OrderDetailFragment2;

import kotlin.Unit;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.reflect.KProperty;

public final class OrderDetailClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final OrderDetailFragment2 fragment;
    public final int orderId;

    /**
     * The constructor's argument order is fragment, order ID, action, while the fields are
     * assigned action first; callers must pass the order ID second.
     */
    public OrderDetailClickListener(OrderDetailFragment2 orderDetailFragment2, int i, int i2) {
        this.action = i2;
        this.fragment = orderDetailFragment2;
        this.orderId = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The clicked button index is ignored; only the stored action decides which job runs.
        int i2 = this.action;
        int i3 = this.orderId;
        OrderDetailFragment2 orderDetailFragment2 = this.fragment;
        switch (i2) {
            case 0:
                KProperty[] controlCommandItemArr = OrderDetailFragment2.properties;
                OrderManagementViewModel viewModel = orderDetailFragment2.getViewModel();
                // StatusDispatchFunction index 8 falls to its default branch, so this path writes
                // to payTimeoutState, the same state that index 1 writes in the other branch.
                ExpansionKt.launch(viewModel, (scope, cont) -> new ConfirmReceiptJob(viewModel, i3).invoke(cont), new StatusDispatchFunction(viewModel, 8), () -> Unit.INSTANCE);
                return;
            default:
                KProperty[] controlCommandItemArr2 = OrderDetailFragment2.properties;
                OrderManagementViewModel viewModel2 = orderDetailFragment2.getViewModel();
                // Index 1 selects payTimeoutState in StatusDispatchFunction.
                ExpansionKt.launch(viewModel2, (scope, cont) -> new UpdateOrderStatusJob(viewModel2, i3).invoke(cont), new StatusDispatchFunction(viewModel2, 1), () -> Unit.INSTANCE);
                return;
        }
    }
}
