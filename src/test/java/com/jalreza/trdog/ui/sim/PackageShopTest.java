package com.jalreza.trdog.ui.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.ui.order.OrdersTestBase;

import app.dog.ClickListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * J29 the package shop, opened as the app's package notice opens it (its OK button): the devices' current packages,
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

    /** Collars whose cards take packages (network type 001), the account logged in, the shop open. */
    private void openShop(String account, String... names) {
        loggedIn(account);
        for (int i = 0; i < names.length; i++) {
            Dog dog = collar("86000000000010" + i, names[i], 2, null, null, 0);
            dog.setNetWorkType("001");
            ObjectBox.INSTANCE.putEntity(Dog.class, dog);
        }
        MainActivity main = startApp();
        new ClickListener(main, 8).onClick(new AlertDialog.Builder(main).create(), AlertDialog.BUTTON_POSITIVE);
        Intent next = shadowOf(main).getNextStartedActivity();
        shop = Robolectric.buildActivity(CurrentPackageInfoActivity.class, next).setup().get();
        until(() -> shows().contains(names[names.length - 1]));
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
        tap(screen(), R.id.actionSubmitOrder);
        confirm();
        untilToast(app.getString(R.string.request_failed_code, 6001));
        Navigation.findNavController(shop, R.id.nav_host_fragment_activity_current_package_info)
                .popBackStack(R.id.navigation_current_package_info, false);
        idle(500);
        ((CurrentPackageInfoFragment) screen()).getBinding2().toolbar.getMenu().performIdentifierAction(R.id.action_order, 0);
        until(() -> screen() instanceof OrderManagementFragment && shows().contains("Waiting for payment"));
        assertTrue(shows().contains("Payment method:Paypal"));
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
        tapRow(screen().requireView().findViewById(R.id.recyclerView), "Rex");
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
}
