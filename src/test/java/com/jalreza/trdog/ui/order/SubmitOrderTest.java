/*
 * Drives card renewal through the app's screens by taps. Each test logs in its own account, stores
 * collars whose cards the fake server knows, opens the SIM screen, and then works the renewal,
 * pay, order list and order detail screens. Server answers arrive asynchronously, so any step that
 * depends on one waits with until for a text, an item count or a screen type, while plain taps
 * only idle the looper.
 */
package com.jalreza.trdog.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.LoadState;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Renew a card: submit the order, pay with WeChat (not on this phone, so it stays unpaid), the order list and detail. */
public class SubmitOrderTest extends OrdersTestBase {
    private static final long DAY = 86400000L;

    @Test
    public void renewalOrderIsSubmittedAndStaysUnpaid() {
        loggedIn("13800000002");
        // Type 2 is a collar with one active card; a single card at the renewal price gives the ¥
        // 30.00 total awaited below.
        collar("860000000000005", "Rex", 2, "SPRUCE", "已激活", System.currentTimeMillis() + 100 * DAY);
        MainActivity main = openSimInfo();
        // The SIM screen fills from the server, so the collar's name must show before the renewal
        // entry is tapped.
        until(() -> screen(main).contains("Rex"));
        tap(current(main), R.id.toRenewal);
        until(() -> screen(main).contains("¥ 30.00"));
        tap(current(main), R.id.actionSubmitOrder);
        until(() -> current(main) instanceof PayFragment);
        assertTrue(screen(main).contains("支付金额：¥30.00"));
        // WeChat is not on the emulated phone, so paying stops at a toast and the order stays
        // unpaid on the server.
        tap(current(main), R.id.actionPay);
        assertEquals("未检测到微信", ShadowToast.getTextOfLatestToast());
        // With inclusive false the SIM screen itself stays on the stack, and the order manager is
        // reached from there.
        nav(main).popBackStack(R.id.navigation_sim_info, false);
        idle(500);
        tap(current(main), R.id.toOrderManager);
        until(() -> screen(main).contains("未支付"));
        // The list row formats the amount as ¥30.0, unlike the ¥ 30.00 of the renewal form, so the
        // row is found by that text.
        tapRow(current(main).requireView().findViewById(R.id.recyclerView), "¥30.0");
        assertTrue(current(main) instanceof OrderDetailFragment);
        until(() -> screen(main).contains("IMEI:860000000000005"));
    }

    @Test
    public void priceFollowsTheCheckedCards() {
        loggedIn("13800000003");
        collar("860000000000006", "Rex", 2, "SPRUCE", "已激活", System.currentTimeMillis() + 100 * DAY);
        collar("860000000000007", "Bo", 2, "SPRUCE", "已激活", System.currentTimeMillis() + 100 * DAY);
        MainActivity main = openSimInfo();
        until(() -> screen(main).contains("Bo") && screen(main).contains("Rex"));
        tap(current(main), R.id.toRenewal);
        // Both cards start checked: 2 × 30.00 = 60.00.
        until(() -> screen(main).contains("¥ 60.00"));
        RecyclerView cards = current(main).requireView().findViewById(R.id.recyclerView);
        // Tapping a row unchecks its card: 60.00 − 30.00 = 30.00, and with Bo also unchecked the
        // total is 0.00.
        tapRow(cards, "Rex");
        assertTrue(screen(main).contains("¥ 30.00"));
        tapRow(cards, "Bo");
        assertTrue(screen(main).contains("¥ 0.00"));
        tap(current(main), R.id.actionSubmitOrder);
        // With no card checked, submitting gives a toast and makes no order, and the renewal form
        // stays on screen.
        assertEquals("请选择需要充值的设备", ShadowToast.getTextOfLatestToast());
        assertTrue(current(main) instanceof SubmitOrderFragment);
    }

    @Test
    public void orderListPagesCancelsAndPaysAgain() {
        loggedIn("13800000004");
        collar("860000000000008", "Rex", 2, "SPRUCE", "已激活", System.currentTimeMillis() + 100 * DAY);
        for (int i = 0; i < 12; i++) {
            server.addRenewalOrder("13800000004", "860000000000008");
        }
        MainActivity main = openSimInfo();
        until(() -> screen(main).contains("Rex"));
        tap(current(main), R.id.toOrderManager);
        RecyclerView orders = current(main).requireView().findViewById(R.id.recyclerView);
        until(() -> orders.getAdapter().getItemCount() > 0);
        assertEquals(10, orders.getAdapter().getItemCount());
        layout(orders);
        // The first page holds 10 of the 12 orders. Scrolling to the last loaded row, with a
        // layout before and after, lets the list ask for the next page, which brings the other 2.
        orders.scrollToPosition(9);
        layout(orders);
        until(() -> orders.getAdapter().getItemCount() > 10);
        assertEquals(12, orders.getAdapter().getItemCount());
        orders.scrollToPosition(0);
        layout(orders);
        orders.getChildAt(0).findViewById(R.id.actionOperateOrder).performClick();
        idle(500);
        assertEquals("是否取消订单？", texts(latestDialog().getWindow().getDecorView()).get(1));
        confirm();
        // After the confirmed cancel, the same row shows the cancelled status and its button
        // becomes delete.
        until(() -> texts(orders.getChildAt(0)).contains("用户取消支付"));
        assertTrue(texts(orders.getChildAt(0)).contains("删除订单"));
        // The second row is still unpaid, so its pay button opens the pay screen with 30.00.
        orders.getChildAt(1).findViewById(R.id.actionToPay).performClick();
        until(() -> current(main) instanceof PayFragment);
        assertTrue(screen(main).contains("支付金额：¥30.00"));
    }

    @Test
    public void deletedOrderStaysGoneAfterSwitchingTabs() {
        loggedIn("13800000006");
        collar("860000000000010", "Rex", 2, "SPRUCE", "已激活", System.currentTimeMillis() + 100 * DAY);
        server.addRenewalOrder("13800000006", "860000000000010");
        server.addRenewalOrder("13800000006", "860000000000010");
        MainActivity main = openSimInfo();
        until(() -> screen(main).contains("Rex"));
        tap(current(main), R.id.toOrderManager);
        RecyclerView orders = current(main).requireView().findViewById(R.id.recyclerView);
        until(() -> orders.getAdapter().getItemCount() == 2);
        layout(orders);
        orders.getChildAt(0).findViewById(R.id.actionOperateOrder).performClick();
        idle(500);
        confirm();
        until(() -> texts(orders.getChildAt(0)).contains("删除订单"));
        // The first confirm cancelled the order. This second tap on the same button, now delete,
        // removes it, which takes the count from 2 to 1.
        orders.getChildAt(0).findViewById(R.id.actionOperateOrder).performClick();
        idle(500);
        confirm();
        until(() -> orders.getAdapter().getItemCount() == 1);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        until(() -> orders.getAdapter().getItemCount() == 1);
        tabs.getTabAt(0).select();
        idle(500);
        assertEquals(1, orders.getAdapter().getItemCount());
    }

    /** A page asked for by one tab and answered after the user picked another stays with the tab that asked. */
    @Test
    public void pageAnsweredAfterSwitchingTabsStaysWithItsTab() {
        loggedIn("13800000007");
        collar("860000000000011", "Rex", 2, "SPRUCE", "已激活", System.currentTimeMillis() + 100 * DAY);
        server.addRenewalOrder("13800000007", "860000000000011");
        server.addRenewalOrder("13800000007", "860000000000011");
        MainActivity main = openSimInfo();
        until(() -> screen(main).contains("Rex"));
        TabLayout tabs;
        // Counts each Success state of the list, one per page answered. A one-slot array is used
        // because the lambda may only capture effectively final locals.
        int[] answers = {0};
        // a slow server: it answers only after the user has opened the list and picked the paid tab
        synchronized (server) {
            tap(current(main), R.id.toOrderManager);
            tabs = main.findViewById(R.id.tabLayout);
            ((OrderListFragment) current(main)).getViewModel().listState.observeForever(state -> answers[0] += state instanceof LoadState.Success ? 1 : 0);
            // Tab 2 is picked while the request made on opening the list is still unanswered.
            tabs.getTabAt(2).select();
            idle(500);
        }
        // Two Successes are needed: the page asked for on opening the list and the page for tab 2.
        until(() -> answers[0] >= 2);
        RecyclerView orders = current(main).requireView().findViewById(R.id.recyclerView);
        // Tab 2 shows no orders, so the late page of two was not put under it.
        assertEquals(0, orders.getAdapter().getItemCount());
        tabs.getTabAt(0).select();
        idle(500);
        assertEquals(2, orders.getAdapter().getItemCount());
    }
}
