package com.jalreza.trdog.ui.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalreza.trdog.AppTestBase;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.stubs.Handheld;
import com.jalreza.trdog.stubs.HandheldRadio;
import com.jalreza.trdog.ui.app.BluetoothHelpFragment;
import com.jalreza.trdog.ui.map.AMapFragment;
import com.jalreza.trdog.utils.DataStoreUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import app.ble3.DogBle;

/** Scan for the handheld, connect, disconnect, reconnect to the last one, the help page. */
public class BluetoothFragmentTest extends AppTestBase {
    private final Handheld handheld = new Handheld("C0:11:22:33:44:55", "TRDog-H1", "0860000000000001", "Trail", "7179")
            .collar(new Handheld.Collar("0860000000000011", 1, "Rex"));

    @Test
    public void connectThenDisconnectFromTheList() {
        MainActivity main = startApp();
        HandheldRadio radio = connectHandheld(main, handheld);

        // The default password went out, the handheld took it and the app remembers it as the last one.
        assertTrue(handheld.received.contains("7179"));
        assertTrue(radio.connected() && DogBle.isConnected());
        assertEquals(handheld.mac, DataStoreUtils.getSyncData("LAST_CONNECTED_BLE_MAC", ""));
        assertTrue(current(main) instanceof AMapFragment);

        // The Bluetooth screen lists the connected handheld; tapping it tells the handheld and drops the link.
        main.findViewById(R.id.tabBle).performClick();
        idle(500);
        RecyclerView list = current(main).requireView().findViewById(R.id.recyclerView);
        layout(list);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.bleStateView).getVisibility());
        assertTrue(texts(list).contains(main.getString(R.string.bluetooth_name) + ":TRDog-H1"));
        list.getChildAt(0).performClick();
        runUntil(() -> !radio.connected(), 5000);
        assertEquals(1, handheld.receivedFrames("29").size());
        assertFalse(DogBle.isConnected());
    }

    @Test
    public void reconnectsToTheLastHandheld() {
        MainActivity main = startApp();
        HandheldRadio radio = connectHandheld(main, handheld);
        radio.switchOff();
        runUntil(() -> !DogBle.isConnected(), 1000);

        // Back in range: the app finds it by its own rescans and connects without a tap.
        HandheldRadio again = HandheldRadio.switchOn(handheld);
        runUntil(() -> DogBle.deviceReady && again.connected(), 30000);
        assertTrue(DogBle.isConnected());
    }

    /** On a HUAWEI phone the help page shows its picture (an asset). */
    @Test
    public void helpFromTheMenu() {
        ShadowBuild.setManufacturer("HUAWEI");
        MainActivity main = startApp();
        main.findViewById(R.id.tabBle).performClick();
        idle(500);
        Toolbar toolbar = current(main).requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_help, 0);
        idle(500);
        assertTrue(current(main) instanceof BluetoothHelpFragment);
        assertEquals(View.VISIBLE, current(main).requireView().findViewById(R.id.largeImageView).getVisibility());
    }
}
