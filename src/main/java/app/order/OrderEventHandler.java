/*
 * Reacts to one value pushed to the order management fragment and updates its list. Mode 0 takes
 * an order event string and applies it to the row at the fragment's selectedPosition. Any other
 * mode takes a login result and reloads the list. Both depend on selectedPosition and selectedTab
 * having been set for the row concerned before the value arrives.
 */
package app.order;

import android.view.View;

import androidx.lifecycle.SavedStateHandle;

import com.jalreza.trdog.entity.Order2;
import com.jalreza.trdog.ui.sim.OrderManagementFragment;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavBackStackEntry;
import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderEventHandler implements Function1 {
    public final int mode;
    public final OrderManagementFragment fragment;

    public OrderEventHandler(OrderManagementFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        OrderManagementFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                // A null or unrecognised event string changes nothing.
                String event = (String) obj;
                if (event != null) {
                    switch (event) {
                        case "PAY_TIME_OUT": {
                            BaseQuickAdapter adapter = fragment.getAdapter();
                            // Casts the item to Order2. selectedPosition must lie inside the
                            // adapter data, or get throws IndexOutOfBoundsException.
                            Order2 order = (Order2) adapter.getData().get(fragment.selectedPosition);
                            if (order != null) {
                                // The new status (103 here, 501 for PAY_SUCCESS, 102 for CANCEL)
                                // is written before the row is removed or redrawn. Reading
                                // get(selectedPosition) after removeAt would return the next row
                                // instead.
                                order.setOrderStatus(103);
                            }
                            // On tab 1 the row leaves the list, and the empty view appears once
                            // the count reaches 0. On any other tab the row stays, and
                            // notifyItemChanged makes OrderAdapter rebind it with the new label
                            // and buttons.
                            if (fragment.selectedTab == 1) {
                                fragment.getAdapter().removeAt(fragment.selectedPosition);
                                fragment.getBinding().emptyView.setVisibility(fragment.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                fragment.getAdapter().notifyItemChanged(fragment.selectedPosition);
                            }
                            break;
                        }
                        case "PAY_SUCCESS": {
                            BaseQuickAdapter adapter = fragment.getAdapter();
                            Order2 order = (Order2) adapter.getData().get(fragment.selectedPosition);
                            if (order != null) {
                                order.setOrderStatus(501);
                            }
                            if (fragment.selectedTab == 1) {
                                fragment.getAdapter().removeAt(fragment.selectedPosition);
                                fragment.getBinding().emptyView.setVisibility(fragment.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                fragment.getAdapter().notifyItemChanged(fragment.selectedPosition);
                            }
                            break;
                        }
                        case "CANCEL": {
                            BaseQuickAdapter adapter = fragment.getAdapter();
                            Order2 order = (Order2) adapter.getData().get(fragment.selectedPosition);
                            if (order != null) {
                                order.setOrderStatus(102);
                            }
                            if (fragment.selectedTab == 1) {
                                fragment.getAdapter().removeAt(fragment.selectedPosition);
                                fragment.getBinding().emptyView.setVisibility(fragment.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                fragment.getAdapter().notifyItemChanged(fragment.selectedPosition);
                            }
                            break;
                        }
                        // DELETE removes the row on every tab without touching its status.
                        case "DELETE":
                            fragment.getAdapter().removeAt(fragment.selectedPosition);
                            fragment.getBinding().emptyView.setVisibility(fragment.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            break;
                        default:
                            break;
                    }
                }
                return unit;
            }
            default: {
                // The value must be a non-null Boolean because the if unboxes it. A value of false
                // does nothing.
                Boolean loggedIn = (Boolean) obj;
                if (loggedIn) {
                    // consume the login result so it is not delivered again
                    NavBackStackEntry entry = NavHostFragment.findNavController(fragment).getCurrentBackStackEntry();
                    if (entry != null) {
                        SavedStateHandle savedState = entry.getSavedStateHandle();
                        if (savedState != null) {
                            savedState.set("LOGIN_SUCCESS", Boolean.FALSE);
                        }
                    }
                    fragment.refresh();
                }
                return unit;
            }
        }
    }
}
