package com.jalreza.trdog.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.dog.SimInfoFragment;
import com.jalreza.trdog.ui.order.OrderDetailFragment;
import com.jalreza.trdog.ui.order.OrdersTestBase;
import com.jalreza.trdog.ui.order.PayFragment;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat: the app registers with WeChat when WeChat asks for it; WeChat's entry activities take its answers,
 * and a pay answer reaches the pay screen. WeChat is not on this phone, so its answers are made here.
 */
public class WXPayEntryActivityTest extends OrdersTestBase {
    private static final String REGISTER = "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER";

    private long registrations() {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> REGISTER.equals(i.getAction())).count();
    }

    /** WeChat's answer to a payment, as its SDK hands it to the entry activity. */
    private static void weChatAnswers(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        idle(500);
    }

    @Test
    public void weChatRegistersAndItsPayAnswerReachesThePayScreen() {
        long before = registrations();
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        idle(500);
        assertTrue(registrations() > before);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup();

        loggedIn("13800000020");
        collar("860000000000020", "Rex", 2, "SPRUCE", "已激活", System.currentTimeMillis() + 100 * 86400000L);
        MainActivity main = openSimInfo();
        until(() -> screen(main).contains("Rex"));
        tap(current(main), R.id.toRenewal);
        until(() -> screen(main).contains("¥ 30.00"));
        tap(current(main), R.id.actionSubmitOrder);
        until(() -> current(main) instanceof PayFragment);
        weChatAnswers(-2);
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
        assertTrue(current(main) instanceof PayFragment);
        // WeChat in front: the app's screen is stopped when the answer comes, and gets it when it is back
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(main);
        phone.callActivityOnStop(main);
        weChatAnswers(0);
        phone.callActivityOnRestart(main);
        phone.callActivityOnStart(main);
        phone.callActivityOnResume(main);
        idle(500);
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        // the success toast stays 1.5 s before the paid order opens
        idle(1500);
        until(() -> current(main) instanceof OrderDetailFragment);
        until(() -> screen(main).contains("IMEI:860000000000020"));
        // back from the paid order goes past the pay and order screens to the SIM list
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        assertTrue(current(main) instanceof SimInfoFragment);
    }

    @Test
    public void weChatsAnswerOrRequestClosesItsEntryScreen() {
        WXEntryActivity answered = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        answered.onResp(new SendMessageToWX.Resp());
        assertTrue(answered.isFinishing());
        WXEntryActivity asked = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        asked.onReq(new ShowMessageFromWX.Req());
        assertTrue(asked.isFinishing());
    }
}
