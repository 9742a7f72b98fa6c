/*
 * Click handler for PayFragment: type 0 goes back through the activity, and any other type starts
 * a WeChat payment. The payment path first checks that the WeChat app is installed. It then reads
 * the JSON string that OrderListObserver put in the fragment's arguments under WEXIN_PAY_PARAMS,
 * copies its fields into a PayReq and sends it through the WeChat Open SDK.
 */
package app.listener;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.view.View;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.ui.order.PayFragment;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public final class WechatPayClickListener implements View.OnClickListener {
    public final int type;
    public final PayFragment fragment;

    public WechatPayClickListener(PayFragment payFragment, int i) {
        this.type = i;
        this.fragment = payFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            default:
                PayFragment payFragment = this.fragment;
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so the click must come while it is.
                Context requireContext = payFragment.requireContext();
                requireContext.getClass();
                // Leaving this block means WeChat is not installed and the hint is shown
                wechatMissing:
                {
                    try {
                        // getPackageInfo reports an absent package by throwing
                        // NameNotFoundException, and the null test covers a null return. Both lead
                        // to the not-installed toast after the block.
                        if (requireContext.getPackageManager().getPackageInfo("com.tencent.mm", 0) == null) {
                            break wechatMissing;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        break wechatMissing;
                    }
                    // Past the install check, missing arguments or parameters return without a
                    // hint; malformed JSON or a missing field shows the payment failure toast.
                    try {
                        BaseBundle arguments = payFragment.getArguments();
                        if (arguments != null) {
                            String string = arguments.getString("WEXIN_PAY_PARAMS");
                            if (string != null) {
                                // A malformed string makes the JSONObject constructor throw
                                // JSONException, and the catch below turns that into the failure
                                // toast.
                                JSONObject jSONObject = new JSONObject(string);
                                IWXAPI createWXAPI = WXAPIFactory.createWXAPI(payFragment.getContext(), "", true);
                                PayReq payReq = new PayReq();
                                // Each getString throws JSONException when its key is missing, so
                                // appId, partnerId, prepayId, package, nonceStr, timeStamp and
                                // sign must all be present. The JSON key package fills
                                // packageValue.
                                payReq.appId = jSONObject.getString("appId");
                                payReq.partnerId = jSONObject.getString("partnerId");
                                payReq.prepayId = jSONObject.getString("prepayId");
                                payReq.packageValue = jSONObject.getString("package");
                                payReq.nonceStr = jSONObject.getString("nonceStr");
                                // timeStamp is read as a long and sent as its decimal string, so
                                // 12345 becomes "12345". A non-numeric value throws and is
                                // reported as a failed payment.
                                payReq.timeStamp = String.valueOf(jSONObject.getLong("timeStamp"));
                                payReq.sign = jSONObject.getString("sign");
                                // sendReq hands the filled request to the installed WeChat app,
                                // and the method ends here with no toast.
                                createWXAPI.sendReq(payReq);
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (Exception e2) {
                        ExpansionKt.showToast(payFragment, "支付失败!");
                        return;
                    }
                }
                ExpansionKt.showToast(payFragment, "未检测到微信");
                return;
        }
    }
}
