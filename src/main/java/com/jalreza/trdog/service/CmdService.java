package com.jalreza.trdog.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.amap.api.col.util.o6_2;
import com.bumptech.glide.e_2;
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

import app.bluetooth.BluetoothDeviceInfo;

import checks.ChannelChecks;

import compat.ForegroundHelper;

import foreground.ForegroundStarter;

import notify.NotificationHelper;

import text.DateFormatter;

/**
 * Started, unbindable service that shows a foreground notification and stops itself when DogBle
 * reports a disconnect. Most listener callbacks do nothing here.
 */
public final class CmdService extends Service implements DogEventListener {

    public final int notificationId;

    public o6_2 handler;

    public final String channelId;

    public final String channelName;

    public CmdService() {
        // Used as the foreground notification id; startForeground rejects 0.
        this.notificationId = 1;
        this.channelId = "com.jalreza.trdog.fence.data_service";
        this.channelName = "\u8bbe\u5907\u8fde\u63a5";
    }

    @Override
    public final void onTrackSn(DogTrack dogTrack, int sn) {
    }

    @Override
    public final void onScanStarted() {
    }

    @Override
    public final void onTagReceived(TagEntity tagEntity) {
    }

    @Override
    public final void onScanStopped() {
    }

    @Override
    public final void onDogAdded(Dog dog) {
    }

    @Override
    public final void onTrainAudioReceived(TrainAudio trainAudio) {
    }

    /**
     * Only checks its argument: a null list throws NullPointerException. The other callbacks that
     * call getClass behave the same way.
     */
    @Override
    public final void onListReceived(List list) {
        list.getClass();
    }

    @Override
    public final void onTrackVoltage(DogTrack dogTrack, int voltage) {
    }

    @Override
    public final void onVersionReceived(int version) {
    }

    @Override
    public final void onDisconnected() {
        e_2.K(new Object[]{"ble is onDisconnected " + DogBle.isConnected()});
        // Pending messages are dropped and the handler is cleared before stopping. A later
        // onStartCommand on this instance therefore posts nothing.
        o6_2 handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        // Both branches also remove the notification, not just leave the foreground state.
        if (Build.VERSION.SDK_INT >= 24) {
            ForegroundHelper.stopForegroundRemove(this);
        } else {
            stopForeground(true);
        }
        // onDestroy follows and repeats the handler cleanup, which is why both paths null-check
        // the handler.
        stopSelf();
    }

    @Override
    public final void onConnecting() {
    }

    @Override
    public final void onConnected() {
    }

    @Override
    public final void onResultReceived(HashMap result) {
        result.getClass();
    }

    @Override
    public final void onNameReceived(String name) {
    }

    @Override
    public final void onDogListChanged(CopyOnWriteArrayList list, boolean offLine) {
        list.getClass();
    }

    @Override
    public final void onTrackReceived(DogTrack dogTrack) {
    }

    @Override
    public final void onConnectFailed() {
    }

    @Override
    public final void onImeiReceived(String imei) {
    }

    @Override
    public final void onDogTrackReceived(Dog dog, DogTrack dogTrack) {
    }

    @Override
    public final void onServicesReady() {
    }

    @Override
    public final void onDogUpdated(Dog dog) {
        dog.getClass();
    }

    @Override
    public final void onWriteSuccess() {
    }

    @Override
    public final void onWriteFailed() {
    }

    @Override
    public final void onTimeout() {
    }

    @Override
    public final void onBluetoothOff() {
    }

    @Override
    public final void onBluetoothOn() {
    }

    @Override
    public final void onSyncStarted() {
    }

    @Override
    public final void onDogModelReceived(Dog dog, int model) {
    }

    @Override
    public final void onSyncFinished() {
    }

    @Override
    public final void onDogRemoved(Dog dog) {
    }

    @Override
    public final void onCommandAck() {
    }

    @Override
    public final void onVoltageReceived(int voltage) {
    }

    @Override
    public final void onProgressRandom(int progress, String random) {
    }

    @Override
    public final void onProgressText(String progress) {
    }

    /**
     * Binding is not supported; the service can only be started.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        e_2.K(new Object[]{"CmdService onCreate"});
        // Must stay matched by removeListener in onDestroy.
        DogBle.addListener(this);
        // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND. Messages are handled on this thread,
        // not the main thread.
        HandlerThread handlerThread = new HandlerThread("ServiceStartArguments", 10);
        handlerThread.start();
        handlerThread.getLooper();
        o6_2 handler = new o6_2(Objects.requireNonNull(handlerThread.getLooper()), 4);
        // Only a weak reference to the service is handed over, so queued messages do not keep it
        // reachable.
        handler.b = new WeakReference(this);
        this.handler = handler;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        e_2.K(new Object[]{"CmdService onDestroy"});
        // onDisconnected may already have cleared the handler, hence the null check.
        o6_2 handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        DogBle.removeListener(this);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        e_2.K(new Object[]{"CmdService onStartCommand"});
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 26 no channel is created and the service is never moved to the foreground.
        if (sdkInt >= 26) {
            NotificationHelper.prepare();
            // Runs on every start. Recreating a channel with an existing id does not add a second
            // channel.
            NotificationChannel notificationChannel = NotificationHelper.createChannel(channelName, channelId);
            ChannelChecks.checkBypassDnd(notificationChannel);
            NotificationHelper.resetLockscreenVisibility(notificationChannel);
            NotificationHelper.enableBypassDnd(notificationChannel);
            Object systemService = getSystemService("notification");
            systemService.getClass();
            ((NotificationManager) systemService).createNotificationChannel(notificationChannel);
        }
        if (sdkInt >= 26) {
            Intent intent1 = new Intent(this, MainActivity.class);

            // 67108864 is PendingIntent.FLAG_IMMUTABLE, so nothing can alter the intent when the
            // notification is tapped.
            PendingIntent activity = PendingIntent.getActivity(this, 0, intent1, 67108864);
            activity.getClass();
            Notification build = NotificationHelper.createBuilder(this, channelId).setContentText(getString(R.string.bluetooth_connected)).setSmallIcon(R.mipmap.ic_launcher_round).setContentIntent(activity).build();
            build.getClass();
            int id = notificationId;
            // Newest level is checked first, so each helper runs only at or above its API level.
            if (sdkInt >= 34) {
                ForegroundStarter.startForegroundApi34(this, id, build);
            } else if (sdkInt >= 29) {
                ForegroundStarter.startForegroundApi29(this, id, build);
            } else {
                startForeground(id, build);
            }
        }
        // Hand the start id to the worker handler only while it still references this service.
        o6_2 handler = this.handler;
        if (handler != null) {
            Message obtainMessage = handler.obtainMessage();
            if (obtainMessage != null) {
                o6_2 currentHandler = this.handler;
                Reference weakReference;
                CmdService service = null;
                if (currentHandler != null && (weakReference = currentHandler.b) != null) {
                    service = (CmdService) weakReference.get();
                }
                if (service != null) {
                    // arg1 carries the start id to the background thread.
                    obtainMessage.arg1 = startId;
                    o6_2 sendHandler = this.handler;
                    if (sendHandler != null) {
                        sendHandler.sendMessage(obtainMessage);
                    }
                }
            }
        }
        // 1 is START_STICKY: after the process is killed, the system recreates the service and may
        // pass a null intent, which this method never reads.
        return 1;
    }

    @Override
    public final void onOfflineChanged(String imei, boolean offLine) {
    }

    @Override
    public final void onCountReceived(int count, String imei) {
    }

    @Override
    public final void onMacReceived(String mac) {
        mac.getClass();
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onDeviceFound(BluetoothDeviceInfo device) {
    }

    @Override
    public final void onDestListReceived(List destList) {
        destList.getClass();
    }

    @Override
    public final void onScanResult(int rssi, String mac, String name, long time) {
        DateFormatter.format(mac, name);
    }

    @Override
    public final void onDeviceLost(BluetoothDeviceInfo device) {
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onBytesReceived(byte[] receiver) {
    }

    @Override
    public final void onContentReceived(String content) {
    }
}
