/*
 * Shows the items of one order in a list backed by the activity-scoped OrderViewModel, using the
 * order id passed in the fragment arguments. loadOrderDetail asks the view model to run the query,
 * and two observers handle the results. One mirrors the load state into the swipe-refresh spinner
 * and offers a login dialog on the session error. The other hands each new item list to the
 * adapter. Back presses go through a callback that may pop extra destinations and mark
 * PAY_SUCCESS, depending on which flag the caller set, and a LOGIN_SUCCESS flag on this entry
 * triggers one reload after login.
 */
package com.jalreza.trdog.ui.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentOrderDetailBinding
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.OrderDetail
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.ui.base.BaseFragment

class OrderDetailFragment : BaseFragment(R.layout.fragment_order_detail) {

    private lateinit var binding: FragmentOrderDetailBinding
    private val adapter = OrderDetailAdapter()
    /**
     * Scoped to the activity, so the query state and item list outlive this fragment's view and
     * are shared with other fragments of the same activity that use OrderViewModel.
     */
    private val orderViewModel: OrderViewModel by activityViewModels()

    /**
     * Enabled from the start, so it intercepts every back press until it disables itself. The
     * flags are checked in order, and only the first true one applies.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            arguments?.let {
                if (it.getBoolean("FROM_ORDER_LIST")) {
                    myLog("FROM_ORDER_LIST")
                    findNavController().currentBackStack.value.toMutableList().removeLast()
                    findNavController().popBackStack()
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "PAY_SUCCESS",
                        true
                    )
                    // Disabling before re-dispatching lets the activity's back handling skip this
                    // callback and reach the next handler, instead of calling this method again.
                    this.isEnabled = false
                    activity?.onBackPressed()
                } else if (it.getBoolean("FROM_SIM_DETAIL")) {
                    myLog("FROM_SIM_DETAIL")
                    findNavController().currentBackStack.value.toMutableList().removeLast()
                    // Three pops here, against two for FROM_ORDER_SIM_LIST and one for
                    // FROM_ORDER_LIST. PAY_SUCCESS then goes to whichever entry sits just below
                    // the new current one.
                    findNavController().popBackStack()
                    findNavController().popBackStack()
                    findNavController().popBackStack()
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "PAY_SUCCESS",
                        true
                    )
                    this.isEnabled = false
                    activity?.onBackPressed()
                } else if (it.getBoolean("FROM_ORDER_SIM_LIST")) {
                    myLog("FROM_ORDER_SIM_LIST")
                    findNavController().currentBackStack.value.toMutableList().removeLast()
                    findNavController().popBackStack()
                    findNavController().popBackStack()
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "PAY_SUCCESS",
                        true
                    )
                    this.isEnabled = false
                    activity?.onBackPressed()
                } else {
                    this.isEnabled = false
                    activity?.onBackPressed()
                }
            } ?: let {
                this.isEnabled = false
                activity?.onBackPressed()
            }
        }
    }

    private val orderDetailObservable = Observer<List<OrderDetail>> {
        // toMutableList makes a new list, so the adapter holds its own copy rather than the
        // LiveData's value.
        adapter.setNewInstance(it.toMutableList())
    }

    /**
     * Only these three states change the spinner; any other LoadState subtype leaves it as it is.
     */
    private val orderViewModelObservable = Observer<LoadState> {
        if (it is LoadState.Loading) {
            binding.swipeRefreshLayout.isRefreshing = true
        } else if (it is LoadState.Success<*>) {
            binding.swipeRefreshLayout.isRefreshing = false
        } else if (it is LoadState.Error) {
            binding.swipeRefreshLayout.isRefreshing = false
            // Login session expired: offer to log in again
            if (it.code == 5042) {
                context?.let { ctx ->
                    AlertDialog.Builder(ctx).setTitle(R.string.hint)
                        .setMessage("账号登录状态已过期,是否重新登录？")
                        .setNegativeButton(R.string.no) { di, i ->
                            di.dismiss()
                            // Declining leaves the screen through the same back path, so the
                            // callback above still decides where to return.
                            activity?.onBackPressed()
                        }
                        .setPositiveButton(R.string.yes) { di, i ->
                            di.dismiss()
                            // If this navigation throws either exception, the button only closes
                            // the dialog.
                            try {
                                findNavController().navigate(R.id.action_order_detail_to_login)
                            } catch (e: IllegalStateException) {
                            } catch (e: IllegalArgumentException) {
                            }
                        }
                        .show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as owner ties the callback to its lifecycle: it is active only
        // while the fragment is started and is removed when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding field is lateinit, so the observers that touch it must not fire before this
        // point.
        binding = FragmentOrderDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        binding.recyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadOrderDetail()
        }
        // Both observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // not added twice when the view is recreated.
        orderViewModel.orderDetailState.observe(viewLifecycleOwner, orderViewModelObservable)
        orderViewModel.orderDetail.observe(viewLifecycleOwner, orderDetailObservable)
        // Reload once after returning from a successful login
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            "LOGIN_SUCCESS"
        )?.observe(viewLifecycleOwner) {
            if (it) {
                // Resetting the flag first means a later redelivery of the saved state, for
                // example after rotation, does not trigger a second reload.
                findNavController().currentBackStackEntry?.savedStateHandle?.set("LOGIN_SUCCESS", false)
                loadOrderDetail()
            }
        }
        // Runs on every view creation, including when this fragment comes back from the back
        // stack.
        loadOrderDetail()
    }

    private fun loadOrderDetail() {
        arguments?.let {
            // getInt returns 0 when ORDER_ID is absent, so the query then uses id 0. With no
            // arguments at all, nothing is queried.
            val orderId = it.getInt("ORDER_ID")
            orderViewModel.queryOrderDetail(orderId)
        }
    }
}
