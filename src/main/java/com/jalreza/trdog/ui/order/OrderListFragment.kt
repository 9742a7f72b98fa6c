/*
 * Shows the user's orders under three tabs and loads them page by page through the activity-scoped
 * OrderViewModel. Each tab keeps its own cached list and page counter. loadOrder asks for the next
 * page of the selected tab. The view model's LiveData results come back through the Observer
 * properties, which merge rows into the matching list and pass the selected tab's list to the
 * adapter through changeAdapterData. Row buttons record currentSelectedPosition before calling
 * cancel, delete or prepay, and the result observers later read that position to patch the lists
 * or build the payment arguments.
 */
package com.jalreza.trdog.ui.order

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentOrderListBinding
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.Order
import com.jalreza.trdog.expansion.dp2px
import com.jalreza.trdog.ui.base.BaseFragment

/**
 * The fragment is its own adapter click listener: a row tap opens the order detail, and the two
 * child buttons start cancel, delete or prepay.
 */
class OrderListFragment : BaseFragment(R.layout.fragment_order_list), OnItemClickListener,
    OnItemChildClickListener {

    /**
     * Assigned in onCreateView, so any observer or listener that touches it must run after the
     * view exists.
     */
    private lateinit var binding: FragmentOrderListBinding
    private lateinit var adapter: OrderAdapter
    /**
     * Scoped to the activity, so the view model and its LiveData outlive this fragment's view.
     */
    private val orderViewModel by activityViewModels<OrderViewModel>()

    /**
     * Set by loadOrder and cleared when a list result, Success or Error arrives; the scroll
     * listener checks it so only one page request runs at a time.
     */
    private var loading = false

    // 全部 待支付 已完成
    private var showType = 0
    /**
     * Index in adapter.data of the row whose button was last tapped; -1 means none, and the delete
     * and cancel observers do nothing in that case.
     */
    private var currentSelectedPosition = -1
    /**
     * One cache per tab index (0, 1, 2), so switching tabs shows already loaded rows without a new
     * request.
     */
    private var allOrderList = mutableListOf<Order>()
    private var unpaidOrderList = mutableListOf<Order>()
    private var completedOrderList = mutableListOf<Order>()
    /**
     * Counters start at -1 so the first loadOrder for a tab requests page 0; after two non-empty
     * pages a counter is 1 and the next request is page 2.
     */
    private var allOrderCurrentPage = -1
    private var unpaidCurrentPage = -1
    private var completedCurrentPage = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrderListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        adapter = OrderAdapter()
        binding.recyclerView.adapter = adapter
        // Spacing rule: with more than two items the first row gets 16dp on top, the last 16dp
        // below, and the rest 8dp on each side; with three rows that gives 16 top, 8/8 in the
        // middle, and 16 bottom. With two or fewer items the first row gets 16 top and 8 bottom,
        // and the other gets 8 top and 16 bottom.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                val layoutmanager = parent.layoutManager as LinearLayoutManager
                if (layoutmanager.itemCount > 2) {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = dp2px(16)
                    } else if (parent.getChildAdapterPosition(view) == layoutmanager.itemCount - 1) {
                        outRect.bottom = dp2px(16)
                    } else {
                        outRect.top = dp2px(8)
                        outRect.bottom = dp2px(8)
                    }
                } else {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = dp2px(16)
                        outRect.bottom = dp2px(8)
                    } else {
                        outRect.top = dp2px(8)
                        outRect.bottom = dp2px(16)
                    }
                }
            }
        })

        adapter.addChildClickViewIds(R.id.actionOperateOrder, R.id.actionToPay)
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)

        // Runs on every scroll callback; once the last adapter position is visible it asks for the
        // next page unless a request is already in flight.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                    if (loading) {
                        return
                    } else {
                        loadOrder()
                    }
                }
            }
        })

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // A null tab falls back to tab 0. The cached list is shown at once, and a request is
            // made only when that tab has no rows yet, so returning to a filled tab costs no
            // network call.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                showType = tab?.position?:0
                changeAdapterData()
                when(showType) {
                    0 -> {
                        if (allOrderList.isEmpty()) loadOrder()
                    }

                    1 -> {
                        if (unpaidOrderList.isEmpty()) loadOrder()
                    }

                    2 -> {
                        if (completedOrderList.isEmpty()) loadOrder()
                    }
                    else -> {}
                }
            }
        })

        // Pull-to-refresh just calls loadOrder, which asks for the next page of the current tab;
        // it does not reset the page counter.
        binding.swipeRefreshLayout.setOnRefreshListener { loadOrder() }
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // even though the view model lives on.
        orderViewModel.orderListState.observe(viewLifecycleOwner, orderListStateObservable)
        orderViewModel.orderList.observe(viewLifecycleOwner, orderListObservable)
        orderViewModel.orderDetailState.observe(viewLifecycleOwner, orderDetailStateObservable)
        orderViewModel.deleteOrderResult.observe(viewLifecycleOwner, deleteOrderObservable)
        orderViewModel.cancelOrderResult.observe(viewLifecycleOwner, cancelOrderObservable)
        orderViewModel.prepayLoadState.observe(viewLifecycleOwner, prepayStateObservable)
        orderViewModel.prepayResult.observe(viewLifecycleOwner, prepayResultObservable)

        // Set by the login screen through this entry's savedStateHandle; the flag is reset to
        // false before reloading, so a later re-delivery of the same value does not load again.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("LOGIN_SUCCESS")?.observe(viewLifecycleOwner) {
            if (it) {
                findNavController().currentBackStackEntry?.savedStateHandle?.set("LOGIN_SUCCESS", false)
                loadOrder()
            }
        }

        // After a payment all three caches and counters are reset. The current tab reloads from
        // page 0 here, and the other tabs reload when selected because their lists are empty.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("PAY_SUCCESS")?.observe(viewLifecycleOwner) {
            if (it) {
                findNavController().currentBackStackEntry?.savedStateHandle?.set("PAY_SUCCESS", false)
                allOrderList.clear()
                allOrderCurrentPage = -1
                unpaidOrderList.clear()
                unpaidCurrentPage = -1
                completedOrderList.clear()
                completedCurrentPage = -1
                loadOrder()
            }
        }

        // Initial request for the current showType.
        loadOrder()
    }

    /**
     * clean() is called on the shared orderList LiveData because the activity-scoped view model
     * would otherwise still hold it when a new view of this fragment starts observing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        orderViewModel.orderList.clean()
    }

    /**
     * Drives the refresh spinner and clears loading on both Success and Error, so a failed page
     * does not block later scroll loads.
     */
    private val orderListStateObservable = Observer<LoadState> {
        when (it) {
            is LoadState.Loading -> {
                binding.swipeRefreshLayout.isRefreshing = true
            }

            is LoadState.Success -> {
                loading = false
                binding.swipeRefreshLayout.isRefreshing = false
            }

            is LoadState.Error -> {
                loading = false
                binding.swipeRefreshLayout.isRefreshing = false
                // login session expired
                if (it.code == 5042) {
                    // The negative choice leaves this screen; the positive one opens login, whose
                    // result comes back through LOGIN_SUCCESS.
                    context?.apply {
                        AlertDialog.Builder(this)
                            .setTitle(R.string.hint)
                            .setMessage("账号登录状态已过期,是否重新登录？")
                            .setNegativeButton(R.string.no) { dialog, _ ->
                                dialog.dismiss()
                                activity?.onBackPressed()
                            }.setPositiveButton(R.string.yes) { dialog, _ ->
                                dialog.dismiss()
                                // Navigation exceptions are caught and ignored, so a failed
                                // navigation leaves the user on this list.
                                try {
                                    findNavController().navigate(R.id.action_order_list_to_login)
                                } catch (e: IllegalStateException) {
                                } catch (e: IllegalArgumentException) {
                                }
                            }.show()
                    }
                }
            }

            else -> {}
        }
    }

    private val orderListObservable = Observer<List<Order>> {
        loading = false
        // Results go into the list of the tab that asked for them. contains()
        // relies on Order equality to skip rows already held, so a repeated page adds nothing.
        when(orderViewModel.orderListType) {
            0 -> {
                for (order in it) {
                    if (!allOrderList.contains(order)) allOrderList.add(order)
                }
                // The counter moves only when rows arrive, so an empty page is asked for again
                // with the same number on the next scroll or refresh.
                if (it.isNotEmpty()) allOrderCurrentPage++
            }
            1 -> {
                for (order in it) {
                    if (!unpaidOrderList.contains(order)) unpaidOrderList.add(order)
                }
                if (it.isNotEmpty()) unpaidCurrentPage++
            }
            2 -> {
                for (order in it) {
                    if (!completedOrderList.contains(order)) completedOrderList.add(order)
                }
                if (it.isNotEmpty()) completedCurrentPage++
            }
        }
        changeAdapterData()
    }

    /**
     * Shows the fragment's dialog while the detail request runs and dismisses it on either
     * outcome.
     */
    private val orderDetailStateObservable = Observer<LoadState> {
        when (it) {
            is LoadState.Loading -> {
                showDialog()
            }

            is LoadState.Success -> {
                dismissDialog()
            }

            is LoadState.Error -> {
                dismissDialog()
            }

            else -> {}
        }
    }

    /**
     * Same dialog handling as the detail state, applied to the prepay request started by the pay
     * button.
     */
    private val prepayStateObservable = Observer<LoadState> {
        when (it) {
            is LoadState.Loading -> {
                showDialog()
            }
            is LoadState.Success -> {
                dismissDialog()
            }

            is LoadState.Error -> {
                dismissDialog()
            }
            else -> {}
        }
    }

    /**
     * The payment parameter string comes from the view model. The price is read from the row at
     * currentSelectedPosition, which onItemChildClick set when the pay button was tapped.
     */
    private val prepayResultObservable = Observer<String> {
        try {
            val bundle = Bundle()
            bundle.putBoolean("FROM_ORDER_LIST", true)
            bundle.putString("WEXIN_PAY_PARAMS", it)
            bundle.putFloat(
                "ORDER_PRICE",
                (adapter.data[currentSelectedPosition] as Order).actualPrice
            )
            findNavController().navigate(R.id.action_order_list_to_pay, bundle)
        } catch (e: IllegalStateException) {
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * Finds the deleted order through the saved position and removes it from every cache by
     * equality, so the row does not return when another tab is shown.
     */
    private val deleteOrderObservable = Observer<Boolean> {
        if (currentSelectedPosition != -1) {
            val deleted = adapter.data[currentSelectedPosition] as Order
            allOrderList.remove(deleted)
            unpaidOrderList.remove(deleted)
            completedOrderList.remove(deleted)
            adapter.removeAt(currentSelectedPosition)
        }
    }

    /**
     * Sets the tapped order's status to 102. In tabs other than 1 the row is redrawn in place; in
     * tab 1 it is removed from the adapter and from unpaidOrderList. The matching entry in
     * allOrderList is found by equality and gets the same status.
     */
    private val cancelOrderObservable = Observer<Boolean> {
        if (currentSelectedPosition != -1) {
            val order = adapter.data[currentSelectedPosition] as Order
            order.orderStatus = 102
            if (showType != 1) {
                adapter.notifyItemChanged(currentSelectedPosition)
            } else {
                adapter.removeAt(currentSelectedPosition)
            }

            unpaidOrderList.remove(order)
            val index = allOrderList.indexOf(order)
            if (index != -1) {
                allOrderList[index].orderStatus = 102
            }
        }
    }

    /**
     * Page size is fixed at 10. showType is sent along, so the result can be routed to that tab's
     * list.
     */
    private fun loadOrder() {
        loading = true
        val currentPage = when(showType) {
            0 -> allOrderCurrentPage + 1
            1 -> unpaidCurrentPage + 1
            2 -> completedCurrentPage + 1
            else -> 0
        }
        orderViewModel.queryOrder(currentPage, 10, showType)
    }

    /**
     * Pull-to-refresh is enabled only while the shown list is empty; once rows exist, later pages
     * come from scrolling to the end.
     */
    private fun changeAdapterData() {
        when(showType) {
            0 -> {
                adapter.setList(allOrderList)
                binding.swipeRefreshLayout.isEnabled = allOrderList.isEmpty()
            }
            1 -> {
                adapter.setList(unpaidOrderList)
                binding.swipeRefreshLayout.isEnabled = unpaidOrderList.isEmpty()
            }
            2 -> {
                adapter.setList(completedOrderList)
                binding.swipeRefreshLayout.isEnabled = completedOrderList.isEmpty()
            }
        }
    }


    /**
     * Opens the detail screen for the tapped row, passing its orderId under ORDER_ID.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        try {
            val order = this@OrderListFragment.adapter.data[position] as Order
            val bundle = Bundle()
            bundle.putInt("ORDER_ID", order.orderId)
            findNavController().navigate(R.id.action_order_list_to_order_detail, bundle)
        } catch (e: IllegalStateException) {
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * The position is stored before any view model call because the cancel, delete and prepay
     * observers use it to find the row. A status of 101 offers cancelling and any other status
     * offers deletion, both after a confirmation. The pay button starts prepay without asking.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        currentSelectedPosition = position
        val order = this@OrderListFragment.adapter.data[position] as Order
        when (view.id) {
            R.id.actionOperateOrder -> {
                if (order.orderStatus == 101) {
                    context?.apply {
                        AlertDialog.Builder(this)
                            .setTitle(R.string.hint)
                            .setMessage("是否取消订单？")
                            .setNegativeButton(R.string.no) { dialog, _ ->
                                dialog.dismiss()
                            }.setPositiveButton(R.string.yes) { dialog, _ ->
                                dialog.dismiss()
                                orderViewModel.cancelOrder(order.orderId)
                            }.show()
                    }
                } else {
                    context?.apply {
                        AlertDialog.Builder(this)
                            .setTitle(R.string.hint)
                            .setMessage("是否删除订单？")
                            .setNegativeButton(R.string.no) { dialog, _ ->
                                dialog.dismiss()
                            }.setPositiveButton(R.string.yes) { dialog, _ ->
                                dialog.dismiss()
                                orderViewModel.deleteOrder(order.orderId)
                            }.show()
                    }
                }
            }
            R.id.actionToPay -> {
                orderViewModel.prepayOrder(order.orderId)
            }
        }
    }
}
