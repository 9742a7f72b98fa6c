package com.jalreza.trdog.ui.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.ui.order.OrdersTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The package shop, opened as the app's package notice opens it (its OK button): the devices' current packages,
 * the package list of a region, the devices to buy for, checkout (the server keeps the order unpaid), the orders.
 */
public class PackageShopTest extends OrdersTestBase {
    private CurrentPackageInfoActivity shop;

    private Fragment screen() {
        return shown(shop, R.id.nav_host_fragment_activity_current_package_info);
    }

    private String shows() {
        View root = screen().requireView();
        layout(root);
        return String.join("|", texts(root));
    }

    private static final int ORANGE = 0xFFFF8A00, WHITE = 0xFFFFFFFF;
    private static final long DAY = 86400000L;

    /** The fill of a selection mark as it shows now: orange ticked, white not. */
    private static int mark(Object place, int id) {
        View root = place instanceof Fragment ? ((Fragment) place).requireView() : (View) place;
        Drawable shown = ((ImageView) root.findViewById(id)).getDrawable().getCurrent();
        return ((GradientDrawable) shown).getColor().getDefaultColor();
    }

    private void back() {
        shop.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
    }

    /**
     * Collars with cards that take packages (network type 001) and no package yet, the account logged in: the app's
     * start tells that they can buy one, and its OK opens the shop.
     */
    private void openShop(String account, String... names) {
        loggedIn(account);
        for (int i = 0; i < names.length; i++) {
            Dog dog = collar("86000000000010" + i, names[i], 2, "ESIMX", null, 0);
            dog.setNetWorkType("001");
            ObjectBox.INSTANCE.putEntity(Dog.class, dog);
        }
        MainActivity main = startApp();
        String notice = "[" + names[0] + "] can buy an internet package";
        until(() -> latestDialog() != null && texts(latestDialog().getWindow().getDecorView()).toString().contains(notice));
        confirm();
        Intent next = shadowOf(main).getNextStartedActivity();
        shop = Robolectric.buildActivity(CurrentPackageInfoActivity.class, next).setup().get();
        until(() -> shows().contains(names[names.length - 1]));
    }

    /** A package ending within 30 days and one ended: the app's start tells of each, the first with its days left. */
    @Test
    public void endingAndEndedPackagesAreNoticed() {
        loggedIn("13800000012");
        collar("860000000000200", "Ida", 2, "ESIMX", null, 0);
        collar("860000000000201", "Max", 2, "ESIMX", null, 0);
        server.addDevicePackage("860000000000200", "US-365", "1", System.currentTimeMillis() + 9 * DAY + DAY / 2);
        server.addDevicePackage("860000000000201", "US-365", "1", System.currentTimeMillis() - 3 * DAY - DAY / 2);
        startApp();
        String notice = "[Max]'s internet package has expired\n[Ida]'s internet package expires in 9 days\n";
        until(() -> latestDialog() != null && texts(latestDialog().getWindow().getDecorView()).toString().contains(notice));
    }

    /** Buy a package: the region's package list, its one package confirmed, the device list. */
    private void choosePackage() {
        tap(screen(), R.id.actionToBuy);
        until(() -> shows().contains("$19.9"));
        tap(screen(), R.id.actionConfirm);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("Buy United States-12-month package?"));
        confirm();
        assertTrue(screen() instanceof SelectDeviceFragment);
    }

    @Test
    public void packageIsCheckedOutAndStaysUnpaid() {
        openShop("13800000010", "Rex");
        assertTrue(shows().contains("IMEI:860000000000100"));
        choosePackage();
        tap(screen(), R.id.actionSettleAccounts);
        assertTrue(screen() instanceof CheckoutFragment);
        assertTrue(shows().contains("United States-12-month package"));
        tap(screen(), R.id.paypalTextView);
        assertEquals(ORANGE, mark(screen(), R.id.paypalSelectedView));
        assertEquals(WHITE, mark(screen(), R.id.stripeSelectedView));
        tap(screen(), R.id.actionSubmitOrder);
        confirm();
        untilToast(app.getString(R.string.request_failed_code, 6001));
        // back a screen at a time; a country picked goes back to the package list
        back();
        back();
        assertTrue(screen() instanceof PackageListFragment);
        tap(screen(), R.id.areaSelectBg);
        assertTrue(screen() instanceof CountryPickFragment);
        tap(screen(), R.id.suggestionAreaView);
        assertTrue(screen() instanceof PackageListFragment);
        back();
        assertTrue(screen() instanceof CurrentPackageInfoFragment);
        assertFalse(shop.isFinishing());
        ((CurrentPackageInfoFragment) screen()).getBinding2().toolbar.getMenu().performIdentifierAction(R.id.action_order, 0);
        until(() -> screen() instanceof OrderManagementFragment && shows().contains("Waiting for payment"));
        assertTrue(shows().contains("Payment method:Paypal"));
        assertTrue((shows() + "|").contains("|Pay|"));
        tapRow(screen().requireView().findViewById(R.id.recyclerView), "$19.9");
        assertTrue(screen() instanceof OrderDetailFragment2);
        until(() -> shows().contains("United States-12-month package"));
        assertTrue(shows().contains("Waiting for payment"));
    }

    @Test
    public void priceCountsTheSelectedDevices() {
        openShop("13800000011", "Rex", "Bo");
        choosePackage();
        assertTrue(shows().contains("Check out(2)"));
        assertTrue(shows().contains("$39.80"));
        assertEquals(ORANGE, mark(screen(), R.id.selectAllImageView));
        RecyclerView devices = screen().requireView().findViewById(R.id.recyclerView);
        tapRow(devices, "Rex");
        assertEquals(WHITE, mark(row(devices, "Rex"), R.id.checkView));
        assertEquals(ORANGE, mark(row(devices, "Bo"), R.id.checkView));
        assertEquals(WHITE, mark(screen(), R.id.selectAllImageView));
        assertTrue(shows().contains("Check out(1)"));
        assertTrue(shows().contains("$19.90"));
        tap(screen(), R.id.allSelect);
        assertTrue(shows().contains("Check out(2)"));
        tap(screen(), R.id.allSelect);
        assertTrue(shows().contains("Check out(0)"));
        tap(screen(), R.id.actionSettleAccounts);
        assertEquals(app.getString(R.string.please_select_a_device), ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof SelectDeviceFragment);
    }

    /** A region without packages: the list of the region picked before is not left to buy from. */
    @Test
    public void regionWithoutPackagesLeavesNoneToBuy() {
        openShop("13800000013", "Rex");
        tap(screen(), R.id.actionToBuy);
        until(() -> shows().contains("$19.9"));
        tap(screen(), R.id.areaSelectBg);
        CountryPickFragment pick = (CountryPickFragment) screen();
        until(() -> !pick.countries.isEmpty());
        pick.getBinding().searchEditText.setText("Germany");
        tapRow(pick.getBinding().countryRecyclerView, "Germany(DE)");
        until(() -> shows().contains(app.getString(R.string.orders_no_packages)));
        assertFalse(shows().contains("$19.9"));
        tap(screen(), R.id.actionConfirm);
        assertEquals(app.getString(R.string.there_are_currently_no_packages_in_this_area), ShadowToast.getTextOfLatestToast());
    }
}
