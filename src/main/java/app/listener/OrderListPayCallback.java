package app.listener;

import androidx.lifecycle.t0_2;

import backstack.BackStackEntry;

import com.jalreza.trdog.ui.order.OrderListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import navigation.NavigationHelper;

/**
 * Type 0 handles the PAY_SUCCESS result and any other type LOGIN_SUCCESS. A false value does
 * nothing.
 */
public final class OrderListPayCallback implements Function1 {
    public final int type;

    public final OrderListFragment fragment;

    public OrderListPayCallback(OrderListFragment orderListFragment, int i) {
        this.type = i;
        this.fragment = orderListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                if (((Boolean) obj).booleanValue()) {
                    OrderListFragment orderListFragment = this.fragment;
                    // Boolean.FALSE is handed to the previous entry's state handle under the same
                    // key. Without a previous entry or handle, that step is skipped.
                    BackStackEntry previousEntry = NavigationHelper.findNavController(orderListFragment).impl.getPreviousEntry();
                    if (previousEntry != null) {
                        t0_2 stateHandle = previousEntry.getStateHandle();
                        if (stateHandle != null) {
                            stateHandle.b(Boolean.FALSE, "PAY_SUCCESS");
                        }
                    }
                    // A payment changed the orders, so all tabs reload from the start
                    orderListFragment.allOrders.clear();
                    orderListFragment.allPage = -1;
                    orderListFragment.pendingOrders.clear();
                    orderListFragment.pendingPage = -1;
                    orderListFragment.completedOrders.clear();
                    orderListFragment.completedPage = -1;
                    // Called only after all three lists and page counters are reset, so the first
                    // request sees the cleared state.
                    orderListFragment.loadNextPage();
                }
                return Unit.INSTANCE;
            default:
                if (((Boolean) obj).booleanValue()) {
                    OrderListFragment orderListFragment2 = this.fragment;
                    BackStackEntry previousEntry2 = NavigationHelper.findNavController(orderListFragment2).impl.getPreviousEntry();
                    if (previousEntry2 != null) {
                        t0_2 stateHandle2 = previousEntry2.getStateHandle();
                        if (stateHandle2 != null) {
                            stateHandle2.b(Boolean.FALSE, "LOGIN_SUCCESS");
                        }
                    }
                    // After login, the lists and page counters are kept and loading just
                    // continues.
                    orderListFragment2.loadNextPage();
                }
                return Unit.INSTANCE;
        }
    }
}
