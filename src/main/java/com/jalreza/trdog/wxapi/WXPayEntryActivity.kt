/*
 * Receives WeChat Open SDK callbacks for payment. onCreate creates an IWXAPI handle, and onCreate
 * and onNewIntent pass their intents to it. For a pay response, it posts a PayResult carrying the
 * SDK error code on the default EventBus, so subscribers elsewhere learn the outcome, and then
 * closes. Requests and other response types are only logged.
 */
package com.jalreza.trdog.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jalreza.trdog.entity.eventbus.PayResult
import com.jalreza.trdog.expansion.myLog
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myLog("WXPayEntryActivity onCreate")
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        try {
            wxApi?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        myLog("WXPayEntryActivity onNewIntent")
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        // Requests are logged but do not finish this activity, unlike in WXEntryActivity.
        myLog("onReq:type=" + req?.type)
    }

    override fun onResp(resp: BaseResp?) {
        myLog("onResp:type=${resp?.type}|${resp?.errCode}|${resp?.errStr}")
        // type 5: WeChat pay response
        if (resp?.type == 5) {
            // The raw errCode is passed through unchanged, so subscribers tell success from cancel
            // or failure by comparing it with BaseResp.ErrCode values.
            val result = PayResult(resp.errCode)
            EventBus.getDefault().post(result)
            // Only pay responses close the activity, and other response types leave it open.
            finish()
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                }
            }
        }
    }


}
