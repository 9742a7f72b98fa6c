package com.jalreza.trdog.ui.map;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.stubs.Handheld;

import app.ble3.DeviceCallbackHolder;
import app.ble3.DogBle;
import app.ble4.BleProtocolParser;

import java.util.function.BooleanSupplier;

import org.junit.After;

/**
 * The home map with a handheld whose notifications reach the app's notify callback (DeviceCallbackHolder,
 * as DogBle registers it once connected), relaying the collar Rex.
 */
public abstract class HomeMapTestBase extends AppTestBase {
    protected MainActivity main;
    protected AMapFragment map;
    protected Handheld handheld;
    protected Handheld.Collar rex;

    /** The app started to the home map, its dog list synced from the store (DogSyncTask runs on the IO threads). */
    protected AMapFragment openHomeMap() {
        main = startApp();
        map = (AMapFragment) current(main);
        until(() -> map.dataLoaded);
        return map;
    }

    /** The handheld sends its collar list (asked for with frame 03), then Rex's fix at latitude, longitude. */
    protected void handheldReports(double latitude, double longitude) {
        handheld = new Handheld("00:11:22:33:44:55", "TRDOG", "0123456789ABCDEF", "Hand", "123456");
        rex = new Handheld.Collar("1122334455667788", 1, "Rex");
        handheld.collar(rex);
        BleDevice device = new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(handheld.mac));
        handheld.attach(new DeviceCallbackHolder(device)::onCharacteristicChanged);
        handheld.receive(ExpansionKt.decodeHex("7179730300717965"));
        settle();
        moveRex(latitude, longitude);
    }

    protected void moveRex(double latitude, double longitude) {
        rex.track.add(new Handheld.Fix(latitude, longitude, 30, System.currentTimeMillis() / 1000));
        handheld.sendPosition(rex);
        settle();
    }

    /** Opens the drawer, taps the dog's row and returns its card on the pager. */
    protected View openDogCard() {
        map.binding.actionOpenDrawer.performClick();
        idle(500);
        map.binding.recyclerView.getChildAt(0).performClick();
        idle(1000);
        RecyclerView pages = (RecyclerView) map.binding.viewPager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(map.binding.viewPager.getCurrentItem()).itemView;
    }

    /**
     * Not connected, DogBle also hands the frames to the text-line reader; what it holds and the frame
     * stream's tail are static: they go, so that the next test starts on an empty link. So do the collars' stays.
     */
    @After
    public void emptyTheLink() {
        settle();
        BleProtocolParser.byteBuffer.clear();
        BleProtocolParser.receiveBuffer.setLength(0);
        BleProtocolParser.stayStartTimes.clear();
    }

    /**
     * Frames are parsed on DogBle's executor; its listeners are told on the main thread, which runs each post as soon
     * as it is posted, as a phone's does, while the parser works. The executor is waited for twice: for the frames,
     * then for what their jobs handed on behind them (each fix for the map).
     */
    protected static void settle() {
        until(DogBle.executor.submit(() -> { })::isDone);
        until(DogBle.executor.submit(() -> { })::isDone);
        idle(1000);
    }

    /** Runs the main looper until work on other threads has brought the condition about. */
    protected static void until(BooleanSupplier done) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.onSpinWait();
        }
    }
}
