package com.amap.api.col.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.autonavi.base.ae.gmap.gesture.EAMapPlatformGestureInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.data.DataFetcher;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.proguard.ah;
import com.tencent.bugly.proguard.al;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
import base.UnitValue;
import bitmap.AnimatedResource;
import bitmap.BufferedStream;
import bitmap.DecodeCallbacks;
import bitmappool.BitmapStore;
import cache.DigestContainer;
import collect.StateCollector;
import collection.ImmutableInput;
import collection.ImmutableLists;
import common.Checks;
import component.ComponentHandle;
import config.PrimaryConfig;
import config.SecondaryConfig;
import core.CoreOwner;
import coroutine.SuspendCallback;
import datasource.ByteSource;
import datasource.ByteSourceFactory;
import datasource.ContextByteSource;
import decode.HeaderDecodedListener;
import emoji.EmojiFactory;
import emoji.EmojiWatcher;
import engine.CachePolicy;
import engine.DataKey;
import engine.DecodeTask;
import engine.EngineTask;
import engine.HandlerBundle;
import engine.SourceFetchGenerator;
import factorypool.ObjectPools;
import flow.SuspendAction;
import flow.ValueFlow;
import gl.GlException;
import gl.GlUtil;
import glideutil.BoundedCache;
import glideutil.CommonUtil;
import glideutil.ExceptionCapturingStream;
import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;
import http.HttpUtils;
import intrinsics.SuspendMarkers;
import layout.SpanItem;
import load.CacheKey;
import load.DecodeOptions;
import manager.LifecycleAdapter;
import manager.LifecycleRemovalListener;
import media.CryptoPatterns;
import model.LoadEntry;
import network.RawResponse;
import pools.ObjectPool;
import ref.ValueRef;
import registry.RegistryEntry;
import support.TypedFactory;
import tree.EmptyTreeNode;
*/

/**
 * One class plays many unrelated roles, chosen by type; primary and secondary hold whatever that
 * role needs, and every method casts them, so a method only works on instances built for its role.
 */
public final class InfoWindowCache implements ah {
    /**
     * When false, flushAndReport discards buffered entries instead of reporting them.
     */
    public static boolean logEnabled;
    /**
     * Volatile so that the double-checked read in getInstance never sees a half-built instance.
     */
    public static volatile InfoWindowCache instance;
    // Selects which of the merged roles this instance plays.
    public final int type;
    public Object primary;
    public Object secondary;

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged; the
        // return type lets callers write "throw rethrow(th)".
        throw (T) th;
    }

    public InfoWindowCache(int type) {
        this.type = type;
        // Type 17 pairs an ordered key list with a key-to-list map for getOrCreateList, and type
        // 21 starts with no current context plus a list for releaseEglContexts. Any other type
        // gets the 1000-entry cache and the pool of 10 used by getOrComputeKey and computeDigest.
        switch (type) {
            case 17:
                this.primary = new ArrayList<>();
                this.secondary = new HashMap<>();
                return;
            case 21:
                this.primary = EGL14.EGL_NO_CONTEXT;
                this.secondary = new ArrayList<>();
                return;
            /* R8 merged library code (Glide's key cache, internal to it): nothing builds it, kept as text only:
            default:
                this.primary = new BoundedCache(1000L);
                this.secondary = ObjectPools.threadSafe(10, new ObjectFactory(6));
                return;
            */
        }
    }

    public InfoWindowCache(int type, Object primary, Object secondary, boolean z) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Argument order is secondary then primary, the reverse of the four-argument constructor;
     * swapping them at a call site puts each object in the wrong field.
     */
    public InfoWindowCache(int type, Object secondary, Object primary) {
        this.type = type;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Leaves both fields null; the caller must fill them, as getInstance does.
     */
    public InfoWindowCache(int type, boolean z) {
        this.type = type;
    }

    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public InfoWindowCache(RequestManagerFactory factory) {
        this.type = 13;
        this.primary = new HashMap<>();
        this.secondary = factory;
    }
    */

    /**
     * Double-checked locking: the second null check under the class lock keeps racing threads from
     * building two instances.
     */
    public static InfoWindowCache getInstance() {
        if (instance == null) {
            synchronized (InfoWindowCache.class) {
                if (instance == null) {
                    InfoWindowCache cache = new InfoWindowCache(0, false);
                    cache.primary = new Hashtable<>();
                    cache.secondary = null;
                    instance = cache;
                }
            }
        }
        return instance;
    }

    /**
     * Flushes while holding the table's lock and before logEnabled is cleared, so pending entries
     * are still reported if logging was on. The singleton is then dropped, and the next
     * getInstance starts with an empty table.
     */
    public static void release2() {
        if (instance != null) {
            if ((Hashtable) instance.primary != null && ((Hashtable) instance.primary).size() > 0) {
                Hashtable hashtable = (Hashtable) instance.primary;
                synchronized (hashtable) {
                    instance.flushAndReport();
                    if ((WeakReference) instance.secondary != null) {
                        ((WeakReference) instance.secondary).clear();
                    }
                }
            }
            instance = null;
        }
        logEnabled = false;
    }

    /**
     * Joins all values as "[a,b,c]" in the Hashtable's iteration order, for example "x" and "y"
     * give "[x,y]". The report is sent only while the weakly held Context is still reachable. The
     * table is cleared in both the enabled and disabled paths.
     */
    public void flushAndReport() {
        boolean enabled = logEnabled;
        Hashtable table = (Hashtable) this.primary;
        if (!enabled) {
            table.clear();
            return;
        }
        if (table != null) {
            StringBuffer result = new StringBuffer();
            int length = ((Hashtable) this.primary).size();
            if (length > 0) {
                result.append("[");
                int index = 0;
                for (String s : (Collection<String>) ((Hashtable) this.primary).values()) {
                    index++;
                    result.append(s);
                    // The running index leaves out the comma after the last value.
                    if (index < length) {
                        result.append(",");
                    }
                }
                String content = result.append("]").toString();
                if (!TextUtils.isEmpty(content)) {
                    Reference contextRef = (WeakReference) this.secondary;
                    if (contextRef != null && contextRef.get() != null) {
                        Context context = (Context) ((WeakReference) this.secondary).get();
                        ExecutorService executor;
                        // Lazily (re)creates the single-thread report executor.
                        synchronized (LogExecutors.class) {
                            try {
                                ThreadPoolExecutor current = LogExecutors.executor;
                                // A shut-down executor is replaced as well as a missing one.
                                // Because the queue holds 256 tasks and no handler is given, a
                                // full queue makes submit throw RejectedExecutionException.
                                if (current == null || current.isShutdown()) {
                                    LogExecutors.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                                            new LinkedBlockingQueue<Runnable>(256), LogExecutors.threadFactory);
                                }
                            } catch (Throwable ignored) {
                            }
                            executor = LogExecutors.executor;
                        }
                        executor.submit(new ReportTask(0, content, context));
                    }
                }
            }
            ((Hashtable) this.primary).clear();
        }
    }

    /**
     * A parse failure goes to onFailure and onResponse is skipped. An exception thrown inside
     * onResponse is only printed and never reaches onFailure, so each response produces at most
     * one callback.
     */
    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public void dispatchRequest(RawResponse rawResponse) {
        HttpCall call = (HttpCall) this.secondary;
        HttpResponse response;
        try {
            response = call.parseResponse(rawResponse);
        } catch (Throwable th) {
            HttpUtils.throwIfFatal(th);
            reportError(th);
            return;
        }
        try {
            ((HttpCallback) this.primary).onResponse(call, response);
        } catch (Throwable th) {
            HttpUtils.throwIfFatal(th);
            th.printStackTrace();
        }
    }
    */

    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public void reportError(Throwable th) {
        try {
            ((HttpCallback) this.primary).onFailure((HttpCall) this.secondary, th);
        } catch (Throwable th2) {
            HttpUtils.throwIfFatal(th2);
            th2.printStackTrace();
        }
    }
    */

    @Override
    public void a(boolean success, String message) {
        // On failure nothing is written. On success every bean gets the same upload time before
        // being stored.
        if (success) {
            al.c("[UserInfo] Successfully uploaded user info.");
            long currentTimeMillis = System.currentTimeMillis();
            for (UserInfoBean bean : (List<UserInfoBean>) this.primary) {
                bean.f = currentTimeMillis;
                com.tencent.bugly.proguard.r.a((com.tencent.bugly.proguard.r) this.secondary, bean, true);
            }
        }
    }

    /**
     * Keeps the list sorted by position with at most one item per position. An equal position
     * replaces the old item. For example, adding 6 to [2,5,9] gives [2,5,6,9], and adding 5 swaps
     * out the old 5.
     */
    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public void addEntry(SpanItem pair) {
        if (((ArrayList) this.secondary) == null) {
            this.secondary = new ArrayList<>();
        }
        int len = ((ArrayList) this.secondary).size();
        for (int i = 0; i < len; i++) {
            SpanItem entry = (SpanItem) ((ArrayList) this.secondary).get(i);
            if (entry.position == pair.position) {
                ((ArrayList) this.secondary).remove(i);
            }
            if (entry.position >= pair.position) {
                ((ArrayList) this.secondary).add(i, pair);
                return;
            }
        }
        ((ArrayList) this.secondary).add(pair);
    }
    */

    /**
     * The array maps indexes to values, and -1 marks an unset slot. The first allocation has at
     * least 11 slots; later growth doubles until desiredCapacity is a valid index. For example,
     * length 11 and desired 30 grow to 22 and then 44.
     */
    public void ensureCapacity(int desiredCapacity) {
        if (((int[]) this.primary) == null) {
            this.primary = new int[(Math.max(desiredCapacity, 10) + 1)];
            Arrays.fill((int[]) this.primary, -1);
            return;
        }
        if (desiredCapacity >= ((int[]) this.primary).length) {
            int newLen;
            for (newLen = ((int[]) this.primary).length; newLen <= desiredCapacity; newLen *= 2) {
            }
            int[] old = (int[]) this.primary;
            this.primary = new int[newLen];
            System.arraycopy(old, 0, (int[]) this.primary, 0, old.length);
            int[] iArr = (int[]) this.primary;
            Arrays.fill(iArr, old.length, iArr.length, -1);
        }
    }

    /**
     * Does nothing if the array is missing or index is past its end. Slots from index onward move
     * right by count, anything pushed past the end is lost, the gap is filled with -1, and items
     * at or after index move by count.
     */
    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public void insertGap(int index, int count) {
        if (((int[]) this.primary) != null && index < ((int[]) this.primary).length) {
            // Makes index + count a valid slot, so the copy length below is never negative.
            ensureCapacity((index + count) + 0);
            int[] iArr = (int[]) this.primary;
            System.arraycopy(iArr, index, iArr, index + count, (((int[]) this.primary).length - index) - count);
            int[] iArr2 = (int[]) this.primary;
            Arrays.fill(iArr2, index, index + count, -1);
            if (((ArrayList) this.secondary) != null) {
                for (int i = ((ArrayList) this.secondary).size() - 1; i >= 0; i--) {
                    SpanItem pair = (SpanItem) ((ArrayList) this.secondary).get(i);
                    if (pair.position >= index) {
                        pair.position += count;
                    }
                }
            }
        }
    }
    */

    /**
     * After the items are removed, releaseFrom finds none at or after index, so it clears the
     * array from index to the end.
     */
    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public void removeFrom(int index) {
        if (((ArrayList) this.secondary) != null) {
            for (int i = ((ArrayList) this.secondary).size() - 1; i >= 0; i--) {
                if (((SpanItem) ((ArrayList) this.secondary).get(i)).position >= index) {
                    ((ArrayList) this.secondary).remove(i);
                }
            }
        }
        releaseFrom(index);
    }
    */

    /**
     * Returns -1 when there is no array or id is out of range. Otherwise it removes the item at id
     * and the next item after it, clears slots from id through that item's position, and returns
     * the end (exclusive). For example, with items at 4 and 8 and id 4, it clears 4..8 and returns
     * 9. With no later item it clears to the end and returns the length.
     */
    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public int releaseFrom(int id) {
        if (((int[]) this.primary) == null || id >= ((int[]) this.primary).length) {
            return -1;
        }
        int lastId = -1;
        if (((ArrayList) this.secondary) != null) {
            SpanItem entry = findEntryById(id);
            if (entry != null) {
                ((ArrayList) this.secondary).remove(entry);
            }
            int N = ((ArrayList) this.secondary).size();
            int i = 0;
            int i2 = -1;
            while (true) {
                if (i >= N) {
                    i2 = -1;
                    break;
                } else if (((SpanItem) ((ArrayList) this.secondary).get(i)).position >= id) {
                    i2 = i;
                    break;
                } else {
                    i++;
                }
            }
            if (i2 != -1) {
                SpanItem entry2 = (SpanItem) ((ArrayList) this.secondary).get(i2);
                ((ArrayList) this.secondary).remove(i2);
                lastId = entry2.position;
            }
        }
        if (lastId == -1) {
            Arrays.fill((int[]) this.primary, id, ((int[]) this.primary).length, -1);
            return ((int[]) this.primary).length;
        }
        int lastId2 = lastId + 1;
        int len = Math.min(lastId2, ((int[]) this.primary).length);
        Arrays.fill((int[]) this.primary, id, len, -1);
        return len;
    }
    */

    /**
     * Type 7 keeps its array allocation and only resets every slot to -1; every other type drops
     * both fields.
     */
    public void reset() {
        switch (this.type) {
            case 7:
                if (((int[]) this.primary) != null) {
                    Arrays.fill((int[]) this.primary, -1);
                }
                this.secondary = null;
                return;
            default:
                this.primary = null;
                this.secondary = null;
                return;
        }
    }

    /**
     * Because addEntry keeps positions unique, at most one item can match.
     */
    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public SpanItem findEntryById(int id) {
        if (((ArrayList) this.secondary) != null) {
            for (int i = ((ArrayList) this.secondary).size() - 1; i >= 0; i--) {
                SpanItem entry = (SpanItem) ((ArrayList) this.secondary).get(i);
                if (entry.position == id) {
                    return entry;
                }
            }
        }
        return null;
    }
    */

    /**
     * Relies on the sorted order to stop at the first position reaching upper; lower is inclusive
     * and upper exclusive. A next of 0 accepts any item; otherwise gapDir must equal next unless
     * hasUnwantedGapAfter is set.
     */
    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public SpanItem findEntryInRange(int lower, int upper, int next) {
        if (((ArrayList) this.secondary) != null) {
            int N = ((ArrayList) this.secondary).size();
            for (int i = 0; i < N; i++) {
                SpanItem entry = (SpanItem) ((ArrayList) this.secondary).get(i);
                if (entry.position >= upper) {
                    return null;
                }
                if (entry.position >= lower && (next == 0 || entry.gapDir == next || entry.hasUnwantedGapAfter)) {
                    return entry;
                }
            }
            return null;
        }
        return null;
    }
    */

    /**
     * Synchronized so the key list and the map stay in step. Repeated calls with one key return
     * the same list, and the key keeps its first insertion position.
     */
    public synchronized List getOrCreateList(String key) {
        List list;
        if (!((ArrayList) this.primary).contains(key)) {
            ((ArrayList) this.primary).add(key);
        }
        list = (List) ((HashMap) this.secondary).get(key);
        if (list == null) {
            list = new ArrayList<>();
            ((HashMap) this.secondary).put(key, list);
        }
        return list;
    }

    /**
     * Results follow key order and then entry order within each list, with duplicates left out.
     * The result is empty when nothing matches.
     */
    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public synchronized ArrayList findRegisteredTypes(Class registered, Class modelClass) {
        ArrayList matchingTypes = new ArrayList<>();
        ArrayList keys = (ArrayList) this.primary;
        int size = keys.size();
        int index = 0;
        while (index < size) {
            String key = (String) keys.get(index);
            index++;
            List list = (List) ((HashMap) this.secondary).get(key);
            if (list == null) {
                continue;
            }
            for (RegistryEntry entry : (List<RegistryEntry>) list) {
                boolean matches = entry.dataClass.isAssignableFrom(registered)
                        && modelClass.isAssignableFrom(entry.resourceClass);
                if (matches && !matchingTypes.contains(entry.resourceClass)) {
                    matchingTypes.add(entry.resourceClass);
                }
            }
        }
        return matchingTypes;
    }
    */

    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    @Override
    public Object runCollect(SuspendAction suspendAction, SuspendCallback continuation) {
        ValueRef executionContext = new ValueRef();
        Object collectResult = ((MergedFlow) this.primary).runCollect(
                new StateCollector(executionContext, suspendAction, (androidx.lifecycle.r) this.secondary), continuation);
        // The suspension marker must be passed through unchanged so the caller suspends; only a
        // finished collection returns Unit.
        if (collectResult == SuspendMarkers.COROUTINE_SUSPENDED) {
            return collectResult;
        }
        return UnitValue.INSTANCE;
    }
    */

    /**
     * The lock is not held while hashing, so two threads may compute the same key at once; both
     * get the same digest and the second put overwrites the first. The put also runs on a hit.
     */
    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public String getOrComputeKey(CacheKey key) {
        String safeKey;
        synchronized (((BoundedCache) this.primary)) {
            safeKey = (String) ((BoundedCache) this.primary).get(key);
        }
        if (safeKey == null) {
            safeKey = computeDigest(key);
        }
        synchronized (((BoundedCache) this.primary)) {
            ((BoundedCache) this.primary).put(key, safeKey);
        }
        return safeKey;
    }
    */

    /**
     * The pooled digest is released in finally even when updateDiskCacheKey throws.
     * MessageDigest.digest() resets it, so it goes back ready for reuse.
     */
    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public String computeDigest(CacheKey key) {
        String safeDigest;
        DigestContainer digest = (DigestContainer) ((ObjectPool) this.secondary).acquire();
        try {
            key.updateDiskCacheKey(digest.messageDigest);
            byte[] bytes = digest.messageDigest.digest();
            char[] chars = CommonUtil.SHA_CHARS;
            // Hex-encodes the digest into the shared buffer.
            synchronized (chars) {
                for (int i = 0; i < bytes.length; i++) {
                    byte value = bytes[i];
                    int pos = i * 2;
                    char[] hex = CommonUtil.HEX_CHARS;
                    chars[pos] = hex[(value & 0xff) >>> 4];
                    chars[pos + 1] = hex[value & 0xf];
                }
                safeDigest = new String(chars);
            }
        } finally {
            ((ObjectPool) this.secondary).release(digest);
        }
        return safeDigest;
    }
    */

    /**
     * Main thread only. There is one manager per Lifecycle; onStart runs only for a newly created
     * manager when the parent is visible, and an existing manager is returned untouched.
     */
    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public RequestManager getOrCreateRequestManager(Context context, Glide glide, Lifecycle lifecycle,
            FragmentManager fragmentManager, boolean isParentVisible) {
        CommonUtil.assertMainThread();
        CommonUtil.assertMainThread();
        HashMap hashMap = (HashMap) this.primary;
        RequestManager existing = (RequestManager) hashMap.get(lifecycle);
        if (existing == null) {
            LifecycleAdapter glideLifecycle = new LifecycleAdapter(lifecycle);
            EmptyTreeNode treeNode = new EmptyTreeNode();
            RequestManager glideRequests = new RequestManager(glide, glideLifecycle, treeNode, context);
            hashMap.put(lifecycle, glideRequests);
            glideLifecycle.addListener(new LifecycleRemovalListener(this, lifecycle));
            if (isParentVisible) {
                glideRequests.onStart();
            }
            return glideRequests;
        }
        return existing;
    }
    */

    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public InfoWindowCache(ComponentHandle endpoint) {
        this.type = 2;
        this.secondary = endpoint;
    }
    */

    public InfoWindowCache(MapGestureHandler poc) {
        this.type = 4;
        this.secondary = poc;
        this.primary = new EAMapPlatformGestureInfo();
    }

    /**
     * Three colors at stops 0, 0.5 and 1.
     */
    public InfoWindowCache(int startColor, int centerColor, int endColor) {
        this.type = 9;
        this.primary = new int[]{startColor, centerColor, endColor};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Both lists must hold non-null Integer and Float values, and the second must be at least as
     * long as the first, or unboxing and indexing throw.
     */
    public InfoWindowCache(ArrayList arrayPositions, ArrayList arrayParameterPositions) {
        this.type = 9;
        int count = arrayPositions.size();
        this.primary = new int[count];
        this.secondary = new float[count];
        for (int i = 0; i < count; i++) {
            ((int[]) this.primary)[i] = ((Integer) arrayPositions.get(i)).intValue();
            ((float[]) this.secondary)[i] = ((Float) arrayParameterPositions.get(i)).floatValue();
        }
    }

    /**
     * Two colors at stops 0 and 1.
     */
    public InfoWindowCache(int startColor, int endColor) {
        this.type = 9;
        this.primary = new int[]{startColor, endColor};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public InfoWindowCache(EditText editText) {
        this.type = 8;
        this.primary = editText;
        EmojiWatcher textWatcher = new EmojiWatcher(editText);
        this.secondary = textWatcher;
        editText.addTextChangedListener(textWatcher);
        // The shared factory is created once under its lock. If the class lookup fails, the
        // factory is still installed without watcherClass.
        if (EmojiFactory.instance == null) {
            Object lock = EmojiFactory.LOCK;
            synchronized (lock) {
                if (EmojiFactory.instance == null) {
                    EmojiFactory factory = new EmojiFactory();
                    try {
                        EmojiFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                EmojiFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    EmojiFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(EmojiFactory.instance);
    }
    */

    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    @Override
    public ByteSource createByteSource() {
        // Each call wraps a fresh source from the factory; the context is the application context
        // stored at construction.
        return new ContextByteSource((Context) this.primary, ((TypedFactory) this.secondary).createByteSource());
    }
    */

    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public InfoWindowCache(ImmutableInput input, int[] iArr) {
        this.type = 18;
        this.primary = ImmutableLists.copyOf(input);
        this.secondary = iArr;
    }
    */

    /**
     * Slots from pos + length onward move left by length, and the last length slots become -1.
     * Items inside [pos, end) are removed and later ones move down. For example, pos 2 and length
     * 3 remove items at 2..4, and an item at 7 moves to 4.
     */
    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public void deleteRange(int pos, int length) {
        if (((int[]) this.primary) != null && pos < ((int[]) this.primary).length) {
            int end = pos + length;
            // Makes end a valid slot, so the copy below stays in bounds.
            ensureCapacity(end + 0);
            int[] iArr = (int[]) this.primary;
            System.arraycopy(iArr, end, iArr, pos, (((int[]) this.primary).length - pos) - length);
            int[] iArr2 = (int[]) this.primary;
            Arrays.fill(iArr2, iArr2.length - length, ((int[]) this.primary).length, -1);
            if (((ArrayList) this.secondary) != null) {
                for (int i = ((ArrayList) this.secondary).size() - 1; i >= 0; i--) {
                    SpanItem pair = (SpanItem) ((ArrayList) this.secondary).get(i);
                    if (pair.position >= pos) {
                        if (pair.position < end) {
                            ((ArrayList) this.secondary).remove(i);
                        } else {
                            pair.position -= length;
                        }
                    }
                }
            }
        }
    }
    */

    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    @Override
    public void resetCounter() {
        BufferedStream stream = (BufferedStream) this.primary;
        // Holds the stream's lock while changing markLimit.
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }
    */

    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public InfoWindowCache(CoreOwner owner, PrimaryConfig firstConfig, SecondaryConfig secondConfig) {
        this.type = 11;
        HandlerBundle bundle = new HandlerBundle(firstConfig, secondConfig, new MergedFlow(10));
        this.primary = owner;
        this.secondary = bundle;
    }
    */

    /**
     * Forwards the failure only while the generator still holds this load; callbacks from a stale
     * load are ignored.
     */
    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    @Override
    public void onLoadFailed(Exception e) {
        SourceFetchGenerator generator = (SourceFetchGenerator) this.secondary;
        LoadEntry loadData = (LoadEntry) this.primary;
        LoadEntry current = generator.loadData;
        if (current != null && current == loadData) {
            DecodeTask callback = generator.callback;
            DataKey originalKey = generator.originalKey;
            DataFetcher fetcher = loadData.fetcher;
            callback.onDataFetcherFailed(originalKey, e, fetcher, fetcher.getDataSource());
        }
    }
    */

    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    @Override
    public void onDataReady(Object data) {
        SourceFetchGenerator generator = (SourceFetchGenerator) this.secondary;
        LoadEntry loadData = (LoadEntry) this.primary;
        LoadEntry current = generator.loadData;
        if (current != null && current == loadData) {
            CachePolicy policy = generator.helper.diskCacheStrategy;
            // Cacheable non-null data is stored and the task is rescheduled on a source executor
            // with runReason 2. Null or non-cacheable data goes straight to onDataFetcherReady.
            if (data != null && policy.isDataCacheable(loadData.fetcher.getDataSource())) {
                generator.dataToCache = data;
                DecodeTask task = generator.callback;
                task.runReason = 2;
                EngineTask engineTask = task.callback;
                (engineTask.useUnlimitedSourcePool ? engineTask.sourceUnlimitedExecutor : engineTask.sourceExecutor)
                        .execute(task);
                return;
            }
            DecodeTask task = generator.callback;
            CacheKey sourceKey = loadData.sourceKey;
            DataFetcher fetcher = loadData.fetcher;
            task.onDataFetcherReady(sourceKey, data, fetcher, fetcher.getDataSource(), generator.originalKey);
        }
    }
    */

    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public InfoWindowCache(MediaCodec.CryptoInfo cryptoInfo) {
        this.type = 20;
        this.primary = cryptoInfo;
        this.secondary = CryptoPatterns.create();
    }
    */

    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public InfoWindowCache(Context context) {
        this.type = 19;
        TypedFactory baseFactory = new TypedFactory(5);
        // Only the application context is stored, so a shorter-lived Context passed in is not
        // held.
        this.primary = context.getApplicationContext();
        this.secondary = baseFactory;
    }
    */

    /**
     * If the wrapped stream recorded an IOException, the decoded bitmap goes back to the pool
     * before the exception is rethrown without being declared.
     */
    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    @Override
    public void onBitmapDecoded(Bitmap bitmap, BitmapStore pool) {
        try {
            IOException iOException = ((ExceptionCapturingStream) this.secondary).exception;
            if (iOException != null) {
                if (bitmap != null) {
                    pool.put(bitmap);
                }
                throw iOException;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
    */

    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public static AnimatedResource decodeAnimatedDrawable(ImageDecoder.Source src, int drawableSize,
            int transformationSize, DecodeOptions options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(src,
                new HeaderDecodedListener(drawableSize, transformationSize, options));
        // Any other drawable goes to Checks.failWith; the null after it is returned only if that
        // call returns.
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedResource(2, (AnimatedImageDrawable) drawable);
        }
        Checks.failWith(drawable, "Received unexpected drawable type for animated image, failing: ");
        return null;
    }
    */

    /**
     * Contexts are destroyed while the display is still initialized, before the thread is released
     * and the display terminated. An EGL error is checked after each step so it points at the step
     * that failed.
     */
    /* R8 merged library code into this class (the library has its own copy; these types are internal to it): nothing builds it, kept as text only:
    public void releaseEglContexts(EGLDisplay eGLDisplay) throws GlException {
        for (int i = 0; i < ((ArrayList) this.secondary).size(); i++) {
            GlUtil.destroyEglContext((EGLContext) ((ArrayList) this.secondary).get(i), eGLDisplay);
        }
        EGL14.eglReleaseThread();
        GlUtil.checkEglError("Error releasing thread");
        EGL14.eglTerminate(eGLDisplay);
        GlUtil.checkEglError("Error terminating display");
    }
    */
}
