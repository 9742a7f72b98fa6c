/*
 * Supplies the size, direction and offset animation for one edge of a view, picked by mode. Mode 0
 * works vertically with the bottom margin, mode 1 horizontally with the left margin, and other
 * values horizontally with the right margin.
 */
package app.ui.behavior;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import base.NavigationHelper;

public final class ViewOffsetHelper extends NavigationHelper {
    public final int mode;

    public ViewOffsetHelper(int i) {
        super(0);
        this.mode = i;
    }

    @Override // base.NavigationHelper
    public final int getMeasuredSizeWithMargin(View view, ViewGroup.MarginLayoutParams marginLayoutParams) {
        int measuredWidth;
        int i;
        switch (this.mode) {
            case 0:
                measuredWidth = view.getMeasuredHeight();
                i = marginLayoutParams.bottomMargin;
                break;
            case 1:
                measuredWidth = view.getMeasuredWidth();
                i = marginLayoutParams.leftMargin;
                break;
            default:
                measuredWidth = view.getMeasuredWidth();
                i = marginLayoutParams.rightMargin;
                break;
        }
        // Size plus the margin on that edge: a view 200 px wide with a 16 px left margin gives 216
        // in mode 1.
        return i + measuredWidth;
    }

    @Override // base.NavigationHelper
    public final int getSwipeDirection() {
        switch (this.mode) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    @Override // base.NavigationHelper
    public final ViewPropertyAnimator animateOffset(View view, int i) {
        switch (this.mode) {
            case 0:
                return view.animate().translationY((float) i);
            case 1:
                // Mode 1 negates the offset, so a positive distance moves the view left; mode 0
                // moves it down and other modes move it right.
                return view.animate().translationX((float) (-i));
            default:
                return view.animate().translationX((float) i);
        }
    }
}
