/*
 * Runs the app's main screen: it sets up the navigation host, phone location sources, Bluetooth
 * permission checks and startup background jobs, and reacts to events from the static DogBle
 * connection as one of its listeners. onCreate registers the listener, LiveData observers,
 * fragment-result listeners and the repeating offline-check message; onDestroy removes them and
 * resets DogBle's static fields and queues so nothing carries over into a later instance. Phone
 * positions come from LocationManager listeners through sendLocation and from AMap callbacks; both
 * paths publish DogBle.myLocation and post a LocationChanged event on the EventBus, which this
 * activity joins between onStart and onStop. Dog track lists are checked against stored fences,
 * saved, and turned into one crossing message, while barking tracks trigger vibration and a bark
 * sound.
 */
package com.jalreza.trdog;

import app.ui.ActionTimerTask;
import app.ui.LiveDataObserver;
import app.ui.SimStatusLoader;
import app.ui.StateViewModel;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.ViewModelLazy;

import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.clj.fastble.BleManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.Dog_;
import com.jalreza.trdog.entity.FenceEntity;
import com.jalreza.trdog.entity.InAndOut;
import com.jalreza.trdog.entity.MyLocation;
import com.jalreza.trdog.entity.Position;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrainAudio;
import com.jalreza.trdog.entity.eventbus.LocationChanged;
import com.jalreza.trdog.entity.eventbus.RequestNotificationsPermission;
import com.jalreza.trdog.entity.eventbus.RequestPermissions;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.player.AudioPlayer;
import com.jalreza.trdog.service.LocationService;
import com.jalreza.trdog.utils.DataStoreUtils;
import com.jalreza.trdog.utils.FenceUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.clj.fastble.data.BleDevice;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Property;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

import app.dog.ActivityViewModelSource;
import app.dog.BlePermissionCheck;
import app.dog.MainActivityCallback;
import app.dog.ClickListener;
import app.dog.MainLocationListener;
import app.dog.MainObserver;
import app.dog.MainRunnable;
import app.dog.RecordAudioLaunchHandler;
import app.dog.RecordDownloader;
import app.dog.StateReceiver;
import app.ui.FetchVersionTaskKt;
import app.ui.StartupTaskKt;
import app.ui.SyncSettingsSuspendKt;

import kotlin.Pair;

import app.ble3.DogBle;
import app.ble3.DogEventListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.map.MapImageUtils;

import app.dialog.HandleNameNotSetDialog;

import org.greenrobot.eventbus.ThreadMode;


/**
 * It is added to DogBle's listeners in onCreate and removed in onDestroy;
 * onLocationChanged(AMapLocation) serves the AMap listener interface and onPlayFinish the audio
 * player's.
 */
public final class MainActivity extends AppCompatActivity implements DogEventListener, AudioPlayer.PlayStateListener, AMapLocationListener
{
    /**
     * Value 0, the same number onTrackDataChanged tests alertMode against to choose the bundled
     * bark asset over customAudioPath.
     */
    public static final int MODE_DEFAULT = 0;
    /**
     * Set only when the device reports Bluetooth LE support in onCreate; onDestroy unregisters
     * bluetoothStateReceiver only when this is true, because the receiver is registered only in
     * that branch.
     */
    public boolean bluetoothAvailable;
    /**
     * Fetched lazily in startLocating and used by onDestroy to remove both location listeners; it
     * stays null if startLocating never ran, which is why each use checks for null.
     */
    public LocationManager locationManager;
    /**
     * Set by sendLocation to the same Location object that it then rewrites in place, so after
     * that call it holds the converted coordinates, not the raw ones.
     */
    public Location lastLocation;
    /**
     * Newest accepted AMap fix; onLocationChanged accepts only fixes at least as new as this one,
     * and onReset saves it when its accuracy is under 10 m.
     */
    public AMapLocation lastAmapLocation;
    public Location lastFixLocation;
    /**
     * Set true by onReset and false by onSessionEnd.
     */
    public boolean locating;
    /**
     * Built in the constructor, but the StateViewModel itself is obtained only on the first
     * getViewModel call, which must come after the activity is attached, as it does in onCreate.
     */
    public final ViewModelLazy viewModel;
    /**
     * IMEI of the shown handheld, or the empty string when there is none; onFinished compares
     * against it to decide whether the SIM status must be reloaded.
     */
    public String lastImei = "";
    /**
     * True from onHeartbeat until onReadyFlagChanged clears it.
     */
    public boolean polling;
    /**
     * Holds the timer onHeartbeat started; onReadyFlagChanged and onDestroy cancel it.
     */
    public Timer pollingTimer;

    public long lastTime;
    /**
     * Crossing message built by onListReceived just before it posts MainRunnable 2 on the UI
     * thread; it is empty when no fence was crossed.
     */
    public String text;

    /**
     * Created on the first barking alert that has sound enabled and reused afterwards; onDestroy
     * stops and releases it.
     */
    public AudioPlayer barkPlayer;
    public Vibrator vibrator;
    public int alertMode;
    /**
     * Played instead of the bundled asset when alertMode is not 0; when it is null nothing plays.
     */
    public String customAudioPath;
    public String defaultBarkAudio = "DogBark3.mp3";
    public File cacheFile;
    /**
     * onCreate attaches dogListObserver to errorMessage, dogStatusObserver to resultData,
     * trackObserver to selectedCountry and fenceObserver to loadingState; all four are one
     * observer class told apart by their int argument.
     */
    public final MainObserver dogStatusObserver;
    public final MainObserver fenceObserver;
    public final MainObserver trackObserver;
    public final MainObserver dogListObserver;
    /**
     * Receives Bluetooth adapter STATE_CHANGED broadcasts; registered in onCreate only when BLE is
     * supported.
     */
    public final StateReceiver bluetoothStateReceiver;
    public final ActivityResultLauncher permissionLauncher;
    /**
     * startLocating passes the network listener or the gps listener to requestLocationUpdates,
     * depending on the provider it picks; onDestroy removes both.
     */
    public final MainLocationListener networkLocationListener;
    public final MainLocationListener gpsLocationListener;
    public final ActivityResultLauncher locationPermissionLauncher;
    public final ActivityResultLauncher bluetoothPermissionLauncher;
    /**
     * Created disabled, so back presses fall through to the default handling unless something
     * enables it; its handler does nothing.
     */
    public final OnBackPressedCallback backPressedCallback;
    public final MainActivityCallback handleNameNotSetListener;
    /**
     * Takes the SetHandleNameDialog result and forwards its HANDHELD_IMEI and INPUT_TEXT strings
     * to DogBle.sendCommand.
     */
    public final FragmentResultListener setHandleNameListener;
    public final ActivityResultLauncher gpsSettingsLauncherB;

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so every
     * launcher is registered here during field setup; each result goes to a MainActivityCallback
     * built with its own int argument.
     */
    public MainActivity() {
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StateViewModel.class), new ActivityViewModelSource(this, 1), new ActivityViewModelSource(this, 0), new ActivityViewModelSource(this, 2));
        this.dogStatusObserver = new MainObserver(this, 0);
        this.fenceObserver = new MainObserver(this, 1);
        this.trackObserver = new MainObserver(this, 2);
        this.dogListObserver = new MainObserver(this, 3);
        this.bluetoothStateReceiver = new StateReceiver(1, this);
        this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityCallback(this, 3));
        this.networkLocationListener = new MainLocationListener(this, 1);
        this.gpsLocationListener = new MainLocationListener(this, 0);
        this.locationPermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MainActivityCallback(this, 4));
        this.bluetoothPermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new MainActivityCallback(this, 0));
        this.backPressedCallback = new OnBackPressedCallback(false) {
            public void handleOnBackPressed() {
            }
        };
        this.handleNameNotSetListener = new MainActivityCallback(this, 1);
        this.setHandleNameListener = (requestKey, result) -> DogBle.sendCommand(result.getString("HANDHELD_IMEI"), result.getString("INPUT_TEXT"));
        this.gpsSettingsLauncherB = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MainActivityCallback(this, 2));
    }

    /**
     * ViewModelLazy returns an untyped value, hence the cast; the lazy caches the instance, so
     * every call returns the same view model.
     */
    public final StateViewModel getViewModel() {
        return (StateViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Paired with onDestroy, which sets it back to false.
        DogBle.reconnectEnabled = true;

        EdgeToEdge.enable(this);

        final Window window = this.getWindow();
        final View decorView = this.getWindow().getDecorView();
        // Light status bars means dark icons, which keeps them readable when the content is drawn
        // edge to edge behind the bar.
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);

        this.setContentView(R.layout.activity_main);
        // Added with this activity as lifecycle owner, so the dispatcher drops the callback when
        // the activity is destroyed.
        this.getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).registerApp("YOUR_WECHAT_APP_ID");

        // The LE check reads the context stored in BleManager, so BleManager must already hold
        // one. Without LE, a dialog appears that can be closed only with its OK button
        // (ClickListener 4), and all the receiver, navigation, location and settings-sync setup
        // below is skipped.
        if (!BleManager.getInstance().getContext().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(R.string.hint);
            alertDialogBuilder.setMessage(R.string.phone_does_not_support_bluetooth);
            alertDialogBuilder.setPositiveButton(R.string.ok, new ClickListener(this, 4));
            alertDialogBuilder.show();
        }
        else {
            this.bluetoothAvailable = true;
            final IntentFilter intentFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
            this.registerReceiver(this.bluetoothStateReceiver, intentFilter);

            final Fragment navHostFragment = this.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
            final NavController navController = ((NavHostFragment) navHostFragment).getNavController();
            final NavGraph navGraph = navController.getNavInflater().inflate(R.navigation.main_navigation);
            // The start destination is forced to the map screen before setGraph, and the launch
            // intent's extras become the start arguments.
            navGraph.setStartDestination(R.id.navigation_amap);
            navController.setGraph(navGraph, this.getIntent().getExtras());

            final Object systemService = this.getApplicationContext().getSystemService("location");
            // A disabled GPS provider comes first: the user is asked to turn it on (ClickListener
            // 7), and this call starts neither locating nor the permission check.
            if (!((LocationManager) systemService).isProviderEnabled("gps")) {
                final AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(this);
                alertDialogBuilder2.setTitle(R.string.hint);
                alertDialogBuilder2.setMessage(R.string.disable_gps_and_turn_on);
                alertDialogBuilder2.setNegativeButton(R.string.cancel, null);
                alertDialogBuilder2.setPositiveButton(R.string.ok, new ClickListener(this, 7));
                alertDialogBuilder2.show();
            }
            else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != -1 && (Build.VERSION.SDK_INT >= 31
                    ? ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != -1
                    && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") != -1
                    : ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH") != -1
                    && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_ADMIN") != -1)) {
                this.startLocating();
            }
            else {
                // Permissions not yet granted are handled in a coroutine on the lifecycle scope,
                // which is cancelled when the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new BlePermissionCheck(this, 3).run(cont));
            }
            // Settings sync runs here only when BLE is supported; its failure and completion
            // lambdas do nothing.
            ExpansionKt.launch(this.getViewModel(), (scope, cont) -> SyncSettingsSuspendKt.syncSettings(cont), e -> Unit.INSTANCE, () -> Unit.INSTANCE);
        }

        final Dog dog = ObjectBox.INSTANCE.getShowHandheld();
        String imei;
        // Seeds lastImei from the stored handheld, so onFinished reloads the SIM status only for a
        // later change; no handheld or no IMEI gives the empty string.
        if (dog == null || (imei = dog.getImei()) == null) {
            imei = "";
        }
        this.lastImei = imei;

        DogBle.addListener(this);
        // Observed with this activity as lifecycle owner, so each observer receives values only
        // while the activity is started and is removed on destroy.
        this.getViewModel().errorMessage.observe(this, this.dogListObserver);
        this.getViewModel().resultData.observe(this, this.dogStatusObserver);
        this.getViewModel().selectedCountry.observe(this, this.trackObserver);
        this.getViewModel().loadingState.observe(this, this.fenceObserver);

        final StateViewModel viewModel = this.getViewModel();
        // The version check runs on every creation, unlike the throttled SIM check below.
        ExpansionKt.launch(viewModel, (scope, cont) -> FetchVersionTaskKt.FetchVersionTask(viewModel, cont), new LiveDataObserver(viewModel, 0), () -> Unit.INSTANCE);

        // The SIM status is refreshed at most once a week
        final long lastCheckTime = ((Number) DataStoreUtils.getSyncData("CHECK_SIM_LAST_TIME", 0L)).longValue();
        // 604800000 ms is 7 × 24 × 3600 × 1000. The new time is stored before the load starts, so
        // a failed load also waits a week; a check 3 days ago gives 259200000, below the limit,
        // and nothing loads.
        if (System.currentTimeMillis() - lastCheckTime > 604800000L) {
            DataStoreUtils.putSyncData("CHECK_SIM_LAST_TIME", System.currentTimeMillis());
            final StateViewModel viewModel2 = this.getViewModel();
            ExpansionKt.launch(viewModel2, (scope, cont) -> new SimStatusLoader(viewModel2).load(cont), new LiveDataObserver(viewModel2, 1), () -> Unit.INSTANCE);
        }
        // The package notices (selectedCountry) from the shown devices' current packages, at each start
        final app.order.OrderManagementViewModel packages = new androidx.lifecycle.ViewModelProvider(this).get(app.order.OrderManagementViewModel.class);
        // Forwarded with this activity as owner, so values stop arriving when it is destroyed.
        packages.paymentState.observe(this, this.getViewModel().selectedCountry::setValue);
        ExpansionKt.launch(packages, (scope, cont) -> new app.order.SimComboLoader(packages).load(cont), e -> Unit.INSTANCE, () -> Unit.INSTANCE);

        ExpansionKt.launch(this.getViewModel(), (scope, cont) -> StartupTaskKt.StartupTask(0, cont), e -> Unit.INSTANCE, () -> Unit.INSTANCE);
        // Fragment results reach these listeners only while the activity is at least STARTED; the
        // first key matches the tag that onNameChanged shows HandleNameNotSetDialog with.
        this.getSupportFragmentManager().setFragmentResultListener("HandleNameNotSetDialog", this, this.handleNameNotSetListener);
        this.getSupportFragmentManager().setFragmentResultListener("SetHandleNameDialog", this, this.setHandleNameListener);
        // Both launches run on every creation, on the lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new BlePermissionCheck(this, 1).run(cont));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> StartupTaskKt.StartupTask(2, cont));
        // The dogs' offline check (message 140) runs every 5 s while this activity lives; onDestroy stops it.
        DogBle.handler.sendEmptyMessageDelayed(140, 5000L);
    }

    /**
     * DogBle keeps its state in static fields that outlive this activity, so onDestroy resets
     * connections, dog and track lists, import progress and acknowledgement state, leaving a new
     * MainActivity with nothing left over.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ExpansionKt.myLog(new Object[]{"MainActivity onDestroy()"});
        final Handler handler = DogBle.handler;
        handler.removeMessages(140);
        DogBle.disconnect();
        DogBle.reconnectEnabled = false;
        DogBle.dogs.clear();
        DogBle.trackCache.clear();
        DogBle.pendingTracks.clear();
        DogBle.trackPacks.clear();
        DogBle.historyTracks.clear();
        DogBle.connectedDog = null;
        DogBle.currentDog = null;
        DogBle.trackBuffer.clear();
        DogBle.connectingDevice = null;
        DogBle.connectedDevice = null;
        DogBle.importList.clear();
        DogBle.importIndex = 0;
        DogBle.importStartTime = 0L;
        DogBle.importEndTime = 0L;
        DogBle.importBusy = false;
        DogBle.retryCount = 0;
        DogBle.waitingAck = false;
        DogBle.waitCount = 0;
        DogBle.paused = false;
        DogBle.pendingAck.clear();
        // After message 140 is removed above, this drops every other pending message and callback
        // on the shared handler.
        handler.removeCallbacksAndMessages(null);
        final LocationManager locationManager = this.locationManager;
        // locationManager is null when startLocating never ran; removal is then skipped.
        if (locationManager != null) {
            locationManager.removeUpdates(this.gpsLocationListener);
        }

        final LocationManager locationManager2 = this.locationManager;
        if (locationManager2 != null) {
            locationManager2.removeUpdates(this.networkLocationListener);
        }

        if (this.bluetoothAvailable) {
            this.unregisterReceiver(this.bluetoothStateReceiver);
        }

        DogBle.removeListener(this);
        // The player is created lazily and may be null; it is stopped before it is released.
        final AudioPlayer barkPlayer = this.barkPlayer;
        if (barkPlayer != null) {
            barkPlayer.stop();
        }

        final AudioPlayer barkPlayer2 = this.barkPlayer;
        if (barkPlayer2 != null) {
            barkPlayer2.release();
        }

        final Vibrator vibrator = this.vibrator;
        if (vibrator != null) {
            vibrator.cancel();
        }

        final Timer pollingTimer = this.pollingTimer;
        if (pollingTimer != null) {
            pollingTimer.cancel();
        }
    }

    @Override
    public final void onInit() {
    }

    @Override
    public final void onStarted() {
    }

    /**
     * Asks whether to replay the recording; only Yes has a handler (ClickListener 10), and No just
     * closes the dialog.
     */
    @Override
    public final void onPlayFinish() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        final String title = this.getString(R.string.hint);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(this.getString(R.string.the_recording_was_played_replay_it));
        alertDialogBuilder.setPositiveButton(this.getString(R.string.yes), new ClickListener(this, 10));
        alertDialogBuilder.setNegativeButton(this.getString(R.string.no), null);
        alertDialogBuilder.show();
    }

    @Override
    public final void onListUpdated(final CopyOnWriteArrayList list, final boolean b) {
        // getClass() throws NullPointerException for a null list, so a null argument fails here
        // before anything else runs.
        list.getClass();
        // Only a false flag syncs settings and updates lastImei, without reloading the SIM status;
        // if this runs before onFinished for a new handheld, onFinished finds the IMEI unchanged
        // and skips its reload.
        if (!b) {
            ExpansionKt.launch(this.getViewModel(), (scope, cont) -> SyncSettingsSuspendKt.syncSettings(cont), e -> Unit.INSTANCE, () -> Unit.INSTANCE);
            final Dog dog = ObjectBox.INSTANCE.getShowHandheld();
            String imei;
            if (dog == null || (imei = dog.getImei()) == null) {
                imei = "";
            }
            if (!Intrinsics.areEqual(this.lastImei, imei)) {
                this.lastImei = imei;
            }
        }
    }

    @Override
    public final void onProgress(final int n) {
    }

    /**
     * Reloads the SIM status only when the shown handheld's IMEI differs from lastImei. For
     * example, with lastImei empty and a handheld now stored, the load runs once and lastImei is
     * updated, so the next call does nothing.
     */
    @Override
    public final void onFinished() {
        final Dog dog = ObjectBox.INSTANCE.getShowHandheld();
        String imei;
        if (dog == null || (imei = dog.getImei()) == null) {
            imei = "";
        }
        ExpansionKt.myLog(new Object[]{"lastHandheldImei:" + this.lastImei + "|||cur handheld:" + imei});
        if (!Intrinsics.areEqual(this.lastImei, imei)) {
            this.lastImei = imei;
            final StateViewModel viewModel = this.getViewModel();
            ExpansionKt.launch(viewModel, (scope, cont) -> new SimStatusLoader(viewModel).load(cont), new LiveDataObserver(viewModel, 1), () -> Unit.INSTANCE);
        }
    }

    @Override
    public final void onNotify(final String s) {
    }

    @Override
    public final void onStatus(final String s) {
    }

    @Override
    public final void onDogUpdated(final Dog dog) {
        dog.getClass();
    }

    @Override
    public final void onTrackChanged(final DogTrack dogTrack) {
    }

    @Override
    public final void onTrackDataChanged(final DogTrack dogTrack, final int n) {
        // n indexes DogBle.dogs. An out-of-range index, a dog whose IMEI differs from the track's,
        // or a track whose barking value is not 1 gives no alert.
        if (n >= 0) {
            final CopyOnWriteArrayList dogs = DogBle.dogs;
            if (n < dogs.size()) {
                final Dog dog = (Dog) dogs.get(n);
                if (Intrinsics.areEqual(dog.getImei(), dogTrack.getImei()) && dogTrack.getBarking() == 1) {
                    // Vibration needs the dog's vibrationAlert set to 1 and VIBRATE granted (0 is
                    // PERMISSION_GRANTED); the Vibrator is fetched once and cached in the field.
                    if (dog.getVibrationAlert() == 1 && ContextCompat.checkSelfPermission(this, "android.permission.VIBRATE") == 0) {
                        if (this.vibrator == null) {
                            this.vibrator = this.getSystemService(Vibrator.class);
                        }
                        final int sdk_INT = Build.VERSION.SDK_INT;
                        final Vibrator vibrator = this.vibrator;
                        if (sdk_INT >= 26) {
                            if (vibrator != null) {
                                // Five 50 ms steps and one 100 ms step, with amplitude rising from
                                // 33 to 255, 350 ms in total; repeat index -1 plays the pattern
                                // once.
                                vibrator.vibrate(VibrationEffect.createWaveform(new long[] { 50L, 50L, 50L, 50L, 50L, 100L }, new int[] { 33, 51, 75, 113, 170, 255 }, -1));
                            }
                        }
                        else if (vibrator != null) {
                            // Before API 26 there is no amplitude control, so one 2000 ms
                            // vibration is used instead.
                            vibrator.vibrate(2000L);
                        }
                    }
                    if (dog.getSoundAlert() == 1) {
                        if (this.barkPlayer == null) {
                            this.barkPlayer = new AudioPlayer(this);
                        }
                        final AudioPlayer barkPlayer = this.barkPlayer;
                        // A bark that is already playing is neither interrupted nor restarted, so
                        // barking alerts that arrive during playback add no sound.
                        if (barkPlayer == null || !barkPlayer.isPlaying()) {
                            if (this.alertMode == 0) {
                                final AudioPlayer barkPlayer2 = this.barkPlayer;
                                if (barkPlayer2 != null) {
                                    barkPlayer2.play("asset:///barking_audio/" + this.defaultBarkAudio);
                                    return;
                                }
                            }
                            else {
                                final String customAudioPath = this.customAudioPath;
                                if (customAudioPath != null) {
                                    final AudioPlayer barkPlayer3 = this.barkPlayer;
                                    if (barkPlayer3 != null) {
                                        barkPlayer3.play(customAudioPath);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onTrackSelected(final DogTrack dogTrack, final int n) {
    }

    @Override
    public final void onTagRead(final TagEntity tagEntity) {
    }

    @Override
    public final void onDataReceived(final int n, final String s) {
    }

    @Override
    public final void onSync() {
    }

    @Override
    public final void onDogRemoved(final Dog dog) {
    }

    /**
     * Marks locating, drops DogBle's connected-device reference, and saves the last AMap fix for
     * the shown handheld when it is accurate enough.
     */
    @Override
    public final void onReset() {
        this.locating = true;
        if (DogBle.connectedDevice != null) {
            DogBle.connectedDevice = null;
        }
        final AMapLocation lastAmapLocation = this.lastAmapLocation;
        // The limit here is strictly under 10 m, while onLocationChanged accepts exactly 10 m, so
        // a fix with accuracy 10.0 is used live but not saved.
        if (lastAmapLocation != null && lastAmapLocation.getAccuracy() < 10.0f) {
            final Dog dog = ObjectBox.INSTANCE.getShowHandheld();
            if (dog != null) {
                // The fix is converted from GCJ-02 back to WGS-84 and stored as
                // latitude#longitude#seconds, so a fix time of 1234567 ms is stored as 1234.
                final Pair gcj02ToWgs84 = MapImageUtils.gcj02ToWgs84(lastAmapLocation.getLatitude(), lastAmapLocation.getLongitude());
                final Object first = gcj02ToWgs84.getFirst();
                final Object second = gcj02ToWgs84.getSecond();
                final long n = lastAmapLocation.getTime() / 1000;
                DataStoreUtils.putSyncData("LAST_PHONE_LOCATION_" + dog.getImei(), first + "#" + second + "#" + n);
            }
        }
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onReadyFlagChanged() {
        // Stops the polling that onHeartbeat started.
        this.polling = false;
        final Timer pollingTimer = this.pollingTimer;
        if (pollingTimer != null) {
            pollingTimer.cancel();
        }
    }

    @Override
    public final void onCommand(final int n, final String s) {
    }

    @Override
    public final void onMessage(final String s) {
    }

    @Override
    public final void onEnabled() {
        // Shows the change_dog_name_fail_hint text as a toast.
        final String string = this.getString(R.string.change_dog_name_fail_hint);
        string.getClass();
        ExpansionKt.showToast(this, string);
    }

    @Override
    public final void onHeartbeat() {
        // The task runs at once and then every 5000 ms. Each call makes a new Timer and replaces
        // the field; any earlier Timer is cancelled first, so only one runs.
        this.polling = true;
        if (this.pollingTimer != null) {
            this.pollingTimer.cancel();
        }
        (this.pollingTimer = new Timer()).schedule(new ActionTimerTask(4, this), 0L, 5000L);
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void onRefresh() {
        // runOnUiThread runs the runnable at once when already on the main thread and posts it
        // otherwise, so this callback works from any thread.
        this.runOnUiThread(new MainRunnable(this, 1));
    }

    @Override
    public final void onClear() {
        // Same thread handling as onRefresh, with MainRunnable 0.
        this.runOnUiThread(new MainRunnable(this, 0));
    }

    @Override
    public final void onTrainAudioLoaded(final TrainAudio trainAudio) {
    }

    @Override
    public final void onUpdate() {
    }

    @Override
    public final void onResult(final String s, final boolean b) {
    }

    @Override
    public final void onSessionStart(final BleDevice bluetoothDeviceInfo) {
    }

    @Override
    public final void onSessionEnd(final BleDevice bluetoothDeviceInfo) {
        // Clears the flag that onReset sets.
        this.locating = false;
    }

    @Override
    public final void onListLoaded(final List list) {
        list.getClass();
    }

    @Override
    public final void onMapLoaded(final HashMap hashMap) {
        hashMap.getClass();
    }

    @Override
    public final void onBusy() {
    }

    @Override
    public final void onErrorCode(final int i) {
        // -3 is the only code with a visible reaction, a short toast (duration 0 is LENGTH_SHORT);
        // every other code is ignored here.
        if (i == -3) {
            Toast.makeText(this, R.string.handheld_is_locked, 0).show();
        }
    }

    @Override
    public final void onDisplay(final String s) {
        s.getClass();
    }

    @Override
    public final void onDogConnected(final Dog dog) {
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onDogStateChanged(final Dog dog, final int n) {
    }

    @Override
    public final void onDogTrackAssigned(final Dog dog, final DogTrack dogTrack) {
    }

    @Override
    public final void onBytesReceived(final byte[] array) {
    }

    @Override
    public final void onNameChanged(final String s) {
        // Skipped while the activity is finishing or destroyed, so no dialog is attached to an
        // activity that is going away.
        if (!this.isFinishing() && !this.isDestroyed()) {
            final HandleNameNotSetDialog handleNameNotSetDialog = new HandleNameNotSetDialog();
            // The IMEI travels as the HANDHELD_IMEI argument, and the tag equals the
            // fragment-result key registered in onCreate.
            handleNameNotSetDialog.setArguments(BundleKt.bundleOf(new Pair("HANDHELD_IMEI", s)));
            handleNameNotSetDialog.show(this.getSupportFragmentManager(), "HandleNameNotSetDialog");
        }
    }

    @Override
    public final void onDetached() {
    }

    @Override
    public final void onRecordAdded(final int n, final String s, final String s2, final long n2) {
        s.getClass();
        s2.getClass();
        // Runs on the lifecycle scope, so the download is cancelled when the activity is
        // destroyed; RecordAudioLaunchHandler is added as the coroutine's context.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), new RecordAudioLaunchHandler(this, n, s, n2), CoroutineStart.DEFAULT, (scope, cont) -> new RecordDownloader(n, s, n2, this, s2).run(cont));
    }

    /**
     * Called from onCreate and checkLocationPermissions, possibly more than once. Each call starts
     * and binds LocationService again and requests updates again with the same listener, which
     * LocationManager treats as replacing that listener's earlier request.
     */
    public final void startLocating() {
        this.startService(new Intent(this, LocationService.class));
        // Bound, the service records the phone's own track (the map's phone track) from its fixes.
        LocationService.bind(this);
        if (this.locationManager == null) {
            final Object systemService = this.getSystemService("location");
            systemService.getClass();
            this.locationManager = (LocationManager) systemService;
        }

        // The cached GPS fix is preferred and the network one is used only when GPS has none, so
        // at most one cached fix is sent to sendLocation.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            final LocationManager locationManager = this.locationManager;
            Location lastKnownLocation;
            if (locationManager != null && (lastKnownLocation = locationManager.getLastKnownLocation("gps")) != null) {
                ExpansionKt.myLog(new Object[]{"last known location gps:" + lastKnownLocation});
                lastKnownLocation.toString();
                this.sendLocation(lastKnownLocation);
            }
            else {
                final LocationManager locationManager2 = this.locationManager;
                if (locationManager2 != null) {
                    final Location networkLocation = locationManager2.getLastKnownLocation("network");
                    if (networkLocation != null) {
                        ExpansionKt.myLog(new Object[]{"last known location network:" + networkLocation});
                        networkLocation.toString();
                        this.sendLocation(networkLocation);
                    }
                }
            }
        }

        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            if (this.locationManager != null) {
                final List allProviders;
                if ((allProviders = this.locationManager.getAllProviders()) != null) {
                    ExpansionKt.myLog(new Object[]{"provider:" + allProviders});
                    allProviders.toString();
                }
            }

            final LocationManager locationManager3 = this.locationManager;
            String fusedProvider = null;
            Iterable<String> providers;
            String gpsProvider;
            String networkProvider;
            // Only enabled providers are listed. gps wins over network, and fused is never
            // requested by itself; a device offering only fused passes neither branch below, so it
            // logs nothing and gets no updates.
            if (locationManager3 != null && (providers = locationManager3.getProviders(true)) != null) {
                gpsProvider = null;
                networkProvider = null;
                for (final String provider : providers) {
                    if (Intrinsics.areEqual(provider, "fused")) {
                        fusedProvider = provider;
                    }
                    if (Intrinsics.areEqual(provider, "gps")) {
                        gpsProvider = provider;
                    }
                    if (Intrinsics.areEqual(provider, "network")) {
                        networkProvider = provider;
                    }
                }
            }
            else {
                gpsProvider = null;
                networkProvider = null;
            }

            if (fusedProvider == null && gpsProvider == null && networkProvider == null) {
                ExpansionKt.myLog(new Object[]{"没有可用定位服务"});
            }
            else if (gpsProvider != null) {
                ExpansionKt.myLog(new Object[]{"使用GPS定位"});
                if (this.locationManager != null) {
                    // Updates come at most every 1000 ms and only after 2 m of movement; the
                    // network branch uses the same limits.
                    this.locationManager.requestLocationUpdates(gpsProvider, 1000L, 2.0f, this.gpsLocationListener);
                }
            }
            else if (networkProvider != null) {
                ExpansionKt.myLog(new Object[]{"使用网络定位"});
                if (this.locationManager != null) {
                    this.locationManager.requestLocationUpdates(networkProvider, 1000L, 2.0f, this.networkLocationListener);
                }
            }
        }
    }

    /**
     * Drops any fix whose latitude or longitude is exactly 0.0, e.g. (0.0, 114.3). Otherwise it
     * converts WGS-84 to GCJ-02 in place, publishes DogBle.myLocation with the time in seconds
     * (12345 ms gives 12), and posts the event, keeping it in App.instance.locationChanged as the
     * latest one.
     */
    public final void sendLocation(final Location lastLocation) {
        if (lastLocation.getLatitude() == 0.0 || lastLocation.getLongitude() == 0.0) {
            return;
        }
        ExpansionKt.myLog(new Object[]{"sendLocation>>>>>>>>>" + lastLocation});
        this.lastLocation = lastLocation;
        final Pair wgs84ToGcj02 = MapImageUtils.wgs84ToGcj02(lastLocation.getLatitude(), lastLocation.getLongitude());
        lastLocation.setLatitude(((Number) wgs84ToGcj02.getFirst()).doubleValue());
        lastLocation.setLongitude(((Number) wgs84ToGcj02.getSecond()).doubleValue());

        final BleManager bleManager = DogBle.bleManager;
        DogBle.myLocation = new MyLocation(lastLocation.getLatitude(), lastLocation.getLongitude(),
                lastLocation.getAccuracy(), lastLocation.getAltitude(), lastLocation.getTime() / 1000L, 0L, 32, null);
        final App app = App.instance;
        app.locationChanged = new LocationChanged(lastLocation);
        EventBus.getDefault().post(app.locationChanged);
    }

    /**
     * For each track of a known dog, compares the dog's stored position with the track's to find
     * fence crossings, then overwrites the dog with the track's values and saves it; finally it
     * joins every dog's crossings into one message.
     */
    @Override
    public final void onListReceived(final List list) {
        list.getClass();
        final HashMap map = new HashMap<>();
        for (final DogTrack dogTrack : (List<DogTrack>) list) {
            final Property imei = Dog_.imei;
            imei.getClass();
            // Tracks whose IMEI matches no stored Dog are skipped entirely.
            final Dog dog = ObjectBox.INSTANCE.getUniqueEntity(Dog.class, imei, dogTrack.getImei());
            if (dog != null) {
                List inAndOuts;
                // A dog seen again in the same list reuses its earlier list, so its crossings
                // accumulate in track order.
                if (map.containsKey(dog)) {
                    inAndOuts = (List) map.get(dog);
                }
                else {
                    inAndOuts = new ArrayList<>();
                }
                // A track at exactly 0.0 latitude or longitude is skipped before any fence test or
                // save, and the dog stays unchanged.
                if (dogTrack.getLatitude() == 0.0 || dogTrack.getLongitude() == 0.0) {
                    continue;
                }
                final Iterable fences = ObjectBox.INSTANCE.getEntity(FenceEntity.class);
                fences.getClass();
                // Compare the dog's stored position with the new track position for every fence
                for (final FenceEntity fenceEntity : (Iterable<FenceEntity>) fences) {
                    // Both points go through the same wgs84ToGcj02 conversion, so they are tested
                    // in one coordinate frame against the fence's positions.
                    final Pair dogCoordinates = MapImageUtils.wgs84ToGcj02(dog.getLatitude(), dog.getLongitude());
                    final Position position = new Position(((Number) dogCoordinates.getFirst()).doubleValue(), ((Number) dogCoordinates.getSecond()).doubleValue(), 0.0,
                            0L, 0.0f, 0L, 60, null);
                    final Pair trackCoordinates = MapImageUtils.wgs84ToGcj02(dogTrack.getLatitude(), dogTrack.getLongitude());
                    final Position position2 = new Position(((Number) trackCoordinates.getFirst()).doubleValue(), ((Number) trackCoordinates.getSecond()).doubleValue(),
                            0.0, 0L, 0.0f, 0L, 60, null);
                    // Inside before and outside now adds OUT; outside before and inside now adds
                    // IN; the same side both times adds nothing. E.g. a stored point inside fence
                    // A and a track point outside A adds OUT A.
                    if (FenceUtils.INSTANCE.isPtInPoly(position.getLat(), position.getLng(), fenceEntity.getPositions())) {
                        if (!FenceUtils.INSTANCE.isPtInPoly(position2.getLat(), position2.getLng(), fenceEntity.getPositions())
                                && inAndOuts != null) {
                            inAndOuts.add(new InAndOut(InAndOut.Type.OUT, fenceEntity.getName()));
                        }
                        continue;
                    }
                    if (FenceUtils.INSTANCE.isPtInPoly(position2.getLat(), position2.getLng(), fenceEntity.getPositions())
                            && inAndOuts != null) {
                        inAndOuts.add(new InAndOut(InAndOut.Type.IN, fenceEntity.getName()));
                    }
                }
                if (inAndOuts != null) {
                    map.put(dog, inAndOuts);
                }
                // The update comes after the fence loop, because that loop needs the dog's old
                // coordinates as the earlier point.
                dog.setLatitude(dogTrack.getLatitude());
                dog.setLongitude(dogTrack.getLongitude());
                dog.setTime(dogTrack.getTime());
                dog.setPower(dogTrack.getPower());
                dog.setStatus(dogTrack.getStatus());
                dog.setSensor(dogTrack.getSensor());
                dog.setAngle(dogTrack.getAngle());
                dog.setSpeed(dogTrack.getSpeed());
                dog.setAltitude(dogTrack.getAltitude());
                dog.setGpsDataType(dogTrack.getGpsDataType());
                final BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                if (boxStore == null) {
                    // Throws when ObjectBox has no store yet, so nothing is saved in that case.
                    Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                    throw null;
                }
                final Box box = boxStore.boxFor(Dog.class);
                box.put(dog);
            }
        }
        // The wrapper lets the message be reassigned inside the nested loops.
        final ObjectRef message = new ObjectRef();
        message.element = "";
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            final Dog dog = (Dog) entry.getKey();
            final List inAndOuts = (List) entry.getValue();
            final int size = inAndOuts.size();
            boolean lastOut = false;
            boolean lastIn = false;
            // Crossings of the same type in a row share one bracket, joined by 、; a change of type
            // closes the bracket with the geofence word and starts a new line. E.g. Rex with IN A,
            // IN B, OUT C gives Rex+in_fence+[A、B]+geofence, a newline, then
            // Rex+out_fence+[C]+geofence.
            for (int j = 0; j < size; ++j) {
                if (j == 0) {
                    String s;
                    if (((InAndOut) inAndOuts.get(j)).getType() == InAndOut.Type.IN) {
                        s = dog.getName() + this.getString(R.string.in_fence) + "["
                                + ((InAndOut) inAndOuts.get(j)).getFenceName();
                        lastIn = true;
                        lastOut = false;
                    }
                    else {
                        s = dog.getName() + this.getString(R.string.out_fence) + "["
                                + ((InAndOut) inAndOuts.get(j)).getFenceName();
                        lastIn = false;
                        lastOut = true;
                    }
                    // A dog's first entry starts a new line after any earlier dog's text.
                    message.element = ((String) message.element).isEmpty() ? s : message.element + "\n" + s;
                }
                else {
                    final InAndOut.Type type = ((InAndOut) inAndOuts.get(j)).getType();
                    final InAndOut.Type in = InAndOut.Type.IN;
                    final Object previous = message.element;
                    if (type == in) {
                        String string;
                        if (lastIn) {
                            string = "、" + ((InAndOut) inAndOuts.get(j)).getFenceName();
                        }
                        else {
                            final String geofence = this.getString(R.string.geofence);
                            final String name = dog.getName();
                            final String inFence = this.getString(R.string.in_fence);
                            string = "]" + geofence + "\n" + name + inFence + "[" + ((InAndOut) inAndOuts.get(j)).getFenceName();
                        }
                        message.element = previous + string;
                        lastIn = true;
                        lastOut = false;
                    }
                    else {
                        String string2;
                        if (lastOut) {
                            string2 = "、" + ((InAndOut) inAndOuts.get(j)).getFenceName();
                        }
                        else {
                            final String geofence = this.getString(R.string.geofence);
                            final String name = dog.getName();
                            final String outFence = this.getString(R.string.out_fence);
                            string2 = "]" + geofence + "\n" + name + outFence + "[" + ((InAndOut) inAndOuts.get(j)).getFenceName();
                        }
                        message.element = previous + string2;
                        lastOut = true;
                        lastIn = false;
                    }
                }
                // The last entry closes the open bracket; a dog with an empty list adds nothing to
                // the message.
                if (j == inAndOuts.size() - 1) {
                    final Object previous = message.element;
                    final String geofence = this.getString(R.string.geofence);
                    message.element = previous + "]" + geofence;
                }
            }
        }
        this.text = (String) message.element;
        // text is set first, then MainRunnable 2 is queued on the UI thread.
        this.runOnUiThread(new MainRunnable(this, 2));
    }

    /**
     * Same rule as the check in onCreate, written with 0 (PERMISSION_GRANTED) instead of != -1.
     */
    public final boolean hasBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= 31) {
            return ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") == 0;
        }
        return ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_ADMIN") == 0;
    }

    /**
     * Requests the pair that hasBluetoothPermission checks on this API level; the result goes to
     * MainActivityCallback 0.
     */
    public final void requestBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= 31) {
            this.bluetoothPermissionLauncher.launch(new String[] { "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT" });
            return;
        }
        this.bluetoothPermissionLauncher.launch(new String[] { "android.permission.BLUETOOTH_ADMIN", "android.permission.BLUETOOTH" });
    }

    public final void startDataSync() {
        // Called by checkLocationPermissions and onResume, and in each case only when DogBle is
        // not connected.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new BlePermissionCheck(this, 0).run(cont));
    }

    public final void refreshSimStatus() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> StartupTaskKt.StartupTask(3, cont));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void requestNotificationsPermission(final RequestNotificationsPermission requestNotificationsPermission) {
        requestNotificationsPermission.getClass();
        // The notification runtime permission exists from API 33; on older versions the event is
        // ignored.
        if (Build.VERSION.SDK_INT >= 33) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new BlePermissionCheck(this, 2).run(cont));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void checkPermissions(final RequestPermissions requestPermissions) {
        requestPermissions.getClass();
        this.checkLocationPermissions();
    }

    public final void checkLocationPermissions() {
        // Location comes first: without fine location nothing starts and a dialog appears
        // (ClickListener 0 on cancel, 1 on OK). With it, locating starts, and Bluetooth permission
        // then decides between a sync and a second dialog (ClickListener 2 and 3).
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == -1) {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.hint);
            alertDialogBuilder.setMessage(R.string.request_permissions_hint);
            alertDialogBuilder.setNegativeButton(R.string.cancel, new ClickListener(this, 0));
            alertDialogBuilder.setPositiveButton(R.string.ok, new ClickListener(this, 1));
            alertDialogBuilder.show();
            return;
        }

        this.startLocating();
        if (this.hasBluetoothPermission()) {
            // No sync is started when DogBle is already connected.
            if (!DogBle.isConnected()) {
                this.startDataSync();
            }
            return;
        }

        final AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(this);
        alertDialogBuilder2.setTitle(R.string.hint);
        alertDialogBuilder2.setMessage(R.string.request_permissions_hint);
        alertDialogBuilder2.setNegativeButton(R.string.cancel, new ClickListener(this, 2));
        alertDialogBuilder2.setPositiveButton(R.string.ok, new ClickListener(this, 3));
        alertDialogBuilder2.show();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop, so events posted while the activity is
        // stopped are not delivered to it; ThreadMode.MAIN runs the handlers on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        ExpansionKt.myLog(new Object[]{"MainActivity onPause()"});
        // Cancels DogBle's timeout while paused; onResume starts a sync again if the connection is
        // down by then.
        DogBle.cancelTimeout();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ExpansionKt.myLog(new Object[]{"MainActivity onResume()"});
        if (!DogBle.isConnected()) {
            this.startDataSync();
        }
    }

    /**
     * Accepts only error code 0, non-zero coordinates, a time no older than the last accepted fix
     * (0 when there is none), and accuracy of 10 m or better. A 15 m fix or an older timestamp is
     * ignored. Unlike sendLocation, no coordinate conversion is done here.
     */
    @Override
    public final void onLocationChanged(final AMapLocation lastAmapLocation) {
        if (lastAmapLocation != null && lastAmapLocation.getErrorCode() == 0 && lastAmapLocation.getLatitude() != 0.0 && lastAmapLocation.getLongitude() != 0.0) {
            final long time = lastAmapLocation.getTime();
            final AMapLocation lastAmapLocation2 = this.lastAmapLocation;
            if (time >= ((lastAmapLocation2 != null) ? lastAmapLocation2.getTime() : 0L) && lastAmapLocation.getAccuracy() <= 10.0f) {
                this.lastAmapLocation = lastAmapLocation;
                final BleManager bleManager = DogBle.bleManager;
                DogBle.myLocation = new MyLocation(lastAmapLocation.getLatitude(), lastAmapLocation.getLongitude(), lastAmapLocation.getAccuracy(), lastAmapLocation.getAltitude(), lastAmapLocation.getTime() / 1000L, 0L, 32, null);
                final App app = App.instance;
                app.locationChanged = new LocationChanged(lastAmapLocation);
                EventBus.getDefault().post(app.locationChanged);
            }
        }
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the newest intent, not the one that created the
        // activity.
        this.setIntent(intent);
    }
}
