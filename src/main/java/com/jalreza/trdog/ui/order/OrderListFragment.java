/*
 * Lists the user's orders under three tabs, keeping one list and one page counter per tab.
 * loadNextPage reads the counter of the current tab and asks the view model for the next page.
 * updateListForTab shows the current tab's list. Row taps navigate to the detail screen with
 * ORDER_ID. Child buttons either start the payment load or confirm cancelling or deleting an
 * order, remembering the tapped row in clickedPosition. The view model's LiveData fields and the
 * LOGIN_SUCCESS and PAY_SUCCESS entries on the previous back-stack screen are observed per view,
 * and the first page is loaded in onViewCreated.
 */
package com.jalreza.trdog.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalreza.trdog.ui.base.BaseFragment;

import androidx.lifecycle.ViewModelLazy;

import handlers.FragmentClickListener;

import androidx.viewbinding.ViewBindings;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.Unit;
import com.google.android.material.tabs.TabLayout;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Order;

import com.jalreza.trdog.databinding.FragmentOrderListBinding;

import app.barking.ItemSpacingDecoration;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.listener.ErrorLoadStateAction;
import app.listener.OrderActionClickListener;
import app.listener.OrderListObserver;
import app.listener.OrderListPayCallback;
import app.listener.OrderListViewModelSupplier;
import app.listener.OrderViewModel;

import app.listener.OrderListLoadKt;
import app.listener.OrderResultLoadKt;

import androidx.navigation.fragment.NavHostFragment;

import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.internal.Reflection;

import scroll.LoadMoreScrollListener;

import app.ui.DialogDismissListener;
import app.ui.EventDispatcher;
import app.ui.ObserverFunctionAdapter;
import app.ui.TabSelectedHandler;
import app.ui.ViewTypeAdapter;

import app.net.tls.Closeables;

public final class OrderListFragment extends BaseFragment implements OnItemClickListener, OnItemChildClickListener {
    /**
     * Set in onCreateView and read by onViewCreated and updateListForTab, which must not run
     * before it exists.
     */
    public FragmentOrderListBinding binding;

    /**
     * Rebuilt in each onViewCreated, so row click and child click registration is repeated for
     * every new view.
     */
    public ViewTypeAdapter adapter;

    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OrderViewModel.class), new OrderListViewModelSupplier(this, 0), new OrderListViewModelSupplier(this, 2), new OrderListViewModelSupplier(this, 1));
    /**
     * 0, 1 and 2 select allOrders, pendingOrders and completedOrders; any other value matches no
     * branch in loadNextPage or updateListForTab.
     */
    public int currentTab;
    /**
     * Set to true whenever a page request starts.
     */
    public boolean isLoading;

    //点击了哪个卡片
    public int clickedPosition = -1;

    /**
     * Kept on the fragment instead of the view, so each tab's rows survive view recreation.
     */
    public final ArrayList allOrders = new ArrayList();
    public final ArrayList pendingOrders = new ArrayList();
    public final ArrayList completedOrders = new ArrayList();

    //页码
    public int allPage = -1;
    /**
     * Like allPage, starts at -1 so the first request for the tab asks for page 0.
     */
    public int pendingPage = -1;
    public int completedPage = -1;

    public final OrderListObserver refreshObserver;

    public final OrderListObserver clickedPositionObserver;

    public final OrderListObserver allOrdersObserver;

    public final OrderListObserver pendingObserver;

    public final OrderListObserver completedObserver;

    public final OrderListObserver pageObserver;

    public final OrderListObserver tabCountObserver;

    public OrderListFragment(){
        super(R.layout.fragment_order_list);
        // Each of the seven observers gets its own index and is built once, then reattached to the
        // view lifecycle in onViewCreated.
        refreshObserver = new OrderListObserver(this, 0);
        clickedPositionObserver = new OrderListObserver(this, 1);
        allOrdersObserver = new OrderListObserver(this, 2);
        pendingObserver = new OrderListObserver(this, 3);
        completedObserver = new OrderListObserver(this, 4);
        pageObserver = new OrderListObserver(this, 5);
        tabCountObserver = new OrderListObserver(this, 6);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id follows the lookup order recyclerView, swipeRefreshLayout, tabLayout, toolbar, so the
        // exception names the first child not found.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout);
            if (swipeRefreshLayout != null) {
                id = R.id.tabLayout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabLayout);
                if (tabLayout != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        // The checks above only decide the error message; bind performs its own
                        // lookup to fill the generated binding.
                        binding = FragmentOrderListBinding.bind(view);
                        return constraintLayout;
                    }
                }
            }
        }
        // Thrown only when one of the four required children is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ConstraintLayout constraintLayout = binding.getRoot();
        Closeables.applyWindowInsets(constraintLayout);

        binding.toolbar.setNavigationOnClickListener(new FragmentClickListener(5, this));

        // Must exist before the click registration below, which goes through the BaseQuickAdapter
        // type.
        adapter = new ViewTypeAdapter(3, 7, null);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new ItemSpacingDecoration(this, 1));

        BaseQuickAdapter itemAdapter = adapter;
        // Listing both button ids is what makes onItemChildClick fire for them; other child views
        // produce no child click.
        itemAdapter.addChildClickViewIds(R.id.actionOperateOrder);
        BaseQuickAdapter itemAdapter2 = adapter;
        itemAdapter2.addChildClickViewIds(R.id.actionToPay);
        itemAdapter2.setOnItemChildClickListener(this);
        BaseQuickAdapter itemAdapter3 = adapter;
        itemAdapter3.setOnItemClickListener(this);

        // Scroll and tab events are delegated to handlers that receive this fragment, and through
        // it loadNextPage and updateListForTab.
        binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener(1, this));
        binding.tabLayout.addOnTabSelectedListener(new TabSelectedHandler(4, this));

        binding.swipeRefreshLayout.setOnRefreshListener(new EventDispatcher(13, this));

        // Observed with the view lifecycle owner, so these registrations end with the view and are
        // made again on the next onViewCreated.
        getViewModel().listState.observe(getViewLifecycleOwner(), pageObserver);
        getViewModel().cancelEvents.observe(getViewLifecycleOwner(), pendingObserver);
        getViewModel().refreshState.observe(getViewLifecycleOwner(), completedObserver);
        getViewModel().completedOrders.observe(getViewLifecycleOwner(), allOrdersObserver);
        getViewModel().pendingOrders.observe(getViewLifecycleOwner(), clickedPositionObserver);
        getViewModel().payError.observe(getViewLifecycleOwner(), tabCountObserver);
        getViewModel().submitError.observe(getViewLifecycleOwner(), refreshObserver);

        // Without a previous back-stack entry neither result key is observed.
        NavBackStackEntry previousEntry = NavHostFragment.findNavController(this).getPreviousBackStackEntry();
        if (previousEntry != null) {
            SavedStateHandle savedStateHandle = previousEntry.getSavedStateHandle();
            if (savedStateHandle != null) {
                // Watches the login result written to the previous screen's saved state.
                LiveData loginSuccess = savedStateHandle.getLiveData("LOGIN_SUCCESS");
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                OrderListPayCallback callback = new OrderListPayCallback(this, 1);
                loginSuccess.observe(viewLifecycleOwner, new ObserverFunctionAdapter(callback, 2));
            }
        }
        NavBackStackEntry previousEntry2 = NavHostFragment.findNavController(this).getPreviousBackStackEntry();
        if (previousEntry2 != null) {
            SavedStateHandle savedStateHandle = previousEntry2.getSavedStateHandle();
            if (savedStateHandle != null) {
                // Watches the payment result on the same previous-entry handle, with the other
                // callback variant.
                LiveData paySuccess = savedStateHandle.getLiveData("PAY_SUCCESS");
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                OrderListPayCallback callback = new OrderListPayCallback(this, 0);
                paySuccess.observe(viewLifecycleOwner, new ObserverFunctionAdapter(callback, 2));
            }
        }

        // Starts loading the current tab on every view creation.
        loadNextPage();
    }

    public final OrderViewModel getViewModel() {
        // Lazily resolves the view model on first use; later calls return the same instance.
        return (OrderViewModel)viewModel.getValue();
    }

    /**
     * Works out the next page as the current tab's counter plus one, e.g. currentTab 2 with
     * completedPage 3 gives page 4; counters at -1 give page 0.
     */
    public final void loadNextPage() {
        isLoading = true;
        // Stays 0 for a currentTab outside 0 to 2, so such a tab requests page 0.
        int nextPage = 0;
        if (currentTab != 0) {
            if (currentTab == 1) {
                nextPage = pendingPage;
                nextPage++;
            } else if (currentTab == 2) {
                nextPage = completedPage;
                nextPage++;
            }
        } else {
            nextPage = allPage;
            nextPage++;
        }
        OrderViewModel viewModel = getViewModel();
        // Copied into effectively final locals so the lambda below can capture them.
        int orderType  =    currentTab;
        int page = nextPage;
        // The tab index is passed as the order type, so each tab's request differs only by this
        // value and its page.
        ExpansionKt.launch(viewModel, (scope, cont) -> OrderListLoadKt.orderListLoad(viewModel, page, orderType, cont), new ErrorLoadStateAction(viewModel, 3), () -> Unit.INSTANCE);
    }

    /**
     * Replaces the adapter's rows with the current tab's list; a tab outside 0 to 2 leaves the
     * adapter unchanged.
     */
    public final void updateListForTab() {
        if (currentTab != 0) {
            if (currentTab == 1) {
                BaseQuickAdapter itemAdapter = adapter;
                ArrayList list = pendingOrders;
                itemAdapter.setList(list);
                // Pull-to-refresh is enabled only while the shown list is empty and disabled once
                // it has rows.
                binding.swipeRefreshLayout.setEnabled(list.isEmpty());
            } else if (currentTab == 2) {
                BaseQuickAdapter itemAdapter2 = adapter;
                ArrayList list2 = completedOrders;
                itemAdapter2.setList(list2);
                binding.swipeRefreshLayout.setEnabled(list2.isEmpty());
            }
        } else {
            BaseQuickAdapter itemAdapter3 = adapter;
            ArrayList list3 = allOrders;
            itemAdapter3.setList(list3);
            binding.swipeRefreshLayout.setEnabled(list3.isEmpty());
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The two catches cover navigation failing, such as no NavController being found or the
        // action not being reachable from the current destination; the tap is then ignored.
        try {
            BaseQuickAdapter baseItemAdapter = this.adapter;
            // Reads from the fragment's adapter, not the adapter parameter; both are the same
            // object when the event comes from the registered list.
            Order item = (Order)baseItemAdapter.getData().get(position);
            if (item != null) {
                Bundle bundle = new Bundle();
                // The detail screen reads this key in loadOrderDetail.
                bundle.putInt("ORDER_ID", item.getOrderId());
                NavHostFragment.findNavController(this).navigate(R.id.action_order_list_to_order_detail, bundle);
            }
        } catch (IllegalStateException illegalStateException) {
            return;
        } catch (IllegalArgumentException illegalArgumentException) {}
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the item check, so the position is kept even when no action follows.
        clickedPosition = position;

        BaseQuickAdapter baseItemAdapter = this.adapter;
        Order item = (Order)baseItemAdapter.getData().get(position);
        if (item != null) {
            int viewId = view.getId();
            // A child click that is neither button does nothing after recording the position.
            if (viewId != R.id.actionOperateOrder) {
                if (viewId == R.id.actionToPay) {
                    OrderViewModel viewModel = getViewModel();
                    int id = item.getOrderId();
                    // The order id is captured for the suspend payment load; failures go to
                    // ErrorLoadStateAction variant 6.
                    ExpansionKt.launch(viewModel, (scope, cont) -> OrderResultLoadKt.orderResultLoad(viewModel, id, cont), new ErrorLoadStateAction(viewModel, 6), () -> Unit.INSTANCE);
                }
            } else if (item.getOrderStatus() == 101) {
                Context context = getContext();
                // No dialog is shown while the fragment has no context.
                if (context != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.hint);
                    builder.setMessage("是否取消订单？");
                    builder.setNegativeButton(R.string.no, new DialogDismissListener(9));
                    // Only the positive button acts on the order, passing the order and action
                    // variant 0.
                    builder.setPositiveButton(R.string.yes, new OrderActionClickListener(this, item, 0));
                    builder.show();
                }
            } else {
                Context context = getContext();
                if (context != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.hint);
                    builder.setMessage("是否删除订单？");
                    builder.setNegativeButton(R.string.no, new DialogDismissListener(10));
                    // Same dialog shape with action variant 1 for deletion.
                    builder.setPositiveButton(R.string.yes, new OrderActionClickListener(this, item, 1));
                    builder.show();
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view model outlives this view, so emptying cancelEvents here means the next view
        // does not start with entries left from this one.
        getViewModel().cancelEvents.clear();
    }
}
