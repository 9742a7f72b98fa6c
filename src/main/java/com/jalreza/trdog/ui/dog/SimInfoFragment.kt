/*
 * Shows the account's SIM cards in a pull-to-refresh list and lets the user open a card's detail
 * screen, the order list or the renewal order form, asking for login first where needed. Loading
 * runs through SimViewModel: queryIccids is called when the view is created and on each pull, and
 * two LiveData observers turn the load state into the spinner and toasts and the result into
 * adapter contents. The two buttons record clickViewId before the login check, so a login flag
 * that arrives through the back stack entry's saved state can replay the same action. Each
 * navigate call swallows navigation exceptions.
 */
package com.jalreza.trdog.ui.dog

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentSimInfoBinding
import com.jalreza.trdog.entity.LoadState
import com.jalreza.trdog.entity.SimInfo
import com.jalreza.trdog.expansion.dp2px
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.expansion.viewBinding
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.base.BaseFragment
import com.jalreza.trdog.utils.DataStoreUtils

class SimInfoFragment : BaseFragment(R.layout.fragment_sim_info), OnItemClickListener,
    View.OnClickListener {

    private val binding: FragmentSimInfoBinding by viewBinding(FragmentSimInfoBinding::bind)
    private val simViewModel: SimViewModel by viewModels()
    private lateinit var adapter: SimInfoAdapter
    /**
     * Fragment-owned copy of the latest query result; toRenewal filters from this list, while
     * onItemClick reads the adapter's data.
     */
    private val simInfoData: MutableList<SimInfo> = mutableListOf()
    /**
     * Id of the last clicked button, used to resume that action after login; 0 means no button was
     * clicked.
     */
    private var clickViewId = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.toOrderManager.setOnClickListener(this)
        binding.toRenewal.setOnClickListener(this)

        adapter = SimInfoAdapter()
        val tvHeader = View.inflate(
            context,
            R.layout.item_sim_info_header_layout,
            null
        ) as TextView
        // The header text comes from the data store under RECHARGE_REMINDER and falls back to the
        // built-in notice about renewal delays and account closure.
        val text: String = DataStoreUtils.getSyncData(
            "RECHARGE_REMINDER",
            "注意: 卡到期后再续费需要1-3日后才能上网。卡到期后2个月内未续费卡会被销户，已销户的卡无法续费，如需再次用卡请联系客服重新购买。"
        )
        tvHeader.text = text
        adapter.addHeaderView(tvHeader)

        // Item clicks are wired only when the stored switch equals 1, so otherwise tapping a card
        // does nothing; toInt needs the stored string to be numeric.
        if (DataStoreUtils.getSyncData("SWITCH_SHOW_SIM_CARD_DAYS", "0")
                .toInt() == 1
        ) {
            adapter.setOnItemClickListener(this)
        }

        binding.recyclerView.adapter = adapter

        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // itemCount includes the header. With the header plus two cards it is 3, so this
                // branch applies: the header gets 16dp on top, the last card 16dp at the bottom
                // and the middle card 8dp on each side.
                val layout = parent.layoutManager as LinearLayoutManager
                if (layout.itemCount > 2) {
                    when (parent.getChildAdapterPosition(view)) {
                        0 -> {
                            outRect.top = dp2px(16)
                        }
                        layout.itemCount - 1 -> {
                            outRect.bottom = dp2px(16)
                        }
                        else -> {
                            outRect.top = dp2px(8)
                            outRect.bottom = dp2px(8)
                        }
                    }
                } else {
                    // With at most one card, the header at position 0 gets 16dp above and 8dp
                    // below, and the other item gets 8dp above and 16dp below.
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

        // A pull repeats the same query; the spinner is then driven by loadStateObservable.
        binding.swipeRefreshLayout.setOnRefreshListener {
            simViewModel.queryIccids()
        }

        simViewModel.loadState.observe(viewLifecycleOwner, loadStateObservable)
        simViewModel.simInfoResult.observe(viewLifecycleOwner, simInfoResultObservable)

        // Initial load; the results reach the list through the observers registered just above.
        simViewModel.queryIccids()

        // After returning from login, continue the action that was clicked before
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            "LOGIN_SUCCESS"
        )?.observe(viewLifecycleOwner, {
            if (it) {
                // The flag is reset to false before acting so that, if the stored true value is
                // delivered again to a later observer (for example after the view is recreated),
                // the action is not replayed.
                findNavController().currentBackStackEntry?.savedStateHandle?.set(
                    "LOGIN_SUCCESS",
                    false
                )
                // clickViewId was set in onClick before the login prompt; any other value,
                // including 0, does nothing.
                when (clickViewId) {
                    R.id.toOrderManager -> {
                        toOrderManager()
                    }
                    R.id.toRenewal -> {
                        toRenewal()
                    }
                }
            }
        })
    }

    private val simInfoResultObservable = Observer<List<SimInfo>> {
        myLog("sim info result:${it.size}")
        // Pull-to-refresh stays enabled only while the list is empty, so once cards arrive the
        // user can no longer pull to reload.
        if (it.isEmpty())
            binding.swipeRefreshLayout.isEnabled = true
        else
            binding.swipeRefreshLayout.isEnabled = false
        // The result is copied into simInfoData so the fragment keeps its own list for toRenewal.
        simInfoData.clear()
        simInfoData.addAll(it)
        adapter.setList(simInfoData)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val simInfo = this.adapter.data[position]
        // The checks run top to bottom and the first match wins. Negative codes mark failed
        // lookups, and after them status values are read per cardType, so status 3 means something
        // different for SPRUCE than for SHOWMAC.
        if (simInfo.code == -1)
            showToast("未找到卡ICCID，卡信息无法查询")
        else if (simInfo.code == -2)
            showToast("未查询到卡信息")
        else if (simInfo.code == -3)
            showToast("系统错误，请稍后再试！")
        else if (simInfo.status == 7)
            showToast("卡已销户,卡信息无法查询")
        else if (simInfo.cardType == "SPRUCE" && simInfo.status == 3)
            showToast("机卡分离,卡信息无法查询")
        else if (simInfo.cardType == "SPRUCE" && simInfo.status == 2)
            showToast("卡未激活,卡信息无法查询")
        else if (simInfo.cardType == "SHOWMAC" && (simInfo.status == 9 || simInfo.status == 8))
            showToast("卡未激活,卡信息无法查询")
        else if (simInfo.cardType == "SHOWMAC" && (simInfo.status == 10 || simInfo.status == 3))
            showToast("卡已到期,卡信息无法查询")
        else {
            try {
                val newSimInfoList: ArrayList<SimInfo> = ArrayList()
                this.adapter.data.forEach {
                    // The list passed to the detail screen leaves out cards with code -1 or -2, or
                    // with status 7 or 3. For example, cards with status 1, 7 and 2 leave two
                    // entries.
                    if (!(it.code == -1 || it.code == -2 || it.status == 7 || it.status == 3))
                        newSimInfoList.add(it)
                }
                val bundle = Bundle()
                bundle.putParcelable("SIM_INFO", simInfo)
                bundle.putParcelableArrayList("SIM_INFO_LIST", newSimInfoList)
                bundle.putBoolean("FROM_ORDER_SIM_LIST", true)
                // Navigation exceptions are caught and ignored, so a failed navigate leaves the
                // user on this list with no message.
                findNavController().navigate(R.id.action_sim_to_sim_detail, bundle)
            } catch (e: IllegalStateException) {
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    /**
     * Error always stops the spinner after a toast, and code 1004 gets its own call-limit message;
     * any other state leaves the spinner as it is.
     */
    private val loadStateObservable = Observer<LoadState> {
        when (it) {
            is LoadState.Loading -> binding.swipeRefreshLayout.isRefreshing = true
            is LoadState.Success -> binding.swipeRefreshLayout.isRefreshing = false
            is LoadState.Error -> {
                // 1004: call count limit exceeded
                if (it.code == 1004) {
                    showToast("调用次数超出限额，请稍后再试！")
                } else {
                    showToast("系统错误，请稍后再试！")
                }
                binding.swipeRefreshLayout.isRefreshing = false
            }
            else -> {
            }
        }
    }

    /**
     * Returns at once. It gives true if ObjectBox holds an account; otherwise it shows a dialog
     * whose Yes button opens login and returns false, and the pending action then waits for the
     * LOGIN_SUCCESS flag.
     */
    private fun checkLoginStatus(): Boolean {
        if (ObjectBox.account == null) {
            context?.let { ctx ->
                AlertDialog.Builder(ctx)
                    .setTitle(R.string.hint)
                    .setMessage("未登录账号，是否前往登录？")
                    .setNegativeButton(R.string.no) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(R.string.yes) { dialog, _ ->
                        dialog.dismiss()
                        try {
                            findNavController().navigate(R.id.action_sim_to_login)
                        } catch (e: IllegalStateException) {
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                    .show()
            }
            return false
        }
        return true
    }

    private fun toOrderManager() {
        try {
            findNavController().navigate(R.id.action_sim_to_order_list)
        } catch (e: IllegalStateException) {
        } catch (e: IllegalArgumentException) {
        }
    }

    private fun toRenewal() {
        try {
            // Builds the renewal list from simInfoData by cardType. Cards of any other type, and
            // cards with code -1, -2 or -3, are left out.
            val newSimInfoList: ArrayList<SimInfo> = ArrayList()
            simInfoData.forEach {
                if (it.cardType == "SPRUCE") {
                    if (!(it.code == -1 || it.code == -2 || it.code == -3)) {
                        if (it.status == 1 || it.status != 5 || it.status != 6) {
                            newSimInfoList.add(it)
                        }
                    }
                } else if (it.cardType == "SHOWMAC") {
                    if (!(it.code == -1 || it.code == -2 || it.code == -3)) {
                        if (it.status == 1 || it.status != 4) {
                            newSimInfoList.add(it)
                        }
                    }
                }
            }
            // When no card qualifies, the user only gets a toast and no navigation happens.
            if (newSimInfoList.isEmpty()) {
                showToast("未找到符合充值条件的卡")
                return
            }

            val bundle = Bundle()
            bundle.putParcelableArrayList("SIM_INFO_LIST", newSimInfoList)
            bundle.putBoolean("FROM_ORDER_SIM_LIST", true)
            findNavController().navigate(R.id.action_sim_to_submit_order, bundle)
        } catch (e: IllegalStateException) {
        } catch (e: IllegalArgumentException) {
        }
    }

    override fun onClick(v: View?) {
        // This is stored before the login check so that the LOGIN_SUCCESS observer can tell which
        // button to resume; a null view stores 0.
        clickViewId = v?.id ?: 0
        when (v?.id) {
            R.id.toOrderManager -> {
                if (checkLoginStatus())
                    toOrderManager()
            }
            R.id.toRenewal -> {
                if (checkLoginStatus())
                    toRenewal()
            }
        }
    }
}
