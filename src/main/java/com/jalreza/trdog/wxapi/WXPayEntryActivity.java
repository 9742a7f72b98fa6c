/*
 * Receives WeChat payment callbacks: onCreate builds an IWXAPI and hands it the launch intent, and
 * handleIntent then calls back onReq or onResp on this activity. onNewIntent repeats the hand-off
 * when the activity is reused. A payment response is posted to the app as a sticky PayResult on
 * the default EventBus, after which the activity closes itself.
 */
package com.jalreza.trdog.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.entity.eventbus.PayResult;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public final class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ExpansionKt.myLog("WXPayEntryActivity onCreate");
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        this.api = createWXAPI;
        if (createWXAPI != null) {
            // A failure while handling the intent is only printed; the activity stays open with no
            // result posted.
            try {
                createWXAPI.handleIntent(getIntent(), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ExpansionKt.myLog("WXPayEntryActivity onNewIntent");
        // Replacing the stored intent makes later getIntent calls return the new one rather than
        // the launch intent.
        setIntent(intent);
        IWXAPI iwxapi = this.api;
        // api is null only if creation in onCreate returned null; the intent is then ignored.
        if (iwxapi != null) {
            iwxapi.handleIntent(intent, this);
        }
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        ExpansionKt.myLog("onReq:type=" + (baseReq != null ? Integer.valueOf(baseReq.getType()) : null));
        if (baseReq != null) {
            int i = baseReq.getType();
        }
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        // Each field is read only when the response is non-null, so the log line shows null values
        // instead of throwing.
        Object type = baseResp != null ? baseResp.getType() : null;
        Integer errCode = baseResp != null ? Integer.valueOf(baseResp.errCode) : null;
        String errStr = baseResp != null ? baseResp.errStr : null;
        ExpansionKt.myLog("onResp:type=" + type + '|' + errCode + '|' + errStr);
        if (baseResp != null) {
            int respType = baseResp.getType();
        }

        // Type 5 is a payment response
        if (baseResp != null && baseResp.getType() == 5) {
            // A sticky post is kept by EventBus, so a subscriber that registers after this
            // activity finishes still receives the last result and its error code.
            EventBus.getDefault().postSticky(new PayResult(baseResp.errCode));
            // Only payment responses close the activity; any other response leaves it open.
            finish();
        }

    }

}
