package com.jalreza.trdog;

import a1.DataStoreProvider;
import a1.StoreInitializer;

import a2.BaseHelper;

import app.navigation.ProducerAdapter;

import app.ui.SuspendTask;

import ab.Intrinsics;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import androidx.lifecycle.w_2;

import b6.BleManager;
import b6.BleManagerHolder;

import com.amap.api.col.util.a1_2;
import com.amap.api.col.util.m6_2;
import com.amap.api.maps.MapsInitializer;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.jalreza.trdog.entity.MyObjectBox;
import com.jalreza.trdog.entity.eventbus.LocationChanged;
import com.tencent.bugly.crashreport.CrashReport;

import gb.ControlCommandItem;

import i3.Logger2;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import kb.CoroutineScope;

import app.ble3.DogBle;

import app.ble4.BleProtocolParser;

import app.map.SettingsStores;

import p1.DistanceFormatter;

import w7.ErrorHandler;

import y0.DataStore;
import y0.DataStoreConfig;

import za.Function1;

/**
 * Application subclass that does all process-wide setup in onCreate and exposes itself through the
 * static instance field.
 */
public final class App extends Application implements w_2 {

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
     * Set at the start of onCreate, so it is null until the framework has called onCreate.
     */
    public static App instance = null;

    public App() {
        // Same domain that onCreate passes as the fallback when it reads BASE_DOMAIN, so both
        // paths start from one value.
        this.baseDomain = "api.app.example";
        // Empty strings rather than null, so callers can read these before any login without a
        // null check.
        this.userName = "";
        this.userToken = "";
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so code that reaches App.instance during the steps
        // below already sees this object.
        instance = this;
        BleManager bleManager = BleManagerHolder.instance;
        DogBle.bleManager = bleManager;

        // Set up the BLE manager only on first use
        if (bleManager.context == null) {
            bleManager.context = this;
            // On devices without Bluetooth LE the manager field is left unset; callers must allow
            // for it.
            if (getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
                bleManager.bluetoothManager = (BluetoothManager) bleManager.context.getSystemService("bluetooth");
            }
            // The default adapter is null on hardware with no Bluetooth at all.
            bleManager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            bleManager.connectionController = new m6_2(3);
            bleManager.config = new BaseHelper(28);
        }

        if (DogBle.bleManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleManager");
            throw null;
        }

        DistanceFormatter.useMetric = false;
        // 10000 ms, so a scan times out after 10 seconds.
        long j = 10000;
        bleManager.scanTimeoutMillis = j;

        UUID[] uuidArray = {UUID.fromString("0000ab00-0000-1000-8000-00805f9b34fb")};

        BaseHelper config = new BaseHelper(28);
        // This UUID is the only entry in the filter on the config that replaces the one set above.
        config.serviceUuids = uuidArray;

        BleManager bleManager2 = DogBle.bleManager;
        if (bleManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleManager");
            throw null;
        }

        bleManager2.config = config;
        // A copy-on-write list iterates over a snapshot, so callbacks can add or remove themselves
        // while the list is being walked.
        DogBle.bleInfoCallbacks = new CopyOnWriteArrayList();
        BleProtocolParser.bleListener = new a1_2();

        // Build the ObjectBox store inside the app's files dir
        BoxStoreBuilder builder = MyObjectBox.builder();
        Context applicationContext = getApplicationContext();
        // Each early return in this block also skips the settings store, the map privacy calls and
        // crash reporting below.
        if (applicationContext == null) {
            Logger2.failOnNull("Context may not be null");
            return;
        }
        Object androidContext;
        try {
            // Called by reflection so that any object exposing getApplicationContext works, not
            // only a Context typed at compile time.
            androidContext = applicationContext.getClass().getMethod("getApplicationContext")
                    .invoke(applicationContext);
        } catch (Exception e) {
            Logger2.failWithCause("context must be a valid Android Context", e);
            return;
        }
        builder.f = androidContext;
        // A name cannot be combined with an explicit directory, so the name is set only while no
        // directory is set.
        if (builder.c != null) {
            Logger2.fail("Already has directory, cannot assign name");
            return;
        }
        builder.e = "trdog";
        String dirName = "objectbox";
        if (builder.d == null && androidContext != null) {
            File filesDir;
            try {
                Method getFilesDir = androidContext.getClass().getMethod("getFilesDir");
                filesDir = (File) getFilesDir.invoke(androidContext);
                // Only one retry is made; a second null ends setup with the failure below.
                if (filesDir == null) {
                    System.err.println("getFilesDir() returned null - retrying once...");
                    filesDir = (File) getFilesDir.invoke(androidContext);
                }
            } catch (Exception e) {
                Logger2.failWithCause(
                        "Could not init with given Android context (must be sub class of android.content.Context)", e);
                return;
            }
            if (filesDir == null) {
                Logger2.fail("Android files dir is null");
                return;
            }
            if (!filesDir.exists()) {
                Logger2.fail("Android files dir does not exist");
                return;
            }
            File baseDir = new File(filesDir, "objectbox");
            // If the folder is still missing after mkdir, startup fails with an exception rather
            // than returning.
            if (!baseDir.exists()) {
                baseDir.mkdir();
                if (!baseDir.exists()) {
                    throw new RuntimeException("Could not init Android base dir at " + baseDir.getAbsolutePath());
                }
            }
            if (!baseDir.isDirectory()) {
                throw new RuntimeException("Android base dir is not a dir: " + baseDir.getAbsolutePath());
            }
            builder.d = baseDir;
        }
        if (builder.c == null) {
            File baseDir = builder.d;
            String name = builder.e;
            if (name != null) {
                dirName = name;
            }
            // With the name set above this becomes <filesDir>/objectbox/trdog.
            builder.c = baseDir != null ? new File(baseDir, dirName) : new File(dirName);
        }

        d_2.b = new BoxStore(builder);

        DataStoreProvider dataStore = SettingsStores.DATA_STORE;
        ControlCommandItem item = SettingsStores.PROPERTIES[0];

        BaseHelper helper = dataStore.store;

        // Lazily create the settings store, guarded by the provider's lock
        if (helper == null) {
            synchronized (dataStore.lock) {
                if (dataStore.store == null) {
                    Context context = getApplicationContext();
                    Function1 factory = dataStore.factory;
                    List list = (List) factory.invoke(context);
                    CoroutineScope scope = dataStore.scope;

                    StoreInitializer callback = new StoreInitializer(0, context, dataStore);

                    DataStore storage = new DataStore(new ProducerAdapter(3, callback));

                    ErrorHandler errorHandler = new ErrorHandler(1);

                    List migrations = e_2.M(
                            new SuspendTask(list, null, 20)
                    );

                    DataStoreConfig config2 = new DataStoreConfig(storage, migrations, errorHandler, scope);
                    BaseHelper wrapper = new BaseHelper(5, config2);

                    dataStore.store = new BaseHelper(5, wrapper);
                }

                // Re-read under the lock so a store built by another thread is used rather than a
                // second one.
                helper = dataStore.store;
            }
        }

        // Assigned before the BASE_DOMAIN and IS_AGREE reads below.
        com.bumptech.glide.c_2.a = helper;

        String defaultDomain = "api.app.example";
        // The cast expects the stored value to be a String.
        this.baseDomain = (String) com.bumptech.glide.c_2.A(defaultDomain, "BASE_DOMAIN");

        Object isAgreed = com.bumptech.glide.c_2.A(false, "IS_AGREE");
        Boolean bool = (Boolean) (((Boolean) isAgreed).booleanValue() ? isAgreed : null);

        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    public String userName;

    public String userToken;

    public long lastUpdateTime = 0;

}
