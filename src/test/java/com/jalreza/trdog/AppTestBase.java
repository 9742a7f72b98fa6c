package com.jalreza.trdog;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalreza.trdog.ui.app.SplashActivity;
import com.jalreza.trdog.utils.DataStoreUtils;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/**
 * The app as a phone runs it: App.onCreate has run (Robolectric starts the manifest's application), the
 * server stand-in runs on this machine and the app's BASE_DOMAIN setting points at it, the phone has
 * Bluetooth LE, GPS and the permissions granted. startApp() goes from the launcher activity to the home map.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new AppServer(0).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected Application app;

    @Before
    public void phone() {
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        putSetting("BASE_DOMAIN", server.baseDomain());
        App.instance.setBaseDomain(server.baseDomain());
    }

    /** From the launcher to MainActivity, consent given earlier. */
    protected MainActivity startApp() {
        putSetting("IS_AGREE", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(1000);
        return main;
    }

    public static void putSetting(String key, Object value) {
        DataStoreUtils.putSyncData(key, value);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static NavController nav(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment_activity_main);
    }

    /** The fragment the main nav host shows now. */
    protected static Fragment current(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        List<Fragment> shown = host.getChildFragmentManager().getFragments();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** The visible texts of a view tree, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Lays the view out on a phone screen (1080 x 1920), as a list must be before its rows can be tapped. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The row of a list that shows the text. */
    protected static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    // ble: FastBle's init ran once, in the first test's App.onCreate and before the phone got Bluetooth LE (phone()):
    // it gets this test's Bluetooth.
    @Before
    public void bluetoothManager() {
        Context context = ApplicationProvider.getApplicationContext();
        com.clj.fastble.BleManager.getInstance().bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        com.clj.fastble.BleManager.getInstance().bluetoothAdapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Runs the phone on, 10 ms at a time and at most maxMs, until done holds. At each step the BLE executor's
     * queued work (the frame parser) is let finish and the services the app started are run as the system
     * would run them (CmdService writes the queued frames); the link's threads do what is due before the clock moves
     * on (HandheldRadio.awaitPhone). Use it for exchanges with a stand-in Handheld.
     */
    protected void runUntil(java.util.function.BooleanSupplier done, long maxMs) {
        for (long t = 0; !done.getAsBoolean(); t += 10) {
            if (t > maxMs) {
                throw new AssertionError("not within " + maxMs + " ms");
            }
            com.jalreza.trdog.stubs.HandheldRadio.awaitPhone();
            idle(10);
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                try {
                    Class<? extends android.app.Service> type = Class.forName(service.getComponent().getClassName())
                            .asSubclass(android.app.Service.class);
                    Robolectric.buildService(type, service).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /**
     * From the home map, as the user does: the Bluetooth tab, the handheld (switched on here) tapped in the scan
     * list, until the link is verified and the handheld has sent its collar list. Back on the home map.
     */
    protected com.jalreza.trdog.stubs.HandheldRadio connectHandheld(MainActivity main, com.jalreza.trdog.stubs.Handheld handheld) {
        homeMapLoaded(main);
        com.jalreza.trdog.stubs.HandheldRadio radio = com.jalreza.trdog.stubs.HandheldRadio.switchOn(handheld);
        main.findViewById(R.id.tabBle).performClick();
        idle(500);
        RecyclerView list = current(main).requireView().findViewById(R.id.recyclerView);
        runUntil(() -> list.getAdapter().getItemCount() > 0, 5000);
        layout(list);
        list.getChildAt(0).performClick();
        runUntil(com.jalreza.trdog.stubs.HandheldRadio::linkReady, 15000);
        idle(500);
        return radio;
    }

    /**
     * Until the home map has loaded the collars stored on the phone. That load runs off the main thread after a pause
     * of its own (200 ms of real time) and puts them in DogBle.dogs afresh, as not heard from: landing after a
     * handheld's collar list and positions, it undid them.
     */
    private static void homeMapLoaded(MainActivity main) {
        app.barking.DetailLiveDataViewModel model = (app.barking.DetailLiveDataViewModel)
                ((com.jalreza.trdog.ui.map.AMapFragment) current(main)).viewModel.getValue();
        org.robolectric.shadows.ShadowPausedLooper looper = (org.robolectric.shadows.ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30_000;
        while (!(model.loadingState.getValue() instanceof com.jalreza.trdog.entity.LoadState.Success)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the home map did not load the stored collars within 30 s");
            }
            // what is due now only: moving the clock would start the app's timed work (a reconnect, a poll)
            looper.idle();
            looper.poll(100);
        }
    }

    /** The link's static state (DogBle, FastBle, the parser) does not carry into the next test. */
    @org.junit.After
    public void forgetHandheld() {
        com.jalreza.trdog.stubs.HandheldRadio.resetPhone();
    }
}
