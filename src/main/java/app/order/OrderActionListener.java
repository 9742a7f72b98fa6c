/*
 * Turns a dialog button click into a background request on the fragment's view model for one
 * order. Mode 0 launches ConfirmReceiptJob with StatusDispatchFunction code 8. Any other mode
 * launches UpdateOrderStatusJob with code 1. In both cases the final lambda only returns Unit.
 */
package app.order;

import android.content.DialogInterface;

import com.jalreza.trdog.entity.Order2;
import com.jalreza.trdog.ui.sim.OrderManagementFragment;

import kotlin.Unit;
import com.jalreza.trdog.expansion.ExpansionKt;

public final class OrderActionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final OrderManagementFragment fragment;
    public final Order2 order;

    public OrderActionListener(OrderManagementFragment fragment, Order2 order, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                // The view model and the order id are read when the button is pressed, not when
                // the listener is built, so the fragment must still hold its view model at click
                // time.
                OrderManagementViewModel viewModel = this.fragment.getViewModel();
                int orderId = this.order.getOrderId();
                ExpansionKt.launch(viewModel, (scope, cont) -> new ConfirmReceiptJob(viewModel, orderId).invoke(cont), new StatusDispatchFunction(viewModel, 8), () -> Unit.INSTANCE);
                return;
            }
            default: {
                OrderManagementViewModel viewModel = this.fragment.getViewModel();
                int orderId = this.order.getOrderId();
                ExpansionKt.launch(viewModel, (scope, cont) -> new UpdateOrderStatusJob(viewModel, orderId).invoke(cont), new StatusDispatchFunction(viewModel, 1), () -> Unit.INSTANCE);
                return;
            }
        }
    }
}
