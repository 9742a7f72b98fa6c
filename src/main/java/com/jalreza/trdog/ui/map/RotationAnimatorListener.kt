/*
 * When a rotation animation ends, spins the drawer button back from 180 to 0 degrees over 100 ms.
 */
package com.jalreza.trdog.ui.map

import android.animation.Animator
import android.animation.ObjectAnimator

class RotationAnimatorListener(private val fragment: AMapFragment) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Skipped if the fragment is detached or being removed, so no animation starts on a view
        // that is leaving.
        if (!fragment.isDetached && !fragment.isRemoving && fragment.binding != null) {
            ObjectAnimator.ofFloat(
                fragment.binding.actionOpenDrawer,
                "rotation",
                180f,
                0f
            ).apply {
                duration = 100
                start()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
