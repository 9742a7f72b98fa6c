/*
 * Adds two-finger movement deltas and an edge-slop test to b0_2's touch handling. c(event) runs
 * the parent handler first. It then compares the event with the one held in field c and stores
 * per-finger changes in m, n, o and p. g(event, parentLeft, parentTop) works out the bounds k and
 * l from fields h and i, or from the display size. It returns true when either computed pointer
 * position lies within the slop j of an edge.
 */
package com.amap.api.col._3sl;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 边缘触摸追踪基类，存储的位移信息
 */
public abstract  class a0_2 extends b0_2 {
    public float       k;
    public float       l;
    /**
     * j is the system's scaled edge slop in pixels for this context, and g uses it as the margin
     * on every side.
     */
    public final float j;
    public float       m = 0;
    public float       n = 0;
    public float       o = 0;
    public float       p = 0;

    public a0_2(Context context) {
        super(context);
        j = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    @Override
    public void c(MotionEvent event) {
        super.c(event);
        MotionEvent prev     = this.c;
        int         prevCount = prev.getPointerCount();
        int         count    = event.getPointerCount();
        // The deltas change only when both events carry exactly two pointers; otherwise m, n, o
        // and p keep their last values, which start at 0.
        if (count == 2 && count == prevCount) {
            float prevX1   = prev.getX(0);
            float prevY1   = prev.getY(0);
            float prevX2   = prev.getX(1);
            float prevY2   = prev.getY(1);
            float currentX1 = event.getX(0);
            float currentY1 = event.getY(0);
            float currentX2 = event.getX(1);
            float currentY2 = event.getY(1);
            // m and n are the X and Y change of pointer index 0, and o and p those of pointer
            // index 1; for example, pointer 0 moving from x 100 to 112 gives m = 12.
            m = currentX1 - prevX1;
            n = currentY1 - prevY1;
            o = currentX2 - prevX2;
            p = currentY2 - prevY2;
        }
    }


    public final boolean g(MotionEvent event, int parentLeft, int parentTop) {
        // When h or i is 0 the display size is used instead; for example, a width of 1080 px with
        // a slop of 24 gives k = 1056.
        if (h == 0 || i == 0) {
            DisplayMetrics displayMetrics = a.getResources().getDisplayMetrics();
            k = displayMetrics.widthPixels - j;
            l = displayMetrics.heightPixels - j;
        } else {
            k = h - j;
            l = i - j;
        }
        float maxX = this.k;
        float maxY = this.l;
        float x1 = event.getRawX();
        float y1 = event.getRawY();
        // With two or more pointers, x2 is getX(1) plus getX() + parentLeft - getRawX(); with a
        // single pointer it is set to 0.
        float x2 = event.getX() + parentLeft - event.getRawX();
        if (1 < event.getPointerCount()) {
            x2 += event.getX(1);
        } else {
            x2 = 0;
        }
        float y2 = event.getY() + parentTop - event.getRawY();
        if (1 < event.getPointerCount()) {
            y2 += event.getY(1);
        } else {
            y2 = 0;
        }
        // A position counts as at an edge when either coordinate is below j or above the bound k
        // or l.
        boolean firstEdge  = x1 < j || y1 < j || x1 > maxX || y1 > maxY;
        boolean secondEdge = x2 < j || y2 < j || x2 > maxX || y2 > maxY;
        // The whole condition reduces to firstEdge || secondEdge.
        if ((firstEdge && secondEdge) || firstEdge || secondEdge) {
            return true;
        }
        return false;
    }


}
