/*
 * Observer for OrderListFragment; its type decides how the emitted value changes the fragment's
 * state. That state is the adapter, clickedPosition, the cached lists allOrders, pendingOrders and
 * completedOrders with their page counters, and the loading flags. Type 0 turns payment parameters
 * into navigation to the pay screen, 1 gives the clicked order status 102, 2 deletes the clicked
 * order, and 3 merges a loaded page. Types 4, 5 and the default react to LoadState values with a
 * spinner, a toast or a login dialog. Types 0, 1 and 2 read clickedPosition, so the fragment must
 * set it before the result arrives.
 */
package app.listener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalreza.trdog.databinding.FragmentOrderListBinding;
import app.ui.ViewTypeAdapter;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.LoadState;
import com.jalreza.trdog.entity.Order;
import com.jalreza.trdog.ui.order.OrderListFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OrderListObserver implements Observer {
    public final int type;
    public final OrderListFragment fragment;

    public OrderListObserver(OrderListFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                OrderListFragment orderListFragment = this.fragment;
                String str = (String) obj;
                // A null string fails here before the bundle is built. WechatPayClickListener
                // reads the string back from its arguments under the WEXIN_PAY_PARAMS key.
                str.getClass();
                try {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("FROM_ORDER_LIST", true);
                    bundle.putString("WEXIN_PAY_PARAMS", str);
                    BaseQuickAdapter baseItemAdapter = orderListFragment.adapter;
                    // Every adapter access checks for an unassigned adapter and throws
                    // UninitializedPropertyAccessException, so all these branches need the
                    // fragment's adapter set up first.
                    if (baseItemAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    int i = orderListFragment.clickedPosition;
                    float f = 0.0f;
                    // The price comes from the row at clickedPosition. A null row gives 0.0, so
                    // the pay screen still gets an ORDER_PRICE key, with value 0.0.
                    Order order = (Order) baseItemAdapter.getData().get(i);
                    if (order != null) {
                        f = order.getActualPrice();
                    }
                    bundle.putFloat("ORDER_PRICE", f);
                    // A navigation failure is swallowed, which leaves the list on screen with no
                    // message.
                    NavHostFragment.findNavController(orderListFragment).navigate(R.id.action_order_list_to_pay, bundle);
                    return;
                } catch (IllegalStateException e) {
                    return;
                } catch (IllegalArgumentException e2) {
                    return;
                }
            case 1:
                ((Boolean) obj).getClass();
                OrderListFragment orderListFragment2 = this.fragment;
                // The Boolean is only null-checked; its value is never read. A clickedPosition of
                // -1 means no row, and a position at or past getItemCount is ignored, so in both
                // cases nothing changes.
                int i2 = orderListFragment2.clickedPosition;
                ArrayList<Order> arrayList = orderListFragment2.allOrders;
                if (i2 != -1) {
                    BaseQuickAdapter baseItemAdapter2 = orderListFragment2.adapter;
                    if (baseItemAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    if (i2 < baseItemAdapter2.getItemCount()) {
                        BaseQuickAdapter baseItemAdapter3 = orderListFragment2.adapter;
                        if (baseItemAdapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        ((Order) baseItemAdapter3.getData().get(orderListFragment2.clickedPosition)).setOrderStatus(102);
                        // The status is set before the redraw call. Both the tab 1 branch and the
                        // other branch refresh exactly one row, the one at clickedPosition.
                        int currentTab = orderListFragment2.currentTab;
                        BaseQuickAdapter baseAdapter2 = orderListFragment2.adapter;
                        if (currentTab == 1) {
                            if (baseAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            baseAdapter2.notifyItemRangeChanged(orderListFragment2.clickedPosition, 1);
                        } else {
                            if (baseAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            baseAdapter2.notifyItemChanged(orderListFragment2.clickedPosition);
                        }
                        BaseQuickAdapter baseItemAdapter4 = orderListFragment2.adapter;
                        if (baseItemAdapter4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        Order order2 = (Order) baseItemAdapter4.getData().get(orderListFragment2.clickedPosition);
                        // The same order then leaves pendingOrders, and its entry in allOrders
                        // gets status 102. Both lookups use Order.equals, so an equal copy in
                        // allOrders is updated even if it is another object. If indexOf returns
                        // -1, allOrders does not hold the order and is left alone.
                        orderListFragment2.pendingOrders.remove(order2);
                        int indexOf = arrayList.indexOf(order2);
                        if (indexOf != -1) {
                            arrayList.get(indexOf).setOrderStatus(102);
                        }
                    }
                }
                return;
            case 2:
                ((Boolean) obj).getClass();
                OrderListFragment orderListFragment6 = this.fragment;
                int i3 = orderListFragment6.clickedPosition;
                if (i3 != -1) {
                    BaseQuickAdapter baseItemAdapter5 = orderListFragment6.adapter;
                    if (baseItemAdapter5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    if (i3 < baseItemAdapter5.getItemCount()) {
                        ViewTypeAdapter viewTypeAdapter = orderListFragment6.adapter;
                        if (viewTypeAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        // The clicked order is removed by equals from all three cached lists, so
                        // no per-tab cache still holds it.
                        Order deleted = (Order) viewTypeAdapter.getData().get(orderListFragment6.clickedPosition);
                        orderListFragment6.allOrders.remove(deleted);
                        orderListFragment6.pendingOrders.remove(deleted);
                        orderListFragment6.completedOrders.remove(deleted);
                        // The removals run before removeAt, so clickedPosition still points at the
                        // deleted row when the adapter drops it. Later rows then move up one
                        // place.
                        viewTypeAdapter.removeAt(orderListFragment6.clickedPosition);
                    }
                }
                return;
            case 3:
                List list = (List) obj;
                list.getClass();
                OrderListFragment orderListFragment7 = this.fragment;
                // isLoading is cleared as soon as any page arrives, even an empty one.
                orderListFragment7.isLoading = false;
                ArrayList<Order> arrayList2 = orderListFragment7.allOrders;
                ArrayList<Order> arrayList3 = orderListFragment7.pendingOrders;
                ArrayList<Order> arrayList4 = orderListFragment7.completedOrders;
                // Append the loaded page to the list of the tab that asked for it, skipping orders already present
                switch (orderListFragment7.getViewModel().listType) {
                    // Orders already in the tab's list by equals are skipped, so a page delivered
                    // twice adds nothing the second time. contains scans the whole list for each
                    // order. For example, a page of 10 orders with 3 already in allOrders appends
                    // 7 and moves allPage from 0 to 1.
                    case 0:
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            Order order3 = (Order) it.next();
                            if (!arrayList2.contains(order3)) {
                                arrayList2.add(order3);
                            }
                        }
                        // The test is on the delivered page, not on what was appended. A page
                        // whose orders were all duplicates still advances the counter, while an
                        // empty page does not.
                        if (!list.isEmpty()) {
                            orderListFragment7.allPage++;
                            break;
                        }
                        break;
                    case 1:
                        Iterator it2 = list.iterator();
                        while (it2.hasNext()) {
                            Order order4 = (Order) it2.next();
                            if (!arrayList3.contains(order4)) {
                                arrayList3.add(order4);
                            }
                        }
                        if (!list.isEmpty()) {
                            orderListFragment7.pendingPage++;
                            break;
                        }
                        break;
                    case 2:
                        Iterator it3 = list.iterator();
                        while (it3.hasNext()) {
                            Order order5 = (Order) it3.next();
                            if (!arrayList4.contains(order5)) {
                                arrayList4.add(order5);
                            }
                        }
                        if (!list.isEmpty()) {
                            orderListFragment7.completedPage++;
                            break;
                        }
                        break;
                }
                // A listType outside 0 to 2 appends nothing, but updateListForTab still runs.
                orderListFragment7.updateListForTab();
                return;
            case 4:
                LoadState state = (LoadState) obj;
                OrderListFragment orderListFragment9 = this.fragment;
                state.getClass();
                // Type 4 and the default behave the same way. Loading shows the fragment's loading
                // indicator and Success hides it. Error hides it and shows a toast for the code
                // when the fragment still has a context.
                if (state instanceof LoadState.Loading) {
                    orderListFragment9.showLoading();
                } else if (state instanceof LoadState.Success) {
                    orderListFragment9.hideLoading();
                } else if (state instanceof LoadState.Error) {
                    orderListFragment9.hideLoading();
                    Context context = orderListFragment9.getContext();
                    if (context != null) {
                        ExpansionKt.showErrorToast(context, state.getCode());
                    }
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                return;
            case 5:
                LoadState state2 = (LoadState) obj;
                OrderListFragment orderListFragment10 = this.fragment;
                state2.getClass();
                // Type 5 drives the pull-to-refresh spinner instead of the loading indicator.
                // Success and Error also clear isLoading, while Loading leaves it as it is.
                if (state2 instanceof LoadState.Loading) {
                    FragmentOrderListBinding itemBarkingBinding = orderListFragment10.binding;
                    if (itemBarkingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((SwipeRefreshLayout) itemBarkingBinding.swipeRefreshLayout).setRefreshing(true);
                } else if (state2 instanceof LoadState.Success) {
                    orderListFragment10.isLoading = false;
                    FragmentOrderListBinding itemBarkingBinding2 = orderListFragment10.binding;
                    if (itemBarkingBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((SwipeRefreshLayout) itemBarkingBinding2.swipeRefreshLayout).setRefreshing(false);
                } else if (state2 instanceof LoadState.Error) {
                    orderListFragment10.isLoading = false;
                    FragmentOrderListBinding itemBarkingBinding3 = orderListFragment10.binding;
                    if (itemBarkingBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((SwipeRefreshLayout) itemBarkingBinding3.swipeRefreshLayout).setRefreshing(false);
                    // 5042: the login has expired, offer to log in again
                    if (state2.getCode() == 5042) {
                        // Code 5042 is the only error that gives feedback here: a yes/no dialog
                        // wired to OrderListDialogClickListener types 1 and 0. Any other code only
                        // stops the spinner, with no toast.
                        Context context2 = orderListFragment10.getContext();
                        if (context2 != null) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context2);
                            alertDialogBuilder.setTitle(R.string.hint);
                            alertDialogBuilder.setMessage(R.string.the_account_login_status_has_expired_do_you_want_to_log_in_again);
                            alertDialogBuilder.setNegativeButton(R.string.no, new OrderListDialogClickListener(orderListFragment10, 0));
                            alertDialogBuilder.setPositiveButton(R.string.yes, new OrderListDialogClickListener(orderListFragment10, 1));
                            alertDialogBuilder.show();
                        }
                    }
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                return;
            default:
                LoadState state3 = (LoadState) obj;
                OrderListFragment orderListFragment11 = this.fragment;
                state3.getClass();
                if (state3 instanceof LoadState.Loading) {
                    orderListFragment11.showLoading();
                } else if (state3 instanceof LoadState.Success) {
                    orderListFragment11.hideLoading();
                } else if (state3 instanceof LoadState.Error) {
                    orderListFragment11.hideLoading();
                    Context context3 = orderListFragment11.getContext();
                    if (context3 != null) {
                        ExpansionKt.showErrorToast(context3, state3.getCode());
                    }
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                return;
        }
    }
}
