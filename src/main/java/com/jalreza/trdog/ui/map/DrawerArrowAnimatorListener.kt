/*
 * Chains a second animation: when the watched animation ends, the map fragment's drawer button
 * turns from 180 back to 0 degrees in 100 ms.
 */
package com.jalreza.trdog.ui.map

import android.animation.Animator
import android.animation.ObjectAnimator

class DrawerArrowAnimatorListener(private val fragment: BingMapFragment) : Animator.AnimatorListener{
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // A new animator is built on each end event and drives the button's rotation property
            // by name.
            val objectAnimator = ObjectAnimator.ofFloat(
                fragment.binding.actionOpenDrawer,
                "rotation", 180f, 0f
            )
            objectAnimator.duration = 100
            objectAnimator.start()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }
