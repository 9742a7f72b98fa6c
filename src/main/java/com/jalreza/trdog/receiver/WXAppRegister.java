/*
 * For every broadcast it receives, creates a WeChat SDK API object for the given context and
 * registers the app id string with it. The intent itself is never read.
 */
package com.jalreza.trdog.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WXAppRegister extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(context, null, false);
        createWXAPI.registerApp("YOUR_WECHAT_APP_ID");
    }
}
