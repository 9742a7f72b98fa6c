/*
 * Handles a button in an order's dialog in OrderListFragment. Type 0 cancels the order and any
 * other type confirms it. Each path dismisses the dialog and then starts the matching load on the
 * fragment's OrderViewModel through ExpansionKt.launch.
 */
package app.listener;

import android.content.DialogInterface;

import com.jalreza.trdog.entity.Order;
import com.jalreza.trdog.ui.order.OrderListFragment;

import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.Unit;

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
                dialogInterface.dismiss();
                OrderViewModel viewModel = this.fragment.getViewModel();
                // The id is read into a local before the lambda, so the coroutine uses the order
                // id as it was at the click. ErrorLoadStateAction type 5 targets refreshState.
                int orderId = this.order.getOrderId();
                ExpansionKt.launch(viewModel, (scope, cont) -> CancelOrderLoadKt.cancelOrderLoad(viewModel, orderId, cont), new ErrorLoadStateAction(viewModel, 5), () -> Unit.INSTANCE);
                return;
            default:
                dialogInterface.dismiss();
                OrderViewModel viewModel2 = this.fragment.getViewModel();
                int orderId2 = this.order.getOrderId();
                // Type 4 also targets refreshState, so cancel and confirm both report errors
                // through the same LiveData.
                ExpansionKt.launch(viewModel2, (scope, cont) -> ConfirmOrderLoadKt.confirmOrderLoad(viewModel2, orderId2, cont), new ErrorLoadStateAction(viewModel2, 4), () -> Unit.INSTANCE);
                return;
        }
    }
}
