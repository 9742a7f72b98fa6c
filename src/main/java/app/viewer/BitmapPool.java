/*
 * Shared, size-bounded pool for reusing ARGB_8888 bitmaps across threads. obtain removes and
 * returns the first pooled bitmap that is not recycled and matches the requested width, height and
 * config exactly, or else allocates a new one. release puts a bitmap back into the pool, or
 * recycles it once the pool reaches its heap-based cap. Both methods hold the list's monitor while
 * touching it, and a bitmap handed out by obtain is no longer in the pool.
 */
package app.viewer;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedList;

public final class BitmapPool {
    public static final LinkedList<Bitmap> pool = new LinkedList<>();

    public static final Bitmap obtain(int width, int height) {
        int configIndex;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        LinkedList<Bitmap> linkedList = pool;
        synchronized (linkedList) {
            Iterator<Bitmap> it = linkedList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Bitmap next = it.next();
                // Recycled bitmaps left in the list are skipped here but not removed.
                if (!next.isRecycled() && next.getWidth() == width && next.getHeight() == height) {
                    Bitmap.Config nextConfig = next.getConfig();
                    if (nextConfig == null) {
                        // A null config is treated as ordinal 0 before comparing against
                        // ARGB_8888.
                        configIndex = 0;
                    } else {
                        configIndex = nextConfig.ordinal();
                    }
                    Object[] configs = Bitmap.Config.values();
                    if (((Enum[]) configs).length > configIndex && config.equals(configs[configIndex])) {
                        it.remove();
                        return next;
                    }
                }
            }
        }
        // Allocation happens after the lock is released, so other threads are not held up by it.
        Bitmap createBitmap = Bitmap.createBitmap(width, height, config);
        return createBitmap;
    }

    public static final void release(Bitmap bitmap) {
        // An already recycled bitmap is ignored and never pooled.
        if (!bitmap.isRecycled()) {
            LinkedList<Bitmap> linkedList = pool;
            synchronized (linkedList) {
                // One pooled bitmap per 20 MiB of maximum heap; anything beyond is recycled.
                if (linkedList.size() < ((int) ((Runtime.getRuntime().maxMemory() / 1024) / 20480))) {
                    linkedList.add(bitmap);
                } else {
                    bitmap.recycle();
                }
            }
        }
    }
}
