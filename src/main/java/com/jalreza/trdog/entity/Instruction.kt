/*
 * Pairs an instruction code with its display name and Drawable image.
 */
package com.jalreza.trdog.entity

import android.graphics.drawable.Drawable

data class Instruction(val instruction:Int ,val name:String,val image: Drawable)
