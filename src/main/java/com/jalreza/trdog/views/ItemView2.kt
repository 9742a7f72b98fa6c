/*
 * Inflates a row like ItemView with an extra icon and an optional description, reading the same
 * ItemView styleable indexes for title, divider and arrow.
 */
package com.jalreza.trdog.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.jalreza.trdog.R

class ItemView2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttributeSet: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttributeSet) {
    init {
        inflate(context, R.layout.item_view_2_layout, this)
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.ItemView)
        // Index 2 is read as a drawable resource; -1 marks it as unset, so the layout's image is
        // kept.
        attributes.getResourceId(2, -1).takeIf { it != -1 }?.run {
            findViewById<AppCompatImageView>(R.id.item_img).setImageResource(this)
        }
        attributes.getString(3)?.run {
            findViewById<AppCompatTextView>(R.id.item_title).text = this
        }
        // A value of 1, also the default, shows the divider; anything else hides it without
        // keeping its space.
        attributes.getInt(1, 1).run {
            findViewById<View>(R.id.line).visibility = if (this == 1) View.VISIBLE else View.GONE
        }
        attributes.getInt(0, 1).run {
            findViewById<AppCompatImageView>(R.id.item_arrow).visibility = if (this == 1) View.VISIBLE else View.GONE
        }
        attributes.recycle()
    }

    /**
     * The description view is made visible here, so it only appears for rows that call this.
     */
    fun setItemDes(des: String) {
        findViewById<View>(R.id.item_des).visibility = View.VISIBLE
        findViewById<TextView>(R.id.item_des).text = des
    }
}
