package app.ble;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.bluetooth.BleBluetooth;
import com.clj.fastble.bluetooth.MultipleBluetoothController;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleWriteCallback;

/* AMap and media3 internals merged into this class (types 3-9): no public counterpart, nothing builds those types.
import codec.CodecBuffer;
import codec.CodecWrapper;

import com.amap.api.col.util.fa_2;
import com.amap.api.col.util.n0_2;
import com.amap.api.col.util.n4_2;
import com.amap.api.col.util.q0_2;
import com.amap.api.col.util.r0_2;
import com.amap.api.col.util.tb_2;
import com.amap.api.col.util.ub_2;
import com.amap.api.col.util.w2_2;
import com.amap.api.col.util.w_2;
import com.amap.api.col.util.x2_2;
import com.amap.api.col.util.z6_2;
*/
import com.amap.api.trace.TraceListener;
import com.jalreza.trdog.entity.Dog;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.ui.track.AMapTrackPlayBackFragment;
import com.jalreza.trdog.ui.track.FavoriteTracksPlayBackFragment;

import com.clj.fastble.data.BleConnectStateParameter;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.ConnectException;

import com.jalreza.trdog.databinding.FragmentAmapTrackPlayBackBinding;
import com.jalreza.trdog.databinding.FragmentFavoriteTracksPlayBackBinding;

import app.ble3.ByteEventRunnable;
import app.ble3.DeviceCallbackHolder;
import app.ble3.DogBle;
import app.ble3.DogEventListener;
import app.ble3.PasswordRunnable;

import com.clj.fastble.exception.GattException;
import com.clj.fastble.exception.TimeoutException;
import com.clj.fastble.utils.BleLog;
import com.jalreza.trdog.expansion.ExpansionKt;
import com.jalreza.trdog.utils.DataStoreUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import com.clj.fastble.BleManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * One Handler that serves unrelated targets. type picks the branch, and each branch casts target
 * to its own class, so type and target must be paired. 0 is BleConnection, 1 CacheHolder, 2
 * CacheMode, 9 CodecWrapper and 10 AMapTrackPlayBackFragment. Any type with no case of its own
 * ends in the FavoriteTracksPlayBackFragment branch. A wrong pairing fails with ClassCastException
 * on the first message.
 */
public final class DispatchHandler extends Handler {

    // Selects which kind of target this handler dispatches messages for.
    public final int type;

    public Object target;

    /* Type 6 is AMap's n4_2 (SDK internal, no public counterpart); nothing builds it.
    /**
     * Always type 6. The no-argument Handler constructor binds to the calling thread's Looper, so
     * this must be built on a thread that has one.
     */
    /*
    public DispatchHandler(n4_2 host) {
        super();
        this.type = 6;
        this.target = host;
    }
    */

    public DispatchHandler(Object target, Looper looper, int type) {
        super(looper);
        this.type = type;
        this.target = target;
    }

    /**
     * Type 7 with target left null: the null check in that branch drops every message until target
     * is assigned.
     */
    public DispatchHandler(Looper looper) {
        super(looper);
        this.type = 7;
    }

    /* Type 9 is media3's codec handler (library internal, no public counterpart); nothing builds it.
    // Runs codec requests on this handler's thread and records the first failure.
    private final void handleCodecMessage(Message message) {
        // Codec requests never throw back to this handler. what 1 queues a plain input buffer, 2
        // queues a secure one, 3 opens the wrapper's condition and 4 applies parameters. Any
        // failure, or an unknown what, is left in pendingError for the thread that owns the
        // wrapper to pick up.
        int what = message.what;
        CodecWrapper codecWrapper = (CodecWrapper) this.target;
        CodecBuffer codecBuffer = null;
        AtomicReference atomicReference;
        switch (what) {
            case 1: {
                codecBuffer = (CodecBuffer) message.obj;
                int index = codecBuffer.index;
                int size = codecBuffer.size;
                long presentationTimeUs = codecBuffer.presentationTimeUs;
                int flags = codecBuffer.flags;
                try {
                    codecWrapper.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                } catch (RuntimeException e) {
                    atomicReference = codecWrapper.pendingError;
                    // Keeps only the first failure: the CAS stores this error only while no error
                    // is pending. The loop repeats only when the CAS fails and the slot then reads
                    // null again. If error A is already stored and B fails, the CAS fails, get
                    // returns A and the loop exits, so A is kept and B is dropped.
                    while (!atomicReference.compareAndSet(null, e) && atomicReference.get() == null) {
                    }
                }
                break;
            }
            case 2: {
                codecBuffer = (CodecBuffer) message.obj;
                int index = codecBuffer.index;
                MediaCodec.CryptoInfo cryptoInfo = codecBuffer.cryptoInfo;
                long presentationTimeUs = codecBuffer.presentationTimeUs;
                int flags = codecBuffer.flags;
                try {
                    // LOCK is static, so secure queueing is serialized across every CodecWrapper,
                    // not just this one.
                    synchronized (CodecWrapper.LOCK) {
                        codecWrapper.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                    }
                } catch (RuntimeException e) {
                    atomicReference = codecWrapper.pendingError;
                    while (!atomicReference.compareAndSet(null, e) && atomicReference.get() == null) {
                    }
                }
                break;
            }
            case 3:
                codecWrapper.condition.open();
                break;
            case 4: {
                Bundle bundle = (Bundle) message.obj;
                try {
                    codecWrapper.codec.setParameters(bundle);
                } catch (RuntimeException e) {
                    atomicReference = codecWrapper.pendingError;
                    while (!atomicReference.compareAndSet(null, e) && atomicReference.get() == null) {
                    }
                }
                break;
            }
            default: {
                // The unknown what value becomes the exception message, so the pending error names
                // the message that was not understood.
                IllegalStateException error = new IllegalStateException(String.valueOf(what));
                atomicReference = codecWrapper.pendingError;
                while (!atomicReference.compareAndSet(null, error) && atomicReference.get() == null) {
                }
                break;
            }
        }
        // Buffers from what 1 and 2 are recycled even when queueing failed. Their fields were
        // copied to locals first, so nothing reads the buffer after this point. what 3 and 4 carry
        // no buffer, so codecBuffer stays null for them.
        if (codecBuffer != null) {
            CodecWrapper.recycle(codecBuffer);
        }
    }
    */

    @Override
    public final void handleMessage(Message msg) {
        switch (this.type) {
            /* Type 0 is FastBle's own connection handler merged in; the FastBle stand-in does this work itself and
               nothing builds type 0.
            // BLE connection messages: what 1 is a connect failure that may retry, 2 a disconnect,
            // 3 a retry, 4 service discovery, 5 and 7 a final failure and 6 connected.
            case 0:
                switch (msg.what) {
                    case 1: {
                        // The GATT is closed before the retry-or-fail decision, so both paths
                        // start without an open GATT.
                        BleBluetooth connection = (BleBluetooth) this.target;
                        connection.disconnectGatt();
                        connection.refreshDeviceCache();
                        connection.closeBluetoothGatt();
                        int retryCount = connection.connectRetryCount;
                        BleManager manager = BleManager.getInstance();
                        // A retry is scheduled only while retryCount is below zero. Each retry
                        // adds one and sends what 3 after 5000 ms. Otherwise the failure is
                        // reported with state 4.
                        if (retryCount < 0) {
                            if (BleLog.isPrint) {
                                Log.e("FastBle", "Connect fail, try reconnect 5000 millisecond later");
                            }
                            connection.connectRetryCount++;
                            Message retryMessage = connection.mainHandler.obtainMessage();
                            retryMessage.what = 3;
                            connection.mainHandler.sendMessageDelayed(retryMessage, 5000L);
                            return;
                        }
                        connection.lastState = BleBluetooth.LastState.CONNECT_FAILURE;
                        manager.getMultipleBluetoothController().removeConnectingBle(connection);
                        int status = ((BleConnectStateParameter) msg.obj).getStatus();
                        BleGattCallback callback = connection.bleGattCallback;
                        if (callback != null) {
                            callback.onConnectFail(connection.getDevice(), new ConnectException(connection.bluetoothGatt, status));
                        }
                        return;
                    }
                    case 2: {
                        BleBluetooth connection = (BleBluetooth) this.target;
                        connection.lastState = BleBluetooth.LastState.CONNECT_DISCONNECT;
                        BleManager.getInstance().getMultipleBluetoothController().removeBleBluetooth(connection);
                        connection.disconnect();
                        connection.refreshDeviceCache();
                        connection.closeBluetoothGatt();
                        connection.removeRssiCallback();
                        connection.removeMtuChangedCallback();
                        connection.clearCharacterCallback();
                        // Dropping every queued message stops a pending retry or discovery from
                        // running against the closed GATT.
                        connection.mainHandler.removeCallbacksAndMessages(null);
                        boolean active = ((BleConnectStateParameter) msg.obj).isActive();
                        BleGattCallback callback = connection.bleGattCallback;
                        if (callback != null) {
                            callback.onDisConnected(active, connection.getDevice(), connection.bluetoothGatt, ((BleConnectStateParameter) msg.obj).getStatus());
                        }
                        return;
                    }
                    case 3: {
                        BleBluetooth connection = (BleBluetooth) this.target;
                        connection.connect(connection.getDevice(), false, connection.bleGattCallback, connection.connectRetryCount);
                        return;
                    }
                    case 4: {
                        BleBluetooth connection = (BleBluetooth) this.target;
                        BluetoothGatt gatt = connection.bluetoothGatt;
                        if (gatt != null) {
                            // false from discoverServices and a missing GATT both become what 5,
                            // which tears down and reports failure. true only means discovery
                            // started.
                            if (!gatt.discoverServices()) {
                                Message failMessage = connection.mainHandler.obtainMessage();
                                failMessage.what = 5;
                                connection.mainHandler.sendMessage(failMessage);
                            }
                            return;
                        }
                        Message failMessage = connection.mainHandler.obtainMessage();
                        failMessage.what = 5;
                        connection.mainHandler.sendMessage(failMessage);
                        return;
                    }
                    case 5:
                    case 7: {
                        BleBluetooth connection = (BleBluetooth) this.target;
                        connection.disconnectGatt();
                        connection.refreshDeviceCache();
                        connection.closeBluetoothGatt();
                        connection.lastState = BleBluetooth.LastState.CONNECT_FAILURE;
                        BleManager.getInstance().getMultipleBluetoothController().removeConnectingBle(connection);
                        BleGattCallback callback = connection.bleGattCallback;
                        if (callback != null) {
                            callback.onConnectFail(connection.getDevice(), new ConnectException(connection.bluetoothGatt, 0));
                        }
                        return;
                    }
                    case 6: {
                        BleBluetooth connection = (BleBluetooth) this.target;
                        connection.lastState = BleBluetooth.LastState.CONNECT_CONNECTED;
                        connection.isActiveDisconnect = false;
                        BleManager manager = BleManager.getInstance();
                        manager.getMultipleBluetoothController().removeConnectingBle(connection);
                        MultipleBluetoothController controller = manager.getMultipleBluetoothController();
                        // Under the controller's lock, the connection is added only if its device
                        // key is absent, so an existing entry for that key is never replaced.
                        synchronized (controller) {
                            controller.addBleBluetooth(connection);
                        }
                        int status = ((BleConnectStateParameter) msg.obj).getStatus();
                        BleGattCallback callback = connection.bleGattCallback;
                        if (callback != null) {
                            callback.onConnectSuccess(connection.getDevice(), connection.bluetoothGatt, status);
                        }
                        return;
                    }
                    default:
                        super.handleMessage(msg);
                        return;
                }
            */
            case 1: {
                // A result message cancels its paired timeout on the holder's handler: 34 cancels
                // 33, 50 cancels 49, 66 cancels 65, 82 cancels 81 and 98 cancels 97. If the result
                // arrives first, the timeout callback never fires.
                Handler dispatchHandler = this;
                // Handler's own handleMessage does nothing, so the super calls in this method have
                // no effect on routing.
                super.handleMessage(msg);
                int what = msg.what;
                switch (what) {
                    case 17: {
                        DeviceCallbackHolder holder = (DeviceCallbackHolder) msg.obj;
                        if (holder != null) {
                            ExpansionKt.myLog(new Object[]{"TRDogBLE onNotifyFailure"});
                            // needReconnect is set and connected cleared before reconnect() runs,
                            // so the new attempt starts from a disconnected state.
                            DogBle.retryPending = true;
                            DogBle.disconnect();
                            DogBle.reconnectEnabled = false;
                            DogBle.cancelTimeout();
                            ExpansionKt.myLog(new Object[]{"TRDogBLE \u5f00\u59cb\u91cd\u65b0\u8fde\u63a5\u8bbe\u5907"});
                        }
                        return;
                    }
                    case 18: {
                        // Notify results clear pending state through the holder instead of
                        // removing a timeout message.
                        DeviceCallbackHolder holder = (DeviceCallbackHolder) msg.obj;
                        int status = msg.getData().getInt("notify_status");
                        if (holder != null) {
                            if (status == 0) {
                                ExpansionKt.myLog(new Object[]{"TRDogBLE onNotifySuccess " + DogBle.pendingRefresh});
                                // A pending refresh takes priority. It resets the sync state,
                                // hands off with message 134 and skips the device lookup below.
                                if (DogBle.pendingRefresh) {
                                    DogBle.pendingRefresh = false;
                                    DogBle.statusPollCount = 0;
                                    DogBle.cancelled = false;
                                    DogBle.handler.sendEmptyMessage(134);
                                    return;
                                }
                                DogBle.scanRound = 0;
                                BleDevice device = holder.listener;
                                String address = device.getMac();
                                // The value is looked up by the device address with "" as the
                                // default. When the lookup returns "", "ping" is written and the
                                // task is posted with the fixed value instead.
                                String stored = (String) DataStoreUtils.getSyncData(address, "");
                                if (Intrinsics.areEqual(stored, "")) {
                                    DogBle.writeText("ping");
                                    // The follow-up task is posted 100 ms later, so it runs after
                                    // the write above has been issued.
                                    DogBle.handler.postDelayed(new PasswordRunnable("7179"), 100L);
                                    return;
                                }
                                DogBle.handler.postDelayed(new PasswordRunnable(stored), 100L);
                                return;
                            }
                            // Any non-zero status takes the same reconnect path as what 17.
                            ExpansionKt.myLog(new Object[]{"TRDogBLE onNotifyFailure"});
                            DogBle.retryPending = true;
                            DogBle.disconnect();
                            DogBle.reconnectEnabled = false;
                            DogBle.cancelTimeout();
                            ExpansionKt.myLog(new Object[]{"TRDogBLE \u5f00\u59cb\u91cd\u65b0\u8fde\u63a5\u8bbe\u5907"});
                        }
                        return;
                    }
                    case 19: {
                        DeviceCallbackHolder holder = (DeviceCallbackHolder) msg.obj;
                        byte[] byteArray = msg.getData().getByteArray("notify_value");
                        if (holder != null) {
                            if (byteArray != null) {
                                // Listeners get the bytes on this handler's thread before the
                                // executor tasks start. An uninitialized callback list throws
                                // here. A null payload reaches neither listeners nor tasks.
                                CopyOnWriteArrayList<DogEventListener> callbacks = DogBle.bleInfoCallbacks;
                                if (callbacks == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bleInfoCallbacks");
                                    throw null;
                                }
                                for (DogEventListener listener : callbacks) {
                                    listener.onBytesReceived(byteArray);
                                }
                            }
                            if (byteArray != null) {
                                DogBle.executor.execute(new ByteEventRunnable(byteArray, 0));
                            }
                            // The mode 1 task is added only while no device is recorded as
                            // connected.
                            if (DogBle.connectedDevice == null && byteArray != null) {
                                DogBle.executor.execute(new ByteEventRunnable(byteArray, 1));
                            }
                        }
                        return;
                    }
                    /* FastBle's indicate results (callbacks inlined as null); nothing sends these to type 1.
                    case 33:
                        if (msg.obj != null) {
                            throw new NullPointerException();
                        }
                        return;
                    case 34:
                        dispatchHandler.removeMessages(33);
                        if (msg.obj == null) {
                            msg.getData().getInt("indicate_status");
                            return;
                        }
                        throw new NullPointerException();
                        return;
                    case 35:
                        if (msg.obj == null) {
                            msg.getData().getByteArray("indicate_value");
                            return;
                        }
                        throw new NullPointerException();
                        return;
                    */
                    case 49: {
                        BleWriteCallback callback = (BleWriteCallback) msg.obj;
                        if (callback != null) {
                            callback.onWriteFailure(new TimeoutException());
                        }
                        return;
                    }
                    case 50: {
                        dispatchHandler.removeMessages(49);
                        BleWriteCallback callback = (BleWriteCallback) msg.obj;
                        Bundle data = msg.getData();
                        int status = data.getInt("write_status");
                        byte[] value = data.getByteArray("write_value");
                        if (callback != null) {
                            // Status 0 reports the written bytes. Any other status becomes
                            // GattError 101 carrying the raw GATT status.
                            if (status == 0) {
                                callback.onWriteSuccess(1, 1, value);
                                return;
                            }
                            GattException gattError = new GattException(status);
                            gattError.setGattStatus(status);
                            callback.onWriteFailure(gattError);
                        }
                        return;
                    }
                    /* FastBle's read, rssi and mtu results (callbacks inlined as null); nothing sends these to type 1.
                    case 65:
                        if (msg.obj != null) {
                            throw new NullPointerException();
                        }
                        return;
                    case 66:
                        dispatchHandler.removeMessages(65);
                        if (msg.obj == null) {
                            Bundle data = msg.getData();
                            data.getInt("read_status");
                            data.getByteArray("read_value");
                            return;
                        }
                        throw new NullPointerException();
                        return;
                    case 81:
                        if (msg.obj != null) {
                            throw new NullPointerException();
                        }
                        return;
                    case 82:
                        dispatchHandler.removeMessages(81);
                        if (msg.obj == null) {
                            Bundle data = msg.getData();
                            data.getInt("rssi_status");
                            data.getInt("rssi_value");
                            return;
                        }
                        throw new NullPointerException();
                        return;
                    case 97:
                        if (msg.obj != null) {
                            throw new NullPointerException();
                        }
                        return;
                    case 98:
                        dispatchHandler.removeMessages(97);
                        if (msg.obj == null) {
                            Bundle data = msg.getData();
                            data.getInt("mtu_status");
                            data.getInt("mtu_value");
                            return;
                        }
                        throw new NullPointerException();
                        return;
                    */
                    default:
                        return;
                }
            }
            case 2:
                super.handleMessage(msg);
                if (msg.what == 51) {
                    ((BleWriter) this.target).writeNext();
                }
                return;
            /* Types 3-6 are AMap SDK internals (UI settings, offline city, location service, n4_2): no public
               counterpart, nothing builds them.
            case 3:
                if (msg != null) {
                    w_2 uiSettingsDelegate = (w_2) this.target;
                    fa_2 gLViewHolder = uiSettingsDelegate.a;
                    if (gLViewHolder != null) {
                        // Exceptions from view updates are logged and swallowed so they do not
                        // propagate out of the looper.
                        try {
                            switch (msg.what) {
                                case 0:
                                    gLViewHolder.showZoomControlsEnabled(uiSettingsDelegate.g);
                                    return;
                                case 1:
                                    gLViewHolder.showScaleEnabled(uiSettingsDelegate.i);
                                    return;
                                case 2:
                                    gLViewHolder.showCompassEnabled(uiSettingsDelegate.h);
                                    return;
                                case 3:
                                    gLViewHolder.showMyLocationButtonEnabled(uiSettingsDelegate.e);
                                    return;
                                case 4:
                                    gLViewHolder.showIndoorSwitchControlsEnabled(uiSettingsDelegate.m);
                                    return;
                                case 5:
                                    gLViewHolder.showLogoEnabled(uiSettingsDelegate.j);
                                    return;
                                case 6:
                                    gLViewHolder.refreshLogo();
                                    return;
                                default:
                                    return;
                            }
                        } catch (Throwable t) {
                            z6_2.h("UiSettingsDelegateImp", "handleMessage", t);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 4:
                try {
                    msg.getData();
                    Object obj = msg.obj;
                    // Only n0_2 payloads reach the listener, and anything thrown is printed and
                    // swallowed.
                    if (obj instanceof n0_2) {
                        n0_2 cityRecord = (n0_2) obj;
                        cityRecord.getCity();
                        int completeCode = cityRecord.getcompleteCode();
                        cityRecord.getState();
                        q0_2 listener = ((r0_2) this.target).d;
                        if (listener != null) {
                            listener.a(cityRecord);
                        }
                    }
                    return;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return;
                }
            case 5: {
                x2_2 serviceCore = (x2_2) this.target;
                Context context = serviceCore.h;
                Messenger messenger = null;
                Bundle bundle = null;
                try {
                    bundle = msg.getData();
                    messenger = msg.replyTo;
                    if (bundle != null && !bundle.isEmpty()) {
                        String code = bundle.getString("c");
                        if (TextUtils.isEmpty(serviceCore.r)) {
                            serviceCore.r = com.autonavi.aps.amapapi.utils.c_2.b(context);
                        }
                        // A request whose bundle has data must carry a "c" value equal to
                        // serviceCore.r, which is computed from the context on first use. A
                        // mismatched what 1 gets an error reply on its messenger. Any other
                        // mismatched request is dropped without a reply. An empty or null bundle
                        // skips this check.
                        if (TextUtils.isEmpty(code) || !code.equals(serviceCore.r)) {
                            if (msg.what == 1) {
                                com.autonavi.aps.amapapi.utils.i.a((String) null, 2102);
                                com.autonavi.aps.amapapi.model.a_2 location = x2_2.a(10, "invalid handlder scode!!!#1002");
                                com.autonavi.aps.amapapi.a_2 extra = new com.autonavi.aps.amapapi.a_2();
                                extra.f("#1002");
                                extra.e("conitue");
                                serviceCore.g(messenger, location, location.k(), extra);
                            }
                            return;
                        }
                    }
                } catch (Throwable t) {
                    try {
                        com.autonavi.aps.amapapi.utils.c_2.a(t, "ApsServiceCore", "ActionHandler handlerMessage");
                    } catch (Throwable t2) {
                        com.autonavi.aps.amapapi.utils.c_2.a(t2, "actionHandler", "handleMessage");
                        return;
                    }
                }
                // This dispatch also runs when the check above threw, because that catch only logs
                // and falls through.
                try {
                    int what = msg.what;
                    switch (what) {
                        case 0:
                            serviceCore.c(bundle);
                            x2_2.i(serviceCore, messenger, bundle);
                            break;
                        case 1:
                            serviceCore.c(bundle);
                            x2_2.l(serviceCore, messenger, bundle);
                            break;
                        case 9:
                            serviceCore.c(bundle);
                            try {
                                com.autonavi.aps.amapapi.utils.b_2.b(context);
                            } catch (Throwable t) {
                                com.autonavi.aps.amapapi.utils.c_2.a(t, "ApsServiceCore", "doCallOtherSer");
                            }
                            break;
                        case 10:
                            serviceCore.c(bundle);
                            serviceCore.f(messenger, bundle, "FINE_LOC", 1);
                            break;
                        case 11:
                            serviceCore.n();
                            break;
                        case 12:
                            serviceCore.k.remove(messenger);
                            break;
                        case 13: {
                            Messenger replyTo = msg.replyTo;
                            if (replyTo != null) {
                                ArrayList clients = serviceCore.o;
                                if (clients != null && !clients.contains(replyTo)) {
                                    serviceCore.o.add(replyTo);
                                    // Only the first client added calls o(), and a messenger
                                    // already in the list is not added twice.
                                    if (serviceCore.o.size() == 1) {
                                        serviceCore.o();
                                    }
                                }
                            }
                            break;
                        }
                        case 14: {
                            Messenger replyTo = msg.replyTo;
                            if (replyTo != null) {
                                ArrayList clients = serviceCore.o;
                                if (clients != null && clients.contains(replyTo)) {
                                    serviceCore.o.remove(replyTo);
                                }
                            }
                            // Runs even when replyTo was null or never registered, so an empty
                            // list calls j.h() on every what 14.
                            ArrayList clients = serviceCore.o;
                            if (clients != null && clients.size() == 0) {
                                serviceCore.j.h();
                            }
                            break;
                        }
                        case 15:
                            serviceCore.c(bundle);
                            serviceCore.f(messenger, bundle, "COARSE_LOC", 1);
                            break;
                        case 16:
                            if (bundle != null && !bundle.isEmpty()) {
                                String objHash = bundle.getString("objHash");
                                serviceCore.q.put(objHash, Boolean.TRUE);
                                serviceCore.m();
                            }
                            break;
                        case 17:
                            if (bundle != null && !bundle.isEmpty()) {
                                String objHash = bundle.getString("objHash");
                                serviceCore.q.put(objHash, Boolean.FALSE);
                                serviceCore.m();
                            }
                            break;
                        case 18:
                            serviceCore.c(bundle);
                            serviceCore.f(messenger, bundle, "FINE_LOC", 12);
                            break;
                        case 19:
                            serviceCore.c(bundle);
                            serviceCore.e(messenger, bundle);
                            break;
                        default:
                            break;
                    }
                    super.handleMessage(msg);
                    return;
                } catch (Throwable t) {
                    com.autonavi.aps.amapapi.utils.c_2.a(t, "actionHandler", "handleMessage");
                    return;
                }
            }
            case 6: {
                super.handleMessage(msg);
                // arg1 and arg2 are passed through unchanged. Exceptions are printed, not
                // rethrown.
                int arg1 = msg.arg1;
                int arg2 = msg.arg2;
                try {
                    n4_2.a((n4_2) this.target, arg1, arg2);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            */
            case 7:
                try {
                    if (((TraceListener) this.target) != null) {
                        Bundle data = msg.getData();
                        if (data != null) {
                            // getInt gives 0 when "lineID" is absent. what 100 is progress, 101
                            // finished and 102 failure. Other values are ignored.
                            int lineId = data.getInt("lineID");
                            int what = msg.what;
                            if (what == 100) {
                                List points = (List) msg.obj;
                                ((TraceListener) this.target).onTraceProcessing(lineId, msg.arg1, points);
                            } else if (what == 101) {
                                List points = (List) msg.obj;
                                ((TraceListener) this.target).onFinished(lineId, points, msg.arg1, msg.arg2);
                            } else if (what == 102) {
                                String error = (String) msg.obj;
                                ((TraceListener) this.target).onRequestFailed(lineId, error);
                            }
                        }
                    }
                    return;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return;
                }
            /* Types 8 (AMap SDK internal) and 9 (media3 codec): no public counterpart, nothing builds them.
            case 8: {
                ub_2 apsPolicy = (ub_2) this.target;
                super.handleMessage(msg);
                // While the static flag f is set, this branch does nothing.
                if (ub_2.f) {
                    return;
                }
                // The holder is built once and reused. It keeps the view and context only through
                // weak references. If the context has already been collected, g stays null.
                if (apsPolicy.c == null) {
                    fa_2 gLViewHolder = apsPolicy.b;
                    Reference reference = apsPolicy.a;
                    Context context;
                    if (reference == null) {
                        context = null;
                    } else {
                        context = (Context) reference.get();
                    }
                    tb_2 weakHolder = new tb_2(0);
                    weakHolder.e = null;
                    weakHolder.g = null;
                    weakHolder.e = new WeakReference<>(gLViewHolder);
                    if (context != null) {
                        weakHolder.g = new WeakReference<>(context);
                    }
                    apsPolicy.c = weakHolder;
                }
                w2_2.b().f(apsPolicy.c);
                return;
            }
            case 9:
                handleCodecMessage(msg);
                return;
            */
            case 10:
                msg.getClass();
                super.handleMessage(msg);
                // Each tick shows the track at playIndex, moves the seek bar and reschedules
                // itself after playInterval.
                if (msg.what == 1) {
                    AMapTrackPlayBackFragment aMapTrackPlayBackFragment = (AMapTrackPlayBackFragment) this.target;
                    Dog dog = aMapTrackPlayBackFragment.currentDog;
                    if (dog != null) {
                        List tracks = (List) aMapTrackPlayBackFragment.tracksByDog.get(dog);
                        if (tracks != null) {
                            FragmentAmapTrackPlayBackBinding binding = aMapTrackPlayBackFragment.binding;
                            binding.getClass();
                            binding.seekBar.setMax(tracks.size() - 1);
                            if (aMapTrackPlayBackFragment.currentIndex < tracks.size()) {
                                DogTrack dogTrack = (DogTrack) tracks.get(aMapTrackPlayBackFragment.currentIndex);
                                aMapTrackPlayBackFragment.moveToTrack(dogTrack);
                                binding = aMapTrackPlayBackFragment.binding;
                                binding.getClass();
                                binding.seekBar.setProgress(aMapTrackPlayBackFragment.currentIndex);
                                int nextIndex = aMapTrackPlayBackFragment.currentIndex + 1;
                                aMapTrackPlayBackFragment.currentIndex = nextIndex;
                                // Example with 3 tracks: the seek bar max is 2, and indexes 0, 1
                                // and 2 are shown. After index 2, nextIndex is 3, which is not
                                // below 3, so the index resets to 0 and playback stops with the
                                // play button selected.
                                if (nextIndex < tracks.size()) {
                                    sendEmptyMessageDelayed(msg.what, aMapTrackPlayBackFragment.playbackInterval);
                                    return;
                                }
                                aMapTrackPlayBackFragment.currentIndex = 0;
                                binding = aMapTrackPlayBackFragment.binding;
                                binding.getClass();
                                binding.actionPlayState.setSelected(true);
                                return;
                            }
                            // An index past the end, for example after the list shrank, restarts
                            // from the first track on the next tick. With an empty list this path
                            // repeats every playInterval without showing anything.
                            aMapTrackPlayBackFragment.currentIndex = 0;
                            sendEmptyMessageDelayed(msg.what, aMapTrackPlayBackFragment.playbackInterval);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Same playback loop as type 10, but it reacts only to the fragment's playMessageWhat
            // and marks ivPlay at the end.
            default: {
                msg.getClass();
                super.handleMessage(msg);
                int what = msg.what;
                FavoriteTracksPlayBackFragment favoriteTracksPlayBackFragment = (FavoriteTracksPlayBackFragment) this.target;
                if (what == favoriteTracksPlayBackFragment.progressMessageWhat) {
                    Dog dog = favoriteTracksPlayBackFragment.currentDog;
                    if (dog != null) {
                        List list = (List) favoriteTracksPlayBackFragment.dogTracks.get(dog);
                        if (list != null) {
                            FragmentFavoriteTracksPlayBackBinding binding = favoriteTracksPlayBackFragment.binding;
                            binding.getClass();
                            binding.seekBar.setMax(list.size() - 1);
                            if (favoriteTracksPlayBackFragment.trackIndex < list.size()) {
                                favoriteTracksPlayBackFragment.moveToTrack((DogTrack) list.get(favoriteTracksPlayBackFragment.trackIndex));
                                binding = favoriteTracksPlayBackFragment.binding;
                                binding.getClass();
                                binding.seekBar.setProgress(favoriteTracksPlayBackFragment.trackIndex);
                                int nextIndex = favoriteTracksPlayBackFragment.trackIndex + 1;
                                favoriteTracksPlayBackFragment.trackIndex = nextIndex;
                                if (nextIndex < list.size()) {
                                    sendEmptyMessageDelayed(msg.what, favoriteTracksPlayBackFragment.playbackSpeedMs);
                                    return;
                                }
                                favoriteTracksPlayBackFragment.trackIndex = 0;
                                binding = favoriteTracksPlayBackFragment.binding;
                                binding.getClass();
                                binding.actionPlayState.setSelected(true);
                                return;
                            }
                            favoriteTracksPlayBackFragment.trackIndex = 0;
                            sendEmptyMessageDelayed(msg.what, favoriteTracksPlayBackFragment.playbackSpeedMs);
                            return;
                        }
                    }
                }
                return;
            }
        }
    }
}
