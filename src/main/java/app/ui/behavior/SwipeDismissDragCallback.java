package app.ui.behavior;

import android.view.View;
import android.view.ViewParent;

import com.amap.api.col.util.x8;
import com.bumptech.glide.e_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Tracks one pointer at a time; activePointerId -1 means none is captured and lets any pointer
 * capture.
 */
public final class SwipeDismissDragCallback extends e_2 {
    public int activePointerId;
    public final SwipeDismissBehavior behavior;
    public int startLeft;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
        this.activePointerId = -1;
    }

    // Horizontal drag range: the view's width
    @Override // com.bumptech.glide.e_2
    public final int G(View view) {
        return view.getWidth();
    }

    // View captured: remember the pointer and the starting left edge
    @Override // com.bumptech.glide.e_2
    public final void R(View view, int i) {
        this.activePointerId = i;
        this.startLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // behavior.c stays true only across the disallow-intercept call; keep the reset
            // directly after it.
            swipeDismissBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.c = false;
        }
    }

    @Override // com.bumptech.glide.e_2
    public final void S(int i) {
    }

    // Fades the view out as it moves away from its starting position
    @Override // com.bumptech.glide.e_2
    public final void T(View view, int i, int i2) {
        // Thresholds are width × e and width × f, e.g. width 200, e 0.1, f 0.6 gives 20 and 120,
        // and a 70px shift gives alpha 0.5. Equal thresholds never reach the division.
        float l0 = view.getWidth() * this.behavior.e;
        float l02 = view.getWidth() * this.behavior.f;
        float abs = (float) Math.abs(i - this.startLeft);
        if (abs <= l0) {
            view.setAlpha(1.0f);
        } else if (abs >= l02) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((abs - l0) / (l02 - l0))), 1.0f));
        }
    }

    // On release, settles the view off-screen (dismiss) or back to its start
    @Override // com.bumptech.glide.e_2
    public final void U(View view, float f, float f2) {
        boolean z;
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        boolean z2 = false;
        // With nonzero velocity d decides: 2 dismisses any fling, 0 and 1 depend on the fling sign
        // and are mirrored in right-to-left layout, and other values never dismiss.
        if (f != 0.0f) {
            boolean z3 = view.getLayoutDirection() == 1;
            int i2 = swipeDismissBehavior.d;
            if (i2 == 2) {
                z = true;
            } else if (i2 == 0) {
                z = z3 ? f < 0.0f : f > 0.0f;
            } else {
                z = i2 == 1 ? z3 ? f > 0.0f : f < 0.0f : false;
            }
        } else {
            // With no velocity, a move of at least half the width dismisses, e.g. width 300 needs
            // 150px.
            int left = view.getLeft();
            int i3 = this.startLeft;
            z = Math.abs(left - i3) >= Math.round(view.getWidth() * 0.5f);
        }
        int i;
        int i4 = this.startLeft;
        if (z) {
            // The target is one width past the start, on the fling side, or with zero or positive
            // velocity on the side the view is already on.
            if (f < 0.0f) {
                i = i4 - width;
            } else {
                i = view.getLeft() >= i4 ? i4 + width : i4 - width;
            }
            z2 = true;
        } else {
            i = i4;
        }
        // x8 is posted when a.o returns true, and run at once for a dismiss that needs no
        // settling; z2 is passed to show whether the target is a dismiss position.
        if (swipeDismissBehavior.a.o(i, view.getTop())) {
            view.postOnAnimation(new x8(swipeDismissBehavior, view, z2));
        } else if (z2) {
            new x8(swipeDismissBehavior, view, true).run();
        }
    }

    // Clamps the horizontal position to the range allowed by the swipe direction
    @Override // com.bumptech.glide.e_2
    public final int j(View view, int i) {
        int i3;
        int i4;
        boolean z = view.getLayoutDirection() == 1;
        int i5 = this.behavior.d;
        int i6 = this.startLeft;
        // d 0 allows only rightward drags (leftward in right-to-left layout), d 1 the reverse, any
        // other value both, each up to one width. E.g. start 0, width 100, d 0 turns -30 into 0.
        if (i5 == 0) {
            if (z) {
                i4 = i6 - view.getWidth();
                i3 = i6;
            } else {
                i4 = i6;
                i3 = view.getWidth() + i6;
            }
        } else if (i5 == 1) {
            if (z) {
                i4 = i6;
                i3 = view.getWidth() + i6;
            } else {
                i4 = i6 - view.getWidth();
                i3 = i6;
            }
        } else {
            i4 = i6 - view.getWidth();
            i3 = view.getWidth() + i6;
        }
        return Math.min(Math.max(i4, i), i3);
    }

    // Vertical position stays fixed
    @Override // com.bumptech.glide.e_2
    public final int k(View view, int i) {
        return view.getTop();
    }

    // Captures only for the active pointer and only if the behavior allows dismissing the view
    @Override // com.bumptech.glide.e_2
    public final boolean k0(View view, int i) {
        int i2 = this.activePointerId;
        return (i2 == -1 || i2 == i) && this.behavior.v(view);
    }
}
