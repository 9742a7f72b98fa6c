/*
 * Shows the order amount and starts a WeChat payment from the JSON string passed in the
 * "WEXIN_PAY_PARAMS" argument, then moves to the order detail screen once a successful result
 * arrives. pay() only hands the request to the WeChat SDK and returns. The outcome comes back
 * later as a PayResult event on EventBus, which playResult receives only between onStart and
 * onStop. Both pay() and playResult read the same arguments bundle: the first takes the payment
 * fields and the second takes orderId.
 */
package com.jalreza.trdog.ui.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentPayBinding
import com.jalreza.trdog.entity.eventbus.PayResult
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.ui.base.BaseFragment
import com.jalreza.trdog.utils.SystemUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class PayFragment : BaseFragment(R.layout.fragment_pay) {
    private lateinit var binding: FragmentPayBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        binding = FragmentPayBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        binding.actionPay.setOnClickListener {
            pay()
        }
        // If the bundle lacks ORDER_PRICE, getFloat gives 0f, so "0.00" is shown. A price of 12.5f
        // is formatted as "12.50".
        val totalPrice = arguments?.getFloat("ORDER_PRICE")
        val currencyString = String.format("%.2f", totalPrice)
        binding.lumpSumTextView.text = "支付金额：¥$currencyString"
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means a PayResult posted while the fragment
        // is stopped is not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode lets this handler show toasts and navigate directly. The order detail
     * screen is reached only after an errCode of 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playResult(payResult: PayResult) {
        if(payResult.errCode == 0) {
            showToast("支付成功!")
            // 等待1500毫秒
            lifecycleScope.launch {
                // The 1.5 s pause leaves the success toast on screen before the fragment is
                // replaced.
                delay(1500)
                withContext(Dispatchers.Main) {
                    arguments?.getString("WEXIN_PAY_PARAMS")?.let {
                        // The order id is read from the same params JSON that pay() used to build
                        // the request.
                        val orderId = JSONObject(it).getInt("orderId")
                        try {
                            // This writes into the fragment's own arguments and forwards the whole
                            // bundle. The detail screen therefore receives ORDER_ID along with the
                            // original price and params.
                            arguments?.putInt("ORDER_ID", orderId)
                            findNavController().navigate(R.id.action_pay_to_order_detail, arguments)
                        } catch (_: java.lang.IllegalStateException) {

                        } catch (_: IllegalArgumentException) {

                        }
                    }
                }
            }
        }else {
            showToast("支付失败!")
        }
    }
    private fun pay() {
        val context = requireContext()
        // The installed-package check runs before any JSON parsing, so a device without WeChat
        // only gets a toast.
        if (!SystemUtils.isPackageInstalled(context, "com.tencent.mm")) {
            showToast("未检测到微信")
            return
        }
        try {
            arguments?.getString( "WEXIN_PAY_PARAMS")?.let {
                val wxJson = JSONObject(it)
                val iwxApi = WXAPIFactory.createWXAPI(
                    context,
                    "",
                    true
                )
                val payReq = PayReq()
                payReq.appId = wxJson.getString("appId")
                payReq.partnerId = wxJson.getString("partnerId")
                payReq.prepayId = wxJson.getString("prepayId")
                payReq.packageValue = wxJson.getString("package")
                payReq.nonceStr = wxJson.getString("nonceStr")
                // The timestamp is parsed as a number and re-stringified, because PayReq carries
                // it as text.
                payReq.timeStamp = wxJson.getLong("timeStamp").toString()
                payReq.sign = wxJson.getString("sign")
                // Sending the request does not report success here. The result arrives
                // asynchronously through playResult.
                iwxApi.sendReq(payReq)
            }

        }catch (_: java.lang.Exception) {
            // Any missing or malformed field in the params JSON lands here as a failure toast, and
            // no request is sent.
            showToast("支付失败!")
        }
    }
}
