/*
 * Layout parameters that anchor a child view at a floating-point position, with an alignment code
 * and pixel offsets; the short constructor fills in defaults for the full one.
 */
package com.amap.api.col.util;

import android.view.ViewGroup;

import com.autonavi.base.amap.mapcore.FPoint;

public final class MapLayoutParams extends ViewGroup.LayoutParams {
    public int align;
    public int offsetX;
    public int offsetY;
    public FPoint point;

    public MapLayoutParams(int w, int h, float x, float y, int align, int offsetX, int offsetY) {
        super(w, h);
        // A new FPoint is built from x and y, so the caller's point object is never stored here.
        this.point = new FPoint();
        this.point.x = x;
        this.point.y = y;
        this.align = align;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public MapLayoutParams(FPoint point, int offsetY) {
        // -2 is WRAP_CONTENT for both sizes; alignment and horizontal offset become 0.
        this(-2, -2, point.x, point.y, 0, 0, offsetY);
    }
}
