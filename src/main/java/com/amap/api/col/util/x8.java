/*
 * Multiplexed Runnable: run switches on kind a_4 and treats owner c and argument b as whatever
 * objects that case expects. The cases cover report upload, map overlay and indoor updates,
 * crash-report hooks, executor wrapping, activity recreation, Bluetooth scan results, view and
 * typeface callbacks, and a batching dispatcher loop. Each case casts on entry, so a kind paired
 * with objects of the wrong type fails with ClassCastException. Any throwable escaping a case
 * reaches the outer catch and is rethrown unchanged through rethrow, checked or not. Only b is
 * mutable, and only the default case reassigns it.
 */
package com.amap.api.col.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.autonavi.base.ae.gmap.GLMapEngine;
import com.autonavi.base.ae.gmap.gloverlay.BaseMapOverlay;
import com.autonavi.base.ae.gmap.gloverlay.CrossVectorOverlay;
import com.autonavi.base.ae.gmap.gloverlay.GLOverlayBundle;
import com.autonavi.base.ae.gmap.gloverlay.RouteOverlayInner;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;
import com.autonavi.base.amap.mapcore.MapConfig;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.crash.anr.TraceFileHelper;
import com.tencent.bugly.proguard.ai;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.aq;
import com.tencent.bugly.proguard.ay;

import app.ble3.DogBle;
import app.ble3.DogEventListener;
import cache.AdCache;
import callbacks.Resumable;
import common.Strings;
import app.bluetooth.BluetoothDeviceInfo;
import dispatch.DispatchException;
import dispatch.DispatchState;
import dispatch.ExceptionReporter;
import drag.DragHelper;
import draw.DrawListenerHolder;
import errors.StateErrors;
import events.PendingEvent;
import events.PostDispatcher;
import executor.ExecutorHolder;
import app.callbacks.MultiAdapter;
import function.ResultConsumer;
import app.net.tls.Closeables;
import lang.Checks;
import lifecycle.ActivityCallback;
import lifecycle.RecreationHelper;
import navigation.NavigationHelper;
import scan.ScanSession;
import scheduling.DispatchUtil;
import scheduling.Dispatcher;
import scope.DefaultContext;
import threads.ThreadCheck;
import typeface.TypefaceCallback;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

/** Runnable that performs one of several actions, chosen by {@code a_4}, on the objects {@code b} and {@code c}. */
public final class x8 implements Runnable {
    public final int a_4;
    /**
     * Not final because the default case advances it to each next task, so a rescheduled run
     * resumes with the task that was polled but not yet run.
     */
    public Object b;
    public final Object c;

    /**
     * Stores owner in c and arg in b; the flag is not kept.
     */
    public x8(int kind, Object owner, Object arg, boolean flag) {
        this.a_4 = kind;
        this.c = owner;
        this.b = arg;
    }

    @Override
    public final void run() {
        try {
            switch (this.a_4) {
                case 0:
                    // Holding the y8_2 class lock serialises case-0 uploads with any other code
                    // that locks that class.
                    synchronized (y8_2.class) {
                        try {
                            byte[] bytes = b6_2.i((String) this.b);
                            // The algorithm name comes from b6_2.n. If hashing fails, the error is
                            // reported and digest stays null, so hash is whatever b6_2.s gives for
                            // null, or null if that throws.
                            String algorithm = b6_2.n("ETUQ1");
                            byte[] digest;
                            try {
                                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                                messageDigest.update(bytes);
                                digest = messageDigest.digest();
                            } catch (Throwable th) {
                                u6_2.a(th, "MD5", "gmb");
                                digest = null;
                            }
                            String hash = null;
                            try {
                                hash = b6_2.s(digest);
                            } catch (Throwable th) {
                                u6_2.a(th, "ut", "h2s");
                            }
                            w8_2 reportConfig = s5_2.h();
                            Context context = (Context) this.c;
                            Vector queue = v6_2.b;
                            // The limits 50, 102400 and "10" are passed as given; a config without
                            // e gets a nested n7_2 chain built from 3, 4 and 2.
                            s5_2.o(context, reportConfig, "j", 50, 102400, "10");
                            if (reportConfig.e == null) {
                                reportConfig.e = new n7_2(new n7_2(new n7_2(3), 4), 2);
                            }
                            // Payload is a timestamp field formatted yyyyMMdd HH:mm:ss followed by
                            // the raw details string, keyed by hash; any failure in this block
                            // goes to z6_2.h instead of the caller.
                            z3_2.d(hash,
                                    b6_2.i(" \"timestamp\":\"" + b6_2.b(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss")
                                    + "\",\"details\":" + (String) this.b), reportConfig);
                        } catch (Throwable th) {
                            z6_2.h("mam", "ap", th);
                        }
                    }
                    return;
                case 1: {
                    fa_2 mapDelegate = (fa_2) this.c;
                    // Only while flag q is clear: reapply stored indoor info u if present, then
                    // hide view b with GONE (8), even if reapplying threw.
                    if (!mapDelegate.q) {
                        try {
                            g0_2 indoorInfo = mapDelegate.u;
                            if (indoorInfo != null) {
                                mapDelegate.setIndoorBuildingInfo(indoorInfo);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        ((e3_2) this.b).setVisibility(8);
                    }
                    return;
                }
                case 2:
                    try {
                        fa_2 mapDelegate = (fa_2) this.c;
                        // A null engine b0 throws here, which is printed and ignored.
                        mapDelegate.b0.setTrafficStyleWithTextureData(mapDelegate.o, (byte[]) this.b);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return;
                case 3: {
                    fa_2 mapDelegate = (fa_2) this.c;
                    GLMapEngine engine = mapDelegate.b0;
                    // The overlay is added only when both the engine and the bundle for map id o
                    // exist; otherwise it is dropped without error.
                    if (engine != null) {
                        GLOverlayBundle overlayBundle = engine.getOverlayBundle(mapDelegate.o);
                        if (overlayBundle != null) {
                            overlayBundle.addOverlay((CrossVectorOverlay) this.b);
                        }
                    }
                    return;
                }
                case 4: {
                    fa_2 mapDelegate = (fa_2) this.c;
                    GLMapEngine engine = mapDelegate.b0;
                    if (engine != null) {
                        GLOverlayBundle overlayBundle = engine.getOverlayBundle(mapDelegate.o);
                        if (overlayBundle != null) {
                            overlayBundle.addOverlay((RouteOverlayInner) this.b);
                        }
                    }
                    return;
                }
                case 5: {
                    fa_2 mapDelegate = (fa_2) this.c;
                    // Unlike cases 3 and 4 there are no null checks, so a missing engine or bundle
                    // throws out of run through the outer catch.
                    mapDelegate.b0.getOverlayBundle(mapDelegate.o).removeOverlay((BaseMapOverlay) this.b);
                    return;
                }
                case 6: {
                    MotionEvent motionEvent = (MotionEvent) this.b;
                    try {
                        ((fa_2) this.c).b0.addGestureSingleTapMessage(motionEvent.getX(), motionEvent.getY());
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return;
                }
                case 7: {
                    da floorController = (da) this.c;
                    l3_2 floorView = (l3_2) this.b;
                    try {
                        floorView.b(floorController.a.u.floor_names);
                        String activeFloorName = floorController.a.u.activeFloorName;
                        ArrayList floorNames = floorView.d;
                        if (floorNames != null && floorNames.size() != 0) {
                            int indexOf = floorView.d.indexOf(activeFloorName);
                            int size = floorView.d.size();
                            int offset = floorView.j;
                            // Example: 5 floors, j 1, active index 2 gives delta 5 - 1 - 1 - 2 = 1
                            // and l = 2; an active name not in the list (index -1) gives delta =
                            // size - j.
                            int delta = size - offset - 1 - indexOf;
                            floorView.l = offset + delta;
                            // Posting k3_2 runs the scroll step on the view's own message queue.
                            floorView.post(new k3_2(floorView, delta, 0));
                        }
                        // 0 is VISIBLE; the view is shown only if it is not already.
                        if (floorView.getVisibility() != 0) {
                            floorView.setVisibility(0);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return;
                }
                case 8: {
                    IAMapDelegate mapDelegate = (IAMapDelegate) this.b;
                    if (mapDelegate.getMapConfig() != null) {
                        MapConfig mapConfig = mapDelegate.getMapConfig();
                        // Authorisation for pro functions is switched off first; if they were in
                        // use, custom style is reapplied with its current flag and reloaded, and a
                        // fixed message reports that the key lacks permission for custom textures.
                        mapConfig.setProFunctionAuthEnable(false);
                        if (mapConfig.isUseProFunction()) {
                            mapDelegate.setMapCustomEnable(mapConfig.isCustomStyleEnable(), true);
                            mapDelegate.reloadMapCustomStyle();
                            Reference contextRef = (WeakReference) ((tb_2) this.c).g;
                            // The context comes from c's weak reference g and is null when none is
                            // held or it has been collected.
                            i2_2.a(contextRef != null ? (Context) contextRef.get() : null,
                                    "鉴权失败，当前key没有自定义纹理的使用权限，自定义纹理相关内容，将不会呈现！");
                        }
                    }
                    return;
                }
                case 9:
                    a();
                    return;
                case 10:
                    try {
                        al.a(aq.b().getClass(), "Register broadcast receiver of Bugly.");
                        // Registration runs while holding b's monitor, with the receiver guarded
                        // by the named permission; errors are printed.
                        synchronized ((aq) this.b) {
                            aq.b((aq) this.c).registerReceiver(aq.b(), aq.a((aq) this.c),
                                    "com.tencent.bugly.BuglyBroadcastReceiver.permission", null);
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    return;
                case 11: {
                    ay anrHandler = ((com.tencent.bugly.proguard.k0_2) this.c).b;
                    String tracePath = (String) this.b;
                    // Runs only when anrHandler.a(true) allows. The first dump time is read from
                    // the trace file, and the current time is used when it comes back as -1.
                    if (anrHandler.a(true)) {
                        try {
                            al.c("read trace first dump for create time!");
                            TraceFileHelper.a_2 dumpInfo = TraceFileHelper.readFirstDumpInfo(tracePath, false);
                            long dumpTime;
                            if (dumpInfo != null) {
                                dumpTime = dumpInfo.c;
                            } else {
                                dumpTime = -1L;
                            }
                            if (dumpTime == -1L) {
                                al.d("trace dump fail could not get time!");
                                dumpTime = System.currentTimeMillis();
                            }
                            // The trace is handled only when a(dumpTime) returns false.
                            if (!anrHandler.a(dumpTime)) {
                                anrHandler.a(dumpTime, tracePath);
                            }
                        } catch (Throwable th) {
                            // The throwable is printed unless al.a(th) returns true; its class
                            // name is logged in both cases.
                            if (!al.a(th)) {
                                th.printStackTrace();
                            }
                            al.e("handle anr error %s", th.getClass().toString());
                        }
                    }
                    return;
                }
                case 12:
                    com.tencent.bugly.proguard.s_2.b((Context) this.c, (BuglyStrategy) this.b);
                    return;
                case 13: {
                    ExecutorHolder executorHolder = (ExecutorHolder) this.c;
                    // With strictMode, network access on this thread becomes fatal before the task
                    // runs, and the policy stays set on the thread afterwards.
                    if (executorHolder.strictMode) {
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                    }
                    try {
                        ((Runnable) this.b).run();
                    } catch (Throwable th) {
                        // A task's throwable never escapes; it is logged at error level (6) when
                        // that tag is loggable.
                        executorHolder.executor.getClass();
                        if (Log.isLoggable("GlideExecutor", 6)) {
                            Log.e("GlideExecutor", "Request threw uncaught throwable", th);
                        }
                    }
                    return;
                }
                // Case 14 points the callback in b at c; case 15 detaches callback c from the
                // Application in b.
                case 14:
                    ((ActivityCallback) this.b).host = this.c;
                    return;
                case 15:
                    ((Application) this.b).unregisterActivityLifecycleCallbacks((ActivityCallback) this.c);
                    return;
                case 16: {
                    Object token = this.c;
                    Object target = this.b;
                    try {
                        // performStopWithReason takes an extra reason string. When that handle is
                        // null, the shorter performStop signature is used; both are invoked on
                        // target with token and false.
                        Method performStopWithReason = RecreationHelper.performStopWithReason;
                        if (performStopWithReason != null) {
                            performStopWithReason.invoke(target, token, Boolean.FALSE, "AppCompat recreation");
                        } else {
                            RecreationHelper.performStop.invoke(target, token, Boolean.FALSE);
                        }
                    } catch (RuntimeException e) {
                        // Only a plain RuntimeException whose message starts with Unable to stop
                        // is rethrown; other runtime exceptions are swallowed and remaining
                        // throwables are logged.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null
                                && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    } catch (Throwable th) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    }
                    return;
                }
                case 17: {
                    ScanSession scanSession = (ScanSession) this.c;
                    BluetoothDeviceInfo bluetoothDeviceInfo = (BluetoothDeviceInfo) this.b;
                    // Nothing happens unless the holder's session still has a scanner.
                    if (((ScanSession) scanSession.holder.session).scanner != null) {
                        // Auto-connect needs all four conditions: reconnect enabled, not
                        // connected, day initialised, and the device address equal to the stored
                        // last-connected address, read with an empty default.
                        if (DogBle.reconnectEnabled && !DogBle.isConnected() && DogBle.dayInitialized
                                && Checks.areEqual(bluetoothDeviceInfo.getAddress(),
                                com.bumptech.glide.c_2.A("", "LAST_CONNECTED_BLE_MAC"))) {
                            // Pending message 125 is removed and isScanning cleared before
                            // connecting; connectPending is cleared after connect returns.
                            DogBle.handler.removeMessages(125);
                            DogBle.isScanning = false;
                            com.bumptech.glide.e_2.K(new Object[]{Strings.concat("TRDogBLE 开始连接蓝牙:",
                                    bluetoothDeviceInfo.getAddress())});
                            String address = bluetoothDeviceInfo.getAddress();
                            // getClass throws NullPointerException on a null address before
                            // connect is reached.
                            address.getClass();
                            DogBle.connect(bluetoothDeviceInfo.signalLevel, address);
                            DogBle.connectPending = false;
                        }
                        CopyOnWriteArrayList callbacks = DogBle.bleInfoCallbacks;
                        // An unset callback list is reported through throwUninitialized instead of
                        // iterating.
                        if (callbacks == null) {
                            Checks.throwUninitialized("bleInfoCallbacks");
                            throw null;
                        }
                        // Each registered listener is notified whether or not a connection was
                        // started; the copy-on-write list tolerates listeners changing it during
                        // iteration.
                        for (DogEventListener listener : (CopyOnWriteArrayList<DogEventListener>) callbacks) {
                            listener.onDogTrackAssigned(bluetoothDeviceInfo);
                        }
                    }
                    return;
                }
                case 18: {
                    DragHelper dragHelper = ((SwipeDismissBehavior) this.c).a;
                    // Re-posts itself each animation frame while the helper is still settling, so
                    // settling advances once per frame and stops when it finishes or the helper is
                    // null.
                    if (dragHelper != null && dragHelper.continueSettling()) {
                        ((View) this.b).postOnAnimation(this);
                    }
                    return;
                }
                case 19: {
                    // z() supplies the pending event; a null result goes to StateErrors.raise
                    // rather than dispatching nothing.
                    PendingEvent pendingEvent = ((m6_2) this.b).z();
                    if (pendingEvent != null) {
                        ((PostDispatcher) this.c).dispatch(pendingEvent);
                    } else {
                        StateErrors.raise("No pending post available");
                    }
                    return;
                }
                case 20: {
                    MultiAdapter multiAdapter = (MultiAdapter) this.b;
                    Typeface typeface = (Typeface) this.c;
                    TypefaceCallback typefaceCallback = (TypefaceCallback) multiAdapter.target;
                    // The typeface is applied only while the adapter still has a target.
                    if (typefaceCallback != null) {
                        typefaceCallback.apply(typeface);
                    }
                    return;
                }
                case 21:
                    ((ResultConsumer) this.b).accept(this.c);
                    return;
                case 22: {
                    AdCache adCache = AdCache.getInstance();
                    // ThreadCheck.verify runs before any state changes. After it, the shared drawn
                    // flag is set, holder c is marked attached, listener b is removed from c's
                    // view, and c's pending list is cleared.
                    ThreadCheck.verify();
                    adCache.drawn.set(true);
                    ((DrawListenerHolder) this.c).state.attached = true;
                    View view = ((DrawListenerHolder) this.c).view;
                    DrawListenerHolder listener = (DrawListenerHolder) this.b;
                    view.getViewTreeObserver().removeOnDrawListener(listener);
                    ((DrawListenerHolder) this.c).state.pending.clear();
                    return;
                }
                case 23:
                    // The throwable in c is wrapped by NavigationHelper.wrap and delivered to the
                    // continuation resolved from b.
                    Closeables.resolve((Resumable) this.b).resume(NavigationHelper.wrap((Throwable) this.c));
                    return;
                default: {
                    Dispatcher dispatcher = (Dispatcher) this.c;
                    DispatchState dispatchState = dispatcher.state;
                    // Counts tasks run in this invocation, including the first.
                    int runCount = 0;
                    while (true) {
                        try {
                            ((Runnable) this.b).run();
                        } catch (Throwable th) {
                            // A failing task is reported and the loop moves on, so one bad task
                            // does not stop the batch.
                            ExceptionReporter.reportUncaught(th, DefaultContext.instance);
                        }
                        Runnable next = dispatcher.poll();
                        if (next == null) {
                            return;
                        }
                        // b now holds the polled task, so if the loop breaks, the rescheduled run
                        // starts with it instead of losing it.
                        this.b = next;
                        if (++runCount < 16) {
                            continue;
                        }
                        // After 16 tasks, yield to the dispatcher if it wants the work handed back.
                        boolean needed;
                        // Once runCount reaches 16 it keeps growing, so this check repeats after
                        // every later task. For example, the 16th task finishes, a 17th is polled,
                        // and dispatchNow decides whether to hand off.
                        try {
                            needed = dispatchState.dispatchNow(dispatcher);
                        } catch (Throwable th) {
                            // A failure inside dispatchNow is wrapped together with the state and
                            // dispatcher.
                            throw new DispatchException(th, dispatchState, dispatcher);
                        }
                        if (needed) {
                            break;
                        }
                    }
                    // Hands this same runnable back to the dispatcher so the remaining queue
                    // continues later.
                    DispatchUtil.reschedule(dispatchState, dispatcher, this);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only tells the compiler that the catch ends
            // here.
            throw rethrow(thrown);
        }
    }

    /**
     * Argument order differs from the four-argument form: arg comes before owner here.
     */
    public x8(int kind, Object arg, Object owner) {
        this.a_4 = kind;
        this.b = arg;
        this.c = owner;
    }

    public x8(PostDispatcher dispatcher) {
        // Kind 19; b starts as a fresh m6_2(13, false), whose z() feeds case 19.
        this.a_4 = 19;
        this.c = dispatcher;
        this.b = new m6_2(13, false);
    }

    public x8(SwipeDismissBehavior swipeDismissBehavior, View view, boolean flag) {
        // Kind 18; the flag is not kept.
        this.a_4 = 18;
        this.c = swipeDismissBehavior;
        this.b = view;
    }

    /**
     * Case 9 runs the task in b, then calls ai.b on c while holding the monitor returned by
     * ai.a(c). If the task throws, ai.b is skipped.
     */
    private final void a() {
        ((Runnable) this.b).run();
        synchronized (ai.a((ai) this.c)) {
            ai.b((ai) this.c);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the original throwable propagates as
        // is.
        throw (T) thrown;
    }
}
