/*
 * Pairs a fixed resource id and image view with mutable color and angle, so its data-class
 * hashCode changes when either is reassigned.
 */
package com.jalreza.trdog.entity

import androidx.appcompat.widget.AppCompatImageView

data class DogPoint(
    val resId: Int,
    val imageView: AppCompatImageView,
    var color: Int,
    var angle: Float,
)
