/*
 * Shows one SIM card's details from a parcelable in the fragment arguments and lets the user start
 * a renewal. onCreateView inflates the binding, and onViewCreated fills it from the SimInfo.
 * Operator, status and data rows appear only for one card type, and the days-to-expiry row depends
 * on two stored settings. The renewal button first checks for an account and, without one, offers
 * navigation to login. After login, a LOGIN_SUCCESS flag in this back stack entry's
 * SavedStateHandle triggers the renewal navigation, which forwards the same arguments bundle with
 * an added flag.
 */
package com.jalreza.trdog.ui.dog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentSimDetailBinding
import com.jalreza.trdog.entity.SimInfo
import com.jalreza.trdog.objectbox.ObjectBox
import com.jalreza.trdog.ui.base.BaseFragment
import com.jalreza.trdog.utils.ConvertUtils
import com.jalreza.trdog.utils.DataStoreUtils

class SimDetailFragment : BaseFragment(R.layout.fragment_sim_detail) {

    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: FragmentSimDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // False keeps the inflater from attaching the view, because the fragment adds the returned
        // root itself.
        binding = FragmentSimDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Returns false at once when no account is stored, before the user answers the dialog, so the
     * caller never proceeds on a yes. The yes button only navigates to login, and renewal then
     * comes from the LOGIN_SUCCESS observer. With no context, no dialog appears but false is still
     * returned.
     */
    private fun checkLoginStatus(): Boolean {
        if (ObjectBox.account == null) {
            context?.let {
                AlertDialog.Builder(it).apply {
                    setTitle(R.string.hint)
                    setMessage("未登录账号，是否前往登录？")
                    setNegativeButton(R.string.no) { dialog, _ ->
                        dialog.dismiss()
                    }
                    setPositiveButton(R.string.yes) { dialog, _ ->
                        dialog.dismiss()
                        // Navigation errors are caught and ignored, so a failed jump leaves the
                        // user on this page with no message.
                        try {
                            // 通过动作跳转到登录页面
                            findNavController().navigate(R.id.action_sim_detail_to_login)
                        } catch (e: IllegalStateException) {
                            // 导航状态异常处理
                        } catch (e: IllegalArgumentException) {
                            // 导航目标不存在处理
                        }
                    }
                }.show()
            }
            return false
        }
        return true
    }

    private fun toRenewal() {
        // 添加参数标志，表示是从卡详情页进入续费流程
        try {
            // Writes into this fragment's own arguments, so the flag also stays set here. When
            // arguments is null, nothing is written and navigation receives null, including no
            // SIM_INFO.
            arguments?.putBoolean("FROM_SIM_DETAIL", true)
            findNavController().navigate(R.id.action_sim_detail_to_submit_order, arguments)
        } catch (e: IllegalStateException) {
            // 导航状态异常处理
        } catch (e: IllegalArgumentException) {
            // 导航目标不存在处理
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            // 返回上一页
            activity?.onBackPressed()
        }
        binding.toRenewal.setOnClickListener {
            if (checkLoginStatus()) {
                // 已登录，直接进入续费流程
                toRenewal()
            }
        }

        // 通过SavedStateHandle监听登录状态变化
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>("LOGIN_SUCCESS")?.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                // 重置标志为false
                findNavController().currentBackStackEntry?.savedStateHandle?.set("LOGIN_SUCCESS", false)
                // The flag was set back to false first, so when LiveData re-delivers its latest
                // value to a new observer, such as a recreated view, renewal isn't started again.
                toRenewal()
            }
        }

        arguments?.let {
            val simInfo: SimInfo? = it.getParcelable("SIM_INFO")
            simInfo?.let { sim ->
                var imei = sim.imei
                // Only one leading zero is dropped: 0123 becomes 123, and 00123 becomes 0123. An
                // empty value stays empty.
                if (sim.imei.startsWith("0")){
                    imei = sim.imei.substring(1, sim.imei.length)
                }
                binding.dogImeiView.text = imei
                binding.dogIccidView.text = sim.iccid
                if (sim.cardType == "SPRUCE") {
                    binding.operatorsTitle.visibility = View.VISIBLE
                    binding.operatorsView.visibility = View.VISIBLE
                    binding.operatorsView.text = sim.operators

                    binding.comStatusTitle.visibility = View.VISIBLE
                    binding.comStatusView.visibility = View.VISIBLE
                    binding.comStatusView.text = sim.comStatusText
                    // A comStatus of exactly 100 is shown in black, and any other value in red.
                    binding.comStatusView.setTextColor(
                        if (sim.comStatus == 100)
                            ContextCompat.getColor(requireContext(), R.color.black)
                        else
                            ContextCompat.getColor(requireContext(), R.color.red)
                    )

                    binding.dataLimitTitle.visibility = View.VISIBLE
                    binding.dataLimitView.visibility = View.VISIBLE
                    // Limit and usage are multiplied by 1024 and formatted as bytes with 0
                    // decimals, so 2048 becomes 2,097,152 bytes. The 1024L literal makes the
                    // product a Long.
                    binding.dataLimitView.text =
                        ConvertUtils.byte2FitMemorySize(sim.dataLimit*1024L, 0)

                    binding.dataUsageTitle.visibility = View.VISIBLE
                    binding.dataUsageView.visibility = View.VISIBLE
                    binding.dataUsageView.text =
                        ConvertUtils.byte2FitMemorySize(sim.dataUsage*1024L, 0)
                }
                binding.simInfoView.text = sim.statusText
                // The card type text is "0" for SPRUCE, "1" for SHOWMAC and "-1" for any other
                // value.
                if (sim.cardType == "SPRUCE") {
                    binding.simCardTypeView.text = "0"
                } else if (sim.cardType == "SHOWMAC") {
                    binding.simCardTypeView.text = "1"
                } else {
                    binding.simCardTypeView.text = "-1"
                }
                binding.activeDateView.text = sim.activeDate
                binding.serviceStartDateView.text = sim.serviceStartDate
                // Fewer than 30 days turns the text orange, even when the row is hidden below.
                binding.daysLeftToExpireView.setTextColor(
                    if (sim.exDay < 30)
                        ContextCompat.getColor(requireContext(), R.color.handheld_orange)
                    else
                        ContextCompat.getColor(requireContext(), R.color.black)
                )
                // Zero or negative days always hide the row, whatever the settings say.
                if (sim.exDay > 0) {
                    // Both settings are read synchronously as strings and parsed, so a non-numeric
                    // stored value makes toInt throw.
                    val configDays: Int = DataStoreUtils.getSyncData(
                        "SIM_CARD_EXPIRATION_REMINDER_DAYS",
                        "60"
                    ).toInt()
                    val withinDays: Int = DataStoreUtils.getSyncData(
                        "SWITCH_SHOW_SIM_CARD_DAYS",
                        "0"
                    ).toInt()

                    // && binds before ||, so mode 0 shows the row only below the configured day
                    // count and mode 1 always shows it; any other mode hides it. With the defaults
                    // 60 and 0, 45 days shows "45天后到期" in black, and 75 days hides the row.
                    if (withinDays == 0 && sim.exDay < configDays ||
                        withinDays == 1
                    ) {
                        binding.daysLeftToExpireTitle.visibility = View.VISIBLE
                        binding.daysLeftToExpireView.visibility = View.VISIBLE
                        binding.daysLeftToExpireView.text = sim.exDay.toString() + "天后到期"
                    } else {
                        binding.daysLeftToExpireTitle.visibility = View.GONE
                        binding.daysLeftToExpireView.visibility = View.GONE
                    }
                } else {
                    binding.daysLeftToExpireTitle.visibility = View.GONE
                    binding.daysLeftToExpireView.visibility = View.GONE
                }
            }
        }

    }

}
