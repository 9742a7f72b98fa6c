package app.order;

import android.content.DialogInterface;

import com.jalreza.trdog.entity.Order2;
import com.jalreza.trdog.ui.sim.OrderManagementFragment;

import callback.Placeholder;
import coroutine.CoroutineUtil;

/**
 * This is the confirm button for an order action. Mode 0 cancels the order, and any other mode
 * deletes it.
 */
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
                OrderViewModel viewModel = this.fragment.getViewModel();
                // The id is read on click, from the order captured when the dialog was built.
                int orderId = this.order.getOrderId();
                // Cancel results go to StatusDispatchFunction 8, and delete results go to 1.
                CoroutineUtil.launchRequest(viewModel, new CancelOrderJob(viewModel, orderId, null), new StatusDispatchFunction(viewModel, 8), new Placeholder(19));
                return;
            }
            default: {
                OrderViewModel viewModel = this.fragment.getViewModel();
                int orderId = this.order.getOrderId();
                CoroutineUtil.launchRequest(viewModel, new DeleteOrderJob(viewModel, orderId, null), new StatusDispatchFunction(viewModel, 1), new Placeholder(19));
                return;
            }
        }
    }
}
