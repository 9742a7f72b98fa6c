package app.order;

import android.view.View;

import androidx.lifecycle.t0_2;

import com.jalreza.trdog.entity.Order2;
import com.jalreza.trdog.ui.sim.OrderManagementFragment;

import nav.NavigationHelper;
import navigation.StackEntry;
import adapter.BaseItemAdapter;
import la.m_2;
import za.l_2;

/**
 * This is a callback for the order screen. Mode 0 receives payment event names, and any other mode
 * receives the login result as a Boolean.
 */
public final class OrderEventHandler implements l_2 {
    public final int mode;
    public final OrderManagementFragment fragment;

    public OrderEventHandler(OrderManagementFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object a(Object obj) {
        m_2 unit = m_2.a;
        OrderManagementFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                String event = (String) obj;
                // A null or unrecognised event name is ignored.
                if (event != null) {
                    switch (event) {
                        case "PAY_TIME_OUT": {
                            BaseItemAdapter adapter = fragment.getOrderAdapter();
                            // selectedPosition must still index the order the event concerns. The
                            // codes written here are the ones OrderAdapter renders: 103 timeout,
                            // 501 paid, 102 cancelled.
                            Order2 order = (Order2) adapter.items.get(fragment.selectedPosition);
                            if (order != null) {
                                order.setOrderStatus(103);
                            }
                            // On tab index 1 the order leaves the list once its status changes,
                            // and the empty view appears when the last row goes. On other tabs the
                            // row is redrawn with its new status.
                            if (fragment.tabIndex == 1) {
                                BaseItemAdapter.removeAt(fragment.getOrderAdapter(), fragment.selectedPosition);
                                fragment.getBinding().emptyView.setVisibility(fragment.getOrderAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                fragment.getOrderAdapter().notifyItemChanged(fragment.selectedPosition);
                            }
                            break;
                        }
                        case "PAY_SUCCESS": {
                            BaseItemAdapter adapter = fragment.getOrderAdapter();
                            Order2 order = (Order2) adapter.items.get(fragment.selectedPosition);
                            if (order != null) {
                                order.setOrderStatus(501);
                            }
                            if (fragment.tabIndex == 1) {
                                BaseItemAdapter.removeAt(fragment.getOrderAdapter(), fragment.selectedPosition);
                                fragment.getBinding().emptyView.setVisibility(fragment.getOrderAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                fragment.getOrderAdapter().notifyItemChanged(fragment.selectedPosition);
                            }
                            break;
                        }
                        case "CANCEL": {
                            BaseItemAdapter adapter = fragment.getOrderAdapter();
                            Order2 order = (Order2) adapter.items.get(fragment.selectedPosition);
                            if (order != null) {
                                order.setOrderStatus(102);
                            }
                            if (fragment.tabIndex == 1) {
                                BaseItemAdapter.removeAt(fragment.getOrderAdapter(), fragment.selectedPosition);
                                fragment.getBinding().emptyView.setVisibility(fragment.getOrderAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                fragment.getOrderAdapter().notifyItemChanged(fragment.selectedPosition);
                            }
                            break;
                        }
                        // A deleted order is removed on every tab.
                        case "DELETE":
                            BaseItemAdapter.removeAt(fragment.getOrderAdapter(), fragment.selectedPosition);
                            fragment.getBinding().emptyView.setVisibility(fragment.getOrderAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            break;
                        default:
                            break;
                    }
                }
                return unit;
            }
            default: {
                // A null value throws NullPointerException when unboxed.
                Boolean loggedIn = (Boolean) obj;
                if (loggedIn) {
                    // consume the login result so it is not delivered again
                    StackEntry entry = NavigationHelper.findController(fragment).backStack.lastEntry();
                    // With no back-stack entry or saved state, the flag is left untouched, but the
                    // list still reloads.
                    if (entry != null) {
                        t0_2 savedState = entry.savedState();
                        if (savedState != null) {
                            savedState.b(Boolean.FALSE, "LOGIN_SUCCESS");
                        }
                    }
                    fragment.reload();
                }
                return unit;
            }
        }
    }
}
