package app.listener;

import android.content.DialogInterface;

import com.jalreza.trdog.entity.Order;
import com.jalreza.trdog.ui.order.OrderListFragment;

import callback.Placeholder;
import format.DistanceFormatter;

/**
 * Dialog buttons acting on one order: type 0 runs CancelOrderLoad, any other type runs
 * ConfirmOrderLoad. The order is fixed at construction, so a later change of clickedPosition does
 * not change the target.
 */
public final class OrderActionClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final OrderListFragment fragment;
    public final Order order;

    public OrderActionClickListener(OrderListFragment orderListFragment, Order order, int i) {
        this.type = i;
        this.fragment = orderListFragment;
        this.order = order;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                // Dismissed before the request starts. Failures reach orderActionState through
                // error actions 5 and 4.
                dialogInterface.dismiss();
                OrderViewModel viewModel = this.fragment.getViewModel();
                int orderId = this.order.getOrderId();
                DistanceFormatter.launchRequest(viewModel, new CancelOrderLoad(viewModel, orderId, null), new ErrorLoadStateAction(viewModel, 5), new Placeholder(19));
                return;
            default:
                dialogInterface.dismiss();
                OrderViewModel viewModel2 = this.fragment.getViewModel();
                int orderId2 = this.order.getOrderId();
                DistanceFormatter.launchRequest(viewModel2, new ConfirmOrderLoad(viewModel2, orderId2, null), new ErrorLoadStateAction(viewModel2, 4), new Placeholder(19));
                return;
        }
    }
}
