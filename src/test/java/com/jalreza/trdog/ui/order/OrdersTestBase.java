package com.jalreza.trdog.ui.order;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.AccountEntity;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.ui.app.FeaturesFragment;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

/** The SIM, order and package screens' ways in: a logged-in account, collars with cards, the features menu. */
public abstract class OrdersTestBase extends AppTestBase {

    /** The phone's store outlives a test: no account and no collars before and after each. */
    @Before
    @After
    public void noAccountNoCollars() {
        ObjectBox.boxStore.boxFor(AccountEntity.class).removeAll();
        ObjectBox.boxStore.boxFor(Dog.class).removeAll();
    }

    /** An account on the server, logged in on the phone (the stored account holds the server's token). */
    protected void loggedIn(String account) {
        server.addAccount(account, "secret1", "1");
        ObjectBox.INSTANCE.putEntity(AccountEntity.class, new AccountEntity(null, account, server.login(account), "1", 86, 0L));
    }

    /** A collar (type 2) or handheld (type 1) on the phone whose card the server knows. */
    protected static Dog collar(String imei, String name, int type, String cardType, String status, long serviceEnd) {
        Dog dog = new Dog(imei, name, type, 0, "1", 1, 1, "#FF0000", "", 0.0, 0.0, -1,
                false, true, false, -1f, 0, 0L, 0, 0, -1, 0, "000", "0", "0", "0", "0", "0", "0", "0", "0", "0", "-1",
                -1, -1, 0L, 2500, 0, 0, 0, imei.hashCode());
        ObjectBox.INSTANCE.putEntity(Dog.class, dog);
        server.addDevice(imei, 0, 0, 100);
        if (cardType != null) {
            server.addSimCard(imei, "8986" + imei, cardType, status, serviceEnd);
        }
        return dog;
    }

    /** Home map, Features, the SIM tile. */
    protected MainActivity openSimInfo() {
        MainActivity main = startApp();
        main.findViewById(R.id.tabFeature).performClick();
        idle(500);
        tapRow(((FeaturesFragment) current(main)).getBinding().listView, "SIM卡");
        return main;
    }

    /** Taps the row of a list that shows the text. */
    protected static void tapRow(RecyclerView list, String text) {
        row(list, text).performClick();
        idle(500);
    }

    /** Runs the main looper as the server's answers arrive until done holds (10 s at most). */
    protected static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            looper.poll(100);
            looper.idle();
        }
        idle(500);
    }

    protected static void untilToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts the current screen shows. */
    protected static String screen(MainActivity main) {
        View root = current(main).requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        return String.join("|", texts(root));
    }

    /** The fragment a nav host of another activity shows now. */
    protected static Fragment shown(FragmentActivity activity, int hostId) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(hostId);
        java.util.List<Fragment> all = host.getChildFragmentManager().getFragments();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Taps the positive button of the dialog on screen. */
    protected static void confirm() {
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
    }

    /** Taps the view with this id on the screen the fragment shows. */
    protected static void tap(Fragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        idle(500);
    }
}
