package app.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import com.amap.api.col.util.m6_2;
import com.amap.api.col.util.r2_2;
import com.amap.api.col.util.r7_2;
*/
/* Used only by kind 9, which nothing builds (kept as text only):
import com.amap.api.col.util.x8;
*/
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.jalreza.trdog.MainActivity;
import com.jalreza.trdog.entity.Device;
import com.jalreza.trdog.entity.DogTrack;
import com.jalreza.trdog.entity.TrainAudio;
import com.jalreza.trdog.ui.app.SplashActivity;
import com.jalreza.trdog.ui.bluetooth.BluetoothFragment;
/* Used only by kind 8, which nothing builds (kept as text only):
import com.jalreza.trdog.ui.control.ControlFragment;
*/
import com.jalreza.trdog.ui.dog.DogFeaturesFragment;
import com.jalreza.trdog.ui.tag.CreateTagFragment;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import app.animation.DurationScaleListener;
import app.animation.FrameAnimationHandler;
import app.animation.FrameCallbackAdapter;
import app.animation.SpringAnimator;
import app.animation.SpringModel;
import app.animation.SpringState;
*/
import app.ble3.DogEventListener;
import app.ble3.DogBle;
/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import app.collection.ArrayMapCompat;
import app.common.EmojiMetadataRepo;
import app.compat.RecreateHelper;
import app.compat.RecreateLifecycleCallbacks;
import app.concurrent.CountdownFuture;
import app.drag.DragHelper;
import app.emoji.FontMetadataLoader;
import app.fonts.TypefaceHelper;
*/
import kotlin.jvm.internal.Intrinsics;
/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import app.loader.MetadataLoadCallback;
import app.loader.StateChangeReceiver;
*/
import app.map.ApkDownloader;
import com.jalreza.trdog.expansion.ExpansionKt;
import kotlin.reflect.KProperty;
import com.jalreza.trdog.constant.BleStatus;
/* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
import app.provider.FontResult;
import app.sheet.SettleTracker;
import app.slider.SliderView;
import app.support.PendingRunnableHolder;
import app.support.PendingTask;
import app.textfield.DropdownIconDelegate;
import app.textfield.TextFieldIconDelegate;
import app.trace.TraceHelper;
import app.typeface.TypefaceImpl;
import app.view.PendingCountHolder;
import app.view.UpdateHost;
import app.view.VsyncPoster;
*/

/**
 * One Runnable for many posted actions: type picks the action and target is cast to the class that
 * action expects. A type paired with the wrong target throws ClassCastException when run, not when
 * constructed. Types above 28 all fall to the default branch.
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
    // Counts one pending part down and completes or fails the future once none is left.
    private final void decrementPending() {
        CountdownFuture future = (CountdownFuture) this.target;
        synchronized (future.lock) {
            // A closed future ignores further calls, so late parts after completion or failure
            // change nothing.
            if (!future.closed) {
                long remaining = future.pendingCount -= 1L;
                // Parts still outstanding: the future stays open. With a count of 3, the first two
                // calls return here and the third completes it.
                if (remaining > 0L) {
                    return;
                }
                // More calls than parts fails the future instead of completing it a second time.
                if (remaining < 0L) {
                    future.setException(new IllegalStateException());
                    return;
                }
                future.complete();
                return;
            }
        }
    }
    */

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    SplashActivity splashActivity = (SplashActivity) this.target;
                    int defaultValue = SplashActivity.DEFAULT_VALUE;
                    // MainActivity is started before the splash finishes, so back does not return
                    // to the splash.
                    splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                    splashActivity.finish();
                    return;
                }
            /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
            case 1:
                {
                    ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                    LifecycleRegistry registry = owner.f;
                    // ON_PAUSE is dispatched only while b is zero, and it sets c.
                    if (owner.b == 0) {
                        owner.c = true;
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    // ON_STOP needs both a at zero and c set, so a stop is never dispatched here
                    // without a pause from this run or an earlier one.
                    if (owner.a == 0 && owner.c) {
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        owner.d = true;
                        return;
                    }
                    return;
                }
            case 2:
                {
                    PendingRunnableHolder holder = (PendingRunnableHolder) this.target;
                    Runnable runnable = holder.pendingRunnable;
                    // The runnable is cleared only after it returns, so a repeated post finds
                    // nothing to run. If it throws, it stays set.
                    if (runnable != null) {
                        runnable.run();
                        holder.pendingRunnable = null;
                        return;
                    }
                    return;
                }
            case 3:
                PendingTask.runNow((PendingTask) this.target);
                return;
            case 4:
                {
                    // Advances every registered spring animation by one frame.
                    FrameAnimationHandler handler = (FrameAnimationHandler) ((FrameAnimationHandler) this.target).dispatcher.owner;
                    // One frame time for the whole pass, so every animator steps against the same
                    // clock.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    ArrayList callbacks = handler.callbacks;
                    long uptimeMillis2 = SystemClock.uptimeMillis();
                    for (int index = 0; index < callbacks.size(); index++) {
                        SpringAnimator animator = (SpringAnimator) callbacks.get(index);
                        if (animator != null) {
                            ArrayMapCompat delayedStartTimes = handler.delayedStartTimes;
                            Long startTime = (Long) delayedStartTimes.get(animator);
                            if (startTime != null) {
                                // A delayed start still in the future skips this frame. Once it
                                // has passed, the entry is removed so the check is not repeated.
                                if (startTime >= uptimeMillis2) {
                                    continue;
                                }
                                delayedStartTimes.remove(animator);
                            }
                            long lastFrameTime = animator.lastFrameTime;
                            // A zero lastFrameTime marks the first frame: only the time is
                            // recorded and the current value applied, with no spring step.
                            if (lastFrameTime == 0L) {
                                animator.lastFrameTime = uptimeMillis;
                                animator.applyValue(animator.value);
                            } else {
                                animator.lastFrameTime = uptimeMillis;
                                float durationScale = SpringAnimator.getHandler().durationScale;
                                // A zero duration scale, meaning animations are turned off, gives
                                // the largest delta so the spring reaches rest in one step.
                                // Otherwise elapsed time is divided by the scale: 16 ms at scale
                                // 0.5 gives 32 ms.
                                long deltaTime = durationScale == 0.0F ? 2147483647L : (long) ((uptimeMillis - lastFrameTime) / durationScale);
                                boolean endRequested = animator.endRequested;
                                float pendingPosition = animator.pendingPosition;
                                boolean finished;
                                // A requested end skips the physics and jumps straight to the
                                // final position, taking any pending position first.
                                if (endRequested) {
                                    // Float.MAX_VALUE is the marker for "no pending final
                                    // position".
                                    if (pendingPosition != Float.MAX_VALUE) {
                                        animator.spring.finalPosition = pendingPosition;
                                        animator.pendingPosition = Float.MAX_VALUE;
                                    }
                                    animator.value = (float) animator.spring.finalPosition;
                                    animator.velocity = 0.0F;
                                    animator.endRequested = false;
                                    finished = true;
                                } else {
                                    SpringModel spring = animator.spring;
                                    float value = animator.value;
                                    float velocity = animator.velocity;
                                    if (pendingPosition != Float.MAX_VALUE) {
                                        // With a new target pending, half the delta runs toward
                                        // the old target and half toward the new one. Integer
                                        // division drops the odd millisecond: 17 ms gives 8 + 8.
                                        long halfDelta = deltaTime / 2L;
                                        SpringState state = spring.updateValues(value, velocity, halfDelta);
                                        SpringModel pendingSpring = animator.spring;
                                        pendingSpring.finalPosition = animator.pendingPosition;
                                        animator.pendingPosition = Float.MAX_VALUE;
                                        SpringState pendingState = pendingSpring.updateValues(state.value, state.velocity, halfDelta);
                                        animator.value = pendingState.value;
                                        animator.velocity = pendingState.velocity;
                                    } else {
                                        SpringState state = spring.updateValues(value, velocity, deltaTime);
                                        animator.value = state.value;
                                        animator.velocity = state.velocity;
                                    }
                                    // The value is kept within the finite float range so later
                                    // arithmetic never sees infinity.
                                    float clampedValue = animator.value = Math.min(animator.value = Math.max(animator.value, -3.4028235E38F), Float.MAX_VALUE);
                                    float currentVelocity = animator.velocity;
                                    SpringModel currentSpring = animator.spring;
                                    // Finished only when both velocity and distance to the target
                                    // fall under their thresholds. The value is then snapped
                                    // exactly onto the target.
                                    if (!(Math.abs(currentVelocity) < currentSpring.velocityThreshold) || !(Math.abs(clampedValue - (float) currentSpring.finalPosition) < currentSpring.valueThreshold)) {
                                        finished = false;
                                    } else {
                                        animator.value = (float) animator.spring.finalPosition;
                                        animator.velocity = 0.0F;
                                        finished = true;
                                    }
                                }
                                animator.applyValue(animator.value = Math.max(animator.value = Math.min(animator.value, Float.MAX_VALUE), -3.4028235E38F));
                                if (finished) {
                                    ArrayList endListeners = animator.endListeners;
                                    animator.running = false;
                                    FrameAnimationHandler currentHandler = SpringAnimator.getHandler();
                                    currentHandler.delayedStartTimes.remove(animator);
                                    ArrayList currentCallbacks = currentHandler.callbacks;
                                    // The slot is nulled instead of removed so the indices of the
                                    // loop still running stay valid. listDirty triggers compaction
                                    // after the loop.
                                    int indexOf = currentCallbacks.indexOf(animator);
                                    if (indexOf >= 0) {
                                        currentCallbacks.set(indexOf, null);
                                        currentHandler.listDirty = true;
                                    }
                                    // Reset so the next start is treated as a first frame.
                                    animator.lastFrameTime = 0L;
                                    animator.startValueSet = false;
                                    for (int i = 0; i < endListeners.size(); i++) {
                                        if (endListeners.get(i) != null) {
                                            DispatchHelper.handleEndListener();
                                            return;
                                        }
                                    }
                                    // Walked backwards so each removal does not shift entries not
                                    // yet visited.
                                    for (int i = endListeners.size() - 1; i >= 0; i--) {
                                        if (endListeners.get(i) == null) {
                                            endListeners.remove(i);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (handler.listDirty) {
                        // Compacts backwards for the same reason: removing an entry only shifts
                        // entries already checked.
                        for (int i = callbacks.size() - 1; i >= 0; i--) {
                            if (callbacks.get(i) == null) {
                                callbacks.remove(i);
                            }
                        }
                        // On API 33 and above, the duration-scale listener is dropped once no
                        // animation remains.
                        if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                            r2_2 listenerHolder = handler.scaleListenerHolder;
                            ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) listenerHolder.b);
                            listenerHolder.b = null;
                        }
                        handler.listDirty = false;
                    }
                    // The next frame is requested only while animations remain, so an empty list
                    // ends the frame loop.
                    if (callbacks.size() > 0) {
                        m6_2 scheduler = handler.scheduler;
                        DispatchRunnable frameRunnable = handler.frameRunnable;
                        ((Choreographer) scheduler.b).postFrameCallback(new FrameCallbackAdapter(frameRunnable));
                    }
                    return;
                }
            */
            case 5:
                {
                    BluetoothFragment bluetoothFragment = (BluetoothFragment) this.target;
                    KProperty[] properties = BluetoothFragment.propertyDelegates;
                    bluetoothFragment.hideLoading();
                    ArrayList devices = bluetoothFragment.devices;
                    // Every listed device is marked disconnected and the whole list is resubmitted
                    // to the adapter.
                    int size = devices.size();
                    int i = 0;
                    while (i < size) {
                        Object device = devices.get(i);
                        i++;
                        ((Device) device).setBleStatus(BleStatus.DISCONNECT);
                    }
                    bluetoothFragment.getDeviceAdapter().setList(devices);
                    return;
                }
            /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
            case 6:
                {
                    FontMetadataLoader loader = (FontMetadataLoader) this.target;
                    synchronized (loader.lock) {
                        // A cleared callback means nobody waits, so the fetch is skipped. The lock
                        // is not held during the fetch itself.
                        if (loader.callback == null) {
                            return;
                        }
                    }
                    try {
                        FontResult fontResult = loader.fetchFont();
                        int resultCode = fontResult.resultCode;
                        if (resultCode == 2) {
                            synchronized (loader.lock) {
                            }
                        }
                        // Any result other than 0 is thrown and handled by the outer catch, so the
                        // callback receives onFailed.
                        if (resultCode != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                        }
                        EmojiMetadataRepo emojiMetadata;
                        try {
                            Method traceMethod = TraceHelper.traceMethod;
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            Context context = loader.context;
                            FontResult[] fontResults = {fontResult};
                            TypefaceImpl typefaceImpl = TypefaceHelper.impl;
                            com.bumptech.glide.f_2.f("TypefaceCompat.createFromFontInfo");
                            Typeface typeface;
                            try {
                                typeface = TypefaceHelper.impl.createFromFontInfo(context, fontResults, 0);
                            } finally {
                                Trace.endSection();
                            }
                            MappedByteBuffer buffer = com.bumptech.glide.c_2.J(loader.context, fontResult.uri);
                            // Both the typeface and the mapped file are needed to build the
                            // metadata. Either missing counts as a failure.
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                emojiMetadata = new EmojiMetadataRepo(typeface, com.bumptech.glide.c_2.P(buffer));
                            } catch (Throwable createError) {
                                Method method = TraceHelper.traceMethod;
                                Trace.endSection();
                                throw createError;
                            }
                            Trace.endSection();
                        } catch (Throwable buildError) {
                            Method method = TraceHelper.traceMethod;
                            Trace.endSection();
                            throw buildError;
                        }
                        Trace.endSection();
                        // The callback is read under the lock, so one cleared meanwhile is not
                        // called. cleanUp runs on both the success and the failure path.
                        synchronized (loader.lock) {
                            MetadataLoadCallback callback = loader.callback;
                            if (callback != null) {
                                callback.onLoaded(emojiMetadata);
                            }
                        }
                        loader.cleanUp();
                    } catch (Throwable error) {
                        synchronized (loader.lock) {
                            MetadataLoadCallback callback = loader.callback;
                            if (callback != null) {
                                callback.onFailed(error);
                            }
                        }
                        loader.cleanUp();
                    }
                    return;
                }
            case 7:
                decrementPending();
                return;
            */
            /* Nothing in the app builds these kinds (listener dispatch of an older DogBle); kept as text only:
            case 8:
                {
                    ControlFragment controlFragment = (ControlFragment) this.target;
                    PropertyRef[] properties = ControlFragment.properties;
                    // The minimum width is pinned to the current width so the layout does not
                    // shrink on later passes.
                    controlFragment.getBinding10().layout.setMinWidth(controlFragment.getBinding10().layout.getWidth());
                    return;
                }
            /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
            case 9:
                {
                    Activity activity = (Activity) this.target;
                    // A finishing activity is not recreated.
                    if (!activity.isFinishing()) {
                        Handler mainHandler = RecreateHelper.mainHandler;
                        Method relaunchMethod = RecreateHelper.relaunchMethod;
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 28) {
                            activity.recreate();
                        } else {
                            // Below API 28 the activity is relaunched through reflection where that is available.
                            if ((sdkInt != 26 && sdkInt != 27 || relaunchMethod != null) && (RecreateHelper.stopMethod != null || RecreateHelper.legacyStopMethod != null)) {
                                try {
                                    Object token = RecreateHelper.tokenField.get(activity);
                                    // A null token or activity thread also falls back to a plain
                                    // recreate.
                                    if (token != null) {
                                        Object activityThread = RecreateHelper.threadField.get(activity);
                                        if (activityThread != null) {
                                            Application application = activity.getApplication();
                                            RecreateLifecycleCallbacks lifecycleCallbacks = new RecreateLifecycleCallbacks(activity);
                                            // The callbacks are registered before the relaunch.
                                            // Their removal is posted in finally, so they are
                                            // removed even if invoke throws.
                                            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                                            mainHandler.post(new x8(14, lifecycleCallbacks, token));
                                            boolean legacyRelaunch = sdkInt == 26 || sdkInt == 27;
                                            try {
                                                if (legacyRelaunch) {
                                                    relaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                                } else {
                                                    activity.recreate();
                                                }
                                            } finally {
                                                mainHandler.post(new x8(15, application, lifecycleCallbacks));
                                            }
                                            return;
                                        }
                                    }
                                } catch (Throwable ignored) {
                                }
                            }
                            // Reached when reflection is unavailable or fails. Every failure ends
                            // in a plain recreate.
                            activity.recreate();
                        }
                    }
                    return;
                }
            */
            case 10:
                {
                    DogFeaturesFragment dogFeaturesFragment = (DogFeaturesFragment) this.target;
                    KProperty[] properties = DogFeaturesFragment.delegatedProperties;
                    String features = DogBle.targetData;
                    // With no features known, the text already shown is left unchanged.
                    if (features != null) {
                        dogFeaturesFragment.getBinding().handheldNameText.setText(features);
                        return;
                    }
                    return;
                }
            /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
            case 11:
                {
                    SettleTracker tracker = (SettleTracker) this.target;
                    // pending is cleared first so a settle started from here can schedule this
                    // runnable again.
                    tracker.pending = false;
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                    DragHelper dragHelper = sideSheetBehavior.i;
                    // While the drag helper is still settling, settling continues toward the same
                    // target state. Otherwise w is applied only when h is 2.
                    if (dragHelper != null && dragHelper.isSettling()) {
                        tracker.settle(tracker.targetState);
                        return;
                    } else {
                        if (sideSheetBehavior.h == 2) {
                            sideSheetBehavior.w(tracker.targetState);
                            return;
                        }
                        return;
                    }
                }
            case 12:
                {
                    SliderView sliderView = (SliderView) this.target;
                    // -1 clears the active thumb. invalidate redraws the slider without it.
                    sliderView.setActiveThumbIndex(-1);
                    sliderView.invalidate();
                    return;
                }
            case 13:
                {
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.target;
                    int[] layoutAttrs = SwipeRefreshLayout.K;
                    swipeRefreshLayout.l();
                    return;
                }
            case 14:
                ((TextFieldIconDelegate) this.target).setIconVisible(true);
                return;
            case 15:
                {
                    DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) this.target;
                    // The popup state is read once, so the icon and the stored flag always agree.
                    boolean isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                    dropdownDelegate.updateIconState(isPopupShowing);
                    dropdownDelegate.popupShowing = isPopupShowing;
                    return;
                }
            case 16:
                ((TextInputLayout) this.target).e.requestLayout();
                return;
            */
            case 17:
                {
                    CreateTagFragment createTagFragment = (CreateTagFragment) this.target;
                    KProperty[] properties = CreateTagFragment.$$delegatedProperties;
                    createTagFragment.getBinding().tagList.scrollToPosition(createTagFragment.selectedIndex);
                    return;
                }
            /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
            case 18:
                ((UpdateHost) this.target).updater.update();
                return;
            case 19:
                {
                    PendingCountHolder countHolder = (PendingCountHolder) this.target;
                    countHolder.pendingCount--;
                    return;
                }
            case 20:
                {
                    VsyncPoster vsyncPoster = (VsyncPoster) this.target;
                    vsyncPoster.choreographer.postVsyncCallback(vsyncPoster);
                    return;
                }
            */
            /* Nothing in the app builds these kinds (listener dispatch of an older DogBle); kept as text only:
            case 21:
                {
                    HashMap hashMap = (HashMap) this.target;
                    CopyOnWriteArrayList callbacks = BleManager.bleInfoCallbacks;
                    // An uninitialised callback list throws instead of silently dropping the data.
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so callbacks may add or
                    // remove themselves during dispatch.
                    if (callbacks == null) {
                        NullChecks.throwUninitialized("bleInfoCallbacks");
                        throw null;
                    }
                    for (BleInfoCallback callback : (CopyOnWriteArrayList<BleInfoCallback>) callbacks) {
                        callback.onInfoReceived(hashMap);
                    }
                    return;
                }
            case 22:
                {
                    TrainAudio trainAudio = (TrainAudio) this.target;
                    CopyOnWriteArrayList callbacks = BleManager.bleInfoCallbacks;
                    // Same dispatch rule as above, for training audio.
                    if (callbacks == null) {
                        NullChecks.throwUninitialized("bleInfoCallbacks");
                        throw null;
                    }
                    for (BleInfoCallback callback : (CopyOnWriteArrayList<BleInfoCallback>) callbacks) {
                        callback.onTrainAudio(trainAudio);
                    }
                    return;
                }
            case 23:
                {
                    DogTrack dogTrack = (DogTrack) this.target;
                    CopyOnWriteArrayList callbacks = BleManager.bleInfoCallbacks;
                    // Same dispatch rule as above, for dog tracks.
                    if (callbacks == null) {
                        NullChecks.throwUninitialized("bleInfoCallbacks");
                        throw null;
                    }
                    for (BleInfoCallback callback : (CopyOnWriteArrayList<BleInfoCallback>) callbacks) {
                        callback.onDogTrack(dogTrack);
                    }
                    return;
                }
            case 24:
                {
                    List list = (List) this.target;
                    CopyOnWriteArrayList callbacks = BleManager.bleInfoCallbacks;
                    // Same dispatch rule as above, for received lists.
                    if (callbacks == null) {
                        NullChecks.throwUninitialized("bleInfoCallbacks");
                        throw null;
                    }
                    for (BleInfoCallback callback : (CopyOnWriteArrayList<BleInfoCallback>) callbacks) {
                        callback.onListReceived(list);
                    }
                    return;
                }
            */
            case 25:
                {
                    ApkDownloader apkDownloader = (ApkDownloader) this.target;
                    boolean finished = false;
                    int progress = 0;
                    // Polls the download manager until the download has succeeded or failed.
                    while (!finished) {
                        try {
                            Cursor query = apkDownloader.downloadManager.query(new DownloadManager.Query().setFilterById(apkDownloader.downloadId));
                            if (query.moveToFirst()) {
                                // DownloadManager status values: 1 pending, 2 running, 4 paused, 8
                                // successful, 16 failed. Only 8 and 16 end the loop.
                                int columnIndexOrThrow = query.getColumnIndexOrThrow("status");
                                int status = query.getInt(columnIndexOrThrow);
                                if (status == 1) {
                                    ExpansionKt.myLog(new Object[]{"AppUpdate download status:下载等待中---"
                                            + query.getInt(query.getColumnIndexOrThrow("reason"))});
                                } else if (status == 2) {
                                    ExpansionKt.myLog(new Object[]{"AppUpdate download status:下载中"});
                                    long totalSize = query.getLong(query.getColumnIndexOrThrow("total_size"));
                                    // A non-positive total size, meaning the size is not yet
                                    // known, keeps the last progress.
                                    if (totalSize > 0) {
                                        // Multiplied before dividing so integer division does not
                                        // floor to zero: 5,000,000 of 20,000,000 bytes gives 25.
                                        progress = (int) ((query.getLong(query.getColumnIndexOrThrow("bytes_so_far")) * 100) / totalSize);
                                    }
                                } else if (status == 4) {
                                    ExpansionKt.myLog(new Object[]{"AppUpdate download status:下载暂停---"
                                            + query.getInt(query.getColumnIndexOrThrow("reason"))});
                                } else if (status == 8) {
                                    ExpansionKt.myLog(new Object[]{"AppUpdate download status:下载成功"});
                                    finished = true;
                                    progress = 100;
                                } else if (status == 16) {
                                    ExpansionKt.myLog(new Object[]{"AppUpdate download status:下载失败---"
                                            + query.getInt(query.getColumnIndexOrThrow("reason"))});
                                    finished = true;
                                }
                                // A message goes out on every poll with the last known progress. A
                                // failed download reports that progress, not 100.
                                Message obtain = Message.obtain();
                                obtain.what = 1;
                                obtain.arg1 = progress;
                                Handler progressHandler = apkDownloader.handler;
                                // Without a handler, progress is not reported but polling
                                // continues.
                                if (progressHandler != null) {
                                    progressHandler.sendMessage(obtain);
                                }
                            } else {
                                // No row means the download was cancelled or removed, so polling ends.
                                finished = true;
                            }
                            query.close();
                        } catch (IllegalArgumentException ignored) {
                        }
                    }
                    return;
                }
            /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
            case 26:
                {
                    r7_2 receiverHolder = (r7_2) this.target;
                    ((Context) receiverHolder.b).unregisterReceiver((StateChangeReceiver) receiverHolder.c);
                    return;
                }
            case 27:
                {
                    StateChangeReceiver receiver = (StateChangeReceiver) this.target;
                    // The state is changed only while the config is enabled.
                    if (receiver.config.enabled) {
                        receiver.owner.controller.setState(3, false);
                        return;
                    }
                    return;
                }
            case 28:
                MaterialButton.a((MaterialButton) this.target);
                return;
            default:
                ((CarouselLayoutManager) this.target).q0();
                return;
            */
        }
    }
}
