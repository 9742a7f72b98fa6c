/*
 * Tests the collar SIM card screens. Collars and their card data are seeded before launch, and the
 * expiry reminder dialog is expected to appear on start. Confirming that dialog leads to
 * SimInfoActivity, which Robolectric records as an intent and the test then builds with that
 * intent. From there the tests walk the card list, a card's details and back. Cards that cannot be
 * queried or renewed must explain why in a toast.
 */
package com.jalreza.trdog.ui.dog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.ui.order.OrdersTestBase;
import com.jalreza.trdog.ui.order.SimInfoActivity;
import com.jalreza.trdog.utils.DataStoreUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A collar's SIM status and details, from the app's expiry reminder or the features menu. */
public class SimInfoTest extends OrdersTestBase {
    /**
     * One day in milliseconds, used to set card expiry times relative to now.
     */
    private static final long DAY = 86400000L;

    @Test
    public void expiryReminderOpensTheCardAndItsDetails() {
        // Settings are written before startApp, so the launch already sees them.
        DataStoreUtils.putSyncData("SWITCH_SHOW_SIM_CARD_DAYS", "1");
        collar("860000000000002", "Rex", 2, "SPRUCE", "已激活", System.currentTimeMillis() + 20 * DAY);
        // Zoe's card expires at the same time as Rex's but is not a SPRUCE card. It is used later
        // to show that such a card's detail has no operator rows.
        collar("860000000000005", "Zoe", 2, "SHOWMAC", "ACTIVE", System.currentTimeMillis() + 20 * DAY);
        // the cards were last checked more than a week ago
        DataStoreUtils.putSyncData("CHECK_SIM_LAST_TIME", 0L);
        MainActivity main = startApp();
        until(() -> latestDialog() != null && latestDialog().isShowing());
        assertTrue(texts(latestDialog().getWindow().getDecorView()).toString().contains("【Rex】的上网卡还有"));
        confirm();
        // Confirming the reminder starts SimInfoActivity. Robolectric only records the intent, so
        // the activity is built and set up from it by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SimInfoActivity.class.getName(), next.getComponent().getClassName());
        SimInfoActivity sim = Robolectric.buildActivity(SimInfoActivity.class, next).setup().get();
        until(() -> texts(shown(sim, R.id.nav_host_fragment_activity_sim_info).requireView()).contains("Rex"));
        Fragment list = shown(sim, R.id.nav_host_fragment_activity_sim_info);
        assertTrue(texts(list.requireView()).contains("8986860000000000002"));
        assertTrue(texts(list.requireView()).contains("已激活"));
        tapRow(list.requireView().findViewById(R.id.recyclerView), "Rex");
        Fragment detail = shown(sim, R.id.nav_host_fragment_activity_sim_info);
        assertTrue(detail instanceof SimDetailFragment);
        // The detail loads its operator data asynchronously, so the test waits until() for it
        // rather than asserting at once.
        until(() -> texts(detail.requireView()).contains("CMCC"));
        // back goes to the list; a card that is not SPRUCE shows no operator or data rows
        sim.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        assertTrue(shown(sim, R.id.nav_host_fragment_activity_sim_info) instanceof SimInfoFragment);
        // Back from the detail must pop to the card list inside the same activity, not finish it.
        assertFalse(sim.isFinishing());
        tapRow(shown(sim, R.id.nav_host_fragment_activity_sim_info).requireView().findViewById(R.id.recyclerView), "Zoe");
        Fragment other = shown(sim, R.id.nav_host_fragment_activity_sim_info);
        until(() -> texts(other.requireView()).contains("8986860000000000005"));
        assertFalse(texts(other.requireView()).contains(sim.getString(R.string.orders_operators)));
    }

    @Test
    public void cardsThatCannotBeShownOrRenewedSayWhy() {
        DataStoreUtils.putSyncData("SWITCH_SHOW_SIM_CARD_DAYS", "1");
        loggedIn("13800000001");
        // Bo has no card type, status or expiry. Tapping it must give the toast saying no ICCID
        // was found.
        collar("860000000000003", "Bo", 2, null, null, 0);
        // Max's card expired 70 days ago. The list is expected to show it as closed, and tapping
        // it gives the closed-card toast.
        collar("860000000000004", "Max", 2, "SPRUCE", "已激活", System.currentTimeMillis() - 70 * DAY);
        MainActivity main = openSimInfo();
        until(() -> screen(main).contains("已销户"));
        RecyclerView cards = current(main).requireView().findViewById(R.id.recyclerView);
        tapRow(cards, "Bo");
        assertEquals("未找到卡ICCID，卡信息无法查询", ShadowToast.getTextOfLatestToast());
        tapRow(cards, "Max");
        assertEquals("卡已销户,卡信息无法查询", ShadowToast.getTextOfLatestToast());
        // With neither card eligible, renewal must refuse with a toast and leave the card list
        // showing.
        tap(current(main), R.id.toRenewal);
        assertEquals("未找到符合充值条件的卡", ShadowToast.getTextOfLatestToast());
        assertTrue(current(main) instanceof SimInfoFragment);
    }
}
