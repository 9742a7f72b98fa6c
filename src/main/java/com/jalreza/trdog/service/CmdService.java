/*
 * Runs as a foreground service tied to the DogBle connection. onCreate registers the service as a
 * DogBle listener and starts a background HandlerThread whose looper drives a SendQueueHandler. On
 * API 26+, each onStartCommand creates the notification channel and posts the foreground
 * notification that opens MainActivity; every call then passes startId to that handler in a
 * message. Apart from onReset, the DogEventListener callbacks do nothing or only null-check their
 * argument. onReset tears down the handler thread and stops the service, and onDestroy repeats the
 * handler cleanup only if the handler is still set, then unregisters the listener.
 */
package com.jalreza.trdog.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.clj.fastble.data.BleDevice;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.R;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.TagEntity;
import com.jalreza.trdog.entity.TrainAudio;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ble3.DogBle;
import app.ble3.DogEventListener;

import app.notify.NotificationHelper;

public final class CmdService extends Service implements DogEventListener {

    /**
     * Fixed id 1, so each onStartCommand reposts the same foreground notification instead of
     * adding another.
     */
    public final int notificationId;

    /**
     * Created in onCreate and set back to null by onReset and onDestroy, so every use null-checks
     * it before sending or quitting.
     */
    public Handler handler;

    /**
     * Used both to create the channel and to build the notification; the two must match for the
     * notification to be shown on API 26+.
     */
    public final String channelId;

    public final String channelName;

    public CmdService() {
        this.notificationId = 1;
        this.channelId = "com.jalreza.trdog.fence.data_service";
        // Name shown for the channel in the system notification settings.
        this.channelName = "\u8bbe\u5907\u8fde\u63a5";
    }

    /**
     * The service reacts to no BLE event here; only onReset below changes state.
     */
    @Override
    public final void onTrackSelected(DogTrack dogTrack, int sn) {
    }

    @Override
    public final void onHeartbeat() {
    }

    @Override
    public final void onTagRead(TagEntity tagEntity) {
    }

    @Override
    public final void onReadyFlagChanged() {
    }

    @Override
    public final void onDogConnected(Dog dog) {
    }

    @Override
    public final void onTrainAudioLoaded(TrainAudio trainAudio) {
    }

    @Override
    public final void onListReceived(List list) {
        // getClass() throws NullPointerException for a null list; the list is not used otherwise.
        list.getClass();
    }

    @Override
    public final void onTrackDataChanged(DogTrack dogTrack, int voltage) {
    }

    @Override
    public final void onErrorCode(int version) {
    }

    /**
     * Runs when the BLE layer resets. It logs the current connection state and clears the worker
     * handler. It then drops the foreground notification and stops the service, which leads to
     * onDestroy.
     */
    @Override
    public final void onReset() {
        ExpansionKt.myLog(new Object[]{"ble is onDisconnected " + DogBle.isConnected()});
        Handler handler = this.handler;
        if (handler != null) {
            // Drops every pending message and callback, so no queued startId is handled after
            // teardown; quitting the looper then ends the worker thread.
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
        }
        // Nulling here makes onDestroy's null check skip a second quit on the same looper.
        this.handler = null;
        // API 24+ uses the flag form of stopForeground and older versions use the boolean form;
        // both remove the notification.
        if (Build.VERSION.SDK_INT >= 24) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        // Stops the service regardless of outstanding start ids. The onDestroy that follows
        // removes the DogBle listener, which onReset itself leaves registered.
        stopSelf();
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onMapLoaded(HashMap result) {
        result.getClass();
    }

    @Override
    public final void onNameChanged(String name) {
    }

    @Override
    public final void onListUpdated(CopyOnWriteArrayList list, boolean offLine) {
        list.getClass();
    }

    @Override
    public final void onTrackChanged(DogTrack dogTrack) {
    }

    @Override
    public final void onDetached() {
    }

    @Override
    public final void onDisplay(String imei) {
    }

    @Override
    public final void onDogTrackAssigned(Dog dog, DogTrack dogTrack) {
    }

    @Override
    public final void onClear() {
    }

    @Override
    public final void onDogUpdated(Dog dog) {
        dog.getClass();
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onEnabled() {
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onInit() {
    }

    @Override
    public final void onSync() {
    }

    @Override
    public final void onDogStateChanged(Dog dog, int model) {
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void onDogRemoved(Dog dog) {
    }

    @Override
    public final void onUpdate() {
    }

    @Override
    public final void onProgress(int voltage) {
    }

    @Override
    public final void onCommand(int progress, String random) {
    }

    @Override
    public final void onNotify(String progress) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only as a started service.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ExpansionKt.myLog(new Object[]{"CmdService onCreate"});
        // Registered before the worker thread exists, so a reset arriving now finds handler still
        // null, which onReset's null check tolerates.
        DogBle.addListener(this);
        // Dedicated thread with priority 10 whose looper runs the messages sent to handler, off
        // the main thread.
        HandlerThread handlerThread = new HandlerThread("ServiceStartArguments", 10);
        handlerThread.start();
        handlerThread.getLooper();
        // requireNonNull fails fast if getLooper returns null, which happens when the thread is
        // not alive.
        Handler handler = new SendQueueHandler(Objects.requireNonNull(handlerThread.getLooper()));
        this.handler = handler;
    }

    @Override
    public final void onDestroy() {
        // Mirrors onReset's handler teardown, guarded because onReset may already have cleared it,
        // then unregisters from DogBle so no more events reach a destroyed service.
        super.onDestroy();
        ExpansionKt.myLog(new Object[]{"CmdService onDestroy"});
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
        }
        this.handler = null;
        DogBle.removeListener(this);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        ExpansionKt.myLog(new Object[]{"CmdService onStartCommand"});
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 26, neither the channel nor the foreground notification is created, and the
        // method goes straight to queuing startId.
        if (sdkInt >= 26) {
            NotificationHelper.placeholder();
            NotificationChannel notificationChannel = NotificationHelper.createChannel(channelName, channelId);
            notificationChannel.canBypassDnd();
            NotificationHelper.resetLockscreenVisibility(notificationChannel);
            NotificationHelper.enableBypassDnd(notificationChannel);
            // Looks up the NotificationManager by its service name; getClass() fails fast if the
            // lookup returned null.
            Object systemService = getSystemService("notification");
            systemService.getClass();
            ((NotificationManager) systemService).createNotificationChannel(notificationChannel);
        }
        if (sdkInt >= 26) {
            // Tapping the notification opens MainActivity through this PendingIntent, created with
            // request code 0.
            Intent intent1 = new Intent(this, MainActivity.class);

            PendingIntent activity = PendingIntent.getActivity(this, 0, intent1, 67108864);
            activity.getClass();
            Notification build = NotificationHelper.createBuilder(this, channelId).setContentText(getString(R.string.bluetooth_connected)).setSmallIcon(R.mipmap.ic_launcher_round).setContentIntent(activity).build();
            build.getClass();
            int id = notificationId;
            // API 29+ declares the connected-device foreground service type; older versions use
            // the two-argument startForeground.
            if (sdkInt >= 34) {
                startForeground(id, build, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
            } else if (sdkInt >= 29) {
                startForeground(id, build, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
            } else {
                startForeground(id, build);
            }
        }
        // Hand the start id to the worker handler only while it still references this service.
        Handler handler = this.handler;
        if (handler != null) {
            // The obtained message already targets this handler and carries startId in arg1.
            Message obtainMessage = handler.obtainMessage();
            if (obtainMessage != null) {
                CmdService service = this;
                if (service != null) {
                    obtainMessage.arg1 = startId;
                    Handler sendHandler = this.handler;
                    if (sendHandler != null) {
                        sendHandler.sendMessage(obtainMessage);
                    }
                }
            }
        }
        return 1;
    }

    @Override
    public final void onResult(String imei, boolean offLine) {
    }

    @Override
    public final void onDataReceived(int count, String imei) {
    }

    @Override
    public final void onMessage(String mac) {
        mac.getClass();
    }

    @Override
    public final void onBusy() {
    }

    @Override
    public final void onSessionStart(BleDevice device) {
    }

    @Override
    public final void onListLoaded(List destList) {
        destList.getClass();
    }

    @Override
    public final void onRecordAdded(int rssi, String mac, String name, long time) {
    }

    @Override
    public final void onSessionEnd(BleDevice device) {
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onBytesReceived(byte[] receiver) {
    }

    @Override
    public final void onStatus(String content) {
    }
}
