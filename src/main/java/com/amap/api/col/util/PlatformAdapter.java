/*
 * One class implements many small callback interfaces with minimal behaviour: bitmaps are always
 * newly allocated and recycled on put, media retrievers and extractors read from a ByteBuffer
 * source, extractor-sink calls throw, and most cache and listener hooks do nothing. Logging goes
 * to System.out or android.util.Log depending on logType. Static helpers keep a deadline-ordered
 * heap of AsyncTimeout objects, where scheduleTimeout inserts an entry and wakes the waiter and
 * popTimedOut waits for and removes the earliest expired one. Other statics read calendar item
 * style attributes, build a ViewModelProvider and make a one-segment Path, and ensureInstance
 * lazily creates sInstance.
 */
package com.amap.api.col.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import arrays.ArrayUtils;
import bitmap.BitmapCache;
import cache.Clearable;
import extractor.ExtractorSink;
import extractor.SeekIndex;
import extractor.TrackSink;
import app.io.AsyncTimeout;
import media.ByteBufferDataSource;
import media.MediaInitializer;
import playback.PositionListener;
import pool.ObjectFactory;
import pool.ObjectResetter;
import request.Request;
import res.Styleables;
import resources.ResourceUtils;
import shape.ShapeAppearance;
import source.PlaybackItem;
import structures.PooledObject;
import structures.TimeoutHeap;
import support.Feature;
import text.BuilderUtil;
import app.transform.Transformer;
import viewmodel.CreationExtras;
import viewmodel.EmptyCreationExtras;
import viewmodel.ExtrasKey;

public class PlatformAdapter implements ObjectFactory, ExtrasKey, Clearable, Feature, MediaInitializer, Transformer, BitmapCache, ExtractorSink, PositionListener, ObjectResetter {
    public static volatile PlatformAdapter sVolatileInstance;
    public static PlatformAdapter sInstance;
    public static PlatformAdapter sDefault;
    public static PlatformAdapter sFallback;
    // Selects the behaviour of the logging methods: 22 prints to System.out, anything else goes to android.util.Log.
    public final int logType;

    public PlatformAdapter(int logType) {
        this.logType = logType;
    }

    /**
     * Double-checked locking: the unlocked null test skips the monitor once sInstance exists, and
     * the second test inside it keeps two racing callers from both creating an instance.
     */
    public static void ensureInstance() {
        if (sInstance == null) {
            synchronized (PlatformAdapter.class) {
                if (sInstance == null) {
                    sInstance = new PlatformAdapter(0);
                }
            }
        }
    }

    /**
     * Always reports false, whatever the text, including empty input.
     */
    public boolean isEmptyText(CharSequence charSequence) {
        return false;
    }

    /**
     * With logType 22 the stack trace follows the message on System.out; otherwise the message, a
     * newline and the stack string go to android.util.Log under tag "EventBus", and Level.OFF
     * prints nothing.
     */
    public void logError(Level level, String message, Throwable throwable) {
        switch (logType) {
            case 22:
                System.out.println("[" + level + "] " + message);
                throwable.printStackTrace(System.out);
                return;
            default:
                if (level != Level.OFF) {
                    Log.println(toAndroidLevel(level), "EventBus", BuilderUtil.builderOf(message, "\n").append(Log.getStackTraceString(throwable)).toString());
                    return;
                }
                return;
        }
    }

    /**
     * Buckets java.util.logging levels into android.util.Log priorities by intValue: below 500
     * gives 2 (VERBOSE), 500–799 gives 3 (DEBUG), 800–899 gives 4 (INFO), 900–999 gives 5 (WARN),
     * and 1000 or more gives 6 (ERROR); Level.INFO, value 800, maps to 4.
     */
    public static int toAndroidLevel(Level level) {
        int intValue = level.intValue();
        if (intValue < 800) {
            if (intValue < 500) {
                return 2;
            }
            return 3;
        } else if (intValue < 900) {
            return 4;
        } else {
            if (intValue < 1000) {
                return 5;
            }
            return 6;
        }
    }

    /**
     * Same routing as logError without a throwable; Level.OFF is dropped explicitly, as its very
     * large intValue would otherwise map to 6.
     */
    public void logMessage(Level level, String message) {
        switch (logType) {
            case 22:
                System.out.println("[" + level + "] " + message);
                return;
            default:
                if (level != Level.OFF) {
                    Log.println(toAndroidLevel(level), "EventBus", message);
                    return;
                }
                return;
        }
    }

    @Override
    public Object transform(Request request) {
        return request.value;
    }

    /**
     * No pooling: get and getDirty both allocate a new bitmap on every call.
     */
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Recycles the bitmap immediately, so the caller must not draw or read it after handing it
     * back.
     */
    @Override
    public void put(Bitmap bitmap) {
        bitmap.recycle();
    }

    @Override
    public Object create() {
        return new PooledObject();
    }

    @Override
    public void clear() {
    }

    /**
     * All three extractor-sink callbacks throw UnsupportedOperationException, so this object
     * cannot serve as output for an extractor that reports tracks, a seek map or track completion.
     */
    @Override
    public TrackSink track(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void seekMap(SeekIndex seekIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void endTracks() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public void reset(Object object) {
    }

    /**
     * The source must be a ByteBuffer; any other type fails the cast with ClassCastException, as
     * in initializeExtractor.
     */
    @Override
    public void initializeRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object source) {
        mediaMetadataRetriever.setDataSource(new ByteBufferDataSource((ByteBuffer) source));
    }

    @Override
    public void initializeExtractor(MediaExtractor mediaExtractor, Object source) throws IOException {
        mediaExtractor.setDataSource(new ByteBufferDataSource((ByteBuffer) source));
    }

    @Override
    public void onPosition(PlaybackItem item, long time) {
    }

    // Computes the deadline of the timeout and inserts it into the watchdog's heap, waking the watchdog if it became the earliest.
    public static final void scheduleTimeout(AsyncTimeout asyncTimeout) {
        TimeoutHeap queueRef = AsyncTimeout.queue;
        // A null head means no watchdog exists yet, so the sentinel is created and a daemon
        // watchdog thread started; being a daemon it cannot keep the JVM alive.
        if (AsyncTimeout.head == null) {
            AsyncTimeout.head = new AsyncTimeout();
            Thread watchdog = new WatchdogThread("Okio Watchdog");
            watchdog.setDaemon(true);
            watchdog.start();
        }
        long nanoTime = System.nanoTime();
        long timeoutNanos = asyncTimeout.timeoutNanos;
        boolean hasDeadline = asyncTimeout.hasDeadline;
        // With both a timeout and a deadline the earlier wins: now 1000, timeout 500, deadline at
        // 1300 gives min(500, 300) + 1000 = 1300. A timeout alone gives now + timeout, a deadline
        // alone gives the deadline, and neither raises AssertionError.
        if (timeoutNanos != 0 && hasDeadline) {
            asyncTimeout.timeoutAt = Math.min(timeoutNanos, asyncTimeout.deadlineNanoTime() - nanoTime) + nanoTime;
        } else if (timeoutNanos != 0) {
            asyncTimeout.timeoutAt = nanoTime + timeoutNanos;
        } else {
            if (!hasDeadline) {
                throw new AssertionError();
            }
            asyncTimeout.timeoutAt = asyncTimeout.deadlineNanoTime();
        }
        TimeoutHeap pool = AsyncTimeout.queue;
        // The heap is 1-based, so the new size is also the slot being filled; when it reaches the
        // array length, for example size 8 in an 8-slot array, the array is replaced by one twice
        // that size before siftUp writes there.
        int size = pool.size + 1;
        pool.size = size;
        AsyncTimeout[] asyncTimeoutArr = (AsyncTimeout[]) pool.array;
        if (size == asyncTimeoutArr.length) {
            AsyncTimeout[] asyncTimeoutArr2 = new AsyncTimeout[size * 2];
            ArrayUtils.copyInto(0, 0, 14, asyncTimeoutArr, asyncTimeoutArr2);
            pool.array = asyncTimeoutArr2;
        }
        pool.siftUp(size, asyncTimeout);
        // Landing at index 1 makes this the earliest deadline, so the waiting thread is signalled
        // to shorten its wait.
        if (asyncTimeout.index == 1) {
            AsyncTimeout.condition.signal();
        }
    }

    // Returns the expired timeout at the top of the heap, the head sentinel after a long idle wait, or null after waiting.
    public static AsyncTimeout popTimedOut() throws InterruptedException {
        TimeoutHeap pool = AsyncTimeout.queue;
        // Slot 1 is the heap root, the entry with the earliest timeoutAt.
        AsyncTimeout timedOutItem = ((AsyncTimeout[]) pool.array)[1];
        if (timedOutItem == null) {
            long nanoTime = System.nanoTime();
            // With an empty heap the wait lasts up to IDLE_TIMEOUT_MILLIS; head is returned only
            // if the heap is still empty and at least IDLE_TIMEOUT_NANOS really elapsed, otherwise
            // null so the caller checks again.
            AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            if (((AsyncTimeout[]) pool.array)[1] != null || System.nanoTime() - nanoTime < AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                return null;
            }
            return AsyncTimeout.head;
        }
        long nanoTime2 = System.nanoTime();
        long waitNanos = timedOutItem.timeoutAt - nanoTime2;
        // Not yet due: timeoutAt 5000 with now 4200 waits up to 800 ns and returns null, because a
        // signal may have inserted an earlier entry meanwhile.
        if (waitNanos > 0) {
            AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        // An expired entry is removed from the heap and given state 2 before being returned.
        pool.remove(timedOutItem);
        timedOutItem.state = 2;
        return timedOutItem;
    }

    /**
     * styleResId must be non-zero. Indices 0, 2, 1 and 3 of the styled array become the rect's
     * left, top, right and bottom, so index 1 is right and index 2 is top. The typed array is
     * recycled before the adapter, created with logType 8, is returned.
     */
    public static PlatformAdapter obtainItemStyle(Context context, int styleResId) {
        com.bumptech.glide.e_2.c("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, Styleables.CALENDAR_ITEM);
        int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
        int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0);
        Rect rect = new Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
        ResourceUtils.getColorStateList(context, obtainStyledAttributes, 4);
        ResourceUtils.getColorStateList(context, obtainStyledAttributes, 9);
        ResourceUtils.getColorStateList(context, obtainStyledAttributes, 7);
        obtainStyledAttributes.getDimensionPixelSize(8, 0);
        ShapeAppearance.builder(context, obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0)).build();
        obtainStyledAttributes.recycle();
        PlatformAdapter adapter = new PlatformAdapter(8);
        com.bumptech.glide.e_2.f(rect.left);
        com.bumptech.glide.e_2.f(rect.top);
        com.bumptech.glide.e_2.f(rect.right);
        com.bumptech.glide.e_2.f(rect.bottom);
        return adapter;
    }

    /**
     * The caller's factory is always used; only the creation extras come from the owner, falling
     * back to EmptyCreationExtras when the owner supplies no defaults.
     */
    public static ViewModelProvider provideViewModel(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        CreationExtras creationExtras;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            creationExtras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        } else {
            creationExtras = EmptyCreationExtras.INSTANCE;
        }
        return new ViewModelProvider(owner.getViewModelStore(), factory, creationExtras);
    }

    /**
     * Returns a Path holding one straight segment from the start point to the end point.
     */
    public static Path makeLine(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }
}
