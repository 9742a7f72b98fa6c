/*
 * Reacts to accessibility touch exploration changes for a scroll-hiding behavior and its view. A
 * mode chooses which of two behavior classes the stored reference is cast to.
 */
package app.ui.behavior;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import coordinator.ViewRef;

public final class HideOnTouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int mode;
    public final ViewRef behavior;
    public final View view;

    /**
     * Mode 0 expects a HideBottomViewOnScrollBehavior and any other mode expects a
     * HideViewOnScrollBehavior. A reference of the wrong class fails with ClassCastException in
     * the callback.
     */
    public HideOnTouchExplorationListener(ViewRef viewRef, View view, int i) {
        this.mode = i;
        this.behavior = viewRef;
        this.view = view;
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean z) {
        switch (this.mode) {
            case 0:
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) this.behavior;
                View view = this.view;
                // Only the switch to enabled matters, and only while the behavior's j field is 1;
                // disabling exploration does nothing here.
                if (z && hideBottomViewOnScrollBehavior.j == 1) {
                    hideBottomViewOnScrollBehavior.v(view);
                    return;
                }
                return;
            default:
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) this.behavior;
                View view2 = this.view;
                if (z && hideViewOnScrollBehavior.j == 1) {
                    hideViewOnScrollBehavior.w(view2);
                    return;
                }
                return;
        }
    }
}
