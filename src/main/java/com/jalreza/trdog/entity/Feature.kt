/*
 * Immutable value holding a title string and an Android Drawable icon to show with it.
 */
package com.jalreza.trdog.entity

import android.graphics.drawable.Drawable

data class Feature(
    val title:String,
    val icon:Drawable
)
