/*
 * Keeps the app's single Bluetooth link to a collar handheld as static state and drives it:
 * scanning, connecting by MAC, disconnecting, and turning text commands, track-import requests and
 * settings into hex frames between a fixed hex header and trailer. Outgoing frames go into
 * sendQueue, and most sends also post a numbered message to the main-looper handler with a delay,
 * so timeouts and follow-ups are handled as handler messages. Track import walks importList one
 * dog at a time: startImport requests a dog's range, and onImportFinished records it and either
 * advances the index or, after the last dog, rebuilds each dog's day track into solid, dotted and
 * barking TrackPack segments. bleManager and bleInfoCallbacks must be assigned before the methods
 * that read them run, or those methods throw.
 */
package app.ble3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import kotlin.text.Charsets;

import com.clj.fastble.exception.OtherException;

import com.clj.fastble.bluetooth.MultipleBluetoothController;
import com.clj.fastble.bluetooth.BleBluetooth;
import com.amap.api.col._3sl.n8_2;
import com.clj.fastble.bluetooth.BleConnector;
import com.jalreza.trdog.utils.DataStoreUtils;
import com.jalreza.trdog.objectbox.ObjectBox;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.entity.Device;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.ImportedDate;
import com.jalreza.trdog.entity.ImportedDog;
import com.jalreza.trdog.entity.ImportedDog_;
import com.jalreza.trdog.entity.MyLocation;
import com.jalreza.trdog.entity.TrackPack;
import com.jalreza.trdog.entity.TrackType;
import com.clj.fastble.data.BleDevice;

import com.clj.fastble.scan.BleScanner;
import com.jalreza.trdog.constant.BleStatus;

import kotlin.collections.CollectionsKt;
import app.ble.BleGattCallback;
import app.ble.BleWriter;
import app.ble.DispatchHandler;

import kotlin.text.CharsKt;

import java.util.Date;

import com.clj.fastble.utils.BleLog;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java.util.Collections;

import com.clj.fastble.BleManager;

import kotlin.jvm.internal.Intrinsics;

import app.ui.SortComparator2;

import kotlin.KotlinVersion;

public abstract class DogBle {
    public static int importIndex;
    public static long importStartTime;
    public static long importEndTime;
    public static boolean importBusy;
    public static int retryCount;
    public static boolean importStopped;
    public static int waitCount;
    public static boolean connecting;
    public static boolean scanning;
    public static MyLocation myLocation;
    public static long importSeq;
    public static boolean cmdPending;
    public static int cmdState;
    public static boolean suspended;
    public static boolean retryPending;
    public static boolean retrySent;
    public static boolean reserved;
    /**
     * Set by setCurrentDog and cleared by handleDisconnect.
     */
    public static Dog currentDog;
    public static String commandPayload;
    public static String lastKey;
    public static BleManager bleManager;
    public static String importDate;
    public static CopyOnWriteArrayList<DogEventListener> bleInfoCallbacks;
    public static Dog connectedDog;
    public static String notifyCharUuid = "0000ab02-0000-1000-8000-00805f9b34fb";
    public static String writeCharUuid = "0000ab01-0000-1000-8000-00805f9b34fb";
    public static String deviceName;
    /**
     * The device that disconnect, isConnected and writeBytes act on; handleDisconnect sets it to
     * null.
     */
    public static BleDevice connectingDevice;
    /**
     * Read by getDeviceInfo; kept when a drop is an auto-reconnect, cleared on other drops and
     * when the adapter is off.
     */
    public static BleDevice connectedDevice;
    public static int connectRetry;
    public static boolean blePresent;
    public static boolean alarming;
    public static boolean cancelled;
    public static boolean pairingEnabled;
    public static boolean waitingAck;
    public static String importedImei;
    public static boolean scanEnabled;
    public static boolean connectionSequenceLocked;
    public static String targetImei;
    public static int scanState;
    public static String targetData;
    public static int sequence;
    public static int scanRound;
    public static int statusPollCount;
    public static int lastRssi;
    public static int commandParam;
    public static int scanIndex;
    public static int scanStatus;
    public static boolean paused;
    public static boolean deviceReady;
    public static boolean pendingRefresh;
    public static boolean delayNotify;
    public static boolean positionReceiving;
    public static boolean importReceiving;
    /**
     * Byte frames waiting to be written; sendCommand, startImport, sendEndCommand and enqueue add
     * to it, and disconnect empties it.
     */
    public static final ConcurrentLinkedQueue sendQueue = new ConcurrentLinkedQueue();
    /**
     * Set false as soon as writeBytes starts, and back to true at once when the device has no open
     * connection.
     */
    public static boolean dataWriteComplete = true;
    /**
     * While true, handleDisconnect posts message 125 two seconds after a link drops.
     */
    public static boolean reconnectEnabled = true;
    public static final CopyOnWriteArrayList<Dog> dogs = new CopyOnWriteArrayList();
    public static final LinkedHashMap trackCache = new LinkedHashMap();
    /**
     * Dogs to import, walked in order by importIndex; cleared when the last one finishes.
     */
    public static final ArrayList importList = new ArrayList();
    /**
     * Starts at 0.0.0, which compares below 3.0.0, so sendCommand builds the older GBK frame until
     * a real version is stored here.
     */
    public static KotlinVersion firmwareVersion = new KotlinVersion(0, 0, 0);
    public static boolean refreshScheduled = true;
    /**
     * Maps IMEI to a CopyOnWriteArrayList of DogTrack points; addLiveTrack creates missing entries
     * and onImportFinished replaces each dog's list with the merged, sorted day track.
     */
    public static final HashMap pendingTracks = new HashMap();
    public static final ArrayList trackBuffer = new ArrayList();
    /**
     * Maps IMEI to the dog's list of TrackPack segments; addLiveTrack extends the last open
     * segment, and onImportFinished clears them all and rebuilds them.
     */
    public static final HashMap trackPacks = new HashMap();
    /**
     * Maps IMEI to earlier track points, merged with pendingTracks when an import run ends.
     */
    public static final HashMap historyTracks = new HashMap();
    /** The dogs that are barking now, read by the map's dog cards and drawer. */
    public static final HashMap pendingAck = new HashMap();
    /** The points of the live tracks, cleared with the map's tracks. */
    public static final ArrayList trackPoints = new ArrayList();
    /**
     * In metres, as Location.distanceBetween reports; consecutive points closer than this are
     * joined by a solid segment, farther ones by a dotted one.
     */
    public static float maxDistance = 400.0F;
    /**
     * Local midnight of the day the class was loaded, in epoch seconds; points at or before it are
     * left out of the rebuilt day track.
     */
    public static long dayStartSeconds;
    public static boolean dayInitialized;
    /**
     * Maps IMEI to points where a single bark sits between silent points; cleared and refilled
     * during the import rebuild.
     */
    public static final HashMap barkSegments;
    public static final HashMap cache;
    public static final LinkedHashMap pendingCommands;
    /**
     * Created on the main looper with the argument 1; the methods here schedule and cancel
     * numbered messages on it.
     */
    public static final n8_2 handler;
    public static final ExecutorService executor;

    static {
        // Start of the current day in seconds
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND; zeroing them and the
        // milliseconds turns 14:35:20 into 00:00:00 of the same day.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Kept in seconds to match DogTrack times and importStartTime; it is computed only here,
        // once per class load.
        dayStartSeconds = calendar.getTimeInMillis() / 1000;
        dayInitialized = true;
        barkSegments = new HashMap();
        cache = new HashMap();
        pendingCommands = new LinkedHashMap();
        Looper looper = Looper.getMainLooper();
        handler = new n8_2(looper, 1);
        // A single worker thread, so tasks given to it run one at a time in submit order.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executor = executorService;
    }

    /**
     * Registers a listener for import results; a listener already present is not added twice, and
     * if bleInfoCallbacks is unassigned a Kotlin uninitialized-property exception is thrown.
     */
    public static void addListener(DogEventListener dogEventListener) {
        CopyOnWriteArrayList callbacks = bleInfoCallbacks;
        if (callbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
            throw null;
        }
        if (!callbacks.contains(dogEventListener)) {
            CopyOnWriteArrayList callbacks2 = bleInfoCallbacks;
            if (callbacks2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                throw null;
            }
            callbacks2.add(dogEventListener);
        }
    }

    /**
     * Frames a text command for the collar with the given IMEI, queues it and posts message 127
     * after 2.5 s; sequence, targetImei and targetData keep the last request.
     */
    public static void sendCommand(String imei, String data) {
        sequence++;
        targetImei = imei;
        targetData = data;
        String hexStr;
        // Firmware older than 3.0.0 expects GBK text
        if (firmwareVersion.compareTo(new KotlinVersion(3, 0, 0)) < 0) {
            Charset charset = Charset.forName("GBK");
            byte[] bytes = data.getBytes(charset);
            hexStr = ExpansionKt.toHex(bytes);
        } else {
            Charset charset = Charset.forName("UTF-8");
            byte[] bytes = data.getBytes(charset);
            hexStr = ExpansionKt.toHex(bytes);
        }
        // Short payloads are padded with zeros to at least 8 hex digits (4 bytes): "AB" in UTF-8
        // is "4142" and becomes "41420000".
        while (hexStr.length() < 8) {
            hexStr = hexStr.concat("0");
        }
        // Keeps an even digit count so decodeHex receives whole bytes.
        if (hexStr.length() % 2 != 0) {
            hexStr = hexStr.concat("0");
        }
        // From 3.0.0 on, the length byte is payload bytes plus 8: for "41420000" that is 4 + 8 =
        // 12, written "0C"; older firmware always gets "0C".
        String hexStr1 = firmwareVersion.compareTo(new KotlinVersion(3, 0, 0)) < 0 ? "0C"
                : String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(hexStr.length() / 2 + 8)}, 1));
        // Frame order: header, type byte (08 before 3.0.0, 28 after), length byte, the IMEI as
        // given, payload hex, trailer.
        String hexData = new StringBuilder("717973").append(
                firmwareVersion.compareTo(new KotlinVersion(3, 0, 0)) < 0 ? "08" : "28").append(hexStr1).append(imei).append(hexStr)
                .append("717965").toString();
        sendQueue.add(ExpansionKt.decodeHex(hexData));
        handler.sendEmptyMessageDelayed(127, 2500L);
    }

    /**
     * Restarts the import at the current importIndex with the saved range and a cleared retry
     * count; an importStartTime of 0 means no run is under way, so only the end command is sent.
     */
    public static void resumeImport() {
        long startTime = importStartTime;
        if (startTime != 0L) {
            retryCount = 0;
            importBusy = false;
            importStopped = false;
            // Clearing importedImei lets onImportFinished accept the same dog again.
            importedImei = null;
            startImport(importIndex, startTime, importEndTime);
            return;
        }
        sendEndCommand();
    }

    /**
     * Starts a GATT connection to mac unless one is already under way; retry is kept in
     * connectRetry, and results reach a BleGattCallback built for this MAC.
     */
    public static void connect(int retry, String mac) {
        if (connecting) {
            return;
        }
        if (bleManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleManager");
            throw null;
        }
        // Any running scan is stopped before connecting.
        BleManager.getInstance().cancelScan();
        // Set before the adapter check; disconnect and handleDisconnect set it back to false.
        connecting = true;
        connectRetry = retry;
        BleManager manager = bleManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleManager");
            throw null;
        }
        // The BleDevice is built from the MAC alone, with RSSI 0 and no scan record.
        BleGattCallback callbackWrapper = new BleGattCallback(1, mac);
        BluetoothDevice remoteDevice = manager.getBluetoothAdapter().getRemoteDevice(mac);
        BleDevice device = new BleDevice(remoteDevice, 0, null, 0L);
        BluetoothAdapter adapter = manager.getBluetoothAdapter();
        if (adapter != null && adapter.isEnabled()) {
            // Off the main thread only a warning is logged; the connect still goes ahead.
            if ((Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper()) && BleLog.isPrint) {
                Log.w("FastBle", "Be careful: currentThread is not MainThread!");
            }
            if (device.getDevice() == null) {
                // Failures are reported through the same callback instead of being thrown.
                callbackWrapper.onConnectFail(device, new OtherException("Not Found Device Exception Occurred!"));
            } else {
                MultipleBluetoothController controller = manager.getMultipleBluetoothController();
                BleBluetooth connection;
                // buildConnectingBle registers the device with the shared controller; isConnected
                // and disconnect lock the same controller, so their list changes do not interleave
                // with this one.
                synchronized (controller) {
                    connection = controller.buildConnectingBle(device);
                }
                connection.connect(device, false, callbackWrapper);
            }
        } else {
            if (BleLog.isPrint) {
                Log.e("FastBle", "Bluetooth not enable!");
            }
            callbackWrapper.onConnectFail(device, new OtherException("Bluetooth not enable!"));
        }
    }

    /**
     * Manual disconnect: cancels every pending handler message, clears connecting, closes the
     * connection of connectingDevice if the controller holds it, and drops all queued frames.
     */
    public static void disconnect() {
        ExpansionKt.myLog(new Object[]{"TRDogBLE 手动断开连接"});
        // A null token removes every message and callback, including pending timeouts and
        // reconnects.
        handler.removeCallbacksAndMessages(null);
        connecting = false;
        BleManager manager = bleManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleManager");
            throw null;
        }
        BleDevice device = connectingDevice;
        MultipleBluetoothController controller = manager.getMultipleBluetoothController();
        if (controller != null) {
            synchronized (controller) {
                if (controller.isContainDevice(device)) {
                    controller.getBleBluetooth(device).disconnect();
                }
            }
        }
        sendQueue.clear();
    }

    /**
     * Reacts to a dropped link: resets each dog's live state, marks the break in the track, clears
     * the connecting state and, unless suspended, schedules reconnect work; isAutoReconnect keeps
     * connectedDevice and delays message 130 by 25 s.
     */
    public static void handleDisconnect(boolean isAutoReconnect) {
        for (Dog dog : (CopyOnWriteArrayList<Dog>) dogs) {
            dog.setOffline(0);
            dog.setStatus(0);
            dog.setSensor(0);
            dog.setConnectedHandheld(false);
        }
        Dog dog = connectedDog;
        if (dog != null) {
            dog.setOffline(0);
        }
        // The stored track is searched in a 2-minute window ending 5 s ahead: with now = 1000 s,
        // l2 = 1005 and l = 885.
        long l2 = System.currentTimeMillis() / 1000 + 5;
        long l = l2 - 120;
        ArrayList arrayList = trackBuffer;
        // The newest buffered point is flagged as lost signal so the drawn track shows the break.
        if (!arrayList.isEmpty()) {
            ((DogTrack) arrayList.get(arrayList.size() - 1)).setLostSignal(true);
        }
        Dog dog2 = connectedDog;
        if (dog2 != null) {
            DogTrack dogTrack = ObjectBox.INSTANCE.getFirstTrackByImei(dog2.getImei(), l, l2);
            if (dogTrack != null) {
                dogTrack.setLostSignal(true);
                ObjectBox.INSTANCE.putEntity(DogTrack.class, dogTrack);
            }
        }
        currentDog = null;
        connecting = false;
        connectingDevice = null;
        handler.removeMessages(123);
        if (!suspended) {
            handler.removeMessages(125);
            if (reconnectEnabled) {
                waitCount = 0;
                handler.sendEmptyMessageDelayed(125, 2000L);
            }
            if (!isAutoReconnect) {
                connectedDevice = null;
            }
            // A retry that is pending but not yet sent posts message 125 at once and returns
            // before message 130 is considered.
            if (retryPending && !retrySent) {
                retrySent = false;
                retryPending = false;
                reconnectEnabled = true;
                handler.sendEmptyMessage(125);
                return;
            }
            // Message 130 is posted only if none is queued; refreshScheduled notes that it was.
            if (!handler.hasMessages(130)) {
                handler.sendEmptyMessageDelayed(130, isAutoReconnect ? 25000L : 0L);
                refreshScheduled = true;
            }
        }
    }

    /**
     * Returns name, MAC and RSSI of connectedDevice only while the adapter is on and the system
     * reports its GATT link connected, otherwise null; with the adapter off connectedDevice is
     * cleared too.
     */
    public static Device getDeviceInfo() {
        if (isBluetoothEnabled()) {
            BleDevice device = connectedDevice;
            if (device != null) {
                BleManager manager = bleManager;
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bleManager");
                    throw null;
                }
                // 2 == BluetoothProfile.STATE_CONNECTED, 7 == BluetoothProfile.GATT
                if (manager.getBluetoothManager().getConnectionState(device.getDevice(), 7) == 2) {
                    // The RSSI is the value held on the BleDevice, not a fresh reading.
                    String name = connectedDevice.getName();
                    String address = connectedDevice.getMac();
                    int signalLevel = connectedDevice.getRssi();
                    BleStatus connectionState = BleStatus.CONNECTED;
                    return new Device(name, address, signalLevel, connectionState);
                }
            }
            return null;
        }
        connectedDevice = null;
        return null;
    }

    public static Dog getConnectedDog() {
        return connectedDog;
    }

    public static KotlinVersion getFirmwareVersion() {
        return firmwareVersion;
    }

    public static CopyOnWriteArrayList getDogs() {
        return dogs;
    }

    /**
     * A collar's live fix, before the parser appends it to pendingTracks (a dog first seen live gets its list here):
     * it extends the dog's open pack in trackPacks, or opens a new one from the last point where the line (solid
     * within maxDistance, else dotted) or the barking changes, as the map's showDogTrack draws them.
     */
    public static void addLiveTrack(DogTrack track) {
        // The list is created here if needed, but the new fix is not added to it, so last is the
        // previous point.
        List points = (List) pendingTracks.computeIfAbsent(track.getImei(), imei -> new CopyOnWriteArrayList());
        // With no earlier point the fix is compared with itself: distance 0, so the first segment
        // is solid.
        DogTrack last = points.isEmpty() ? track : (DogTrack) points.get(points.size() - 1);
        float[] distance = new float[1];
        Location.distanceBetween(last.getLatitude(), last.getLongitude(), track.getLatitude(), track.getLongitude(), distance);
        TrackType type = distance[0] < maxDistance ? TrackType.SOLID_LINE : TrackType.DOTTED_LINE;
        // A segment counts as barking only when both of its ends bark.
        boolean barking = last.getBarking() == 1 && track.getBarking() == 1;
        List packs = (List) trackPacks.computeIfAbsent(track.getImei(), imei -> new ArrayList());
        TrackPack open = packs.isEmpty() ? null : (TrackPack) packs.get(packs.size() - 1);
        // Two non-barking fixes 100 m apart extend an open solid pack; a next fix 500 m away
        // archives it and opens a dotted pack holding [last, track].
        if (open != null && !open.isArchive() && open.getTrackType() == type && open.isBarking() == barking) {
            open.getTracks().add(track);
        } else {
            if (open != null) {
                open.setArchive(true);
            }
            // Starting the new pack at last keeps the line continuous; a dog's first fix opens a
            // one-point pack.
            packs.add(new TrackPack(type, points.isEmpty() ? CollectionsKt.arrayListOf(track) : CollectionsKt.arrayListOf(last, track), false, barking, false));
        }
    }

    /**
     * Handles the collar's end of one dog's import; a repeat call for the IMEI already in
     * importedImei is ignored. It cancels message 128, records the import when the range began on
     * a past day, then either ends the whole run or moves to the next dog.
     */
    public static void onImportFinished(String imei) {
        if (!Intrinsics.areEqual(importedImei, imei)) {
            importedImei = imei;
            int index = importIndex;
            ArrayList list = importList;
            ExpansionKt.myLog(new Object[]{"TRDogBLE 导入轨迹完成:" + imei + "|index=" + index + "|导入轨迹列表=" + list.size()});
            handler.removeMessages(128);
            long startTime = importStartTime;
            long currentTimeMillis = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTimeMillis);
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long timeInMillis = calendar.getTimeInMillis();
            long thousand = 1000;
            // Imports of past days are remembered per dog
            if (startTime != timeInMillis / thousand) {
                ImportedDog importedDog = new ImportedDog(imei, importStartTime, 0L, 4, null);
                BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                if (boxStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                    throw null;
                }
                Box box = boxStore.boxFor(ImportedDog.class);
                // startImport finds this record by IMEI and date and skips the dog on a later run.
                box.put(importedDog);
            }
            // The last dog in the list ends the whole run here.
            if (importIndex == list.size() - 1) {
                importedImei = null;
                cmdPending = false;
                // cmdPending is cleared first so sendEndCommand does not return early.
                sendEndCommand();
                importBusy = false;
                list.clear();
                long startTime2 = importStartTime;
                long currentTimeMillis2 = System.currentTimeMillis();
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(currentTimeMillis2);
                calendar2.set(11, 0);
                calendar2.set(12, 0);
                calendar2.set(13, 0);
                calendar2.set(Calendar.MILLISECOND, 0);
                // A past day is stored as an ImportedDate with importDate; for today the sequence
                // importSeq is saved under the start time instead.
                if (startTime2 != calendar2.getTimeInMillis() / thousand) {
                    ImportedDate importedDate = new ImportedDate(importStartTime, importDate, 0L, 4, null);
                    BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
                    if (boxStore == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                        throw null;
                    }
                    Box box = boxStore.boxFor(ImportedDate.class);
                    box.put(importedDate);
                } else {
                    String str = String.valueOf(importStartTime);
                    DataStoreUtils.putSyncData(str, importSeq);
                }
                // Resetting importStartTime to 0 makes a later resumeImport send only the end
                // command.
                importSeq = 0L;
                importStartTime = 0L;
                importEndTime = 0L;
                retryCount = 0;
                // All segments are dropped and rebuilt below from each dog's merged points.
                trackPacks.clear();
                for (Dog dog : (CopyOnWriteArrayList<Dog>) dogs) {
                    CopyOnWriteArrayList tracks = new CopyOnWriteArrayList();
                    // Only points after dayStartSeconds from the history and pending lists go into
                    // the day track.
                    Iterable history = (CopyOnWriteArrayList) historyTracks.get(dog.getImei());
                    if (history != null) {
                        for (DogTrack dogTrack : (Iterable<DogTrack>) history) {
                            if (dogTrack.getTime() > dayStartSeconds) {
                                tracks.add(dogTrack);
                            }
                        }
                    }
                    Iterable pending = (CopyOnWriteArrayList) pendingTracks.get(dog.getImei());
                    if (pending != null) {
                        for (DogTrack dogTrack : (Iterable<DogTrack>) pending) {
                            if (dogTrack.getTime() > dayStartSeconds) {
                                tracks.add(dogTrack);
                            }
                        }
                    }
                    // The dog's current position closes the track
                    tracks.add(new DogTrack(dog.getImei(), dog.getNumber(), dog.getLatitude(), dog.getLongitude(),
                            dog.getAltitude(), dog.getPower(), dog.getStatus(), dog.getSensor(), dog.getAngle(),
                            dog.getSpeed(), dog.getTime(), 0L, false, false, 0, 0, 0, 0, -1, -1, 0, (long) (dog.getImei() + "+" + dog.getTime()).hashCode()));
                    // tracks always holds at least the current position, whose id is the hash of
                    // IMEI, "+" and time, so the block below always runs for each dog.
                    if (tracks.size() > 1) {
                        Collections.sort(tracks, new SortComparator2(13));
                    }
                    if (!tracks.isEmpty()) {
                        // Replacing the pending list means later live fixes from addLiveTrack
                        // extend the rebuilt day track.
                        pendingTracks.remove(dog.getImei());
                        pendingTracks.put(dog.getImei(), tracks);
                        // Sums the distance between consecutive points; a pair is skipped if
                        // either end has a zero latitude or longitude or the later one is not
                        // after day start, so for A, B at (0,0), C neither A-B nor B-C adds
                        // anything.
                        float total1 = 0.0F;
                        int listIndex1 = 0;
                        for (Object item : tracks) {
                            int nextIndex1 = listIndex1 + 1;
                            if (listIndex1 < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            DogTrack dogTrack = (DogTrack) item;
                            if (listIndex1 > 0 && dogTrack.getTime() > dayStartSeconds && dogTrack.getLatitude() != 0.0 && dogTrack.getLongitude() != 0.0
                                    && ((DogTrack) tracks.get(listIndex1 - 1)).getLatitude() != 0.0 && ((DogTrack) tracks.get(listIndex1 - 1)).getLongitude() != 0.0) {
                                double lat1 = ((DogTrack) tracks.get(listIndex1 - 1)).getLatitude();
                                double lon1 = ((DogTrack) tracks.get(listIndex1 - 1)).getLongitude();
                                double lat2 = dogTrack.getLatitude();
                                double lon2 = dogTrack.getLongitude();
                                float[] arr1 = new float[1];
                                Location.distanceBetween(lat1, lon1, lat2, lon2, arr1);
                                total1 += arr1[0];
                            }
                            listIndex1 = nextIndex1;
                        }
                        dog.setMovingDistance(total1);
                        // previous starts at the first point and moves only to points that pass
                        // the filter, so a zero-coordinate point is bridged from the last valid
                        // one.
                        Object previous = tracks.get(0);
                        ArrayList segments = new ArrayList();
                        TrackPack trackPack = new TrackPack(TrackType.UNDEFINED, new ArrayList(), false, false,
                                false);
                        // Cleared at the start of each dog's pass.
                        barkSegments.clear();
                        int listIndex = 0;
                        for (Object item : tracks) {
                            int nextIndex = listIndex + 1;
                            if (listIndex < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            DogTrack dogTrack = (DogTrack) item;
                            // Index 0 only seeds previous; each later valid point forms a pair
                            // with previous.
                            if (dogTrack.getLatitude() != 0.0 && dogTrack.getLongitude() != 0.0
                                    && dogTrack.getTime() > dayStartSeconds && listIndex > 0) {
                                DogTrack nextTrack;
                                if (listIndex < tracks.size() - 1) {
                                    nextTrack = (DogTrack) tracks.get(nextIndex);
                                } else {
                                    nextTrack = null;
                                }
                                DogTrack lastTrack = (DogTrack) previous;
                                // A single bark between silent points is kept as a bark marker
                                if (lastTrack.getBarking() == 0 && (dogTrack.getBarking() == 1 && nextTrack != null
                                        && nextTrack.getBarking() == 0)) {
                                    if (barkSegments.containsKey(lastTrack.getImei())) {
                                        List barks = (List) barkSegments.get(lastTrack.getImei());
                                        if (barks != null) {
                                            // previous is the same object as lastTrack here.
                                            barks.add(previous);
                                        }
                                    } else {
                                        barkSegments.put(lastTrack.getImei(), CollectionsKt.arrayListOf(new DogTrack[]{lastTrack}));
                                    }
                                }
                                float[] arr11 = new float[1];
                                Location.distanceBetween(dogTrack.getLatitude(), dogTrack.getLongitude(),
                                        lastTrack.getLatitude(), lastTrack.getLongitude(), arr11);
                                float dis2 = arr11[0];
                                // Close points are joined by a solid line, distant ones by a dotted line
                                if (!lastTrack.isLostSignal() && !lastTrack.isImport() && !dogTrack.isImport()
                                        && dis2 < maxDistance || dis2 < maxDistance) {
                                    // Close pair, both ends barking: a barking pack is extended;
                                    // otherwise the current pack is closed and a barking solid
                                    // pack [lastTrack, dogTrack] opened.
                                    if (lastTrack.getBarking() == 1 && dogTrack.getBarking() == 1) {
                                        if (trackPack.isBarking()) {
                                            trackPack.getTracks().add(dogTrack);
                                            trackPack.setTrackType(TrackType.SOLID_LINE);
                                        } else {
                                            segments.add(trackPack);
                                            trackPack = new TrackPack(TrackType.SOLID_LINE,
                                                    CollectionsKt.arrayListOf(new DogTrack[]{lastTrack, dogTrack}), false, true,
                                                    false);
                                        }
                                    } else {
                                        // Close pair not both barking: a barking pack is closed, a
                                        // solid pack is extended, a dotted pack is closed for a
                                        // new solid one, and the starting UNDEFINED pack takes the
                                        // point and becomes solid.
                                        if (trackPack.isBarking()) {
                                            segments.add(trackPack);
                                            trackPack = new TrackPack(TrackType.SOLID_LINE,
                                                    CollectionsKt.arrayListOf(new DogTrack[]{lastTrack, dogTrack}), false, false,
                                                    false);
                                        } else if (trackPack.getTrackType() != TrackType.UNDEFINED) {
                                            if (trackPack.getTrackType() != TrackType.SOLID_LINE) {
                                                segments.add(trackPack);
                                                trackPack = new TrackPack(TrackType.SOLID_LINE,
                                                        CollectionsKt.arrayListOf(new DogTrack[]{lastTrack, dogTrack}), false, false,
                                                        false);
                                            } else {
                                                trackPack.getTracks().add(dogTrack);
                                                trackPack.setTrackType(TrackType.SOLID_LINE);
                                            }
                                        } else {
                                            trackPack.getTracks().add(dogTrack);
                                            trackPack.setTrackType(TrackType.SOLID_LINE);
                                        }
                                    }
                                } else if (lastTrack.getBarking() == 1 && dogTrack.getBarking() == 1) {
                                    if (trackPack.isBarking()) {
                                        trackPack.getTracks().add(dogTrack);
                                        trackPack.setTrackType(TrackType.DOTTED_LINE);
                                    } else {
                                        segments.add(trackPack);
                                        trackPack = new TrackPack(TrackType.DOTTED_LINE,
                                                CollectionsKt.arrayListOf(new DogTrack[]{lastTrack, dogTrack}), false, true,
                                                false);
                                    }
                                } else {
                                    // Distant non-barking pair mirrors the close case with
                                    // DOTTED_LINE: solid, solid, then a 600 m gap closes the solid
                                    // pack and opens a two-point dotted one.
                                    if (trackPack.isBarking()) {
                                        segments.add(trackPack);
                                        trackPack = new TrackPack(TrackType.DOTTED_LINE,
                                                CollectionsKt.arrayListOf(new DogTrack[]{lastTrack, dogTrack}), false, false,
                                                false);
                                    } else if (trackPack.getTrackType() != TrackType.UNDEFINED) {
                                        if (trackPack.getTrackType() != TrackType.DOTTED_LINE) {
                                            segments.add(trackPack);
                                            trackPack = new TrackPack(TrackType.DOTTED_LINE,
                                                    CollectionsKt.arrayListOf(new DogTrack[]{lastTrack, dogTrack}), false, false,
                                                    false);
                                        } else {
                                            trackPack.getTracks().add(dogTrack);
                                            trackPack.setTrackType(TrackType.DOTTED_LINE);
                                        }
                                    } else {
                                        trackPack.getTracks().add(dogTrack);
                                        trackPack.setTrackType(TrackType.DOTTED_LINE);
                                    }
                                }
                                previous = dogTrack;
                            }
                            listIndex = nextIndex;
                        }
                        // The pack still open when the loop ends is kept too.
                        if (!trackPack.getTracks().isEmpty()) {
                            segments.add(trackPack);
                        }
                        trackPacks.put(dog.getImei(), segments);
                    }
                }
                CopyOnWriteArrayList callbacks = bleInfoCallbacks;
                if (callbacks == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                // Listeners get the IMEI with true when the whole run finished.
                for (DogEventListener dogEventListener : (CopyOnWriteArrayList<DogEventListener>) callbacks) {
                    dogEventListener.onResult(imei, true);
                }
            } else {
                // Otherwise the index advances and message 137 is posted after 1.5 s unless
                // importStopped is set; listeners get false for this dog either way.
                if (importIndex != list.size() - 1 && !importStopped) {
                    importIndex++;
                    retryCount = 0;
                    handler.sendEmptyMessageDelayed(137, 1500L);
                }
                CopyOnWriteArrayList callbacks = bleInfoCallbacks;
                if (callbacks == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                    throw null;
                }
                for (DogEventListener dogEventListener : (CopyOnWriteArrayList<DogEventListener>) callbacks) {
                    dogEventListener.onResult(imei, false);
                }
            }
        }
    }

    /**
     * Requests tracks between start and end (epoch seconds) for importList[index]; nothing happens
     * when the list is empty or index is past its end. A dog already recorded for this start date
     * goes straight to onImportFinished.
     */
    public static void startImport(int index, long start, long end) {
        // Message 132 is cancelled first, even when the list is empty.
        handler.removeMessages(132);
        importStartTime = start;
        importEndTime = end;
        ArrayList list = importList;
        if (!list.isEmpty() && index < list.size()) {
            importIndex = index;
            String str = ((Dog) list.get(index)).getImei();
            int currentIndex = importIndex;
            int size = list.size();
            long startTime = importStartTime;
            long thousand = 1000;
            String startText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(new Date(startTime * thousand));
            long endTime = importEndTime;
            ExpansionKt.myLog(new Object[]{"TRDogBLE 导入轨迹:" + str + "|index=" + currentIndex + "|导入轨迹列表=" + size
                    + "|StartTime:" + startTime + "=" + startText + "|EndTim:" + endTime + "="
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            .format(new Date(endTime * thousand))});
            long date = importStartTime;
            BoxStore boxStore = ObjectBox.INSTANCE.getBoxStore();
            if (boxStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("boxStore");
                throw null;
            }
            Box box = boxStore.boxFor(ImportedDog.class);
            Property imeiProperty = ImportedDog_.imei;
            QueryBuilder builder = box.query(imeiProperty.equal(str));
            builder.equal(ImportedDog_.date, date);
            Query query = builder.build();
            ImportedDog importedDog = (ImportedDog) query.findFirst();
            query.close();
            if (importedDog != null) {
                ExpansionKt.myLog(new Object[]{"TRDogBLE " + str + " 数据库已记录导入轨迹"});
                onImportFinished(str);
                return;
            }
            ExpansionKt.myLog(new Object[]{"TRDogBLE " + str + " 发送导入轨迹指令"});
            CharsKt.checkRadix(16);
            // start, end and the length are written in hex without zero padding; the length is the
            // character count of IMEI, start and end halved, so 40 characters give 20, written
            // "14".
            String st = Long.toString(start, 16);
            CharsKt.checkRadix(16);
            String st2 = Long.toString(end, 16);
            int i = (str + st + st2).length() / 2;
            CharsKt.checkRadix(16);
            String str3 = Integer.toString(i, 16);
            // Frame order: header, type 09, length, IMEI, start, end, trailer; message 128 follows
            // after 2.5 s and retryCount counts the attempt.
            sendQueue.add(ExpansionKt.decodeHex("71797309" + str3 + str + st + st2 + "717965"));
            retryCount++;
            importBusy = false;
            handler.sendEmptyMessageDelayed(128, 2500L);
        }
    }

    /**
     * True only when the device has an adapter and it is switched on.
     */
    public static boolean isBluetoothEnabled() {
        BleManager manager = bleManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleManager");
            throw null;
        }
        BluetoothAdapter bluetoothAdapter = manager.getBluetoothAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Checks whether connectingDevice still has a live GATT link: under the controller lock it
     * first removes each connection the system no longer reports as connected (state 2), then
     * matches the remaining devices by MAC. A null connectingDevice gives false.
     */
    public static boolean isConnected() {
        BleDevice device = connectingDevice;
        if (device != null) {
            BleManager manager = bleManager;
            ArrayList list = null;
            if (manager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bleManager");
                throw null;
            }
            String address = device.getMac();
            MultipleBluetoothController controller = manager.getMultipleBluetoothController();
            if (controller != null) {
                synchronized (controller) {
                    // Drop connections that are no longer connected
                    ArrayList connections = new ArrayList(controller.getBleBluetoothList());
                    for (int i = 0; i < connections.size(); i++) {
                        BleBluetooth connection = (BleBluetooth) connections.get(i);
                        BleManager holderManager = BleManager.getInstance();
                        BleDevice connectionDevice = connection.getDevice();
                        // A connection with no device counts as state 0 and is removed.
                        if ((connectionDevice != null
                                ? holderManager.getBluetoothManager().getConnectionState(connectionDevice.getDevice(), 7)
                                : 0) != 2) {
                            controller.removeBleBluetooth(connection);
                        }
                    }
                    list = new ArrayList();
                    ArrayList remaining = new ArrayList(controller.getBleBluetoothList());
                    int size = remaining.size();
                    int i = 0;
                    while (i < size) {
                        Object item = remaining.get(i);
                        i++;
                        BleBluetooth connection = (BleBluetooth) item;
                        if (connection != null) {
                            list.add(connection.getDevice());
                        }
                    }
                }
            }
            int size = list.size();
            int index = 0;
            while (index < size) {
                Object item = list.get(index);
                index++;
                BleDevice bluetoothDevice = (BleDevice) item;
                if (bluetoothDevice != null && bluetoothDevice.getMac().equals(address)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isImportBusy() {
        return importBusy;
    }

    public static void removeListener(DogEventListener dogEventListener) {
        CopyOnWriteArrayList callbacks = bleInfoCallbacks;
        if (callbacks == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
            throw null;
        }
        callbacks.remove(dogEventListener);
    }

    /**
     * Starts a 10 s scan filtered by the configured service UUIDs, or returns at once if scanning
     * is already set; with the adapter off the callback is told the scan did not start.
     */
    public static void startScan() {
        if (scanning) {
            return;
        }
        String message = "TRDogBLE 开始扫描蓝牙,是否正在连接蓝牙:" + connecting + "||是否需要重连:" + reconnectEnabled;
        ExpansionKt.myLog(new Object[]{message});
        scanning = true;
        BleManager manager = bleManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleManager");
            throw null;
        }
        DogScanCallback callbackWrapper = new DogScanCallback();
        BluetoothAdapter bluetoothAdapter = manager.getBluetoothAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            UUID[] serviceUuids = manager.getBleScanRuleConfig().getServiceUuids();
            BleScanner.getInstance().scan(serviceUuids, 10000L, callbackWrapper);
            return;
        }
        if (BleLog.isPrint) {
            Log.e("FastBle", "Bluetooth not enable!");
        }
        callbackWrapper.onScanStarted(false);
    }

    public static void enqueue(byte[] data) {
        sendQueue.add(data);
    }

    /**
     * Builds commandPayload from a command type, a value and payload hex, then posts message 136;
     * commandParam and waitingAck are reset first. Type 5 and unlisted types leave the previous
     * commandPayload in place but still post 136.
     */
    public static void buildCommand(int cmdType, int value, String payload) {
        commandParam = 0;
        waitingAck = false;
        switch (cmdType) {
            case 0:
                // Types 0 and 3 write value in decimal: 7 gives "7", 12 gives "12".
                commandPayload = "71797310040" + value + payload + "717965";
                break;
            case 1:
                commandPayload = "71797310041" + Integer.toString(value, 16) + payload + "717965";
                break;
            case 2:
                // value's decimal digits are read as binary: 101 gives "0101" = 5, written "5";
                // any digit other than 0 or 1 throws NumberFormatException.
                commandPayload = "71797310042" + new BigInteger("0" + value, 2).toString(16)
                        + payload + "717965";
                break;
            case 3:
                commandPayload = "71797310043" + value + payload + "717965";
                break;
            case 4:
                commandPayload = "717973100440" + payload + "717965";
                break;
            case 6:
                commandPayload = "71797310046" + Integer.toString(value, 16) + payload + "717965";
                break;
            case 7:
                commandPayload = "717973100470" + payload + "717965";
                break;
            case 8:
                commandPayload = "71797310048" + Integer.toString(value, 16) + payload + "717965";
                break;
            // Type 9 writes "9" followed by value in hex, so value 10 gives "9a".
            case 9: {
                CharsKt.checkRadix(16);
                String paramHex = Integer.toString(9, 16);
                CharsKt.checkRadix(16);
                String typeHex = Integer.toString(value, 16);
                commandPayload = "7179731004" + paramHex + typeHex + payload + "717965";
                break;
            }
            default:
                break;
        }
        handler.sendEmptyMessage(136);
    }

    /**
     * Queues the fixed end frame and posts message 129 after 2.5 s, resetting cmdState to 0;
     * nothing is sent while cmdPending is true.
     */
    public static void sendEndCommand() {
        if (cmdPending) {
            return;
        }
        String endCmdStr = "7179730D00717965";
        sendQueue.add(ExpansionKt.decodeHex(endCmdStr));
        cmdPending = false;
        cmdState = 0;
        handler.sendEmptyMessageDelayed(129, 2500L);
    }

    public static void setCurrentDog(Dog dog) {
        currentDog = dog;
    }

    public static void setConnectedDog(Dog dog) {
        connectedDog = dog;
    }

    /**
     * Removes only message 125; other scheduled messages stay.
     */
    public static void cancelTimeout() {
        handler.removeMessages(125);
    }

    /**
     * Appends CRLF and writes the text as UTF-8, so "AT" becomes 4 bytes.
     */
    public static void writeText(String text) {
        byte[] data = text.concat("\r\n").getBytes(Charsets.UTF_8);
        writeBytes(data);
    }

    /**
     * Writes data to characteristic writeCharUuid of service ab00 on connectingDevice's
     * connection, with results going to a BleSendCallback; without a connection it logs, marks the
     * write complete and returns.
     */
    public static void writeBytes(byte[] data) {
        dataWriteComplete = false;
        BleManager manager = bleManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bleManager");
            throw null;
        }
        BleDevice device = connectingDevice;
        String uuid = writeCharUuid;
        BleSendCallback sendCallback = new BleSendCallback();
        BleBluetooth connection = manager.getMultipleBluetoothController().getBleBluetooth(device);
        if (connection == null) {
            ExpansionKt.myLog(new Object[]{"TRDogBLE 蓝牙发送数据失败", "This device not connect!"});
            dataWriteComplete = true;
            if (bleInfoCallbacks == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                throw null;
            }
            return;
        }
        // Packets longer than 20 bytes are split and written one after another
        if (data.length > 20) {
            BleWriter writer = new BleWriter();
            // Each split write gets its own HandlerThread and DispatchHandler, with retryEnabled
            // set and retryDelay 10; writeNext starts on the queued chunks in order.
            HandlerThread thread = new HandlerThread("splitWriter");
            writer.thread = thread;
            thread.start();
            writer.handler = new DispatchHandler(writer, thread.getLooper(), 2);
            writer.gatt = connection;
            writer.serviceUuid = "0000ab00-0000-1000-8000-00805f9b34fb";
            writer.characteristicUuid = uuid;
            writer.retryEnabled = true;
            writer.retryDelay = 10L;
            BleManager holderManager = BleManager.getInstance();
            writer.dataListener = sendCallback;
            LinkedList queue = new LinkedList();
            int count;
            if (data.length % 20 == 0) {
                count = data.length / 20;
            } else {
                count = Math.round(data.length / 20 + 1);
            }
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    byte[] chunk;
                    // Every chunk but the last is 20 bytes; the last takes the remainder, or 20
                    // when the length divides evenly.
                    if (count != 1 && i != count - 1) {
                        chunk = new byte[20];
                        System.arraycopy(data, i * 20, chunk, 0, 20);
                    } else {
                        int lastLength;
                        if (data.length % 20 == 0) {
                            lastLength = 20;
                        } else {
                            lastLength = data.length % 20;
                        }
                        int offset = i * 20;
                        chunk = new byte[lastLength];
                        System.arraycopy(data, offset, chunk, 0, lastLength);
                    }
                    queue.offer(chunk);
                }
            }
            writer.pendingData = queue;
            queue.size();
            writer.writeNext();
            return;
        }
        // Data of 20 bytes or less goes in one write through a connector on the same service.
        BleConnector connector = connection.newBleConnector();
        connector.withUUIDString("0000ab00-0000-1000-8000-00805f9b34fb", uuid);
        connector.writeCharacteristic(data, sendCallback, uuid);
    }
}
