/*
 * Reuses the same untyped fields for different purposes depending on which constructor built the
 * instance. The no-argument constructor, which getInstance also uses, sets up two monitor objects
 * and two pairs of LongSparseArray tile records; mergeRecords refreshes these records and
 * getRecordAge reads them. The Context/Owner constructor stores Content callbacks, the application
 * context, a weak owner reference and a main-thread Handler. For EGL work, initEgl must run before
 * createSurface, since createSurface reports any missing display or config. finish releases the
 * context and display, while destroySurface releases the window surface.
 */
package com.amap.api.col.util;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.LongSparseArray;

import app.ui.DispatchHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class EglHelper {
    /**
     * Set once under sLock; being volatile, other threads that pass the unlocked null check see a
     * fully built instance.
     */
    public static volatile EglHelper sInstance;
    public static final Object sLock = new Object();

    // Each field serves three uses of this class: EGL state, record tracking
    // (record arrays and their locks) and context callbacks (context, owner, handler, actions).
    public Object eglConfig;
    public Object eglContext;
    public Object viewRef;
    public Object egl;
    public Object eglDisplay;
    public Object eglSurface;

    /**
     * eglConfig and eglContext are the monitors for the first and second record sets. viewRef and
     * egl hold the first set's current and scratch maps, and eglDisplay and eglSurface hold the
     * second set's.
     */
    public EglHelper() {
        this.eglConfig = new Object();
        this.eglContext = new Object();
        this.viewRef = new LongSparseArray<>();
        this.egl = new LongSparseArray<>();
        this.eglDisplay = new LongSparseArray<>();
        this.eglSurface = new LongSparseArray<>();
    }

    /**
     * Built with the no-argument constructor, so the singleton always holds record maps and
     * monitors, not EGL state.
     */
    public static EglHelper getInstance() {
        if(sInstance == null) {
            synchronized(sLock) {
                if(sInstance == null) {
                    sInstance = new EglHelper();
                }
            }
        }

        return sInstance;
    }

    /**
     * Keeps the application context rather than the given one, and holds the owner only weakly.
     * eglDisplay is still null at this point, so the main-thread Handler is always created.
     */
    public EglHelper(Context context, Owner owner) {
        this.eglConfig = new Content(this, 0);
        this.eglContext = new Content(this, 1);
        this.viewRef = context.getApplicationContext();
        this.egl = new WeakReference<>(owner);
        if(this.eglDisplay == null) {
            this.eglDisplay = new Handler(Looper.getMainLooper());
        }

    }

    /**
     * Returns whole seconds since the record was written, clamped to 1..32767, negated when
     * newVersion is false, and 0 when no record exists. Example: written 5.5 s ago gives 5500/1000
     * = 5, or -5 if not new. Written 0.3 s ago gives 0, which is raised to 1, so a found record
     * never yields 0.
     */
    public static short getRecordAge(LongSparseArray<TileRecord> records, long key) {
        synchronized(records) {
            TileRecord aRecord = records.get(key);
            if(aRecord != null) {
                short val = (short)((int)Math.max(1L, Math.min(32767L, (SystemClock.elapsedRealtime() - aRecord.writeTime) / 1000L)));
                if(!aRecord.newVersion) {
                    val = (short)(-val);
                }

                return val;
            }
        }

        return 0;
    }

    /**
     * Puts one record per tile index into newRecord. Records whose hash is unchanged are reused,
     * so their time and flag carry over. A changed hash updates the shared old record in place,
     * stamps the current time and marks it new. Indices present only in oldRecord are dropped.
     * newRecord is not cleared here, so it must arrive empty.
     */
    public static void mergeRecords(ArrayList<TileEntry> tiles, LongSparseArray<TileRecord> oldRecord, LongSparseArray<TileRecord> newRecord) {
        long timeStamp = SystemClock.elapsedRealtime();
        // On the first merge into an empty history, every record is stamped now but marked not
        // new, so the initial load reads as negative ages.
        if(oldRecord.size() == 0) {
            for (TileEntry tile : tiles) {
                TileRecord record = new TileRecord();
                record.hashId = tile.getHashId();
                record.writeTime = timeStamp;
                record.newVersion = false;
                newRecord.put(tile.getIndex(), record);
            }
        } else {
            for (TileEntry tile : tiles) {
                long key = tile.getIndex();
                TileRecord record = oldRecord.get(key);
                if(record == null) {
                    record = new TileRecord();
                    record.hashId = tile.getHashId();
                    record.writeTime = timeStamp;
                    record.newVersion = true;
                } else if(record.hashId != tile.getHashId()) {
                    record.hashId = tile.getHashId();
                    record.writeTime = timeStamp;
                    record.newVersion = true;
                }
                newRecord.put(key, record);

            }
        }

    }

    /**
     * Initializes the default display, then picks a config and creates a context through the
     * view's configChooser and contextFactory. If the view has been collected, config and context
     * stay null and the context check reports failure. Each failure is passed to
     * DispatchHelper.throwRuntime.
     */
    public void initEgl() {
        EGL10 egl10 = (EGL10) EGLContext.getEGL();
        this.egl = egl10;
        EGLDisplay display = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        this.eglDisplay = display;
        if(display != EGL10.EGL_NO_DISPLAY) {
            int[] version = new int[2];
            if(((EGL10)this.egl).eglInitialize(display, version)) {
                GLResponseGet view = (GLResponseGet)((WeakReference)this.viewRef).get();
                if(view == null) {
                    this.eglConfig = null;
                    this.eglContext = null;
                } else {
                    EGLConfig config = view.configChooser.chooseConfig((EGL10)this.egl, (EGLDisplay)this.eglDisplay);
                    this.eglConfig = config;
                    this.eglContext = view.contextFactory.createContext((EGL10)this.egl, (EGLDisplay)this.eglDisplay, config);
                }
                EGLContext context = (EGLContext)this.eglContext;
                if(context != null && context != EGL10.EGL_NO_CONTEXT) {
                    this.eglSurface = null;
                    return;
                }
                this.eglContext = null;
                DispatchHelper.throwRuntime("createContext failed: " + ((EGL10)this.egl).eglGetError());
                return;
            }
            DispatchHelper.throwRuntime("eglInitialize failed");
            return;
        }
        DispatchHelper.throwRuntime("eglGetDisplay failed");
    }

    /**
     * Returns true only when a window surface was created on the view's SurfaceTexture and made
     * current with the stored context. A collected view, a failed creation and a failed
     * eglMakeCurrent all give false.
     */
    public boolean createSurface() {
        if(this.egl != null) {
            if(this.eglDisplay != null) {
                if(this.eglConfig != null) {
                    // Releases any earlier surface first, so each call replaces the surface rather
                    // than adding one.
                    this.destroySurface();

                    GLResponseGet view = (GLResponseGet)((WeakReference)this.viewRef).get();
                    EGLSurface surface = null;
                    if(view != null) {
                        EGL10 egl10 = (EGL10)this.egl;
                        EGLDisplay display = (EGLDisplay)this.eglDisplay;
                        EGLConfig config = (EGLConfig)this.eglConfig;
                        SurfaceTexture surfaceTexture = view.getSurfaceTexture();
                        try {
                            surface = egl10.eglCreateWindowSurface(display, config, surfaceTexture, null);
                        } catch (IllegalArgumentException e) {
                            Log.e("GLSurfaceView", "eglCreateWindowSurface", e);
                        }
                        this.eglSurface = surface;
                    } else {
                        this.eglSurface = null;
                    }

                    EGLSurface current = (EGLSurface)this.eglSurface;
                    if(current != null && current != EGL10.EGL_NO_SURFACE) {
                        if(!((EGL10)this.egl).eglMakeCurrent((EGLDisplay)this.eglDisplay, current, current, (EGLContext)this.eglContext)) {
                            Log.w("EGLHelper", "eglMakeCurrent failed: " + ((EGL10)this.egl).eglGetError());
                            return false;
                        }

                        return true;
                    }

                    // 0x300B is the error code that the log message names.
                    if(((EGL10)this.egl).eglGetError() == '\u300b') {
                        Log.e("EglHelper", "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
                    }

                    return false;
                }

                DispatchHelper.throwRuntime("mEglConfig not initialized");
                return false;
            }

            DispatchHelper.throwRuntime("eglDisplay not initialized");
            return false;
        }

        DispatchHelper.throwRuntime("egl not initialized");
        return false;
    }

    /**
     * Destroys the context only while the view is reachable, but clears the field either way. The
     * display is then terminated, and egl and eglSurface keep their values.
     */
    public void finish() {
        if(this.eglContext != null) {
            GLResponseGet view = (GLResponseGet)((WeakReference)this.viewRef).get();
            if(view != null) {
                view.contextFactory.destroyContext((EGL10)this.egl, (EGLDisplay)this.eglDisplay, (EGLContext)this.eglContext);
            }

            this.eglContext = null;
        }

        EGLDisplay display = (EGLDisplay)this.eglDisplay;
        if(display != null) {
            ((EGL10)this.egl).eglTerminate(display);
            this.eglDisplay = null;
        }

    }

    /**
     * Unbinds the current context and surfaces before destroying the surface. The field is cleared
     * even when the view is gone, so a repeat call does nothing.
     */
    public void destroySurface() {
        EGLSurface surface = (EGLSurface)this.eglSurface;
        if(surface != null && surface != EGL10.EGL_NO_SURFACE) {
            ((EGL10)this.egl).eglMakeCurrent((EGLDisplay)this.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            GLResponseGet view = (GLResponseGet)((WeakReference)this.viewRef).get();
            if(view != null) {
                ((EGL10)this.egl).eglDestroySurface((EGLDisplay)this.eglDisplay, (EGLSurface)this.eglSurface);
            }

            this.eglSurface = null;
        }

    }

    /**
     * Under the eglConfig monitor, merges into the scratch map, swaps it in as current, and clears
     * the old map so the next merge starts empty. An empty tile list keeps the existing records
     * instead of clearing them.
     */
    public void updateFirstRecords(ArrayList<TileEntry> tiles) {
        if(!tiles.isEmpty()) {
            synchronized(this.eglConfig) {
                mergeRecords(tiles, (LongSparseArray) this.viewRef, (LongSparseArray)this.egl);
                LongSparseArray previous = (LongSparseArray)this.viewRef;
                this.viewRef = this.egl;
                this.egl = previous;
                previous.clear();
            }

        }
    }

    /**
     * Same merge-swap-clear cycle for the second record set, using eglContext as the monitor.
     */
    public void updateSecondRecords(ArrayList<TileEntry> tiles) {
        if(!tiles.isEmpty()) {
            synchronized(this.eglContext) {
                mergeRecords(tiles, (LongSparseArray)this.eglDisplay, (LongSparseArray)this.eglSurface);
                LongSparseArray previous = (LongSparseArray)this.eglDisplay;
                this.eglDisplay = this.eglSurface;
                this.eglSurface = previous;
                previous.clear();
            }

        }
    }

    /**
     * Leaves every field null; initEgl later expects viewRef to hold a WeakReference to a
     * GLResponseGet.
     */
    public EglHelper(int i) {
    }
}
