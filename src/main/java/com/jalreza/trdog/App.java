/*
 * Sets up process-wide state when the app starts and then holds it in public fields that any code
 * can reach through the static instance. onCreate configures the shared BLE manager with a
 * 10-second connect timeout and a scan filter for one service UUID. It then installs the BLE
 * callback list and parser listener, opens the ObjectBox store and binds the settings DataStore.
 * Last, it loads the saved domain and consent flag and starts map privacy handling and crash
 * reporting.
 */
package com.jalreza.trdog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.clj.fastble.BleManager;
import com.clj.fastble.scan.BleScanRuleConfig;

import app.ble4.FormatDataListener;
import com.amap.api.maps.MapsInitializer;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.eventbus.LocationChanged;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.utils.DataStoreUtils;
import com.tencent.bugly.crashreport.CrashReport;


import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ble3.DogBle;

import app.ble4.BleProtocolParser;

import app.map.SettingsStores;

import androidx.datastore.core.DataStore;

public final class App extends Application implements DefaultLifecycleObserver {

    /**
     * Starts as the built-in default and is replaced in onCreate by the stored BASE_DOMAIN value,
     * which falls back to the same default.
     */
    private String baseDomain;

    public LocationChanged locationChanged;

    public final String getBaseDomain() {
        return this.baseDomain;
    }

    public final void setBaseDomain(String string) {
        this.baseDomain = string;
    }

    public final ArrayList deviceList = new ArrayList();

    /**
     * The phone's own track, one point a fix (LocationService).
     */
    public final ArrayList<DogTrack> myLocationList = new ArrayList<>();

    /**
     * Server time minus the phone's, in ms.
     */
    public long timeOffset;

    /**
     * The server domain the handheld last handed on.
     */
    public String requestNewDomain = "";

    /**
     * Counter despite the getter-style name; addTileErrorCount raises it by one and
     * resetTileErrorCount sets it back to 0.
     */
    public int getTileErrorCount;

    public final void addTileErrorCount() {
        this.getTileErrorCount++;
    }

    public final void resetTileErrorCount() {
        this.getTileErrorCount = 0;
    }

    /**
     * Null until onCreate runs, so reading it before the Application is created yields null.
     */
    public static App instance = null;

    public App() {
        this.baseDomain = "api.app.example";
        this.userName = "";
        this.userToken = "";
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        BleManager bleManager = BleManager.getInstance();
        // DogBle and this method share the one BleManager singleton, so the configuration below
        // applies to every DogBle user.
        DogBle.bleManager = bleManager;

        // Set up the BLE manager only on first use
        if (bleManager.getContext() == null) {
            bleManager.init(this);
        }

        // Fails with an uninitialized-property exception if the shared manager is still null,
        // before any configuration is applied.
        if (DogBle.bleManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleManager");
            throw null;
        }

        bleManager.enableLog(false);
        // 10000 ms, so a connection attempt times out after 10 seconds.
        long j = 10000;
        bleManager.setConnectOverTime(j);

        // Scans are limited to devices advertising this 16-bit service on the Bluetooth base UUID.
        UUID[] uuidArray = {UUID.fromString("0000ab00-0000-1000-8000-00805f9b34fb")};

        BleScanRuleConfig.Builder config = new BleScanRuleConfig.Builder();
        config.setServiceUuids(uuidArray);

        BleManager bleManager2 = DogBle.bleManager;
        if (bleManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleManager");
            throw null;
        }

        bleManager2.initScanRule(config.build());
        // A copy-on-write list lets callbacks be added or removed while the list is being
        // iterated.
        DogBle.bleInfoCallbacks = new CopyOnWriteArrayList();
        BleProtocolParser.bleListener = new FormatDataListener();

        // Build the ObjectBox store inside the app's files dir: <filesDir>/objectbox/trdog
        ObjectBox.INSTANCE.init(this);

        // The DataStore must be handed to DataStoreUtils before the getSyncData reads below, which
        // depend on it.
        DataStore helper = SettingsStores.dataStore.getValue(this, SettingsStores.delegatedProperties[0]);

        DataStoreUtils.INSTANCE.setDataStore(helper);

        String defaultDomain = "api.app.example";
        this.baseDomain = DataStoreUtils.getSyncData("BASE_DOMAIN", defaultDomain);

        Object isAgreed = DataStoreUtils.getSyncData("IS_AGREE", false);
        Boolean bool = (Boolean) (((Boolean) isAgreed).booleanValue() ? isAgreed : null);

        MapsInitializer.updatePrivacyShow(this, true, true);
        // Passes the stored consent to the map SDK; with no stored value this is false, so the map
        // stays non-agreed until consent is saved.
        MapsInitializer.updatePrivacyAgree(this, ((Boolean) isAgreed).booleanValue());

        // Crash reporting starts with debug mode off.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    public String userName;

    public String userToken;

    public long lastUpdateTime = 0;

}
