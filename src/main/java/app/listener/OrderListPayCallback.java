/*
 * Function1 that reacts to a Boolean result flag for OrderListFragment: type 0 handles a payment
 * result and any other type a login result. On true it writes false under PAY_SUCCESS or
 * LOGIN_SUCCESS in the saved state of the back stack entry before the current one, then reloads.
 * On false it does nothing and returns Unit.
 */
package app.listener;

import androidx.lifecycle.SavedStateHandle;

import androidx.navigation.NavBackStackEntry;

import com.jalreza.trdog.ui.order.OrderListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.navigation.fragment.NavHostFragment;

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
                    // getPreviousBackStackEntry returns null when there is no earlier entry. That
                    // skips the flag reset, but the reload still happens.
                    NavBackStackEntry previousEntry = NavHostFragment.findNavController(orderListFragment).getPreviousBackStackEntry();
                    if (previousEntry != null) {
                        SavedStateHandle stateHandle = previousEntry.getSavedStateHandle();
                        if (stateHandle != null) {
                            stateHandle.set("PAY_SUCCESS", Boolean.FALSE);
                        }
                    }
                    // A payment changed the orders, so all tabs reload from the start
                    orderListFragment.allOrders.clear();
                    // Every cached list is emptied and every page counter set to -1 before
                    // loadNextPage, so no order from before the payment stays in any tab's cache.
                    orderListFragment.allPage = -1;
                    orderListFragment.pendingOrders.clear();
                    orderListFragment.pendingPage = -1;
                    orderListFragment.completedOrders.clear();
                    orderListFragment.completedPage = -1;
                    orderListFragment.loadNextPage();
                }
                return Unit.INSTANCE;
            default:
                if (((Boolean) obj).booleanValue()) {
                    OrderListFragment orderListFragment2 = this.fragment;
                    NavBackStackEntry previousEntry2 = NavHostFragment.findNavController(orderListFragment2).getPreviousBackStackEntry();
                    if (previousEntry2 != null) {
                        SavedStateHandle stateHandle2 = previousEntry2.getSavedStateHandle();
                        if (stateHandle2 != null) {
                            stateHandle2.set("LOGIN_SUCCESS", Boolean.FALSE);
                        }
                    }
                    // After a login only loadNextPage runs, and the cached lists and page counters
                    // are left as they are.
                    orderListFragment2.loadNextPage();
                }
                return Unit.INSTANCE;
        }
    }
}
