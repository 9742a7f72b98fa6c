/*
 * Finishes the map fragment's drawer animations, with the integer given at construction choosing
 * what happens when an animation ends. Kind 0 turns the drawer button back from 180 to 0 degrees.
 * Kind 1 hides the dog list and marks the drawer closed. Any other kind turns the button from 0 to
 * 180 degrees. The start, repeat and cancel callbacks ignore the event.
 */
package app.map.listener;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import com.jalreza.trdog.databinding.FragmentAmapBinding;

import com.jalreza.trdog.ui.map.AMapFragment;

public final class MapAnimatorListener implements Animator.AnimatorListener {
    /**
     * Chooses the onAnimationEnd branch: 0, 1, or any other value, which all share the default
     * branch.
     */
    public final int classId;
    public final AMapFragment fragment;

    public MapAnimatorListener(AMapFragment aMapFragment, int i) {
        this.classId = i;
        this.fragment = aMapFragment;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int i = this.classId;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ObjectAnimator objectAnimator;
        int i = this.classId;
        AMapFragment aMapFragment = this.fragment;
        animator.getClass();
        switch (i) {
            case 0:
                // Each branch first checks that the fragment is neither detached nor being
                // removed, so no views are touched once the fragment is leaving; in that case the
                // event is dropped.
                if (!aMapFragment.isDetached() && !aMapFragment.isRemoving()) {
                    FragmentAmapBinding mapLayoutBinding = aMapFragment.binding;
                    mapLayoutBinding.getClass();
                    // A second 100 ms animation starts only after the first one has ended, so the
                    // button turns only when the drawer motion is over.
                    objectAnimator = ObjectAnimator.ofFloat(mapLayoutBinding.actionOpenDrawer, "rotation", new float[]{180.0f, 0.0f});
                    objectAnimator.setDuration(100);
                    objectAnimator.start();
                    return;
                }
                return;
            case 1:
                if (!aMapFragment.isDetached() && !aMapFragment.isRemoving()) {
                    FragmentAmapBinding mapLayoutBinding = aMapFragment.binding;
                    mapLayoutBinding.getClass();
                    // 8 is View.GONE, so the list stops taking layout space once its closing
                    // animation is over.
                    mapLayoutBinding.dogListView.setVisibility(8);
                    // The drawer counts as closed only when the closing animation ends, not when
                    // it starts, so the flag matches what is on screen.
                    aMapFragment.isDrawerOpen = false;
                    return;
                }
                return;
            default:
                if (!aMapFragment.isDetached() && !aMapFragment.isRemoving()) {
                    FragmentAmapBinding mapLayoutBinding = aMapFragment.binding;
                    mapLayoutBinding.getClass();
                    objectAnimator = ObjectAnimator.ofFloat(mapLayoutBinding.actionOpenDrawer, "rotation", new float[]{0.0f, 180.0f});
                    objectAnimator.setDuration(100);
                    objectAnimator.start();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int i = this.classId;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int i = this.classId;
    }
}
