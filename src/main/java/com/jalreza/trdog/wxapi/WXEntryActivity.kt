/*
 * Receives callbacks from the WeChat Open SDK. onCreate builds an IWXAPI handle and passes it the
 * launching intent. The SDK then calls back onReq or onResp on this same object. Intents that
 * arrive while the activity is alive go to the same handle through onNewIntent. Both callbacks
 * only log and then close the activity.
 */
package com.jalreza.trdog.wxapi

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import com.jalreza.trdog.expansion.myLog
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myLog("WXEntryActivity onCreate")
        // Kept in a field so that onNewIntent can reuse the handle created here, which must exist
        // before handleIntent is called.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        try {
            wxApi?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls return this one instead of the
        // launching intent.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        myLog("onReq:type=" + req?.type)
        // Every request is only logged, and the activity closes right after.
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        myLog("onResp:type=${resp?.type}|${resp?.errCode}|${resp?.errStr}")
        // type 5: WeChat pay response
        if (resp?.type == 5) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                }
            }
        }
        finish()
    }
}
