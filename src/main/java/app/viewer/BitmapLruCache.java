/*
 * LruCache of bitmaps keyed by integers, whose size budget is counted in kilobytes, so maxSize
 * must also be given in kilobytes.
 */
package app.viewer;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache<Integer, Bitmap> {
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    // Entry size in kilobytes.
    @Override
    public final int sizeOf(Integer key, Bitmap value) {
        ((Number) key).intValue();
        Bitmap bitmap = (Bitmap) value;
        // Integer division rounds down, so a bitmap under 1024 bytes counts as size 0.
        return bitmap.getByteCount() / 1024;
    }
}
